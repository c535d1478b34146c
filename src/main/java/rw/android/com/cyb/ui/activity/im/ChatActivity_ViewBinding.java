/*
 * Fills ChatActivity's announcement TextView and banner container from the layout. Both lookups
 * are required, so a layout missing either id fails at bind time. No click listeners are set here.
 * unbind nulls both fields and throws if it is called a second time.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // The decor view is the root, so the search covers the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
        target.mLlGroupHint = Utils.findRequiredViewAsType(source, R.id.ll_group_hint, "field 'mLlGroupHint'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvText = null;
        target.mLlGroupHint = null;
    }
}
