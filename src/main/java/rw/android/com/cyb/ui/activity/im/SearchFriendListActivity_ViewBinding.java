/*
 * Binds the search-friend-list screen's views into its activity's fields and sends taps on the
 * toolbar's right-hand text to the activity's onViewClicked. The constructors look up every view
 * once and store it on the target. unbind undoes this and may run only once, after which the
 * activity no longer holds its views or the click listener.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class SearchFriendListActivity_ViewBinding implements Unbinder {
    private SearchFriendListActivity target;

    private View view2131231353;

    @UiThread
    public SearchFriendListActivity_ViewBinding(SearchFriendListActivity target) {
        // With no root given, the window's decor view is the root, so every lookup searches the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchFriendListActivity_ViewBinding(final SearchFriendListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the layout, and the quoted text
        // names the field in that error.
        target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
        target.mIvSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'mToolbarRightText' and method 'onViewClicked'");
        target.mToolbarRightText = Utils.castView(view, R.id.toolbar_right_text, "field 'mToolbarRightText'", TextView.class);
        // The toolbar text view is kept here so that unbind can detach its listener later.
        view2131231353 = view;
        // The debouncing listener filters out taps that arrive in quick succession, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLlToobarContent = Utils.findRequiredViewAsType(source, R.id.ll_toobar_content, "field 'mLlToobarContent'", LinearLayout.class);
        target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFriendListActivity target = this.target;
        // A second unbind fails here at once rather than working on a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mIvSearchIcon = null;
        target.mToolbarRightText = null;
        target.mLlToobarContent = null;
        target.mRlvContent = null;
        target.mEtText = null;

        view2131231353.setOnClickListener(null);
        view2131231353 = null;
    }
}
