/*
 * Connects GroupSettingActivity to its layout. Each annotated field is looked up by ID and cast to
 * its declared type. Each clickable row and the submit button gets a debouncing listener that
 * forwards to onViewClicked. The views that carry listeners are kept in fields so that unbind can
 * detach them and clear every bound field.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import rw.android.com.cyb.R;

public class GroupSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here marks the bindings as already cleared.
   */
  private GroupSettingActivity target;

  /**
   * Views with click listeners are stored here because unbind must remove their listeners after
   * the target's fields are cleared.
   */
  private View stvTextGroupNameView;

  private View stvTextGroupMsgView;

  private View stvTextGroupMyNameView;

  private View stvTextGroupClearView;

  private View stvTextGroupComplaintView;

  private View btnSubmitView;

  @UiThread
  public GroupSettingActivity_ViewBinding(GroupSettingActivity target) {
    // With only the activity given, the window's decor view becomes the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSettingActivity_ViewBinding(final GroupSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.rlvContent = Utils.findRequiredViewAsType(source, R.id.rlv_content, "field 'rlvContent'", RecyclerView.class);
    // The description names both the field and the method, because this single lookup serves both
    // the field and the click binding.
    view = Utils.findRequiredView(source, R.id.stv_text_group_name, "field 'stvTextGroupName' and method 'onViewClicked'");
    target.stvTextGroupName = Utils.castView(view, R.id.stv_text_group_name, "field 'stvTextGroupName'", SuperTextView.class);
    stvTextGroupNameView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap cannot start a
    // sub-screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_text_group_msg, "field 'stvTextGroupMsg' and method 'onViewClicked'");
    target.stvTextGroupMsg = Utils.castView(view, R.id.stv_text_group_msg, "field 'stvTextGroupMsg'", SuperTextView.class);
    stvTextGroupMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_text_group_my_name, "field 'stvTextGroupMyName' and method 'onViewClicked'");
    target.stvTextGroupMyName = Utils.castView(view, R.id.stv_text_group_my_name, "field 'stvTextGroupMyName'", SuperTextView.class);
    stvTextGroupMyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The hint switch and the grid have no click binding, so no view is stored for them to detach
    // later.
    target.stvTextGroupHint = Utils.findRequiredViewAsType(source, R.id.stv_text_group_hint, "field 'stvTextGroupHint'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_text_group_clear, "field 'stvTextGroupClear' and method 'onViewClicked'");
    target.stvTextGroupClear = Utils.castView(view, R.id.stv_text_group_clear, "field 'stvTextGroupClear'", SuperTextView.class);
    stvTextGroupClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_text_group_complaint, "field 'stvTextGroupComplaint' and method 'onViewClicked'");
    target.stvTextGroupComplaint = Utils.castView(view, R.id.stv_text_group_complaint, "field 'stvTextGroupComplaint'", SuperTextView.class);
    stvTextGroupComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    GroupSettingActivity target = this.target;
    // A second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.rlvContent = null;
    target.stvTextGroupName = null;
    target.stvTextGroupMsg = null;
    target.stvTextGroupMyName = null;
    target.stvTextGroupHint = null;
    target.stvTextGroupClear = null;
    target.stvTextGroupComplaint = null;
    target.btnSubmit = null;

    // Detaching each listener drops its reference to the target, so the views no longer hold the
    // activity through it.
    stvTextGroupNameView.setOnClickListener(null);
    stvTextGroupNameView = null;
    stvTextGroupMsgView.setOnClickListener(null);
    stvTextGroupMsgView = null;
    stvTextGroupMyNameView.setOnClickListener(null);
    stvTextGroupMyNameView = null;
    stvTextGroupClearView.setOnClickListener(null);
    stvTextGroupClearView = null;
    stvTextGroupComplaintView.setOnClickListener(null);
    stvTextGroupComplaintView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
