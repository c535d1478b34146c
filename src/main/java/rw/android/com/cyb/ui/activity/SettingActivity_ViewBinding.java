/*
 * Finds the four SuperTextView rows of SettingActivity in a source view, casts each one, stores it
 * in the activity and sends its clicks to onViewClicked. Every row is clickable, so each also gets
 * a View field here for later listener removal. unbind nulls the activity's four fields, then
 * clears and drops the four listeners, and throws if called a second time.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import rw.android.com.cyb.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These four fields mirror the activity's rows; they survive the nulling of the activity's
   * fields so unbind can still reach the views.
   */
  private View viewStvResetLoginPsw;

  private View viewStvResetPayPsw;

  private View viewStvOut;

  private View viewStvAbout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the row id is
    // absent; castView throws the same kind if the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_reset_login_psw, "field 'mStvResetLoginPsw' and method 'onViewClicked'");
    target.mStvResetLoginPsw = Utils.castView(view, R.id.stv_reset_login_psw, "field 'mStvResetLoginPsw'", SuperTextView.class);
    viewStvResetLoginPsw = view;
    // Each row gets its own debouncing listener, but all of them call the same handler, which
    // branches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_reset_pay_psw, "field 'mStvResetPayPsw' and method 'onViewClicked'");
    target.mStvResetPayPsw = Utils.castView(view, R.id.stv_reset_pay_psw, "field 'mStvResetPayPsw'", SuperTextView.class);
    viewStvResetPayPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout row is bound the same way as the navigation rows; what it does is decided
    // entirely in the activity's handler.
    view = Utils.findRequiredView(source, R.id.stv_out, "field 'mStvOut' and method 'onViewClicked'");
    target.mStvOut = Utils.castView(view, R.id.stv_out, "field 'mStvOut'", SuperTextView.class);
    viewStvOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_about, "field 'mStvAbout' and method 'onViewClicked'");
    target.mStvAbout = Utils.castView(view, R.id.stv_about, "field 'mStvAbout'", SuperTextView.class);
    viewStvAbout = view;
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
    SettingActivity target = this.target;
    // Reading target into a local first lets this method clear the field and still null the
    // activity's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvResetLoginPsw = null;
    target.mStvResetPayPsw = null;
    target.mStvOut = null;
    target.mStvAbout = null;

    // Removing the listeners drops their references to the activity through the captured final
    // target, so a view that outlives the screen does not keep it reachable.
    viewStvResetLoginPsw.setOnClickListener(null);
    viewStvResetLoginPsw = null;
    viewStvResetPayPsw.setOnClickListener(null);
    viewStvResetPayPsw = null;
    viewStvOut.setOnClickListener(null);
    viewStvOut = null;
    viewStvAbout.setOnClickListener(null);
    viewStvAbout = null;
  }
}
