/*
 * Binds FirstFragment's toolbar and content views into its fields by id, and sends clicks on three
 * toolbar buttons and the search row to the fragment's onViewClicked. Each clickable view is also
 * kept here. unbind uses those references to clear the fragment's fields, detach the four
 * listeners and mark the binding as used, and it throws if called again.
 */
package rw.android.com.cyb.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class FirstFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private FirstFragment target;

  private View toolbarRightButtonView;

  private View toolbarRightButton2View;

  private View toolbarRightButton3View;

  /**
   * ll_search_content has no field in the fragment, so this reference is the only way unbind can
   * reach its listener.
   */
  private View llSearchContentView;

  @UiThread
  public FirstFragment_ViewBinding(final FirstFragment target, View source) {
    this.target = target;

    View view;
    // top_view is bound as a plain View with no cast, matching the field's declared type; the
    // fragment also returns this id from setStatusBarView.
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    target.mToobarLeftBack = Utils.findRequiredViewAsType(source, R.id.toobar_left_back, "field 'mToobarLeftBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // A missing id throws an IllegalStateException that names the field and method, so the layout
    // must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.toolbar_right_button, "field 'mToolbarRightButton' and method 'onViewClicked'");
    target.mToolbarRightButton = Utils.castView(view, R.id.toolbar_right_button, "field 'mToolbarRightButton'", ImageView.class);
    toolbarRightButtonView = view;
    // The listener captures target, keeping the fragment reachable from the button until unbind
    // detaches it; taps in quick succession are collapsed into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbarSubtitle = Utils.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubtitle'", TextView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'mTvCityName'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlToobarContent = Utils.findRequiredViewAsType(source, R.id.ll_toobar_content, "field 'mLlToobarContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_button2, "field 'mToolbarRightButton2' and method 'onViewClicked'");
    target.mToolbarRightButton2 = Utils.castView(view, R.id.toolbar_right_button2, "field 'mToolbarRightButton2'", ImageView.class);
    toolbarRightButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_button3, "field 'mToolbarRightButton3' and method 'onViewClicked'");
    target.mToolbarRightButton3 = Utils.castView(view, R.id.toolbar_right_button3, "field 'mToolbarRightButton3'", ImageView.class);
    toolbarRightButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    // Click-only binding: the view is stored here but assigned to no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_search_content, "method 'onViewClicked'");
    llSearchContentView = view;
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
    FirstFragment target = this.target;
    // A second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopView = null;
    target.mToobarLeftBack = null;
    target.mToolbarTitle = null;
    target.mToolbarRightButton = null;
    target.mToolbarSubtitle = null;
    target.mTvCityName = null;
    target.mToolbar = null;
    target.mLlToobarContent = null;
    target.mToolbarRightButton2 = null;
    target.mToolbarRightButton3 = null;
    target.mFlContent = null;

    // Removing each of the four listeners drops the views' references to the fragment held by the
    // anonymous listeners.
    toolbarRightButtonView.setOnClickListener(null);
    toolbarRightButtonView = null;
    toolbarRightButton2View.setOnClickListener(null);
    toolbarRightButton2View = null;
    toolbarRightButton3View.setOnClickListener(null);
    toolbarRightButton3View = null;
    llSearchContentView.setOnClickListener(null);
    llSearchContentView = null;
  }
}
