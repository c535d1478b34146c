// Stand-in for com.blankj.utilcode.util.ActivityUtils (AndroidUtilCode): starts activities and
// finishes them through the activity stack that Utils.init keeps.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        activity.startActivity(new Intent(activity, clz));
    }

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /** Starts from the top activity, or from the application with FLAG_ACTIVITY_NEW_TASK. */
    public static void startActivity(Intent intent) {
        Context context = getTopActivity();
        if (context == null) {
            context = Utils.getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** The most recently created or resumed activity that is still alive, or null. */
    public static Activity getTopActivity() {
        Utils.getApp();
        List<Activity> list = Utils.activities();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    /** Finishes every activity in the stack, newest first. */
    public static void finishAllActivities() {
        Utils.getApp();
        List<Activity> list = Utils.activities();
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).finish();
        }
    }

    /** Finishes every activity in the stack except the newest one. */
    public static void finishAllActivitiesExceptNewest() {
        Utils.getApp();
        List<Activity> list = Utils.activities();
        for (int i = list.size() - 2; i >= 0; i--) {
            list.get(i).finish();
        }
    }
}
