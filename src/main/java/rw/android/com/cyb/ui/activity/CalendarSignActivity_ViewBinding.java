/*
 * Wires the calendar sign-in screen's views into CalendarSignActivity's fields and routes taps on
 * four of them to its onViewClicked, then undoes both in unbind. The constructor does every lookup
 * at once, so the layout must already be in place under source: each required lookup throws when
 * its id is missing. The four clicked views are also kept in fields of this class, because unbind
 * has to detach their listeners after it has cleared the activity's own fields.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.othershe.calendarview.weiget.CalendarView;
import com.othershe.calendarview.weiget.WeekView;

import rw.android.com.cyb.R;

/**
 * Binds CalendarSignActivity's calendar, record and challenge views; the month arrows, the sign-in
 * icon and the challenge icon send their clicks to onViewClicked.
 */
public class CalendarSignActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there uses this to refuse a second call.
   */
  private CalendarSignActivity target;

  /**
   * This and the next three fields exist only so unbind can remove the click listeners.
   */
  private View viewIvLast;

  private View viewIvNext;

  private View viewIvQd;

  private View viewIvTz;

  @UiThread
  public CalendarSignActivity_ViewBinding(CalendarSignActivity target) {
    // The window's decor view is the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarSignActivity_ViewBinding(final CalendarSignActivity target, View source) {
    this.target = target;

    View view;
    // Throws when iv_last is absent; the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'mIvLast' and method 'onViewClicked'");
    target.mIvLast = Utils.castView(view, R.id.iv_last, "field 'mIvLast'", ImageView.class);
    viewIvLast = view;
    // The listener captures the final target and hands the tapped view to onViewClicked, where the
    // activity tells the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from here up to the sign-in icon are only stored in fields; no click is bound for
    // them.
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = Utils.castView(view, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    viewIvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.week_view, "field 'mWeekView'", WeekView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarView.class);
    target.mLlDateRoot = Utils.findRequiredViewAsType(source, R.id.ll_date_root, "field 'mLlDateRoot'", LinearLayout.class);
    target.mTvTzTitle = Utils.findRequiredViewAsType(source, R.id.tv_tz_title, "field 'mTvTzTitle'", TextView.class);
    target.mTvTzPrice = Utils.findRequiredViewAsType(source, R.id.tv_tz_price, "field 'mTvTzPrice'", TextView.class);
    target.mRlSign = Utils.findRequiredViewAsType(source, R.id.rl_sign, "field 'mRlSign'", RelativeLayout.class);
    target.mTvTzType = Utils.findRequiredViewAsType(source, R.id.tv_tz_type, "field 'mTvTzType'", TextView.class);
    target.mTvTzDate = Utils.findRequiredViewAsType(source, R.id.tv_tz_date, "field 'mTvTzDate'", TextView.class);
    target.mRlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'mRlButton'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mBtTransparent = Utils.findRequiredViewAsType(source, R.id.bt_transparent, "field 'mBtTransparent'", Button.class);
    target.mTvNotSign = Utils.findRequiredViewAsType(source, R.id.tv_not_sign, "field 'mTvNotSign'", TextView.class);
    // The sign-in and challenge icons have no field; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.iv_qd, "method 'onViewClicked'");
    viewIvQd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tz, "method 'onViewClicked'");
    viewIvTz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarSignActivity target = this.target;
    // A second unbind call fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLast = null;
    target.mTvDate = null;
    target.mIvNext = null;
    target.mWeekView = null;
    target.mCalendarView = null;
    target.mLlDateRoot = null;
    target.mTvTzTitle = null;
    target.mTvTzPrice = null;
    target.mRlSign = null;
    target.mTvTzType = null;
    target.mTvTzDate = null;
    target.mRlButton = null;
    target.mTvTitle = null;
    target.mBtTransparent = null;
    target.mTvNotSign = null;

    // Each listener reaches the activity through the captured target, so the listeners are
    // detached along with the field references.
    viewIvLast.setOnClickListener(null);
    viewIvLast = null;
    viewIvNext.setOnClickListener(null);
    viewIvNext = null;
    viewIvQd.setOnClickListener(null);
    viewIvQd = null;
    viewIvTz.setOnClickListener(null);
    viewIvTz = null;
  }
}
