/*
 * Binds RegisterActivity's five inputs and two buttons, and sends both buttons' clicks to the
 * single onViewClicked(View), which tells them apart by id. unbind clears every field and removes
 * both listeners, and may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * The two saved button views let unbind detach each listener; the first holds the SMS button,
   * the second the register button.
   */
  private View view2131230804;

  private View view2131230813;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUname = Utils.findRequiredViewAsType(source, R.id.et_uname, "field 'mEtUname'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
    // The lookups do not follow the activity's field order. Each one is independent and fails at
    // bind time if its id is missing or its type is wrong.
    view = Utils.findRequiredView(source, R.id.btn_get_sms, "field 'mBtnGetSms' and method 'onViewClicked'");
    target.mBtnGetSms = Utils.castView(view, R.id.btn_get_sms, "field 'mBtnGetSms'", Button.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through gives onViewClicked the clicked view, whose id selects the branch.
        target.onViewClicked(p0);
      }
    });
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mEtInviteCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    view2131230813 = view;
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
    RegisterActivity target = this.target;
    // Throws on a second call, so the saved views below are never dereferenced after being set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUname = null;
    target.mEtPhone = null;
    target.mEtSms = null;
    target.mBtnGetSms = null;
    target.mEtPsw = null;
    target.mEtInviteCode = null;
    target.mBtnRegister = null;

    // Listeners are removed through the saved views because the activity's button fields were
    // already nulled above.
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
