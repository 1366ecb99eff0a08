/*
 * Holds the custom C2D_MESSAGE permission name as a string constant.
 */
package com.exam.user.edumagixnew;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.exam.user.edumagixnew.permission.C2D_MESSAGE";
  }
}
