/*
 * Binds AdvertisingActivity's views from its decor view, or from a given root, onto the activity's
 * fields, and routes clicks on the submit button through a debouncing listener to onViewClicked.
 * unbind clears those fields and the listener; a second call throws IllegalStateException.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

/**
 * @Describe：广告页
 */
public class AdvertisingActivity_ViewBinding implements Unbinder {
  private AdvertisingActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View view2131230817;

  @UiThread
  public AdvertisingActivity_ViewBinding(AdvertisingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingActivity_ViewBinding(final AdvertisingActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230817 = view;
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
    AdvertisingActivity target = this.target;
    // A null target means unbind already ran, so repeated unbinding fails fast instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivContent = null;
    target.btnSubmit = null;

    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
