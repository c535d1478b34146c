/*
 * Binds ComplaintActivity's type row and text field. Clicks on the type row and on the toolbar
 * subtitle go to the same onViewClicked, which tells them apart by view id. Both listeners are
 * DebouncingOnClickListener, so a rapid repeated tap is dropped. unbind clears both fields,
 * detaches both listeners, and throws if run twice.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import rw.android.com.cyb.R;

public class ComplaintActivity_ViewBinding implements Unbinder {
    private ComplaintActivity target;

    private View stvText1View;
    private View toolbarSubtitleView;

    @UiThread
    public ComplaintActivity_ViewBinding(ComplaintActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintActivity_ViewBinding(final ComplaintActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener. castView then checks that the
        // view is a SuperTextView.
        view = Utils.findRequiredView(source, R.id.stv_text_1, "field 'stvText1' and method 'onViewClicked'");
        target.stvText1 = Utils.castView(view, R.id.stv_text_1, "field 'stvText1'", SuperTextView.class);
        stvText1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
        // The subtitle is looked up only to attach the click listener; it is not stored in the
        // activity.
        view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onViewClicked'");
        toolbarSubtitleView = view;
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
        ComplaintActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stvText1 = null;
        target.etText = null;

        // Both listeners are removed so the views no longer refer to the activity after unbind.
        stvText1View.setOnClickListener(null);
        stvText1View = null;
        toolbarSubtitleView.setOnClickListener(null);
        toolbarSubtitleView = null;
    }
}
