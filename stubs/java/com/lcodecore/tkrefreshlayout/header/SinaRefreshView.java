// Stand-in for com.lcodecore.tkrefreshlayout.header.SinaRefreshView (TwinklingRefreshLayout 1.0.x), which no
// registry serves: the pull-down header with an arrow, a spinner and a hint text, built in code.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;

public class SinaRefreshView extends LinearLayout implements IHeaderView {

    private final ImageView arrow;
    private final ProgressBar progress;
    private final TextView hint;
    private static final String pullText = "下拉刷新";
    private static final String releaseText = "释放刷新";
    private static final String refreshingText = "正在刷新...";

    public SinaRefreshView(Context context) {
        super(context, null);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float d = getResources().getDisplayMetrics().density;
        arrow = new ImageView(context);
        addView(arrow, new LayoutParams((int) (20 * d), (int) (20 * d)));
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams((int) (20 * d), (int) (20 * d)));
        hint = new TextView(context);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The hint colour is fixed in this stub, which has no setTextColor; the library's
        // SinaRefreshView offers setTextColor for changing that colour.
        hint.setTextColor(0xFF999999);
        hint.setText(pullText);
        LayoutParams hp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        hp.leftMargin = (int) (10 * d);
        addView(hint, hp);
    }

    public void setArrowResource(int resId) {
        arrow.setImageResource(resId);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction) {
        progress.setVisibility(GONE);
        arrow.setVisibility(VISIBLE);
        boolean release = fraction >= 1f;
        arrow.setRotation(release ? 180f : 0f);
        hint.setText(release ? releaseText : pullText);
    }

    @Override
    public void startAnim() {
        arrow.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        hint.setText(refreshingText);
    }

    @Override
    public void onFinish() {
        progress.setVisibility(GONE);
    }

    @Override
    public void reset() {
        arrow.setRotation(0f);
        arrow.setVisibility(VISIBLE);
        progress.setVisibility(GONE);
        hint.setText(pullText);
    }
}
