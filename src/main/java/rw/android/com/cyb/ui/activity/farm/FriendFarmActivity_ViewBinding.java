/*
 * Binds the name TextView and land RecyclerView of FriendFarmActivity into its fields when
 * constructed, and unbind() sets them back to null.
 */
package rw.android.com.cyb.ui.activity.farm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class FriendFarmActivity_ViewBinding implements Unbinder {
  private FriendFarmActivity target;

  @UiThread
  public FriendFarmActivity_ViewBinding(FriendFarmActivity target) {
    // Searches the whole activity window, so the content view must already be set; if it is not,
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendFarmActivity_ViewBinding(FriendFarmActivity target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRlvLand = Utils.findRequiredViewAsType(source, R.id.rlv_land, "field 'mRlvLand'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendFarmActivity target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mRlvLand = null;
  }
}
