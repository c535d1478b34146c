/*
 * Connects the user-profile screen's portrait, name, user-code and submit views to its activity's
 * fields and sends submit taps to onViewClicked. All lookups happen once, in the constructor.
 * unbind clears them and detaches the listener, and a second unbind throws.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import rw.android.com.cyb.R;

public class SearchUserInfoActivity_ViewBinding implements Unbinder {
    private SearchUserInfoActivity target;

    private View view2131230817;

    @UiThread
    public SearchUserInfoActivity_ViewBinding(SearchUserInfoActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchUserInfoActivity_ViewBinding(final SearchUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        // The view is first found untyped so it can also take the listener. castView then checks
        // that it is a Button and fails if it is not.
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131230817 = view;
        // Taps arriving in quick succession collapse into one onViewClicked call.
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
        SearchUserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields, so a repeated unbind hits the exception above.
        this.target = null;

        target.ivPortrait = null;
        target.tvName = null;
        target.tvPhone = null;
        target.btnSubmit = null;

        view2131230817.setOnClickListener(null);
        view2131230817 = null;
    }
}
