/*
 * Bottom popup that takes an exchange amount and sends it, trimmed, as ExchangeNumber with the
 * user's token data. Blank input shows a prompt and sends nothing. A successful exchange tells the
 * caller through its listener and closes the popup; only the success path closes it here.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 牧场兑换弹窗
 */
public class FarmConversionDialog extends BottomPopupView {

    private TextView mEtText;
    private Button mBtnSubmit;

    /**
     * This listener is called only after success, without a null check.
     */
    private MyOnClickListener mMyOnClickListener;

    public FarmConversionDialog(@NonNull Context context, MyOnClickListener myOnClickListener) {
        super(context);
        mMyOnClickListener = myOnClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        //初始化
        mEtText = findViewById(R.id.et_text);
        mBtnSubmit = findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mEtText.getText().toString().trim())) {
                    ToastUtils.showShort("请输入数量");
                    return;
                }
                PostRequest data = MyUtils.getTokenData();
                Map<String, Object> mapData = MyUtils.getMapData();
                // The amount is sent as the trimmed string, not parsed as a number, so any
                // non-blank text reaches the server.
                mapData.put("ExchangeNumber", mEtText.getText().toString().trim());
                data.setData(mapData);
                // getContext() is cast to Activity, so the popup needs an Activity context.
                AppActionImpl.getInstance().exchangeZ2J((Activity) getContext(), data, new BaseHttpCallbackListener<Void>() {
                    @Override
                    public Void onSuccess(Void aVoid) {
                        mMyOnClickListener.onSuccess();
                        dismiss();
                        return null;
                    }
                });
            }
        });
    }


    @Override
    protected int getMaxHeight() {
        // Height is capped at 227dp, converted to pixels for the screen density.
        return MyUtils.dip2px(getContext(), 227);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_farm_conversion;
    }

    public interface MyOnClickListener {
        void onSuccess();

    }

}
