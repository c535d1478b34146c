/*
 * Binds the phone, SMS-code and password fields and the two buttons of a RemoveBindActivity to
 * views found in a source view, and sends clicks on both buttons to the activity's single
 * onViewClicked handler. The one-argument constructor uses the window's decor view as the source.
 * unbind nulls the injected fields, then detaches the listeners, and works only once per instance.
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

public class RemoveBindActivity_ViewBinding implements Unbinder {
  private RemoveBindActivity target;

  /**
   * Held only so unbind can remove this button's click listener after the activity's own reference
   * has been nulled.
   */
  private View viewBtnGetSms;

  private View viewBtnSubmit;

  @UiThread
  public RemoveBindActivity_ViewBinding(RemoveBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemoveBindActivity_ViewBinding(final RemoveBindActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'mEtSms'", EditText.class);
    // Lookup and cast are split so the same View instance both fills mBtnGetSms and receives the
    // listener; the description string ends up in the exception thrown when the id is absent or
    // the type is wrong.
    view = Utils.findRequiredView(source, R.id.btn_get_sms, "field 'mBtnGetSms' and method 'onViewClicked'");
    target.mBtnGetSms = Utils.castView(view, R.id.btn_get_sms, "field 'mBtnGetSms'", Button.class);
    viewBtnGetSms = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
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
    RemoveBindActivity target = this.target;
    // A null target marks a finished unbind, so a second call throws rather than touching fields
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtSms = null;
    target.mBtnGetSms = null;
    target.mEtPsw = null;
    target.mBtnSubmit = null;

    viewBtnGetSms.setOnClickListener(null);
    viewBtnGetSms = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
