/*
 * Centered popup for selling to a listed purchase: it fills its fields from a PurchaseListBean and
 * derives a total and a currency amount once in onCreate. On submit it hands the total, the
 * purchase GUID and the quantity to a CheckPSWDialog. The dialog is itself the click listener for
 * the submit button, the amount label and the close area, and onClick dispatches on view id.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.OrderFirstData;
import rw.android.com.cyb.utils.BigDecimalUtils;
import rw.android.com.cyb.utils.MyUtils;

public class OrderSellDialog extends CenterPopupView implements View.OnClickListener {


    /**
     * Required: onCreate dereferences it unconditionally, so the one-argument constructor leads to
     * a NullPointerException when the popup is created.
     */
    private OrderFirstData.PurchaseListBean mListBean;
    private TextView mEt1;
    private TextView mEt2;
    private TextView mTvTitle;
    private TextView mTvHint;
    private String mZsNumberMax;
    private String mLevelName;
    private String mProfit;
    private TextView mTvTextPrice;
    private Button mBtnSubmit;
    private TextView mTvAll;
    private RelativeLayout mRlDel;

    public OrderSellDialog(@NonNull Context context) {
        super(context);
    }

    public OrderSellDialog(@NonNull Context context,
                           OrderFirstData.PurchaseListBean listBean,
                           String zsNumberMax,
                           String levelName,
                           String profit
    ) {
        super(context);
        mListBean = listBean;
        mZsNumberMax = zsNumberMax;
        mLevelName = levelName;
        mProfit = profit;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_order_sell;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRlDel = findViewById(R.id.rl_del);
        mTvTextPrice = findViewById(R.id.tv_3);
        mTvAll = findViewById(R.id.tv_all);
        mTvTitle = findViewById(R.id.tv_title);
        mTvHint = findViewById(R.id.tv_hint);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mEt1 = findViewById(R.id.et_1);
        mEt2 = findViewById(R.id.et_2);
        mBtnSubmit.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mRlDel.setOnClickListener(this);

        mTvTitle.setText("向TA(ID:" + mListBean.getNickName() + ")卖出");
        // For example, zsNumberMax "50" with level name "A" reads "水晶可交易量50个(A)".
        mTvHint.setText("水晶可交易量" + mZsNumberMax + "个(" + mLevelName + ")");
        mEt1.setText(mListBean.getPurchaseUnitPrice());
        mEt2.setText(mListBean.getSurplusQuantityNumber());
        // Derived once from the unit price and remaining quantity just written to mEt1 and mEt2;
        // nothing here recomputes it, so submit forwards this initial value.
        mTvTextPrice.setText(BigDecimalUtils.mul(mEt1.getText().toString(), mEt2.getText().toString(), 2));
        // Chains on the total label rather than the raw fields, so mProfit is applied to the
        // already derived value before "CNY" is appended.
        mTvAll.setText(BigDecimalUtils.mul(mTvTextPrice.getText().toString(), mProfit, 2) + "CNY");
    }


    @Override
    protected int getMaxWidth() {
        return MyUtils.dip2px(getContext(), 351);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit://验证数量
                // The keyboard is hidden before validation, so it is gone whichever follows, the
                // toast or the next dialog.
                KeyboardUtils.hideSoftInput(this);
                // Only the trimmed quantity is checked; the unit price came from the bean.
                if (TextUtils.isEmpty(mEt2.getText().toString().trim())) {
                    ToastUtils.showShort("请输入数量");
                } else {
                    // Passes mode 0 and the purchase GUID where the buy dialog passes mode 1 and
                    // its first input; this popup is dismissed only after the new one is shown.
                    new XPopup.Builder(getContext()).asCustom(new CheckPSWDialog(getContext(), 0, mTvTextPrice.getText().toString().trim(), mListBean.getPurchaseGUID(), mEt2.getText().toString().trim())).show();
                    dismiss();
                }
                break;
            case R.id.rl_del:
                dismiss();
                break;
            default:
                break;
        }
    }
}
