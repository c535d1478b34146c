/*
 * Binds tv_total and rlv_content of FarmCurrencyListActivity to mTvTotal and mRlvContent, failing
 * if either view is missing or of another type, and nulls both fields on unbind.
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

public class FarmCurrencyListActivity_ViewBinding implements Unbinder {
  private FarmCurrencyListActivity target;

  @UiThread
  public FarmCurrencyListActivity_ViewBinding(FarmCurrencyListActivity target) {
    // Binds against the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmCurrencyListActivity_ViewBinding(FarmCurrencyListActivity target, View source) {
    this.target = target;

    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FarmCurrencyListActivity target = this.target;
    // unbind is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotal = null;
    target.mRlvContent = null;
  }
}
