// Stand-in for com.hss01248.dialog.StyledDialog (hss01248 DialogUtil, JitPack only, not served): the
// loading dialog. buildLoading().show() shows a spinner dialog over the top activity (taken from the
// utilcode activity stack, since the app passes no context); dismissLoading dismisses it, safely when
// it is already gone or was never shown.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

public final class StyledDialog {

    private static Dialog sLoading;

    private StyledDialog() {
    }

    /**
     * This stub ignores the context and keeps nothing, unlike the library, which stores it at
     * init; show() here takes the top activity from the utilcode activity stack instead.
     */
    public static void init(Context context) {
    }

    /** A loading dialog description; show() puts it on screen. */
    public static ConfigBean buildLoading() {
        return new ConfigBean("加载中...");
    }

    /** Dismisses the loading dialog shown by buildLoading().show(), if any. */
    public static void dismissLoading(Activity activity) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = sLoading;
                sLoading = null;
                dismissSafely(dialog);
            }
        });
    }

    private static void dismissSafely(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Context owner = dialog.getContext();
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        if (owner instanceof Activity && ((Activity) owner).isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (RuntimeException ignored) {
            // window already gone
        }
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public static final class ConfigBean {
        private final CharSequence msg;

        ConfigBean(CharSequence msg) {
            this.msg = msg;
        }

        /** Shows the dialog over the top activity; an earlier loading dialog is replaced. */
        public Dialog show() {
            final Activity activity = ActivityUtils.getTopActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(createView(activity));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    Dialog old = sLoading;
                    sLoading = dialog;
                    dismissSafely(old);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        dialog.show();
                    }
                }
            });
            return dialog;
        }

        private LinearLayout createView(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(pad, pad, pad, pad);
            layout.setMinimumWidth((int) (120 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(8 * density);
            layout.setBackground(bg);
            layout.addView(new ProgressBar(context));
            TextView text = new TextView(context);
            text.setText(msg);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setPadding(0, pad / 2, 0, 0);
            layout.addView(text);
            return layout;
        }
    }
}
