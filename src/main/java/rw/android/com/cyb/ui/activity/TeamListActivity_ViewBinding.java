/*
 * Connects TeamListActivity's annotated fields to the views in its layout and routes clicks on the
 * three tab containers to onViewClicked. The constructor looks up each view by id and stores it in
 * the activity. The three clickable views are also kept in fields here, so unbind can detach their
 * listeners after clearing every activity reference. unbind may run once; a second call throws.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class TeamListActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null in unbind, which is how a repeat call is detected.
   */
  private TeamListActivity target;

  /**
   * Kept only so unbind can remove this container's click listener; the same holds for the next
   * two fields.
   */
  private View view2131231219;

  private View view2131231211;

  private View view2131231218;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * window.
   */
  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamListActivity_ViewBinding(final TeamListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the typed variants
    // also throw when the view is of another class.
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RecyclerView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view_1, "field 'mView1'");
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    // The lookup message names both the field and the method, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.rl_yrz, "field 'mRlYrz' and method 'onViewClicked'");
    target.mRlYrz = Utils.castView(view, R.id.rl_yrz, "field 'mRlYrz'", RelativeLayout.class);
    view2131231219 = view;
    // The debouncing listener ignores clicks that follow each other too closely, so one tap starts
    // one tab reload. All three tabs share onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView2 = Utils.findRequiredView(source, R.id.view_2, "field 'mView2'");
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_rzz, "field 'mRlRzz' and method 'onViewClicked'");
    target.mRlRzz = Utils.castView(view, R.id.rl_rzz, "field 'mRlRzz'", RelativeLayout.class);
    view2131231211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mView3 = Utils.findRequiredView(source, R.id.view_3, "field 'mView3'");
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wrz, "field 'mRlWrz' and method 'onViewClicked'");
    target.mRlWrz = Utils.castView(view, R.id.rl_wrz, "field 'mRlWrz'", RelativeLayout.class);
    view2131231218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTeamTotal = Utils.findRequiredViewAsType(source, R.id.tv_team_total, "field 'mTvTeamTotal'", TextView.class);
    target.mTvOneTotal = Utils.findRequiredViewAsType(source, R.id.tv_one_total, "field 'mTvOneTotal'", TextView.class);
    target.tvLmNum = Utils.findRequiredViewAsType(source, R.id.tv_lm_num, "field 'tvLmNum'", TextView.class);
    target.tvBlNum = Utils.findRequiredViewAsType(source, R.id.tv_bl_num, "field 'tvBlNum'", TextView.class);
  }

  /**
   * target is nulled first, so a second call fails at the check. The activity's view fields are
   * then cleared, and the three listeners, which hold the activity, are detached and dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeamListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlContent = null;
    target.mView1 = null;
    target.mTv1 = null;
    target.mRlYrz = null;
    target.mView2 = null;
    target.mTv2 = null;
    target.mRlRzz = null;
    target.mView3 = null;
    target.mTv3 = null;
    target.mRlWrz = null;
    target.mTvTeamTotal = null;
    target.mTvOneTotal = null;
    target.tvLmNum = null;
    target.tvBlNum = null;

    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231211.setOnClickListener(null);
    view2131231211 = null;
    view2131231218.setOnClickListener(null);
    view2131231218 = null;
  }
}
