/*
 * Shows one purchase/sale order, fetched by the GUID passed in the launching Intent, and lets the
 * user act on it according to their side of the trade and the order's status. initData sends the
 * GUID with a token request and stores the response in mData. It then fills the shared rows one
 * way for order type 0 (buying) and another way for the selling side; the status decides which of
 * the upload placeholder, proof image, submit button and toolbar subtitle are visible. Clicks read
 * mData to choose an action: pick and compress a payment screenshot into mPayPicBase64, upload it,
 * confirm receipt, or toggle a cheat report. Each successful action calls initData again, so the
 * screen is rebuilt from the server's new state.
 */
package rw.android.com.cyb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.OrderDetailsData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OrderDetailsActivity extends BaseActivity {
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.cv_view)
    CountdownView mCvView;
    @BindView(R.id.tv_text_hint_1)
    TextView mTvTextHint1;
    @BindView(R.id.stv_text_1)
    SuperTextView mStvText1;
    @BindView(R.id.stv_text_2)
    SuperTextView mStvText2;
    @BindView(R.id.tv_text_hint_2)
    TextView mTvTextHint2;
    @BindView(R.id.stv_text_3)
    SuperTextView mStvText3;
    @BindView(R.id.stv_text_4)
    SuperTextView mStvText4;
    @BindView(R.id.stv_text_5)
    SuperTextView mStvText5;
    @BindView(R.id.stv_text_6)
    SuperTextView mStvText6;
    @BindView(R.id.stv_text_7)
    SuperTextView mStvText7;
    @BindView(R.id.tv_text_hint_3)
    TextView mTvTextHint3;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.iv_updata_img)
    ImageView mIvUpdataImg;
    @BindView(R.id.iv_pay_pic)
    ImageView mIvPayPic;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.toolbar_subtitle)
    TextView mToolbarSubtitle;
    /**
     * Last order detail returned by the server. It is null until the first detail response
     * arrives, and the click handler's branches read its order type, status and cheat flag, so
     * they depend on that response having been received.
     */
    private OrderDetailsData mData;
    /**
     * Order key read from the "PurchaseSaleOrderGUID" extra and sent as the only identifying field
     * in every request this screen makes.
     */
    private String mPurchaseSaleOrderGUID;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_order_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("订单详情");
    }

    @Override
    public void initData() {
        super.initData();
        // Re-read on every call, including the reloads after actions, so each refresh targets the
        // same order the screen was opened with.
        mPurchaseSaleOrderGUID = getIntent().getStringExtra("PurchaseSaleOrderGUID");
        // Each request starts from a fresh MyUtils.getTokenData object, and its data map carries
        // the order GUID.
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("PurchaseSaleOrderGUID", mPurchaseSaleOrderGUID);
        request.setData(paramsMap);
        AppActionImpl.getInstance().pursaleorderdetial(this, request, new BaseHttpCallbackListener<OrderDetailsData>() {
            @Override
            public Void onSuccess(OrderDetailsData data) {
                mData = data;
                // Order type 0 is the buying view: it shows the seller's identity and the seller's
                // transfer details (account name, bank, card, Alipay). Every other type falls to
                // the selling view, which shows the buyer instead.
                if (data.getOrderType() == 0) {
                    //购买
                    mTvTextHint1.setText("售方信息");
                    GlideUtils.loadImage(OrderDetailsActivity.this, data.getSellUserPic(), mIvPortrait);
                    mTvName.setText(data.getSellUserName());
                    mStvText1.setLeftString("售方电话").setRightString(data.getSellUserCode());
                    mStvText2.setLeftString("购买时间").setRightString(data.getCreateDate());
                    // getStatusColor returns a color resource id, and ContextCompat resolves it to
                    // the actual color for the status text.
                    mStvText7.setLeftString("订单状态").setRightString(data.getStatusName()).setRightTextColor(ContextCompat.getColor(OrderDetailsActivity.this, getStatusColor(data.getIsCheat(), data.getStatus())));
                    mTvTextHint2.setText("转账信息");
                    mStvText3.setLeftString("账户名").setRightString(data.getSellUserName());
                    mStvText4.setLeftString("开户行").setRightString(data.getBankNo());
                    mStvText5.setLeftString("银行卡号").setRightString(data.getBankCard());
                    mStvText6.setLeftString("支付宝").setRightString(data.getAlipay());
                    // Rows 4 to 6 are made visible only in this branch. The selling branch never
                    // touches them, so their visibility there is whatever the layout declares.
                    mStvText4.setVisibility(View.VISIBLE);
                    mStvText5.setVisibility(View.VISIBLE);
                    mStvText6.setVisibility(View.VISIBLE);
                    // Buying status 0 offers the upload placeholder and the upload button. Status
                    // 1 shows the uploaded PayPic and hides the button. Any other status shows
                    // PayPic with no button.
                    if (data.getStatus() == 0) {
                        mBtnSubmit.setText("上传打款凭证");
                        mIvUpdataImg.setVisibility(View.VISIBLE);
                        mBtnSubmit.setVisibility(View.VISIBLE);
                    } else if (data.getStatus() == 1) {
                        GlideUtils.loadImage(OrderDetailsActivity.this, data.getPayPic(), mIvPayPic);
                        mBtnSubmit.setText("等待确认");
                        mIvUpdataImg.setVisibility(View.GONE);
                        mIvPayPic.setVisibility(View.VISIBLE);
                        mBtnSubmit.setVisibility(View.GONE);
                    } else {
                        GlideUtils.loadImage(OrderDetailsActivity.this, data.getPayPic(), mIvPayPic);
                        mIvPayPic.setVisibility(View.VISIBLE);
                        mBtnSubmit.setVisibility(View.GONE);
                    }
                } else {
                    GlideUtils.loadImage(OrderDetailsActivity.this, data.getBuyUserPic(), mIvPortrait);
                    mTvName.setText(data.getBuyUserName());
                    mStvText1.setLeftString("出售时间").setRightString(data.getCreateDate());
                    mStvText2.setLeftString("订单状态").setRightString(data.getStatusName()).setRightTextColor(ContextCompat.getColor(OrderDetailsActivity.this, getStatusColor(data.getIsCheat(), data.getStatus())));
                    mStvText3.setLeftString("购买人电话").setRightString(data.getBuyUserCode());
                    // Selling view by status: 0 hides the subtitle. 1 shows the buyer's proof and
                    // the subtitle, whose text and the submit button's visibility follow IsCheat.
                    // Any other status shows the proof and hides both subtitle and button.
                    if (data.getStatus() == 0) {
                        //不显示
                        mToolbarSubtitle.setVisibility(View.GONE);
                    } else if (data.getStatus() == 1) {
                        //判断是否是虚假
                        if (data.getIsCheat() == 0) {
                            mToolbarSubtitle.setText("虚假记录");
                            // With IsCheat 0 the button stays available. In selling status 1,
                            // clicking it sends comfirmReceive.
                            mBtnSubmit.setVisibility(View.VISIBLE);
                        } else {
                            mToolbarSubtitle.setText("撤销虚假");
                            mBtnSubmit.setVisibility(View.GONE);
                        }
                        mBtnSubmit.setText("等待确认");
                        GlideUtils.loadImage(OrderDetailsActivity.this, data.getPayPic(), mIvPayPic);
                        mToolbarSubtitle.setVisibility(View.VISIBLE);
                        mIvPayPic.setVisibility(View.VISIBLE);
                    } else {
                        GlideUtils.loadImage(OrderDetailsActivity.this, data.getPayPic(), mIvPayPic);
                        mIvPayPic.setVisibility(View.VISIBLE);
                        mToolbarSubtitle.setVisibility(View.GONE);
                        mBtnSubmit.setVisibility(View.GONE);
                    }
                }
                // These fields are filled the same way for both sides. The unit price is prefixed
                // with "$", and the trade number and CNY total are shown as returned.
                mTvPrice.setText("$" + data.getUnitPrice());
                mTvNum.setText(data.getTradeNumber());
                mTvAllPrice.setText(data.getCNYTradeAmt());
                // CountdownView.start takes milliseconds, so CountTime is treated as seconds: for
                // example, 90 becomes 90000 ms.
                mCvView.start(data.getCountTime() * 1000);
                return null;
            }
        });
    }

    /**
     * One handler serves all four clickable views and branches on the view id. Except for the
     * upload placeholder, each branch reads mData.
     */
    @OnClick({R.id.iv_updata_img, R.id.iv_pay_pic, R.id.btn_submit, R.id.toolbar_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_updata_img:
                // The picker is a shared singleton, so single selection and free cropping are set
                // before every launch. The request code 1110 is the value that onActivityResult
                // checks.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setFreeCrop(true, FreeCropImageView.CropMode.FREE);
                mIntent = new Intent(OrderDetailsActivity.this, ImageGridActivity.class);
                startActivityForResult(mIntent, 1110);
                break;
            case R.id.iv_pay_pic:
                //购买方上传截图
                if (mData.getOrderType() == 0 && mData.getStatus() == 0) {
                    ImagePicker.getInstance().setMultiMode(false);
                    ImagePicker.getInstance().setFreeCrop(true, FreeCropImageView.CropMode.FREE);
                    Intent intent = new Intent(OrderDetailsActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent, 1110);
                }
                break;
            case R.id.btn_submit:


                // Buying status 0 uploads the proof, and selling status 1 confirms receipt. Other
                // combinations of type and status fall through with no request.
                if (mData.getOrderType() == 0) {
                    //购买

                    if (mData.getStatus() == 0) {
                        //上传打款凭证
                        if (TextUtils.isEmpty(mPayPicBase64)) {
                            // The upload needs a screenshot already compressed in
                            // onActivityResult. Without one, only a toast is shown and nothing is
                            // sent.
                            ToastUtils.showShort("请上传截图");
                            return;
                        }
                        PostRequest request = MyUtils.getTokenData();
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("PurchaseSaleOrderGUID", mPurchaseSaleOrderGUID);
                        // The proof is sent inline as the Base64 text of the compressed image
                        // file, not as a file upload.
                        paramsMap.put("PayPic", mPayPicBase64);
                        request.setData(paramsMap);
                        AppActionImpl.getInstance().uploadPayPic(this, request, new BaseHttpCallbackListener<Void>() {
                            @Override
                            public Void onSuccess(Void data) {
                                // Reloading moves the buying view to its status-1 layout once the
                                // server has recorded the proof.
                                initData();
                                return null;
                            }
                        });
                    }
                } else {
                    // A seller can confirm receipt only at status 1, the state in which the
                    // buyer's proof is shown.
                    if (mData.getStatus() == 1) {
                        //确认收款
                        PostRequest request = MyUtils.getTokenData();
                        Map<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("PurchaseSaleOrderGUID", mPurchaseSaleOrderGUID);
                        request.setData(paramsMap);
                        AppActionImpl.getInstance().comfirmReceive(this, request, new BaseHttpCallbackListener<Void>() {
                            @Override
                            public Void onSuccess(Void data) {
                                initData();
                                return null;
                            }
                        });
                    }
                }
                break;
            case R.id.toolbar_subtitle:

                // The request is built once and used by whichever of the two calls below runs.
                PostRequest request = MyUtils.getTokenData();
                Map<String, String> paramsMap = new HashMap<>();
                paramsMap.put("PurchaseSaleOrderGUID", mPurchaseSaleOrderGUID);
                request.setData(paramsMap);

                // IsCheat 0 sends a report and any other value withdraws it. The reload then flips
                // the subtitle text to match. This handler does not check status itself; the
                // subtitle is visible only in selling status 1.
                if (mData.getIsCheat() == 0) {
                    //举报
                    AppActionImpl.getInstance().reportCheat(OrderDetailsActivity.this, request, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            initData();
                            return null;
                        }
                    });
                } else {
                    //撤销举报
                    AppActionImpl.getInstance().unReportCheat(OrderDetailsActivity.this, request, new BaseHttpCallbackListener<Void>() {
                        @Override
                        public Void onSuccess(Void data) {
                            initData();
                            return null;
                        }
                    });
                }
                break;
        }
    }

    /**
     * Holds the picker Intent from the placeholder click. It is not read again anywhere in this
     * class.
     */
    private Intent mIntent;
    /**
     * Base64 of the most recently compressed screenshot. It is set only in the compression
     * callback, and the upload branch refuses to send while it is empty.
     */
    private String mPayPicBase64;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the image picker's result code is handled. For that code, data must be present and
        // the request code must be 1110. Any other result code, including a cancel, is ignored
        // without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                // Multi-select is switched off before each launch, so the first item is the picked
                // image.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                ImageItem imageItem = images.get(0);
                // Luban compresses asynchronously. ignoreBy(100) leaves files of 100 KB or less
                // uncompressed, and the filter returns false for empty paths and for names ending
                // in ".gif" in any letter case.
                Luban.with(this)
                        .load(imageItem.path)
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() { //设置回调
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(File file) {
                                // The compressed file is encoded for upload. The placeholder is
                                // then swapped for a preview of that same file, so the user sees
                                // exactly what will be sent.
                                mPayPicBase64 = MyUtils.imageToBase64(file.getPath());
                                mIvUpdataImg.setVisibility(View.GONE);
                                mIvPayPic.setVisibility(View.VISIBLE);
                                GlideUtils.loadImage(OrderDetailsActivity.this, file, mIvPayPic);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            } else {
                // Reached when the picker's result code comes back but data is null or the request
                // code is not 1110.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Returns a color resource id. When cheat is 0, the status picks it: 0 gives rgb_FF5845, 1
     * gives rgb_47C7FB and anything else gives rgb_01C471. Any nonzero cheat value gives
     * rgb_FF5845 whatever the status. For example, cheat 0 with status 2 yields rgb_01C471.
     */
    private int getStatusColor(int cheat, int status) {
        int color;
        if (cheat == 0) {
            if (status == 0) {
                color = R.color.rgb_FF5845;
            } else if (status == 1) {
                color = R.color.rgb_47C7FB;
            } else {
                color = R.color.rgb_01C471;
            }
        } else {
            color = R.color.rgb_FF5845;
        }
        return color;
    }
}
