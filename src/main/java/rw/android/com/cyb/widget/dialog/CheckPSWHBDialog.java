/*
 * Centered password popup that shows a price under a fixed coin label and icon, and hands the
 * completed password to the caller instead of sending any request itself. When entry finishes, the
 * entry is cleared, the listener gets the password, then the popup closes. The close button
 * dismisses without calling the listener.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import rw.android.com.cyb.R;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.PswInputView;

/**
 * 验证密码弹窗
 */
public class CheckPSWHBDialog extends CenterPopupView {

    private String mTv_price;
    private String mId;
    private String mNum;
    private String mPrice;
    private int mType;
    /**
     * The listener must be non-null, since it is called without a check once input completes.
     */
    private MyOnClickListener mMyOnClickListener;
    private TextView mTv_type_name;
    private ImageView mIv_type_icon;


    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_price = findViewById(R.id.tv_price);
        mTv_type_name = findViewById(R.id.tv_type_name);
        mIv_type_icon = findViewById(R.id.iv_type_icon);
        mTv_type_name.setText("金币");
        mIv_type_icon.setImageResource(R.mipmap.dialog_jb_icon);
        tv_price.setText(mTv_price);
        PswInputView pswView = findViewById(R.id.psw_view);

        // Focus is delayed the same way as in CheckPSWDialog: a 500 ms background sleep, then
        // requestFocus on the UI thread. The cast needs an Activity context.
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
                // The entry is cleared before the listener runs, so the listener sees the password
                // only through result.
                pswView.clearResult();
                mMyOnClickListener.onInput(result);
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


    public CheckPSWHBDialog(@NonNull Context context, String price, MyOnClickListener myOnClickListener) {
        super(context);
        mTv_price = price;
        mMyOnClickListener = myOnClickListener;
    }

    @Override
    protected int getMaxWidth() {
        return MyUtils.dip2px(getContext(), 351);
    }

    @Override
    protected int getImplLayoutId() {
        // Uses the same layout as CheckPSWDialog; here the label and icon are set in onCreate.
        return R.layout.layout_dialog_check_psw;
    }

    public interface MyOnClickListener {
        void onInput(String result);
    }
}
