// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.EaseChatExtendMenu): the row of extra
// actions under the chat input (take picture, picture, location, red packet...), one button per item.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseChatExtendMenu extends LinearLayout {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context) {
        super(context, null);
        setOrientation(HORIZONTAL);
        int pad = dp(8);
        setPadding(pad, pad, pad, pad);
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        registerMenuItem(getContext().getString(nameRes), drawableRes, itemId, listener);
    }

    /** Adds the item as a button; an item with the same id is replaced. */
    public void registerMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        // An item whose id is already present is replaced in this stub. EaseUI's menu appends
        // another entry instead.
        TextView item = findItem(itemId);
        if (item == null) {
            item = new TextView(getContext());
            item.setTag(itemId);
            item.setGravity(Gravity.CENTER);
            item.setCompoundDrawablePadding(dp(4));
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        item.setText(name);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(itemId, v);
            }
        });
    }

    /** The button of an item, or null. */
    public TextView findItem(int itemId) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && Integer.valueOf(itemId).equals(child.getTag())) {
                return (TextView) child;
            }
        }
        return null;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
