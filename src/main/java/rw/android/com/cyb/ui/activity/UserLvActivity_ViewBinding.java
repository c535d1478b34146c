/*
 * Looks up the three ImageView fields of UserLvActivity by id when constructed and clears them
 * again in unbind; build it on the UI thread once the content view is set, and call unbind at most
 * once.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class UserLvActivity_ViewBinding implements Unbinder {
  private UserLvActivity target;

  @UiThread
  public UserLvActivity_ViewBinding(UserLvActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLvActivity_ViewBinding(UserLvActivity target, View source) {
    this.target = target;

    target.mIvQz = Utils.findRequiredViewAsType(source, R.id.iv_qz, "field 'mIvQz'", ImageView.class);
    target.mIvHhr = Utils.findRequiredViewAsType(source, R.id.iv_hhr, "field 'mIvHhr'", ImageView.class);
    target.mIvXjnf = Utils.findRequiredViewAsType(source, R.id.iv_xjnf, "field 'mIvXjnf'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLvActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail with the exception above.
    this.target = null;

    target.mIvQz = null;
    target.mIvHhr = null;
    target.mIvXjnf = null;
  }
}
