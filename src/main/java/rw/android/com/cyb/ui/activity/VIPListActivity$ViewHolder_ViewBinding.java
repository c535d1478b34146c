/*
 * Binds the four header views of a VIPListActivity.ViewHolder from the given view and releases
 * them in unbind; the holder's constructor starts this through ButterKnife.bind.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class VIPListActivity$ViewHolder_ViewBinding implements Unbinder {
  private VIPListActivity.ViewHolder target;

  @UiThread
  public VIPListActivity$ViewHolder_ViewBinding(VIPListActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error.
    target.tvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'tvLv'", TextView.class);
    target.pbBar = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'pbBar'", ProgressBar.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvLvType = Utils.findRequiredViewAsType(source, R.id.tv_lv_type, "field 'tvLvType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPListActivity.ViewHolder target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLv = null;
    target.pbBar = null;
    target.tvNum = null;
    target.tvLvType = null;
  }
}
