/*
 * Butter Knife binding that finds the rlv_content RecyclerView, assigns it to
 * MyPrizeHistoryListActivity.mRlvContent, and clears it again on unbind.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class MyPrizeHistoryListActivity_ViewBinding implements Unbinder {
  private MyPrizeHistoryListActivity target;

  @UiThread
  public MyPrizeHistoryListActivity_ViewBinding(MyPrizeHistoryListActivity target) {
    // Searches the whole window through its decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPrizeHistoryListActivity_ViewBinding(MyPrizeHistoryListActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView.
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPrizeHistoryListActivity target = this.target;
    // unbind works once; calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvContent = null;
  }
}
