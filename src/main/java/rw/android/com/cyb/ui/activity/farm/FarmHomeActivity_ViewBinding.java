/*
 * Butter Knife binding for FarmHomeActivity: it assigns ten view fields and attaches click
 * listeners to nine views, each forwarding to onViewClicked. tv_jb and tv_zs are both fields and
 * click targets, so each is found once with findRequiredView and then type-checked with castView.
 * The clickable views are kept in private fields so that unbind can detach their listeners after
 * nulling the activity's fields.
 */
package rw.android.com.cyb.ui.activity.farm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class FarmHomeActivity_ViewBinding implements Unbinder {
  private FarmHomeActivity target;

  /**
   * This and the other view fields exist only so unbind can remove the listeners set in the
   * constructor.
   */
  private View viewTvJb;

  private View viewTvZs;

  private View viewTvStore;

  private View viewTvWarehouse;

  private View viewTvFriend;

  private View viewTvCzzl;

  private View viewTvMsg;

  private View viewTvConversion;

  private View viewTvStoreClose;

  @UiThread
  public FarmHomeActivity_ViewBinding(FarmHomeActivity target) {
    // Searches the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FarmHomeActivity_ViewBinding(final FarmHomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The description names both the field and the method, and appears in the exception if tv_jb
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_jb, "field 'mTvJb' and method 'onViewClicked'");
    // castView fails if tv_jb is not a TextView.
    target.mTvJb = Utils.castView(view, R.id.tv_jb, "field 'mTvJb'", TextView.class);
    viewTvJb = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a double tap starts one dialog or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as tv_jb: one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_zs, "field 'mTvZs' and method 'onViewClicked'");
    target.mTvZs = Utils.castView(view, R.id.tv_zs, "field 'mTvZs'", TextView.class);
    viewTvZs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without clicks use findRequiredViewAsType in one step.
    target.mRlvLand = Utils.findRequiredViewAsType(source, R.id.rlv_land, "field 'mRlvLand'", RecyclerView.class);
    target.mTvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'mTvDynamic'", TextView.class);
    target.mTvCzzlTag = Utils.findRequiredViewAsType(source, R.id.tv_czzl_tag, "field 'mTvCzzlTag'", TextView.class);
    target.mTvMsgTag = Utils.findRequiredViewAsType(source, R.id.tv_msg_tag, "field 'mTvMsgTag'", TextView.class);
    target.mLlStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'mLlStore'", LinearLayout.class);
    target.mTvStoreZs = Utils.findRequiredViewAsType(source, R.id.tv_store_zs, "field 'mTvStoreZs'", TextView.class);
    target.mRlvStore = Utils.findRequiredViewAsType(source, R.id.rlv_store, "field 'mRlvStore'", RecyclerView.class);
    // Click-only views have no field on the activity, just a listener.
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    viewTvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warehouse, "method 'onViewClicked'");
    viewTvWarehouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "method 'onViewClicked'");
    viewTvFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_czzl, "method 'onViewClicked'");
    viewTvCzzl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onViewClicked'");
    viewTvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conversion, "method 'onViewClicked'");
    viewTvConversion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the nine click targets; onViewClicked uses it to close the store panel.
    view = Utils.findRequiredView(source, R.id.tv_store_close, "method 'onViewClicked'");
    viewTvStoreClose = view;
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
    FarmHomeActivity target = this.target;
    // Bindings clear once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvJb = null;
    target.mTvZs = null;
    target.mRlvLand = null;
    target.mTvDynamic = null;
    target.mTvCzzlTag = null;
    target.mTvMsgTag = null;
    target.mLlStore = null;
    target.mTvStoreZs = null;
    target.mRlvStore = null;

    // Removing each listener drops its captured reference to the activity, so the views no longer
    // keep it reachable.
    viewTvJb.setOnClickListener(null);
    viewTvJb = null;
    viewTvZs.setOnClickListener(null);
    viewTvZs = null;
    viewTvStore.setOnClickListener(null);
    viewTvStore = null;
    viewTvWarehouse.setOnClickListener(null);
    viewTvWarehouse = null;
    viewTvFriend.setOnClickListener(null);
    viewTvFriend = null;
    viewTvCzzl.setOnClickListener(null);
    viewTvCzzl = null;
    viewTvMsg.setOnClickListener(null);
    viewTvMsg = null;
    viewTvConversion.setOnClickListener(null);
    viewTvConversion = null;
    viewTvStoreClose.setOnClickListener(null);
    viewTvStoreClose = null;
  }
}
