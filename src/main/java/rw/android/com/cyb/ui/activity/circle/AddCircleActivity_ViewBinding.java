/*
 * Binds AddCircleActivity's two toolbar texts, picture grid and input field. Clicks on both
 * toolbar texts go to the single onViewClicked(View), which tells them apart by the clicked view's
 * id. The two clickable views are kept in their own fields so that unbind can remove their
 * listeners after clearing the activity's fields.
 */
package rw.android.com.cyb.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class AddCircleActivity_ViewBinding implements Unbinder {
  private AddCircleActivity target;

  private View viewToolbarLeftText;

  private View viewToolbarSubtitle;

  @UiThread
  public AddCircleActivity_ViewBinding(AddCircleActivity target) {
    // The decor view is the search root, so ids in the toolbar and in the content layout are found
    // alike.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCircleActivity_ViewBinding(final AddCircleActivity target, View source) {
    this.target = target;

    View view;
    // If toobar_left_text is missing, the lookup throws, and its message names both the field and
    // the click method that need it.
    view = Utils.findRequiredView(source, R.id.toobar_left_text, "field 'mToobarLeftText' and method 'onViewClicked'");
    target.mToobarLeftText = Utils.castView(view, R.id.toobar_left_text, "field 'mToobarLeftText'", TextView.class);
    viewToolbarLeftText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, so its id matches a case in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle' and method 'onViewClicked'");
    target.mToolbarSubtitle = Utils.castView(view, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
    viewToolbarSubtitle = view;
    // The debouncing listener collapses rapid repeat taps on the publish text into one call, so
    // the post is not sent twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCircleActivity target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToobarLeftText = null;
    target.mToolbarSubtitle = null;
    target.mRlvContent = null;
    target.etText = null;

    // Clearing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    viewToolbarLeftText.setOnClickListener(null);
    viewToolbarLeftText = null;
    viewToolbarSubtitle.setOnClickListener(null);
    viewToolbarSubtitle = null;
  }
}
