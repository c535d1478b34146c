/*
 * Collects a complaint about a chosen type. Tapping the first row fetches the complaint types from
 * the server and shows them in a popup. The picked type is kept in mData and shown on the row. The
 * toolbar subtitle submits, and only when a type is chosen and the text box is not empty. It sends
 * the type's GUID and the text in the token-wrapped map request, then closes the screen on
 * success.
 */
package rw.android.com.cyb.ui.activity.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.ComplaintData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.ComplaintDialog;

public class ComplaintActivity extends BaseActivity {
    @BindView(R.id.stv_text_1)
    SuperTextView stvText1;
    @BindView(R.id.et_text)
    EditText etText;
    /**
     * Null until the user picks an item in the popup. The submit check relies on this.
     */
    private ComplaintData mData;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_complaint;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("投诉");
        setSubTitleText("提交");
    }

    @OnClick({R.id.stv_text_1, R.id.toolbar_subtitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_subtitle: //提交
                // The text is not trimmed, so input made only of spaces passes this check.
                if (mData==null||TextUtils.isEmpty(etText.getText().toString())){
                    ToastUtils.showShort("请填写完成后操作！");
                    break;
                }
                // Request shape: the map of fields is attached to the token request with setData
                // before sending.
                PostRequest tokenData = MyUtils.getTokenData();
                Map<String, Object> mapData = MyUtils.getMapData();
                mapData.put("ComplaintGUID", mData.getComplaintGUID());
                mapData.put("CstComplaintContent", etText.getText().toString());
                tokenData.setData(mapData);
                AppActionImpl.getInstance()
                        .setComplaintMessage(ComplaintActivity.this, tokenData, new BaseHttpCallbackListener<Void>() {
                            @Override
                            public Void onSuccess(Void model) {
                                ToastUtils.showShort("投诉成功！");
                                // The screen closes only on success; otherwise it stays open with
                                // the input kept.
                                finish();
                                return null;
                            }
                        });
                break;
            case R.id.stv_text_1:
                // The type list is fetched again on every tap, and each success opens a new popup.
                AppActionImpl.getInstance()
                        .getComplaintMessage(ComplaintActivity.this, MyUtils.getTokenData(), new BaseHttpCallbackListener<List<ComplaintData>>() {
                            @Override
                            public Void onSuccess(List<ComplaintData> model) {
                                new XPopup.Builder(ComplaintActivity.this)
                                        .asCustom(new ComplaintDialog(ComplaintActivity.this, model, new ComplaintDialog.MyOnItemClickListener() {
                                            @Override
                                            public void onItemClick(ComplaintData data) {
                                                // A new pick replaces the earlier choice, and the
                                                // row shows the chosen item's content.
                                                mData = data;
                                                stvText1.setRightString(mData.getComplaintContent());
                                            }
                                        }))
                                        .show();
                                return null;
                            }
                        });
                break;
        }
    }
}
