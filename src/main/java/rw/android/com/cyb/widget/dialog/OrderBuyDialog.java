/*
 * Centered popup where the user enters two numbers, sees a derived total refresh as either field
 * changes, and hands all three values to a CheckPSWDialog on submit. The dialog registers itself
 * as the TextWatcher for both inputs, so afterTextChanged is the only place the total label is
 * written. The submit handler reads that label rather than recomputing it.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.utils.BigDecimalUtils;
import rw.android.com.cyb.utils.MyUtils;

public class OrderBuyDialog extends CenterPopupView implements TextWatcher {


    private EditText mEt_1;
    private EditText mEt_2;

    /**
     * The bounds only feed the hint of the first input; the one-argument constructor leaves both
     * at 0.0.
     */
    private double mMax;
    private double mMin;
    private TextView mTv_text_price;

    public OrderBuyDialog(@NonNull Context context) {
        super(context);
    }

    public OrderBuyDialog(@NonNull Context context, double max, double min) {
        super(context);
        mMax = max;
        mMin = min;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_order_buy;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mEt_1 = findViewById(R.id.et_1);
        mEt_2 = findViewById(R.id.et_2);
        mTv_text_price = findViewById(R.id.tv_text_price);
        Button btn_submit = findViewById(R.id.btn_submit);

        // Doubles concatenate in Java form, e.g. min 1 and max 100 give the hint "1.0~100.0".
        mEt_1.setHint(mMin+"~"+mMax);
        mEt_1.addTextChangedListener(this);
        mEt_2.addTextChangedListener(this);

        btn_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs must be non-blank after trimming; otherwise a toast is shown and the
                // dialog stays open.
                if (TextUtils.isEmpty(mEt_1.getText().toString().trim())
                        || TextUtils.isEmpty(mEt_2.getText().toString().trim())
                ) {
                    ToastUtils.showShort("请输入正确的数量和价格");
                } else {
                    //密码校验
                    new XPopup.Builder(getContext()).asCustom(new CheckPSWDialog(getContext(), 1,mTv_text_price.getText().toString().trim(),mEt_1.getText().toString().trim(),mEt_2.getText().toString().trim())).show();
                    // This popup is dismissed only after the password dialog is shown, which was
                    // built with this popup's context, mode 1, the total label text and the two
                    // trimmed inputs.
                    dismiss();
                }
            }
        });
        findViewById(R.id.rl_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    protected int getMaxWidth() {
        return MyUtils.dip2px(getContext(), 351);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires for edits in either field because both share this listener; a blank field resets
        // the label to "0" instead of calling BigDecimalUtils.mul with an empty string.
        if (TextUtils.isEmpty(mEt_1.getText().toString().trim())
                || TextUtils.isEmpty(mEt_2.getText().toString().trim())
        ) {
            mTv_text_price.setText("0");
        } else {
            // Passes the untrimmed texts with 2 as the third argument; the resulting string is
            // what the submit handler later forwards.
            mTv_text_price.setText(BigDecimalUtils.mul(mEt_1.getText().toString(), mEt_2.getText().toString(), 2));
        }
    }
}
