/*
 * Shows the user's profile and lets the nickname, sex and picture be changed. On start it fetches
 * the profile, caches it as JSON under "info", fills the rows and keeps the sex code in mSex.
 * Edits go out through setData: the toolbar submit sends the nickname with mSex, while a picked
 * image is compressed and sent as Base64. Either success posts an event and closes the screen. The
 * sex dialog changes only mSex and its label, so nothing is saved until submit.
 */
package rw.android.com.cyb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.ACache;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.UserSexDialog;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UserInfoActivity extends BaseActivity {


    @BindView(R.id.stv_text_1)
    SuperTextView mStvText1;
    @BindView(R.id.stv_text_2)
    SuperTextView mStvText2;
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
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;

    /**
     * Set in initView and written in the profile callback, so that callback needs initView to have
     * run first.
     */
    private ACache mACache;
    /**
     * Sex code sent as Sex on submit. It starts from the profile's code and is replaced by the
     * index chosen in the dialog.
     */
    private int mSex;

    @Override
    public void initData() {
        super.initData();
        loadData();
    }

    /**
     * 获取用户信息
     */
    private void loadData() {

        // The whole profile is stored before the rows are filled. The nickname goes into the
        // editable field, and the other values go into the right-hand text of each row.
        AppActionImpl.getInstance().getUserInfomessage(this, new BaseHttpCallbackListener<UserInfoData>() {
            @Override
            public Void onSuccess(UserInfoData data) {
                mACache.put("info", new Gson().toJson(data));
                mSex = data.getSexCode();
                // The picture loads into the first row's right icon; that same row opens the image
                // picker.
                GlideUtils.loadImage(UserInfoActivity.this, data.getUserPic(), mStvText1.getRightIconIV());
                mStvText2.setRightString(data.getUserCode());
                mEtNickName.setText(data.getNickName());
                mStvText3.setRightString(data.getSex());
                mStvText4.setRightString(data.getLevelName());
                mStvText6.setRightString(data.getRecommendationPhone());
                mStvText7.setRightString(data.getRecommendationCode());
                return null;
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("个人信息");
        setSubTitleText("提交");
        mACache = ACache.get(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_user_info;
    }

    @OnClick({R.id.stv_text_1, R.id.stv_text_3, R.id.stv_text_4, R.id.stv_text_5, R.id.toolbar_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_text_1:
                // Picks a single image with free cropping; the result comes back to
                // onActivityResult tagged 1110.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setFreeCrop(true, FreeCropImageView.CropMode.FREE);
                startActivityForResult(new Intent(UserInfoActivity.this, ImageGridActivity.class), 1110);
                break;
            case R.id.stv_text_3:
                // A choice in the dialog sets mSex and the label at once: index 0 shows "女" and
                // any other index shows "男".
                new XPopup.Builder(this).asCustom(new UserSexDialog(this, new UserSexDialog.OnListener() {
                    @Override
                    public void onListene(int index) {
                        mSex = index;
                        mStvText3.setRightString(mSex == 0 ? "女" : "男");
                    }
                })).show();
                break;
            case R.id.stv_text_4:
                ActivityUtils.startActivity(this, UserLvActivity.class);
                break;
            case R.id.stv_text_5:
                ActivityUtils.startActivity(this, MyCodeActivity.class);
                break;
            case R.id.toolbar_subtitle: {
                // The trimmed nickname must not be empty; otherwise a toast is shown and nothing
                // is sent.
                if (!TextUtils.isEmpty(mEtNickName.getText().toString().trim())) {
                    PostRequest request = MyUtils.getTokenData();
                    Map<String, String> params = new HashMap<>();
                    // sType 0 sends Sex and NickName; the picture path below uses sType 1 with
                    // UserPic instead.
                    params.put("sType", 0 + "");

                    params.put("Sex", mSex + "");
                    params.put("NickName", mEtNickName.getText().toString().trim());
                    request.setData(params);
                    setData(request);
                } else {
                    ToastUtils.showShort("昵称不能为空！");
                }
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other code, such as a cancelled picker, are ignored without a message.
        // With this code but no data, or with another request code, a toast is shown.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1110) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                        data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Only the first chosen image is used. Files under 100 KB and paths that fail the
                // filter are passed on uncompressed, and the listener still receives a file.
                Luban.with(this)
                        .load(images.get(0).path)
                        .ignoreBy(100)
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Empty paths and GIF files fail this check, so they are left as
                                // they are.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                // TODO 压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                PostRequest request = MyUtils.getTokenData();
                                Map<String, String> params = new HashMap<>();
                                params.put("sType", 1 + "");
                                params.put("UserPic", MyUtils.imageToBase64(file.getPath()));
                                request.setData(params);
                                setData(request);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过去出现问题时调用
                                ToastUtils.showShort("图片压缩失败，请重新选择！");
                            }
                        }).launch();
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Posts the update with the token request. On success it shows a toast, posts a BusImEvent
     * built with 50200 and finishes this activity, for a picture change as well as for a submit.
     */
    private void setData(PostRequest request) {
        AppActionImpl.getInstance().updateUserPersonInfo(this, true, request, new BaseHttpCallbackListener<Void>() {
            @Override
            public Void onSuccess(Void data) {
                ToastUtils.showShort("修改成功！");
                EventBusUtils.post(new BusImEvent(50200));
                finish();
                return null;
            }
        });
    }


}
