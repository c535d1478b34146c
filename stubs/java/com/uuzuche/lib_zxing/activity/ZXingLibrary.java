// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (yipianfengye zxing-library 2.x), which no registry
// serves: the library's one-time set-up, which records the screen's size and density (the scan screen's size
// reference).
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    static int screenWidth;
    static int screenHeight;
    static float density;

    public static void initDisplayOpinion(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }
}
