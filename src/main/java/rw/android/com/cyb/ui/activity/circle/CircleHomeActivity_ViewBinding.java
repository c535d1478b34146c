/*
 * Connects CircleHomeActivity's annotated fields to views found by ID, either under the activity's
 * decor view or under a given root. Clicks on the header background, the toolbar button and the
 * avatar are routed to onViewClicked. Each lookup throws with the field's name if the view is
 * missing or has the wrong type. unbind reverses all of this and may run only once.
 */
package rw.android.com.cyb.ui.activity.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import rw.android.com.cyb.R;

public class CircleHomeActivity_ViewBinding implements Unbinder {
  private CircleHomeActivity target;

  private View viewIvHeadBg;

  private View viewToolbarRightButton;

  private View viewIvHeadPortrait;

  @UiThread
  public CircleHomeActivity_ViewBinding(CircleHomeActivity target) {
    // Using the decor view as the root searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleHomeActivity_ViewBinding(final CircleHomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head_bg, "field 'mIvHeadBg' and method 'onViewClicked'");
    target.mIvHeadBg = Utils.castView(view, R.id.iv_head_bg, "field 'mIvHeadBg'", ImageView.class);
    // Keeps the view so that unbind can detach its listener after the target's fields are nulled.
    viewIvHeadBg = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not open the picker
    // or a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mRlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'mRlvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_button, "field 'mToolbarRightButton' and method 'onViewClicked'");
    target.mToolbarRightButton = Utils.castView(view, R.id.toolbar_right_button, "field 'mToolbarRightButton'", ImageView.class);
    viewToolbarRightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait' and method 'onViewClicked'");
    target.mIvHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", CircleImageView.class);
    viewIvHeadPortrait = view;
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
    CircleHomeActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadBg = null;
    target.mToolbar = null;
    target.mToolbarLayout = null;
    target.mAppBar = null;
    target.mRlvContent = null;
    target.mToolbarRightButton = null;
    target.mIvHeadPortrait = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer keep it alive.
    viewIvHeadBg.setOnClickListener(null);
    viewIvHeadBg = null;
    viewToolbarRightButton.setOnClickListener(null);
    viewToolbarRightButton = null;
    viewIvHeadPortrait.setOnClickListener(null);
    viewIvHeadPortrait = null;
  }
}
