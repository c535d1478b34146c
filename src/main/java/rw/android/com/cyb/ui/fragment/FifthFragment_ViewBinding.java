/*
 * Connects FifthFragment's layout to its view fields and click handling. The constructor looks up
 * each view by id under the given root and casts it into the matching field of the target
 * fragment. For ten of those ids it also installs a debouncing listener that forwards the click to
 * the target's single onViewClicked method. Views that carry a listener are kept in this object's
 * own fields, because unbind needs them to detach the listeners after the fragment's fields have
 * been nulled. Construction must happen on the UI thread after the layout is inflated, and unbind
 * may be called only once.
 */
package rw.android.com.cyb.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;

import de.hdodenhof.circleimageview.CircleImageView;

import rw.android.com.cyb.R;

public class FifthFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private FifthFragment target;

  /**
   * Held only so that unbind can remove this view's listener; the nine View fields below play the
   * same role for their own ids.
   */
  private View toolbarRightButtonView;

  private View stvTeamView;

  private View stvQrcodeView;

  private View stvRzView;

  private View stvMsgView;

  private View llUserInfoView;

  private View llUserLvView;

  private View toobarLeftBackView;

  private View llUserQfView;

  private View llUserRyView;

  @UiThread
  public FifthFragment_ViewBinding(final FifthFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method when the
    // id is absent under source, so a layout without this id fails at bind time rather than
    // leaving a null field to fail later.
    view = Utils.findRequiredView(source, R.id.toolbar_right_button, "field 'mToolbarRightButton' and method 'onViewClicked'");
    target.mToolbarRightButton = Utils.castView(view, R.id.toolbar_right_button, "field 'mToolbarRightButton'", ImageView.class);
    toolbarRightButtonView = view;
    // The anonymous listener captures target, so the fragment stays reachable from this view until
    // unbind detaches it; the debouncing base class drops clicks that follow too quickly after one
    // already dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click, whatever its id, lands in this same method, which therefore has to
        // tell the views apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_team, "field 'mStvTeam' and method 'onViewClicked'");
    target.mStvTeam = Utils.castView(view, R.id.stv_team, "field 'mStvTeam'", SuperTextView.class);
    stvTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_qrcode, "field 'mStvQrcode' and method 'onViewClicked'");
    target.mStvQrcode = Utils.castView(view, R.id.stv_qrcode, "field 'mStvQrcode'", SuperTextView.class);
    stvQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_rz, "field 'mStvRz' and method 'onViewClicked'");
    target.mStvRz = Utils.castView(view, R.id.stv_rz, "field 'mStvRz'", SuperTextView.class);
    stvRzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_msg, "field 'mStvMsg' and method 'onViewClicked'");
    target.mStvMsg = Utils.castView(view, R.id.stv_msg, "field 'mStvMsg'", SuperTextView.class);
    stvMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo' and method 'onViewClicked'");
    target.mLlUserInfo = Utils.castView(view, R.id.ll_user_info, "field 'mLlUserInfo'", LinearLayout.class);
    llUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_lv, "field 'mLlUserLv' and method 'onViewClicked'");
    target.mLlUserLv = Utils.castView(view, R.id.ll_user_lv, "field 'mLlUserLv'", LinearLayout.class);
    llUserLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These display views get a field but no listener, so clicks on them are not forwarded to the
    // fragment.
    target.mIvPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'mIvPortrait'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTvId'", TextView.class);
    target.mTvLv = Utils.findRequiredViewAsType(source, R.id.tv_lv, "field 'mTvLv'", TextView.class);
    target.mTvQfCode = Utils.findRequiredViewAsType(source, R.id.tv_qf_code, "field 'mTvQfCode'", TextView.class);
    target.mTvRyCode = Utils.findRequiredViewAsType(source, R.id.tv_ry_code, "field 'mTvRyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toobar_left_back, "field 'toobarLeftBack' and method 'onViewClicked'");
    target.toobarLeftBack = Utils.castView(view, R.id.toobar_left_back, "field 'toobarLeftBack'", ImageView.class);
    toobarLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llToobarContent = Utils.findRequiredViewAsType(source, R.id.ll_toobar_content, "field 'llToobarContent'", LinearLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    // Only the click is bound here: the fragment has no field for this row, so llUserQfView is the
    // sole reference to it and the only way unbind can reach its listener.
    view = Utils.findRequiredView(source, R.id.ll_user_qf, "method 'onViewClicked'");
    llUserQfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only binding as the row above, with llUserRyView as the only handle on the view.
    view = Utils.findRequiredView(source, R.id.ll_user_ry, "method 'onViewClicked'");
    llUserRyView = view;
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
    FifthFragment target = this.target;
    // Because target is nulled right after this check, any repeated unbind ends in this exception
    // instead of a second pass over already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field bound in the constructor stops the fragment from holding views of a
    // layout that is going away.
    target.mToolbarRightButton = null;
    target.mStvTeam = null;
    target.mStvQrcode = null;
    target.mStvRz = null;
    target.mStvMsg = null;
    target.mLlUserInfo = null;
    target.mLlUserLv = null;
    target.mIvPortrait = null;
    target.mTvName = null;
    target.mTvId = null;
    target.mTvLv = null;
    target.mTvQfCode = null;
    target.mTvRyCode = null;
    target.toobarLeftBack = null;
    target.llToobarContent = null;
    target.mConvenientBanner = null;

    // Detaching each listener drops the view's reference to the captured fragment; all ten view
    // fields are still set here, since the constructor assigned them and the check above stops a
    // second pass.
    toolbarRightButtonView.setOnClickListener(null);
    toolbarRightButtonView = null;
    stvTeamView.setOnClickListener(null);
    stvTeamView = null;
    stvQrcodeView.setOnClickListener(null);
    stvQrcodeView = null;
    stvRzView.setOnClickListener(null);
    stvRzView = null;
    stvMsgView.setOnClickListener(null);
    stvMsgView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    llUserLvView.setOnClickListener(null);
    llUserLvView = null;
    toobarLeftBackView.setOnClickListener(null);
    toobarLeftBackView = null;
    llUserQfView.setOnClickListener(null);
    llUserQfView = null;
    llUserRyView.setOnClickListener(null);
    llUserRyView = null;
  }
}
