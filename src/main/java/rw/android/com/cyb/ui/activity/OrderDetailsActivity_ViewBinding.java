/*
 * Wires an OrderDetailsActivity to a view tree and later tears that wiring down. The one-argument
 * constructor uses the window's decor view as the source. The two-argument constructor looks up
 * each id, checks its type, and assigns it to the matching field on the target. Four clickable
 * views also get a debounced listener that forwards to onViewClicked, and they are kept in fields
 * so unbind can detach them. unbind nulls every bound field and listener and may run only once for
 * each binding.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.allen.library.SuperTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import rw.android.com.cyb.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what lets a second unbind call detect that it already ran.
     */
    private OrderDetailsActivity target;

    /**
     * The four clickable views are remembered only so that unbind can remove their listeners.
     */
    private View view2131231052;
    private View view2131231029;
    private View view2131230817;
    private View view2131231354;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the source or the view is of the
        // wrong type. The description string names the field in that error.
        target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mCvView = Utils.findRequiredViewAsType(source, R.id.cv_view, "field 'mCvView'", CountdownView.class);
        target.mTvTextHint1 = Utils.findRequiredViewAsType(source, R.id.tv_text_hint_1, "field 'mTvTextHint1'", TextView.class);
        target.mStvText1 = Utils.findRequiredViewAsType(source, R.id.stv_text_1, "field 'mStvText1'", SuperTextView.class);
        target.mStvText2 = Utils.findRequiredViewAsType(source, R.id.stv_text_2, "field 'mStvText2'", SuperTextView.class);
        target.mTvTextHint2 = Utils.findRequiredViewAsType(source, R.id.tv_text_hint_2, "field 'mTvTextHint2'", TextView.class);
        target.mStvText3 = Utils.findRequiredViewAsType(source, R.id.stv_text_3, "field 'mStvText3'", SuperTextView.class);
        target.mStvText4 = Utils.findRequiredViewAsType(source, R.id.stv_text_4, "field 'mStvText4'", SuperTextView.class);
        target.mStvText5 = Utils.findRequiredViewAsType(source, R.id.stv_text_5, "field 'mStvText5'", SuperTextView.class);
        target.mStvText6 = Utils.findRequiredViewAsType(source, R.id.stv_text_6, "field 'mStvText6'", SuperTextView.class);
        target.mStvText7 = Utils.findRequiredViewAsType(source, R.id.stv_text_7, "field 'mStvText7'", SuperTextView.class);
        target.mTvTextHint3 = Utils.findRequiredViewAsType(source, R.id.tv_text_hint_3, "field 'mTvTextHint3'", TextView.class);
        target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
        // Each clickable view is found once, cast into its field, remembered and given a listener.
        // Its description names both the field and onViewClicked, so a missing view reports which
        // click binding failed.
        view = Utils.findRequiredView(source, R.id.iv_updata_img, "field 'mIvUpdataImg' and method 'onViewClicked'");
        target.mIvUpdataImg = Utils.castView(view, R.id.iv_updata_img, "field 'mIvUpdataImg'", ImageView.class);
        view2131231052 = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs after the
        // current one, so a fast double tap calls onViewClicked once and sends a single request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay_pic, "field 'mIvPayPic' and method 'onViewClicked'");
        target.mIvPayPic = Utils.castView(view, R.id.iv_pay_pic, "field 'mIvPayPic'", ImageView.class);
        view2131231029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view2131230817 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle' and method 'onViewClicked'");
        target.mToolbarSubtitle = Utils.castView(view, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
        view2131231354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // A second unbind fails here instead of writing nulls into an activity that may already be
        // rebound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so the guard above holds even if a later step
        // throws.
        this.target = null;

        target.mIvPortrait = null;
        target.mTvName = null;
        target.mTvPrice = null;
        target.mTvNum = null;
        target.mCvView = null;
        target.mTvTextHint1 = null;
        target.mStvText1 = null;
        target.mStvText2 = null;
        target.mTvTextHint2 = null;
        target.mStvText3 = null;
        target.mStvText4 = null;
        target.mStvText5 = null;
        target.mStvText6 = null;
        target.mStvText7 = null;
        target.mTvTextHint3 = null;
        target.mTvAllPrice = null;
        target.mIvUpdataImg = null;
        target.mIvPayPic = null;
        target.mBtnSubmit = null;
        target.mToolbarSubtitle = null;

        // Detaching the listeners removes the anonymous callbacks that still reference the target
        // activity.
        view2131231052.setOnClickListener(null);
        view2131231052 = null;
        view2131231029.setOnClickListener(null);
        view2131231029 = null;
        view2131230817.setOnClickListener(null);
        view2131230817 = null;
        view2131231354.setOnClickListener(null);
        view2131231354 = null;
    }
}
