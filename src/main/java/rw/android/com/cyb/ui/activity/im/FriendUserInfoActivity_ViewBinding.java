/*
 * Connects FriendUserInfoActivity's view fields to the views of a layout. Clicks on three
 * SuperTextView rows and the submit button all go to the activity's single onViewClicked(View),
 * which must tell them apart by the view it receives. The constructor looks views up, so it can
 * only run once the activity's content view exists, because any missing view makes it fail.
 * unbind() undoes both the field assignments and the click listeners, and can run only once.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import rw.android.com.cyb.R;

public class FriendUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses that null to detect a second call.
   */
  private FriendUserInfoActivity target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the three view fields below
   * serve the same purpose.
   */
  private View view2131231311;

  private View view2131231312;

  private View view2131231313;

  private View view2131230817;

  @UiThread
  public FriendUserInfoActivity_ViewBinding(FriendUserInfoActivity target) {
    // With no root given, the lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendUserInfoActivity_ViewBinding(final FriendUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mStvText1 = Utils.findRequiredViewAsType(source, R.id.stv_text_1, "field 'mStvText1'", SuperTextView.class);
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mStvText2 = Utils.findRequiredViewAsType(source, R.id.stv_text_2, "field 'mStvText2'", SuperTextView.class);
    // For clickable views the lookup and the cast are separate steps, so the same view object can
    // be stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.stv_text_3, "field 'mStvText3' and method 'onViewClicked'");
    target.mStvText3 = Utils.castView(view, R.id.stv_text_3, "field 'mStvText3'", SuperTextView.class);
    view2131231311 = view;
    // A debouncing listener drops further clicks until the main thread runs a posted re-enable
    // step, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_text_4, "field 'mStvText4' and method 'onViewClicked'");
    target.mStvText4 = Utils.castView(view, R.id.stv_text_4, "field 'mStvText4'", SuperTextView.class);
    view2131231312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_text_5, "field 'mStvText5' and method 'onViewClicked'");
    target.mStvText5 = Utils.castView(view, R.id.stv_text_5, "field 'mStvText5'", SuperTextView.class);
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button shares its handler with the three rows, so onViewClicked has to switch on
    // the view's id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131230817 = view;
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
    FriendUserInfoActivity target = this.target;
    // A second unbind() finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPortrait = null;
    target.mTvName = null;
    target.mStvText1 = null;
    target.mLlInfo = null;
    target.mTvPhone = null;
    target.mStvText2 = null;
    target.mStvText3 = null;
    target.mStvText4 = null;
    target.mStvText5 = null;
    target.mBtnSubmit = null;

    // Each listener captures the activity through target, so it is removed before the stored view
    // is dropped.
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
