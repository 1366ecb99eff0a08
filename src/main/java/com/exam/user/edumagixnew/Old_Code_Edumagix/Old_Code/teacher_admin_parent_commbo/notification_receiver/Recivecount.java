package com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.teacher_admin_parent_commbo.notification_receiver;

/**
 * The count of notifications received and not yet looked at, shown on the notification badge.
 */
public class Recivecount {

    private static int pendingNotificationsCount = 0;

    public static int getPendingNotificationsCount() {
        return pendingNotificationsCount;
    }

    public static void setPendingNotificationsCount(int count) {
        pendingNotificationsCount = count;
    }
}
