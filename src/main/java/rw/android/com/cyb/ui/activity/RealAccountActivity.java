/*
 * Runs the identity-verification screen: it reads the user's state from the server, shows a
 * matching button, and on submit either sends the entered details or starts a payment. Submitting
 * in state 0 returns a URL that doVerify opens inside the Alipay app, or offers to install it. The
 * user comes back through a link carrying biz_no, which onResume reports to the server. In state 1
 * the payment runs on a worker thread and its result reaches mHandler on the main thread.
 * Completed steps end in initData, so mRzState and the form follow the server.
 */
package rw.android.com.cyb.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ToastUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.AlipayPayData;
import rw.android.com.cyb.model.RealAccountData;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.PayResult;

public class RealAccountActivity extends BaseActivity {

  @BindView(R.id.et_name)
  EditText mEtName;
  @BindView(R.id.et_card_no)
  EditText mEtCardNo;
  @BindView(R.id.et_bank_no)
  EditText mEtBankNo;
  @BindView(R.id.et_bank_card)
  EditText mEtBankCard;
  @BindView(R.id.et_alipay)
  EditText mEtAlipay;
  @BindView(R.id.btn_submit)
  Button mBtnSubmit;

  /**
   * Stays 0 until initData's reply arrives, so a submit before then takes the state-0 path.
   */
  private int mRzState;// 0未认证	1待支付认证  2已认证

  @Override
  public int getContentViewResId() {
    return R.layout.a_activity_real_account;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    setToolBarColor(0);
    setToobarTitleText("实名认证");
  }

  /**
   * Checks only the name, ID number and Alipay account; the two bank fields may be empty and are
   * still sent.
   */
  @OnClick(R.id.btn_submit)
  public void onViewClicked() {
    String mName = mEtName.getText().toString().trim();
    String mCardNo = mEtCardNo.getText().toString().trim();
    String mBankNo = mEtBankNo.getText().toString().trim();
    String mBankCard = mEtBankCard.getText().toString().trim();
    String mAlipay = mEtAlipay.getText().toString().trim();

    if (TextUtils.isEmpty(mName)) {
      ToastUtils.showShort("请输入真实姓名");
      return;
    }

    if (TextUtils.isEmpty(mCardNo)) {
      ToastUtils.showShort("请输入身份证号");
      return;
    }

    if (TextUtils.isEmpty(mAlipay)) {
      ToastUtils.showShort("请输入支付宝");
      return;
    }

    // In state 1 the inputs are prefilled and disabled by initData, so the checks above run on the
    // server's own values. In state 2 nothing is sent.
    if (mRzState == 0) {
      PostRequest request = MyUtils.getTokenData();
      Map<String, Object> params = new HashMap<>();
      params.put("UserName", mName);
      params.put("CardID", mCardNo);
      params.put("BankNo", "" + mBankNo);
      params.put("BankCard", "" + mBankCard);
      params.put("Alipay", mAlipay);
      request.setData(params);
      AppActionImpl.getInstance()
          .realNameAuthentication(this, request, new BaseHttpCallbackListener<RealAccountData>() {
            @Override
            public Void onSuccess(RealAccountData respones) {
              // 跳转到外部支付宝
              doVerify(respones.getBody());
              return null;
            }
          });
    } else if (mRzState == 1) {
      // 调起2元支付认证
      PostRequest request = MyUtils.getTokenData();
      // Unlike the state-0 request, this one starts from MyUtils.getMapData() and adds only SType,
      // so no form field is sent.
      Map<String, Object> params = MyUtils.getMapData();
      params.put("SType", "0");
      request.setData(params);
      AppActionImpl.getInstance()
          .aliPayTradewapPay(this, request, new BaseHttpCallbackListener<AlipayPayData>() {
            @Override
            public Void onSuccess(AlipayPayData respones) {
              final String orderInfo = respones.getAlipayTradeWapPay();// 订单信息
              setPay(orderInfo);
              return null;
            }
          });
    }

  }

  /**
   * Message code that ties the worker thread's result to its case in mHandler.
   */
  private final int SDK_PAY_FLAG = 10254;

  /**
   * Created with the activity on the main thread, so handleMessage runs there and may touch views
   * and start requests.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          // Both outcomes reload the user info, so the button text and the form show the server's
          // state after the payment attempt.
          String resultInfo = payResult.getResult();
          String resultStatus = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
            initData();
          } else {
            initData();
          }
          break;
        }
        default:
          break;
      }
    }
  };

  /**
   * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result map
   * back through mHandler with SDK_PAY_FLAG.
   */
  private void setPay(final String orderInfo) {
    final Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        final PayTask alipay = new PayTask(RealAccountActivity.this);
        final Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.i("msp", result.toString());

        final Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };

    // 必须异步调用
    final Thread payThread = new Thread(payRunnable);
    payThread.start();
  }

  /**
   * Called again after payment and after a successful verification return. Each reply resets
   * mRzState and re-enables the submit button.
   */
  @Override
  public void initData() {
    super.initData();
    AppActionImpl.getInstance()
        .getUserInfomessage(this, new BaseHttpCallbackListener<UserInfoData>() {
          @Override
          public Void onSuccess(UserInfoData respones) {

            mRzState = respones.getRzState();
            mBtnSubmit.setEnabled(true);
            switch (mRzState) {
              case 0:
                mBtnSubmit.setText("去认证");
                break;
              // State 1 prefills and locks every field, so the details already submitted cannot be
              // edited before paying.
              case 1:
                mBtnSubmit.setText("确认支付2元认证");
                mEtName.setText(respones.getUserName());
                mEtName.setEnabled(false);
                mEtCardNo.setText(respones.getCardID());
                mEtCardNo.setEnabled(false);
                mEtBankNo.setText(respones.getBankNo());
                mEtBankNo.setEnabled(false);
                mEtBankCard.setText(respones.getBankCard());
                mEtBankCard.setEnabled(false);
                mEtAlipay.setText(respones.getAlipay());
                mEtAlipay.setEnabled(false);
                break;
              // State 2 only shows the stored values. The button stays enabled, and a click passes
              // through onViewClicked without sending any request.
              case 2:
                mBtnSubmit.setText("已认证");
                mEtName.setText(respones.getUserName());
                mEtName.setEnabled(false);
                mEtCardNo.setText(respones.getCardID());
                mEtCardNo.setEnabled(false);
                mEtBankNo.setText(respones.getBankNo());
                mEtBankCard.setText(respones.getBankCard());
                mEtAlipay.setText(respones.getAlipay());
                break;
              // Any other state leaves the button's layout text in place but still enabled.
              default:
                break;
            }

            return null;
          }
        });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent lets onResume, which follows onNewIntent, read the link the
    // Alipay app returned with.
    this.setIntent(intent);
  }

  private boolean isSRRZ = false;

  @Override
  protected void onResume() {
    super.onResume();

    // 从外部实人认证跳回时的回调
    Intent intent = this.getIntent();
    Uri data = intent.getData();
    // isSRRZ stops the same link from being reported again on later resumes once the server has
    // accepted it; until then each resume retries.
    if (data != null && !isSRRZ && !TextUtils.isEmpty(data.getQueryParameter("biz_no"))) {
      PostRequest request3 = MyUtils.getTokenData();
      Map<String, Object> params3 = new HashMap<>();
      params3.put("outer_order_no", data.getQueryParameter("biz_no"));
      request3.setData(params3);

      AppActionImpl.getInstance().returnUrl(this, request3, new BaseHttpCallbackListener<Void>() {
        @Override
        public Void onSuccess(Void respones) {
          isSRRZ = true;

          initData();
          return null;
        }
      });
    }

  }

  final String orderInfo = "";

  private void doVerify(String url) {
    if (hasApplication()) {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("alipays://platformapi/startapp?" +
          "appId=20000067" +
          "&url=" + URLEncoder.encode(url)));
      startActivity(intent);

    } else {
      new AlertDialog.Builder(this)
          .setMessage("是否下载并安装支付宝完成认证?")
          .setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              Intent action = new Intent(Intent.ACTION_VIEW);
              action.setData(Uri.parse("https://m.alipay.com"));
              startActivity(action);
            }
          }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      }).show();
    }
  }

  /**
   * True when at least one installed activity handles the alipays scheme; a null or empty result
   * means no such app.
   */
  private boolean hasApplication() {
    PackageManager manager = getPackageManager();
    Intent action = new Intent(Intent.ACTION_VIEW);
    action.setData(Uri.parse("alipays://"));
    List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
    return list != null && list.size() > 0;
  }

}
