/*
 * Adds a delete control to XPopup's image viewer, built in code inside the constructor with no
 * layout file. It is added to the viewer's content view. The listener handed in is the only way
 * the caller hears of the tap, and the popup closes itself afterwards.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * 发布页选中图片的大图预览，右上角带"删除"：点删除时回调 MyOnClickListener.onClick()
 * （调用方删除当前显示的那张图片），然后关闭预览。
 */
public class PreviewImageDialog extends ImageViewerPopupView {

    private MyOnClickListener mMyOnClickListener;

    public interface MyOnClickListener {
        void onClick();
    }

    public PreviewImageDialog(@NonNull Context context, MyOnClickListener myOnClickListener) {
        super(context);
        mMyOnClickListener = myOnClickListener;
        // Sets 16 dp of padding on every side, converted for the current screen, for example 32 px
        // at density 2.0. This gives the small label a larger tap area.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView tvDelete = new TextView(context);
        tvDelete.setText("删除");
        tvDelete.setTextColor(Color.WHITE);
        tvDelete.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvDelete.setPadding(pad, pad, pad, pad);
        tvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null; the preview still closes.
                if (mMyOnClickListener != null) {
                    mMyOnClickListener.onClick();
                }
                // Runs only after the callback has returned, so the caller acts while the viewer
                // is still showing.
                dismiss();
            }
        });
        // Gravity TOP | END puts the label in the upper end corner, which is the right in
        // left-to-right layouts.
        getPopupContentView().addView(tvDelete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
