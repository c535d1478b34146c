/*
 * Injects the six views of ResetPswActivity from a source view and wires the SMS button, the
 * show-password icon and the submit button to onViewClicked, which tells them apart by view id.
 * The hint text and the two edit fields are bound without listeners. unbind nulls all six fields
 * and then removes the three listeners; a null target means it has already run.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class ResetPswActivity_ViewBinding implements Unbinder {
  private ResetPswActivity target;

  /**
   * One field for each clicked view, kept only so unbind can clear its listener.
   */
  private View viewBtnGetSms;

  private View viewIvShowPsw;

  private View viewBtnSubmit;

  @UiThread
  public ResetPswActivity_ViewBinding(ResetPswActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the given description, when the
    // id is missing from the layout or the view is not of the requested class.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_sms, "field 'mBtnGetSms' and method 'onViewClicked'");
    target.mBtnGetSms = Utils.castView(view, R.id.btn_get_sms, "field 'mBtnGetSms'", Button.class);
    viewBtnGetSms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'mEtNewPsw'", EditText.class);
    // The icon is looked up and cast in two steps so one View instance becomes both mIvShowPsw and
    // the listener's host.
    view = Utils.findRequiredView(source, R.id.iv_show_psw, "field 'mIvShowPsw' and method 'onViewClicked'");
    target.mIvShowPsw = Utils.castView(view, R.id.iv_show_psw, "field 'mIvShowPsw'", ImageView.class);
    viewIvShowPsw = view;
    // Debounced like the other two, so rapid taps toggle the password visibility once per handled
    // click, not once per touch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    ResetPswActivity target = this.target;
    // The first unbind clears target, so a repeat call fails here before dereferencing the already
    // cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mEtCode = null;
    target.mBtnGetSms = null;
    target.mEtNewPsw = null;
    target.mIvShowPsw = null;
    target.mBtnSubmit = null;

    // Listeners are cleared after the fields are nulled; the local views still hold the references
    // needed for this step.
    viewBtnGetSms.setOnClickListener(null);
    viewBtnGetSms = null;
    viewIvShowPsw.setOnClickListener(null);
    viewIvShowPsw = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
