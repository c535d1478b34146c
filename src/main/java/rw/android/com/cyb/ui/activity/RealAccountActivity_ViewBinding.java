/*
 * Binds RealAccountActivity's five inputs and its submit button, and routes the button's clicks to
 * onViewClicked. unbind clears every field and detaches the listener from the saved button view.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class RealAccountActivity_ViewBinding implements Unbinder {
  private RealAccountActivity target;

  /**
   * Holds the submit button so that unbind can remove its listener after the activity's own field
   * has been cleared.
   */
  private View view2131230817;

  @UiThread
  public RealAccountActivity_ViewBinding(RealAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealAccountActivity_ViewBinding(final RealAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'mEtCardNo'", EditText.class);
    target.mEtBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'mEtBankNo'", EditText.class);
    target.mEtBankCard = Utils.findRequiredViewAsType(source, R.id.et_bank_card, "field 'mEtBankCard'", EditText.class);
    target.mEtAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'mEtAlipay'", EditText.class);
    // The button is fetched as a plain View first, so one reference serves the cast field, the
    // listener and the saved copy used by unbind.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131230817 = view;
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealAccountActivity target = this.target;
    // A second unbind throws here instead of touching views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtCardNo = null;
    target.mEtBankNo = null;
    target.mEtBankCard = null;
    target.mEtAlipay = null;
    target.mBtnSubmit = null;

    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
