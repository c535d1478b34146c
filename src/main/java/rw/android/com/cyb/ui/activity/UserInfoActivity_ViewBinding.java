/*
 * Wires UserInfoActivity's annotated fields to its layout views and sends clicks on four profile
 * rows and the toolbar subtitle to onViewClicked. The constructor looks up every view by id under
 * the given root, stores the fields in the activity and keeps the five clickable views here.
 * unbind clears the activity's fields and detaches those five listeners, and it throws if called a
 * second time.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import rw.android.com.cyb.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Nulling it in unbind marks the bindings as cleared.
   */
  private UserInfoActivity target;

  /**
   * This field and the four below it exist only so unbind can remove their click listeners.
   */
  private View view2131231309;

  private View view2131231311;

  private View view2131231312;

  private View view2131231313;

  private View view2131231354;

  /**
   * Starts from the window's decor view, so each lookup searches the whole window.
   */
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout, and castView also throws if
    // the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.stv_text_1, "field 'mStvText1' and method 'onViewClicked'");
    target.mStvText1 = Utils.castView(view, R.id.stv_text_1, "field 'mStvText1'", SuperTextView.class);
    view2131231309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rows 2, 6 and 7 and the nickname field are bound without listeners, so clicks on them do not
    // reach onViewClicked.
    target.mStvText2 = Utils.findRequiredViewAsType(source, R.id.stv_text_2, "field 'mStvText2'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_text_3, "field 'mStvText3' and method 'onViewClicked'");
    target.mStvText3 = Utils.castView(view, R.id.stv_text_3, "field 'mStvText3'", SuperTextView.class);
    view2131231311 = view;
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
    target.mStvText6 = Utils.findRequiredViewAsType(source, R.id.stv_text_6, "field 'mStvText6'", SuperTextView.class);
    target.mStvText7 = Utils.findRequiredViewAsType(source, R.id.stv_text_7, "field 'mStvText7'", SuperTextView.class);
    target.mEtNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'mEtNickName'", EditText.class);
    // The activity has no field for the toolbar subtitle, so only a listener is set here. Its
    // clicks reach onViewClicked, whose switch treats them as submit.
    view = Utils.findRequiredView(source, R.id.toolbar_subtitle, "method 'onViewClicked'");
    view2131231354 = view;
    // Like the others this is a debouncing listener, so clicks on submit that come in quick
    // succession send a single update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * target is nulled first so that a repeat call fails at the check. The fields are cleared next
   * and the listeners detached last.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStvText1 = null;
    target.mStvText2 = null;
    target.mStvText3 = null;
    target.mStvText4 = null;
    target.mStvText5 = null;
    target.mStvText6 = null;
    target.mStvText7 = null;
    target.mEtNickName = null;

    view2131231309.setOnClickListener(null);
    view2131231309 = null;
    view2131231311.setOnClickListener(null);
    view2131231311 = null;
    view2131231312.setOnClickListener(null);
    view2131231312 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231354.setOnClickListener(null);
    view2131231354 = null;
  }
}
