// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.ui.EaseBaseFragment): base of the EaseUI
// fragments; after the activity is created it calls initView() then setUpView(). Has a simple title bar.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public abstract class EaseBaseFragment extends Fragment {
    protected TextView titleBar;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /** The title bar view that onCreateView puts on top. */
    protected TextView createTitleBar(String title) {
        titleBar = new TextView(getActivity());
        titleBar.setText(title);
        titleBar.setTextSize(18);
        titleBar.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleBar.setPadding(pad, pad, pad, pad);
        return titleBar;
    }

    public void hideTitleBar() {
        if (titleBar != null) {
            titleBar.setVisibility(View.GONE);
        }
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    protected abstract void initView();

    protected abstract void setUpView();
}
