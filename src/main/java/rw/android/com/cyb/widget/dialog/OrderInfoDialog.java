/*
 * Read-only centered popup that shows five strings passed to its constructor in four labels;
 * onCreate binds the views and formats the values once, with no listeners or later updates.
 */
package rw.android.com.cyb.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.utils.MyUtils;

public class OrderInfoDialog extends CenterPopupView {


    private TextView mTv_text_1;
    private TextView mTv_text_2;
    private TextView mTv_text_3;
    private TextView mTv_text_4;
    private String mParamSetYesNumber;
    private String mParamSetTodayNumber;
    private String mParamSetBuyNumber;
    private String mParamSetBuyZd;
    private String mParamSetCurPrice;

    public OrderInfoDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Use this constructor for onCreate to work: the one-argument form leaves every string null,
     * and the last one is parsed as a double.
     */
    public OrderInfoDialog(@NonNull Context context,
                           String mParamSetYesNumber,
                           String mParamSetTodayNumber,
                           String mParamSetBuyNumber,
                           String mParamSetBuyZd,
                           String mParamSetCurPrice
    ) {
        super(context);
        this.mParamSetYesNumber = mParamSetYesNumber;
        this.mParamSetTodayNumber = mParamSetTodayNumber;
        this.mParamSetBuyNumber = mParamSetBuyNumber;
        this.mParamSetBuyZd = mParamSetBuyZd;
        this.mParamSetCurPrice = mParamSetCurPrice;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_order_info;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mTv_text_1 = findViewById(R.id.tv_text_1);
        mTv_text_2 = findViewById(R.id.tv_text_2);
        mTv_text_3 = findViewById(R.id.tv_text_3);
        mTv_text_4 = findViewById(R.id.tv_text_4);
        // The two counts are joined with a slash, e.g. "3" and "5" show "3/5".
        mTv_text_1.setText(mParamSetYesNumber + "/" + mParamSetTodayNumber);//昨天/今天
        mTv_text_2.setText(mParamSetBuyNumber);
        mTv_text_3.setText("$" + mParamSetCurPrice);
        // Throws NullPointerException on null and NumberFormatException on non-numeric text, so
        // the caller must supply a number.
        double v = Double.parseDouble(mParamSetBuyZd);
        // Positives get a "+" sign, e.g. "2.5" shows "+2.5%"; zero and negatives use Double's own
        // form, so "0" shows "0.0%" and "-1" shows "-1.0%".
        mTv_text_4.setText((v > 0 ? "+" + v : v + "") + "%");
    }


    @Override
    protected int getMaxWidth() {
        return MyUtils.dip2px(getContext(), 311);
    }
}
