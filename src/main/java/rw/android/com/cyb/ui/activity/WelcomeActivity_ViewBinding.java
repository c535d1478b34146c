/*
 * Wires WelcomeActivity's banner and stv_text button to the layout, routes clicks on the button to
 * onViewClicked, and undoes both in unbind. The button view is kept in its own field so that its
 * listener can be removed later.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import rw.android.com.cyb.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View viewStvText;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    // The view is found once and cast separately because it serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.stv_text, "field 'stvText' and method 'onViewClicked'");
    target.stvText = Utils.castView(view, R.id.stv_text, "field 'stvText'", SuperTextView.class);
    viewStvText = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call, so the preference write
    // and the LoginActivity start are not repeated.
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
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
    target.stvText = null;

    // Removing the listener drops the view's reference to the activity held through the anonymous
    // listener.
    viewStvText.setOnClickListener(null);
    viewStvText = null;
  }
}
