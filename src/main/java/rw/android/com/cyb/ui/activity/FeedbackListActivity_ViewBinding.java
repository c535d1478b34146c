/*
 * Binds FeedbackListActivity's RecyclerView and submit button from a view tree with ButterKnife
 * and routes debounced submit clicks to onViewClicked(). unbind() later nulls those fields and
 * detaches the listener, so each binding is used only once.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
    private FeedbackListActivity target;

    /**
     * Keeps the submit button so unbind() can still remove its click listener after the target's
     * field is cleared.
     */
    private View view7f080061;

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
        // Searches the window's decor view, so the activity's content layout must already be set
        // or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
        this.target = target;

        View view;
        target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        view7f080061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackListActivity target = this.target;
        // A second unbind() throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlvContent = null;
        target.mBtnSubmit = null;

        view7f080061.setOnClickListener(null);
        view7f080061 = null;
    }
}
