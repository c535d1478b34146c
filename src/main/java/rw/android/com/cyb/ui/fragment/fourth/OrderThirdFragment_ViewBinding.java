/*
 * Binds OrderThirdFragment's annotated view fields to views found under a source view, and routes
 * clicks on the sort and buy icons to the fragment's onViewClicked. The constructor fills every
 * field in one pass and keeps the two clickable views. unbind then detaches their listeners, nulls
 * the fields, and can succeed only once.
 */
package rw.android.com.cyb.ui.fragment.fourth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import rw.android.com.cyb.R;

public class OrderThirdFragment_ViewBinding implements Unbinder {
  private OrderThirdFragment target;

  /**
   * Keeps the sort icon so unbind can remove its click listener.
   */
  private View view2131231041;

  /**
   * Keeps the buy icon so unbind can remove its click listener.
   */
  private View view2131230995;

  @UiThread
  public OrderThirdFragment_ViewBinding(final OrderThirdFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is absent from
    // source, so a layout without any of these ids cannot be bound.
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'mIvSort' and method 'onViewClicked'");
    target.mIvSort = Utils.castView(view, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    view2131231041 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'mRlSearchRoot'", RelativeLayout.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy, "field 'mIvBuy' and method 'onViewClicked'");
    target.mIvBuy = Utils.castView(view, R.id.iv_buy, "field 'mIvBuy'", ImageView.class);
    view2131230995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderThirdFragment target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText = null;
    target.mIvSort = null;
    target.mRlSearchRoot = null;
    target.mRlvContent = null;
    target.mIvBuy = null;
    target.mTrlRefresh = null;

    // Clearing the listeners drops the anonymous listeners that hold the target, so the views no
    // longer reference the fragment.
    view2131231041.setOnClickListener(null);
    view2131231041 = null;
    view2131230995.setOnClickListener(null);
    view2131230995 = null;
  }
}
