/*
 * Connects MyContactListActivity's six view fields to a layout's views and sends clicks on the
 * search row and the toolbar's right button to the activity's onViewClicked(View). The toolbar
 * button is looked up only to receive a listener and is stored in no activity field. unbind()
 * clears the fields and both listeners, and can run only once.
 */
package rw.android.com.cyb.ui.activity.im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camnter.easyrecyclerview.widget.EasyRecyclerView;
import com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

import rw.android.com.cyb.R;

public class MyContactListActivity_ViewBinding implements Unbinder {
  private MyContactListActivity target;

  /**
   * Held so unbind() can remove the search row's listener; view2131231350 does the same for the
   * toolbar button.
   */
  private View view2131231212;

  private View view2131231350;

  @UiThread
  public MyContactListActivity_ViewBinding(MyContactListActivity target) {
    // Without an explicit root, the whole window is searched through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContactListActivity_ViewBinding(final MyContactListActivity target, View source) {
    this.target = target;

    View view;
    // The search row is both a bound field and a click target, so it is found once, cast for the
    // field, and kept for unbind().
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'mRlSearch' and method 'onViewClicked'");
    target.mRlSearch = Utils.castView(view, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    view2131231212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSectionRv = Utils.findRequiredViewAsType(source, R.id.section_rv, "field 'mSectionRv'", EasyRecyclerView.class);
    target.mSectionSidebar = Utils.findRequiredViewAsType(source, R.id.section_sidebar, "field 'mSectionSidebar'", EasyRecyclerViewSidebar.class);
    target.mSectionFloatingIv = Utils.findRequiredViewAsType(source, R.id.section_floating_iv, "field 'mSectionFloatingIv'", EasyFloatingImageView.class);
    target.mSectionFloatingTv = Utils.findRequiredViewAsType(source, R.id.section_floating_tv, "field 'mSectionFloatingTv'", TextView.class);
    target.mSectionFloatingRl = Utils.findRequiredViewAsType(source, R.id.section_floating_rl, "field 'mSectionFloatingRl'", RelativeLayout.class);
    // The quoted text names only the method because no field receives this view; a missing view
    // still throws.
    view = Utils.findRequiredView(source, R.id.toolbar_right_button, "method 'onViewClicked'");
    view2131231350 = view;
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
    MyContactListActivity target = this.target;
    // A repeated unbind() throws here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlSearch = null;
    target.mSectionRv = null;
    target.mSectionSidebar = null;
    target.mSectionFloatingIv = null;
    target.mSectionFloatingTv = null;
    target.mSectionFloatingRl = null;

    // Removing these listeners releases the reference to the activity that each one captured.
    view2131231212.setOnClickListener(null);
    view2131231212 = null;
    view2131231350.setOnClickListener(null);
    view2131231350 = null;
  }
}
