/*
 * Connects the red-packet screen's balance, amount input, hints, converted amount, fee and submit
 * views to its activity's fields and sends submit taps to onViewClicked. The constructor does
 * every lookup once. unbind clears the fields and the listener and must run at most once.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class SendFriendRedPacketActivity_ViewBinding implements Unbinder {
    private SendFriendRedPacketActivity target;

    private View view2131230817;

    @UiThread
    public SendFriendRedPacketActivity_ViewBinding(SendFriendRedPacketActivity target) {
        // Without an explicit root, the decor view is searched, which covers the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendFriendRedPacketActivity_ViewBinding(final SendFriendRedPacketActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws here with the field named in the message, so a layout lacking one of
        // these views fails at bind time rather than later.
        target.mTvJbPrice = Utils.findRequiredViewAsType(source, R.id.tv_jb_price, "field 'mTvJbPrice'", TextView.class);
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        target.mTvHintText = Utils.findRequiredViewAsType(source, R.id.tv_hint_text, "field 'mTvHintText'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvSxfText = Utils.findRequiredViewAsType(source, R.id.tv_sxf_text, "field 'mTvSxfText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        // The submit view is kept so that unbind can remove the listener set below.
        view2131230817 = view;
        // Taps in quick succession collapse into one onViewClicked call, so a fast double tap
        // opens the password popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendFriendRedPacketActivity target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvJbPrice = null;
        target.mEtText = null;
        target.mTvHint = null;
        target.mTvHintText = null;
        target.mTvPrice = null;
        target.mTvSxfText = null;
        // After this the activity holds none of its bound views.
        target.mBtnSubmit = null;

        view2131230817.setOnClickListener(null);
        view2131230817 = null;
    }
}
