/*
 * Binds LoginActivity's two buttons, two text links and two input fields from a view tree with
 * ButterKnife. The four clickable views all forward debounced clicks to onViewClicked(View), which
 * tells them apart by id. unbind() nulls the six fields, removes the four listeners, and throws if
 * called a second time.
 */
package rw.android.com.cyb.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import rw.android.com.cyb.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * One field per clickable view, kept so unbind() can detach each listener. The input fields
     * need none because they get no listener.
     */
    private View view7f08005d;
    private View view7f080056;
    private View view7f0802c9;
    private View view7f0802a2;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Binds against the decor view, which holds the content layout only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from the layout, and castView throws if
        // the view is not the declared widget type. A layout change that drops or retypes one of
        // these views therefore fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onViewClicked'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
        view7f08005d = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, which
        // helps keep a double tap from starting the login chain twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        view7f080056 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove_bind, "field 'mTvRemoveBind' and method 'onViewClicked'");
        target.mTvRemoveBind = Utils.castView(view, R.id.tv_remove_bind, "field 'mTvRemoveBind'", TextView.class);
        view7f0802c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgot_psw, "field 'mTvForgotPsw' and method 'onViewClicked'");
        target.mTvForgotPsw = Utils.castView(view, R.id.tv_forgot_psw, "field 'mTvForgotPsw'", TextView.class);
        view7f0802a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The input fields are bound last and are only assigned; they take no click handler.
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the views means any later unbind() hits the exception above.
        this.target = null;

        target.mBtnRegister = null;
        target.mBtnLogin = null;
        target.mTvRemoveBind = null;
        target.mTvForgotPsw = null;
        target.mEtPhone = null;
        target.mEtPsw = null;

        view7f08005d.setOnClickListener(null);
        view7f08005d = null;
        view7f080056.setOnClickListener(null);
        view7f080056 = null;
        view7f0802c9.setOnClickListener(null);
        view7f0802c9 = null;
        view7f0802a2.setOnClickListener(null);
        view7f0802a2 = null;
    }
}
