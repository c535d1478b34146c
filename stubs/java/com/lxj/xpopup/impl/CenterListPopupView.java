// Stand-in for com.lxj.xpopup.impl.CenterListPopupView (XPopup 1.8.x, not served): the centred list of
// XPopup.Builder.asCenterList: an optional title and one row per entry; a tap calls the
// OnSelectListener with the row's position and text, then closes the list. Built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CenterListPopupView extends CenterPopupView {

    private final TextView mTitle;
    private final LinearLayout mRows;
    private OnSelectListener mSelectListener;

    public CenterListPopupView(Context context) {
        super(context);
        LinearLayout root = ConfirmPopupView.card(context);
        root.setPadding(0, dp(8), 0, dp(8));

        mTitle = ConfirmPopupView.title(context);
        mTitle.setPadding(dp(16), dp(10), dp(16), dp(10));
        root.addView(mTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        mRows = new LinearLayout(context);
        mRows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mRows, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        getPopupContentView().addView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public CenterListPopupView setStringData(String title, String[] data) {
        mTitle.setText(title);
        mTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        mRows.removeAllViews();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                mRows.addView(row(i, data[i]), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        return this;
    }

    public CenterListPopupView setOnSelectListener(OnSelectListener selectListener) {
        mSelectListener = selectListener;
        return this;
    }

    private TextView row(final int position, final String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(20), dp(14), dp(20), dp(14));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectListener != null) {
                    mSelectListener.onSelect(position, text);
                }
                dismiss();
            }
        });
        return tv;
    }

    private int dp(float value) {
        return ConfirmPopupView.dp(getContext(), value);
    }
}
