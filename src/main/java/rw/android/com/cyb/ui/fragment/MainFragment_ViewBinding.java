/*
 * Connects MainFragment's layout to the fragment. It assigns the content container and the five
 * tab views to the fragment's fields and sends clicks on each tab to onViewClicked. unbind undoes
 * both, nulling the fields and detaching the click listeners, and may run only once.
 */
package rw.android.com.cyb.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Kept apart from the fragment's fields so unbind can still reach each tab view to remove its
   * listener after those fields are nulled.
   */
  private View llFirstView;
  private View llSecondView;
  private View llThirdView;
  private View llFourthView;
  private View llFifthView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both. castView then checks that the same view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_first, "field 'mLlFirst' and method 'onViewClicked'");
    target.mLlFirst = Utils.castView(view, R.id.ll_first, "field 'mLlFirst'", LinearLayout.class);
    llFirstView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. All tabs share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second, "field 'mLlSecond' and method 'onViewClicked'");
    target.mLlSecond = Utils.castView(view, R.id.ll_second, "field 'mLlSecond'", LinearLayout.class);
    llSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third, "field 'mLlThird' and method 'onViewClicked'");
    target.mLlThird = Utils.castView(view, R.id.ll_third, "field 'mLlThird'", LinearLayout.class);
    llThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fourth, "field 'mLlFourth' and method 'onViewClicked'");
    target.mLlFourth = Utils.castView(view, R.id.ll_fourth, "field 'mLlFourth'", LinearLayout.class);
    llFourthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fifth, "field 'mLlFifth' and method 'onViewClicked'");
    target.mLlFifth = Utils.castView(view, R.id.ll_fifth, "field 'mLlFifth'", LinearLayout.class);
    llFifthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // target is cleared first, so a second call throws here instead of reaching listeners on views
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mLlFirst = null;
    target.mLlSecond = null;
    target.mLlThird = null;
    target.mLlFourth = null;
    target.mLlFifth = null;

    // Setting the listener to null removes the anonymous listener, which holds the fragment, from
    // each view.
    llFirstView.setOnClickListener(null);
    llFirstView = null;
    llSecondView.setOnClickListener(null);
    llSecondView = null;
    llThirdView.setOnClickListener(null);
    llThirdView = null;
    llFourthView.setOnClickListener(null);
    llFourthView = null;
    llFifthView.setOnClickListener(null);
    llFifthView = null;
  }
}
