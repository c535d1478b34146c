/*
 * Finds the rlv_content RecyclerView in a source view, assigns it to rlvContent and nulls it on
 * unbind.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

/**
 * Binds VIPListActivity's level list; the header's views are bound by VIPListActivity$ViewHolder_ViewBinding.
 */
public class VIPListActivity_ViewBinding implements Unbinder {
  private VIPListActivity target;

  @UiThread
  public VIPListActivity_ViewBinding(VIPListActivity target) {
    // With no source given, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPListActivity_ViewBinding(VIPListActivity target, View source) {
    this.target = target;

    // Fails fast if rlv_content is missing or not a RecyclerView.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPListActivity target = this.target;
    // Bindings clear once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvContent = null;
  }
}
