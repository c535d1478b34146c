/*
 * Centered password popup that shows a price, waits for the password entry to be completed, then
 * places a sell or a buy order with that password. mType picks the request: 0 sells against the
 * given id, and any other value buys. Both requests send the quantity and the password with the
 * user's token data. On success an event is posted on the event bus and the popup closes.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.PswInputView;

/**
 * 验证密码弹窗
 */
public class CheckPSWDialog extends CenterPopupView {

    /**
     * These fields are set only by the five-argument constructor. The one-argument constructor
     * leaves the type at 0 and the strings null, which selects the sell branch.
     */
    private int mType;
    private String mPrice;
    private String mId;
    private String mNum;

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_price = findViewById(R.id.tv_price);
        tv_price.setText(mPrice);
        PswInputView pswView = findViewById(R.id.psw_view);

        // Focus on the password view is requested 500 ms later. A background thread sleeps, then
        // posts requestFocus to the UI thread, since views may only be touched there. The cast
        // needs an Activity context.
        new Thread() {
            @Override
            public void run() {
                super.run();
                SystemClock.sleep(500);
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pswView.requestFocus();
                    }
                });
            }
        }.start();
        pswView.setInputCallBack(new PswInputView.InputCallBack() {
            @Override
            public void onInputFinish(String result) {
                // The entry is cleared before any request is sent, so from here the password
                // exists only in result.
                pswView.clearResult();
                if (mType == 0) {
                    PostRequest wantta2sellData = MyUtils.getTokenData();
                    Map<String, Object> wantta2sellmap = new HashMap<>();
                    wantta2sellmap.put("PurchaseGUID", mId);
                    wantta2sellmap.put("PurchaseNumber", mNum);
                    wantta2sellmap.put("OrderPassword", result);
                    wantta2sellData.setData(wantta2sellmap);
                    // The request runs against the top activity rather than the popup's own
                    // context.
                    AppActionImpl.getInstance().wantta2sell(ActivityUtils.getTopActivity(), wantta2sellData, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void aVoid) {
                            EventBusUtils.post(new BusImEvent(54200));
                            dismiss();
                            return null;
                        }
                    });
                } else {
                    PostRequest wantta2buyData = MyUtils.getTokenData();
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    // In this branch the value passed to the constructor as id is sent as the unit
                    // price.
                    stringObjectMap.put("PurchaseUnitPrice", mId);
                    stringObjectMap.put("PurchaseNumber", mNum);
                    stringObjectMap.put("OrderPassword", result);
                    wantta2buyData.setData(stringObjectMap);
                    AppActionImpl.getInstance().purChaseOrder(ActivityUtils.getTopActivity(), wantta2buyData, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void aVoid) {
                            EventBusUtils.post(new BusImEvent(54201));
                            dismiss();
                            return null;
                        }
                    });
                }

                // The popup closes as soon as a request is sent, without waiting for its result.
                // The success callbacks call dismiss as well.
                dismiss();
            }
        });
        findViewById(R.id.rl_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public CheckPSWDialog(@NonNull Context context) {
        super(context);
    }

    public CheckPSWDialog(@NonNull Context context, int type, String price, String id, String num) {
        super(context);
        mType = type;
        mPrice = price;
        mId = id;
        mNum = num;

    }

    @Override
    protected int getMaxWidth() {
        return MyUtils.dip2px(getContext(), 351);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_check_psw;
    }
}
