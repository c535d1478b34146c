/*
 * Centered popup that takes an amount and sends it as TzAmount, with the user's token data, to the
 * challenge request. On success it tells the caller through its listener and closes. A failed
 * request also closes the popup, then falls through to the callback's default failure handling.
 * Empty input does nothing: it sends no request and shows no message.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 挑战赛弹窗
 */
public class ChallengeDialog extends CenterPopupView {
    /**
     * This listener is called only after a successful request. It must be non-null, since it is
     * called without a check.
     */
    private final MyOnClickListener mMyOnClickListener;

    public ChallengeDialog(@NonNull Context context, MyOnClickListener myOnClickListener) {
        super(context);
        mMyOnClickListener = myOnClickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText et_text = findViewById(R.id.et_text);
        findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is untrimmed, so input made only of spaces still reaches the server.
                if (!TextUtils.isEmpty(et_text.getText().toString())) {
                    PostRequest data = MyUtils.getTokenData();
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("TzAmount", et_text.getText().toString());
                    data.setData(stringObjectMap);
                    // getContext() is cast to Activity, so the popup must be built with an
                    // Activity context.
                    AppActionImpl.getInstance().setChallenge((Activity) getContext(), data, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void aVoid) {
                            mMyOnClickListener.onClick();
                            dismiss();
                            return null;
                        }

                        @Override
                        public Void onFailure(int errCode, String msg) {
                            dismiss();
                            return super.onFailure(errCode, msg);
                        }
                    });
                }
            }
        });

    }

    @Override
    protected int getMaxWidth() {
        // Width and height are capped at 293dp by 197dp, converted to pixels for the current
        // screen density.
        return MyUtils.dip2px(getContext(), 293);
    }

    @Override
    protected int getMaxHeight() {
        return MyUtils.dip2px(getContext(), 197);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_challenge;
    }

    public interface MyOnClickListener {
        void onClick();
    }

}
