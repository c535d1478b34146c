/*
 * Binds OrderFifthFragment's edit text, sort and buy icons, search bar, list and refresh layout
 * from the inflated view, and sends clicks on the sort and buy icons to onViewClicked. Only these
 * two clickable views are kept in fields, since they are the views whose listeners unbind must
 * remove. unbind nulls every bound field of the fragment and throws if it is called a second time.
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

public class OrderFifthFragment_ViewBinding implements Unbinder {
  private OrderFifthFragment target;

  private View viewIvSort;
  private View viewIvBuy;

  @UiThread
  public OrderFifthFragment_ViewBinding(final OrderFifthFragment target, View source) {
    this.target = target;

    View view;
    // Views without click handlers are found and cast in one step.
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'mIvSort' and method 'onViewClicked'");
    target.mIvSort = Utils.castView(view, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    viewIvSort = view;
    // The listener is debounced, so a quick double tap reaches onViewClicked only once.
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
    viewIvBuy = view;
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
    OrderFifthFragment target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText = null;
    target.mIvSort = null;
    target.mRlSearchRoot = null;
    target.mRlvContent = null;
    target.mIvBuy = null;
    target.mTrlRefresh = null;

    // Listeners are detached before the view references are dropped, so the icons no longer call
    // back into the fragment.
    viewIvSort.setOnClickListener(null);
    viewIvSort = null;
    viewIvBuy.setOnClickListener(null);
    viewIvBuy = null;
  }
}
