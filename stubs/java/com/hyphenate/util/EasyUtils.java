// Stand-in for the Hyphenate IM SDK 3.x (com.hyphenate.util.EasyUtils): the task helper the app calls.
package com.hyphenate.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class EasyUtils {

    /** True when the activity is the only one left in its task. */
    public static boolean isSingleActivity(Activity activity) {
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            return tasks.get(0).numActivities == 1;
        }
        return activity.isTaskRoot();
    }
}
