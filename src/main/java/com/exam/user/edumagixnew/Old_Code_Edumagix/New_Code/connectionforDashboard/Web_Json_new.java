/*
 * Builds the dashboard's background request from a caller's parameter map by copying it into a
 * fresh HashMap and passing it, with the context and callback, to Web_json_background.
 */
package com.exam.user.edumagixnew.Old_Code_Edumagix.New_Code.connectionforDashboard;

import android.content.Context;

import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.interfce.RequestCallbacks;
import com.exam.user.edumagixnew.Old_Code_Edumagix.Old_Code.edu_other_application_features.json.Web_json_background;

import java.util.HashMap;
import java.util.Map;

/**
 * The dashboard's request task: Web_json_background (no dialog), taking its params as any Map.
 */
public class Web_Json_new extends Web_json_background {

    public Web_Json_new(Context activity, RequestCallbacks requestCallbacks, Map<String, String> postparamtr) {
        // The copy is taken once, here, so later changes to the caller's map never reach the
        // request, and a null map throws NullPointerException at this point.
        super(activity, requestCallbacks, new HashMap<>(postparamtr));
    }
}
