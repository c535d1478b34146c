// Stand-in for com.uuzuche.lib_zxing.activity.ZXingLibrary (yipianfengye zxing-library 2.x), which no registry
// serves: the library's one-time set-up (the real one records the screen's metrics for its camera frame; the
// stand-in's scan reads a picture file and needs none).
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
