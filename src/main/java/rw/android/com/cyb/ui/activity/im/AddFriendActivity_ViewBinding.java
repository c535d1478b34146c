/*
 * Connects AddFriendActivity to its layout. It fills the search EditText field and routes taps on
 * the toolbar right button to onViewClicked through a debouncing listener. unbind reverses both
 * and may run only once: a second call finds target null and throws.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
    private AddFriendActivity target;

    private View toolbarRightButtonView;

    @UiThread
    public AddFriendActivity_ViewBinding(AddFriendActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
        this.target = target;

        View view;
        target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_button, "method 'onViewClicked'");
        toolbarRightButtonView = view;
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
        AddFriendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtText = null;

        // Detaching the listener stops the button from keeping a reference to the activity after
        // unbind.
        toolbarRightButtonView.setOnClickListener(null);
        toolbarRightButtonView = null;
    }
}
