/*
 * Connects OrderSecondFragment's annotated fields to views in its layout and sends clicks on the
 * sort and buy icons to onViewClicked. Unlike the first tab's binding, it attaches no search-icon
 * listener. The constructor binds everything in one pass, and unbind undoes it once, throwing on a
 * repeat call.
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

public class OrderSecondFragment_ViewBinding implements Unbinder {
  private OrderSecondFragment target;

  private View viewSort;

  private View viewBuy;

  @UiThread
  public OrderSecondFragment_ViewBinding(final OrderSecondFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view's type differs, so a mismatch
    // surfaces when binding.
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'mIvSort' and method 'onViewClicked'");
    target.mIvSort = Utils.castView(view, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    viewSort = view;
    // Debounced, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'mRlSearchRoot'", RelativeLayout.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_buy, "field 'mIvBuy' and method 'onViewClicked'");
    target.mIvBuy = Utils.castView(view, R.id.iv_buy, "field 'mIvBuy'", ImageView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTrlRefresh = Utils.findRequiredViewAsType(source, R.id.trl_refresh, "field 'mTrlRefresh'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSecondFragment target = this.target;
    // target is cleared before any field, so a second call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText = null;
    target.mIvSort = null;
    target.mRlSearchRoot = null;
    target.mRlvContent = null;
    target.mIvBuy = null;
    target.mTrlRefresh = null;

    // Detaching the listeners drops their references to the fragment.
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
