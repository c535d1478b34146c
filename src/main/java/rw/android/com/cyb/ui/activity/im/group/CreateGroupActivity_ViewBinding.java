/*
 * Butter Knife binding for CreateGroupActivity. The constructor looks up each required view under
 * the given root, casts it and stores it in the activity's fields, and routes submit-button clicks
 * to onViewClicked. unbind clears those fields and the listener. It must run once, after the
 * layout is set, and before the activity touches the bound views.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camnter.easyrecyclerview.widget.EasyRecyclerView;
import com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;

import rw.android.com.cyb.R;

public class CreateGroupActivity_ViewBinding implements Unbinder {
  private CreateGroupActivity target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View view2131230817;

  @UiThread
  public CreateGroupActivity_ViewBinding(CreateGroupActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateGroupActivity_ViewBinding(final CreateGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the id is missing or has the wrong type. The quoted text
    // names the field in that error.
    target.sectionRv = Utils.findRequiredViewAsType(source, R.id.section_rv, "field 'sectionRv'", EasyRecyclerView.class);
    target.sectionSidebar = Utils.findRequiredViewAsType(source, R.id.section_sidebar, "field 'sectionSidebar'", EasyRecyclerViewSidebar.class);
    target.sectionFloatingIv = Utils.findRequiredViewAsType(source, R.id.section_floating_iv, "field 'sectionFloatingIv'", EasyFloatingImageView.class);
    target.sectionFloatingTv = Utils.findRequiredViewAsType(source, R.id.section_floating_tv, "field 'sectionFloatingTv'", TextView.class);
    target.sectionFloatingRl = Utils.findRequiredViewAsType(source, R.id.section_floating_rl, "field 'sectionFloatingRl'", RelativeLayout.class);
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230817 = view;
    // The debouncing listener drops further clicks that arrive before the first has been handled,
    // so one tap does not submit twice.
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
    CreateGroupActivity target = this.target;
    // A second unbind throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionRv = null;
    target.sectionSidebar = null;
    target.sectionFloatingIv = null;
    target.sectionFloatingTv = null;
    target.sectionFloatingRl = null;
    target.rlvContent = null;
    target.btnSubmit = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    view2131230817.setOnClickListener(null);
    view2131230817 = null;
  }
}
