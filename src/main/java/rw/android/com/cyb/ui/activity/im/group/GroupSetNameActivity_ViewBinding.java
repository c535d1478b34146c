/*
 * Butter Knife binding for GroupSetNameActivity. It finds the required name field and stores it in
 * mEtName, and routes clicks on the toolbar subtitle to onViewClicked. unbind clears the field and
 * detaches the listener.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class GroupSetNameActivity_ViewBinding implements Unbinder {
  private GroupSetNameActivity target;

  /**
   * Kept so unbind can remove the subtitle's click listener.
   */
  private View view2131231354;

  @UiThread
  public GroupSetNameActivity_ViewBinding(GroupSetNameActivity target) {
    // The decor view is the root, so the subtitle inside the toolbar is found as well as the
    // content views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSetNameActivity_ViewBinding(final GroupSetNameActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if et_name is missing or is not an EditText.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onViewClicked'");
    view2131231354 = view;
    // Debounced, so a quick double tap triggers only one save request.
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
    GroupSetNameActivity target = this.target;
    // Unbinding twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;

    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
