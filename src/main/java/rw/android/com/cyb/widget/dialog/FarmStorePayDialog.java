/*
 * Bottom sheet for buying a seed from the farm store. A seek bar picks a count from 0 to the
 * item's maximum, and each move shows the count and the diamond total from count times seed price.
 * Submit sends the count, item GUID and total to buySeeds. On success it calls the caller's
 * listener and then closes. onCreate needs the three-argument constructor, because initData reads
 * the bean directly.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FarmStoreListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BigDecimalUtils;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

public class FarmStorePayDialog extends BottomPopupView implements View.OnClickListener {

    /**
     * Store item that supplies the picture, maximum purchase count, price string and GUID.
     */
    private FarmStoreListData.ShopFeedsBean mBean;

    /**
     * Called only after buySeeds reports success, before the sheet closes.
     */
    private MyOnClickListener mMyOnClickListener;

    public FarmStorePayDialog(@NonNull Context context) {
        super(context);
    }

    public FarmStorePayDialog(@NonNull Context context, FarmStoreListData.ShopFeedsBean bean, MyOnClickListener onClickListener) {
        super(context);
        mBean = bean;
        mMyOnClickListener = onClickListener;
    }


    private TextView mTv_num;

    private TextView mTv_min;

    private SeekBar mSb_bar;

    private TextView mTv_max;

    private TextView mTv_all_price;

    private Button mBtn_submit;

    private ImageView mIv_icon;

    private ImageView mIv_del;

    @Override
    protected void onCreate() {
        super.onCreate();
        mTv_num = findViewById(R.id.tv_num);
        mTv_min = findViewById(R.id.tv_min);
        mSb_bar = findViewById(R.id.sb_bar);
        mTv_max = findViewById(R.id.tv_max);
        mTv_all_price = findViewById(R.id.tv_all_price);
        mBtn_submit = findViewById(R.id.btn_submit);
        mIv_icon = findViewById(R.id.iv_icon);
        mIv_del = findViewById(R.id.iv_del);
        // Runs after every view is bound, since it writes to them and attaches their listeners.
        initData();
    }

    private void initData() {
        GlideUtils.loadImage(getContext(), mBean.getFarmSeedsPic(), mIv_icon);
        // The bar runs from 0 to maxBuyNum, so the count can never exceed the item's limit.
        mSb_bar.setMax(mBean.getMaxBuyNum());
        mTv_max.setText("" + mBean.getMaxBuyNum());
        mSb_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTv_num.setText("" + progress);
                // Total is count times seedsPrice through BigDecimalUtils.mul. The price string
                // must parse as a double, or parseDouble throws. The labels keep their layout text
                // until the bar first moves.
                mTv_all_price.setText("所需钻石:" + BigDecimalUtils.mul(Double.parseDouble("" + progress), Double.parseDouble(mBean.getSeedsPrice())) + "个");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIv_del.setOnClickListener(this);
        mBtn_submit.setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_store_pay;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // A count of zero only shows a toast and sends no request.
                if (mSb_bar.getProgress() == 0) {
                    ToastUtils.showShort("请选择购买的数量");
                } else {
                    PostRequest tokenData = MyUtils.getTokenData();
                    Map<String, String> map = new HashMap<>();
                    map.put("Count", "" + mSb_bar.getProgress());
                    map.put("ShopFarmSeedsGUID", mBean.getShopFarmSeedsGUID());
                    // SumPay uses the same formula as the on-screen total, so the amount sent
                    // matches what the user saw.
                    map.put("SumPay", "" + BigDecimalUtils.mul(Double.parseDouble("" + mSb_bar.getProgress()), Double.parseDouble(mBean.getSeedsPrice())));
                    tokenData.setData(map);
                    // The Activity cast needs the popup to be built with an Activity context.
                    AppActionImpl.getInstance().buySeeds(((Activity) getContext()), tokenData, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void baseObj) {
                            // The listener must be non-null here; it is notified before dismiss
                            // closes the sheet.
                            mMyOnClickListener.onSuccess();
                            dismiss();
                            return null;
                        }
                    });
                }
                break;
            case R.id.iv_del:
                dismiss();
                break;
        }
    }

    /**
     * Lets the opener react to a finished purchase, for example by reloading its data.
     */
    public interface MyOnClickListener {
        void onSuccess();
    }
}
