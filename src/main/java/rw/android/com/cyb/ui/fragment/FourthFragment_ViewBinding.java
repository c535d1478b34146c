/*
 * Connects FourthFragment's view fields to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each view by resource id inside the given root view and assigns
 * it, typed, to the matching field on the fragment. unbind nulls those fields again. The
 * constructor needs the layout to exist already, and unbind may run only once.
 */
package rw.android.com.cyb.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import rw.android.com.cyb.R;

public class FourthFragment_ViewBinding implements Unbinder {
  private FourthFragment target;

  @UiThread
  public FourthFragment_ViewBinding(FourthFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view has another type. A layout change therefore breaks binding at once instead of
    // leaving a null field.
    target.mStlView = Utils.findRequiredViewAsType(source, R.id.stl_view, "field 'mStlView'", SlidingTabLayout.class);
    target.mVpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpView'", ViewPager.class);
    // Unlike the lookups around it, this one does no type check, so any view with this id is
    // accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mToobarLeftBack = Utils.findRequiredViewAsType(source, R.id.toobar_left_back, "field 'mToobarLeftBack'", ImageView.class);
    target.mToobarLeftText = Utils.findRequiredViewAsType(source, R.id.toobar_left_text, "field 'mToobarLeftText'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbarRightButton = Utils.findRequiredViewAsType(source, R.id.toolbar_right_button, "field 'mToolbarRightButton'", ImageView.class);
    target.mToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlToobarContent = Utils.findRequiredViewAsType(source, R.id.ll_toobar_content, "field 'mLlToobarContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FourthFragment target = this.target;
    // Clearing target before the fields makes a second unbind call end in this exception instead
    // of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStlView = null;
    target.mVpView = null;
    target.mTopView = null;
    target.mToobarLeftBack = null;
    target.mToobarLeftText = null;
    target.mToolbarTitle = null;
    target.mToolbarRightButton = null;
    target.mToolbarSubtitle = null;
    target.mToolbar = null;
    target.mLlToobarContent = null;
  }
}
