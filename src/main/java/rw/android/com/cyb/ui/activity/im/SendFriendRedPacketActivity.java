/*
 * Lets the user send a gold-coin red packet to one chat contact. initData fetches the current
 * user's info, caches it under "info" and shows the balance. The text watcher turns the typed
 * input into an amount, a fee and an over-balance hint. The submit button asks for a payment
 * password in a popup, posts the transfer, and on success sends a chat message carrying the
 * server's record id before closing. The recipient id from the intent is used both in the request
 * and as the chat recipient.
 */
package rw.android.com.cyb.ui.activity.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.SendFriendRedPacketData;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.ACache;
import rw.android.com.cyb.utils.BigDecimalUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.CheckPSWHBDialog;

public class SendFriendRedPacketActivity extends BaseActivity {

    @BindView(R.id.tv_jb_price)
    TextView mTvJbPrice;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_hint_text)
    TextView mTvHintText;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_sxf_text)
    TextView mTvSxfText;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    private UserInfoData mData;

    @Override
    public void initData() {
        super.initData();

        AppActionImpl.getInstance().getUserInfomessage(this, new BaseHttpCallbackListener<UserInfoData>() {
            @Override
            public Void onSuccess(UserInfoData getData) {
                // The input is enabled in this callback because the text watcher reads mData for
                // the fee rate and balance, and mData is assigned only here.
                mEtText.setEnabled(true);
                mData = getData;
                // The user info is stored as JSON under "info", the same key the profile screen
                // reads.
                ACache.get(SendFriendRedPacketActivity.this).put("info", new Gson().toJson(mData));
                mTvJbPrice.setText("金币余额:" + mData.getJbNumber());
                return null;
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(editable.toString())) {
                    // The typed number is multiplied by 100, so entering 5 shows 500 as the
                    // amount; decimal arithmetic keeps any number of digits exact.
                    String price = BigDecimalUtils.mul(editable.toString(), "100", 0);
                    mTvPrice.setText(price);
                    // The fee is the converted amount times mData's team-gain rate, with 2 passed
                    // where the amount conversion passed 0. For example, a rate of 0.01 on an
                    // amount of 500 gives a fee of 5.
                    mTvSxfText.setText("手续费:" + BigDecimalUtils.mul(price, mData.getTeamGain(), 2) + "个金币");
                    // The check compares the converted amount, not the typed number, with the
                    // balance. Typing 5 against a balance of 300 compares 500 with 300, so the
                    // hint is shown.
                    if (Double.parseDouble(price) > Double.parseDouble(mData.getJbNumber())) {
                        mTvHintText.setVisibility(View.VISIBLE);
                    } else
                        mTvHintText.setVisibility(View.GONE);
                } else {
                    // Writing "0" for empty input is what lets the submit handler reject an empty
                    // field.
                    mTvPrice.setText("0");
                    mTvHintText.setVisibility(View.GONE);
                }
            }
        });

    }

    private String mReviceUserGUID;

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("发红包");
        // This id serves both as the transfer's recipient and as the chat message's addressee.
        mReviceUserGUID = getIntent().getStringExtra("ReviceUserGUID");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_send_friend_red_packet;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        //发送红包
        if ("0".equals(mTvPrice.getText().toString().trim())) {
            // This is reached only when the amount text is exactly "0", which the watcher writes
            // for empty input.
            ToastUtils.showLong("请输入红包金额");
            return;
        }
        new XPopup.Builder(this)
                .asCustom(new CheckPSWHBDialog(this, "", new CheckPSWHBDialog.MyOnClickListener() {
                    @Override
                    public void onInput(String msg) {
                        // The request starts from MyUtils' token data. Its payload then holds the
                        // recipient, the amount and the password typed in the dialog.
                        PostRequest postRequest = MyUtils.getTokenData();
                        Map<String, String> map = new HashMap<>();
                        map.put("ReviceUserGUID", mReviceUserGUID);
                        // The amount sent is the converted value shown in mTvPrice, not the raw
                        // input.
                        map.put("JbNumber", mTvPrice.getText().toString().trim());
                        map.put("OrderPassword", msg);
                        postRequest.setData(map);
                        AppActionImpl.getInstance().sendRedEnvelopes(SendFriendRedPacketActivity.this, postRequest, new BaseHttpCallbackListener<SendFriendRedPacketData>() {
                            @Override
                            public Void onSuccess(SendFriendRedPacketData getData) {
                                // The record GUID returned by the server links the chat message to
                                // this transfer.
                                sendCard(mTvPrice.getText().toString().trim(), getData.getRedEnvelopeRecordGUID());
                                return null;
                            }
                        });
                    }
                }))
                .show();
    }

    /**
     * 发送红包卡片
     */
    private void sendCard(String price, String RedEnvelopeRecordGUID) {
        // The message text is fixed, and the attributes below carry the packet's type, amount,
        // status and record id.
        EMMessage message = EMMessage.createTxtSendMessage("发送红包", mReviceUserGUID);
        message.setAttribute("Type", 100);
        message.setAttribute("Money", price);
        message.setAttribute("Status", 0);
        message.setAttribute("RedEnvelopeRecordGUID", RedEnvelopeRecordGUID);
        EMClient.getInstance().chatManager().sendMessage(message);
        // The screen closes right after the message is handed to the chat manager.
        finish();
    }
}
