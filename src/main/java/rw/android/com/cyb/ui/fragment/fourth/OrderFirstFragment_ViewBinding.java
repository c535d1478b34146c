/*
 * Connects OrderFirstFragment's annotated fields to views in an inflated layout and routes clicks
 * on the sort, search and buy icons to its onViewClicked, which tells them apart by view id. The
 * constructor attaches everything in one pass. unbind detaches it all and may be called only once.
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

public class OrderFirstFragment_ViewBinding implements Unbinder {
  private OrderFirstFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewSort;

  private View viewSearchIcon;

  private View viewBuy;

  @UiThread
  public OrderFirstFragment_ViewBinding(final OrderFirstFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout change surfaces at bind time.
    target.mEtText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'mEtText'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'mIvSort' and method 'onViewClicked'");
    target.mIvSort = Utils.castView(view, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    viewSort = view;
    // The debouncing listener collapses rapid repeat taps, so one burst does not start several
    // loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon' and method 'onViewClicked'");
    target.mIvSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    viewSearchIcon = view;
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
    OrderFirstFragment target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtText = null;
    target.mIvSort = null;
    target.mIvSearchIcon = null;
    target.mRlSearchRoot = null;
    target.mRlvContent = null;
    target.mIvBuy = null;
    target.mTrlRefresh = null;

    // Removing the listeners means the views no longer hold a reference back to the fragment.
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewSearchIcon.setOnClickListener(null);
    viewSearchIcon = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
  }
}
