/*
 * Binds SecondFragment's views from the inflated layout and routes clicks on the two sign-in
 * views, the prize-history icon and the action button to onViewClicked. Each clickable view is
 * kept in its own field so unbind can detach its listener. unbind clears every view field of the
 * fragment and may only be called once. After unbind mBtnAction is null, and SecondFragment's
 * delayed draw steps check for exactly that.
 */
package rw.android.com.cyb.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;
import rw.android.com.cyb.luckyDraw.LuckyMonkeyPanelView;

public class SecondFragment_ViewBinding implements Unbinder {
  private SecondFragment target;

  private View viewIvQd;
  private View viewTvQdHistory;
  private View viewIvMyPrizeHistory;
  private View viewBtnAction;

  /**
   * Each required view is looked up by id and cast to its field's type. The description string
   * names the field and method in the error raised when the view is missing or has another type.
   */
  @UiThread
  public SecondFragment_ViewBinding(final SecondFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_qd, "field 'mIvQd' and method 'onViewClicked'");
    target.mIvQd = Utils.castView(view, R.id.iv_qd, "field 'mIvQd'", ImageView.class);
    viewIvQd = view;
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a quick
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qd_history, "field 'mTvQdHistory' and method 'onViewClicked'");
    target.mTvQdHistory = Utils.castView(view, R.id.tv_qd_history, "field 'mTvQdHistory'", TextView.class);
    viewTvQdHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_prize_history, "field 'mIvMyPrizeHistory' and method 'onViewClicked'");
    target.mIvMyPrizeHistory = Utils.castView(view, R.id.iv_my_prize_history, "field 'mIvMyPrizeHistory'", ImageView.class);
    viewIvMyPrizeHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_action, "field 'mBtnAction' and method 'onViewClicked'");
    target.mBtnAction = Utils.castView(view, R.id.btn_action, "field 'mBtnAction'", Button.class);
    viewBtnAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The panel has no click handler, so it is looked up and cast in one step and no separate view
    // reference is kept.
    target.mLmpvView = Utils.findRequiredViewAsType(source, R.id.lmpv_view, "field 'mLmpvView'", LuckyMonkeyPanelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondFragment target = this.target;
    // A second call to unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQd = null;
    target.mTvQdHistory = null;
    target.mIvMyPrizeHistory = null;
    target.mBtnAction = null;
    target.mLmpvView = null;

    // Removing the listeners stops the views from holding references back to the fragment.
    viewIvQd.setOnClickListener(null);
    viewIvQd = null;
    viewTvQdHistory.setOnClickListener(null);
    viewTvQdHistory = null;
    viewIvMyPrizeHistory.setOnClickListener(null);
    viewIvMyPrizeHistory = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
  }
}
