/*
 * Lets the user look up another user by a typed ID or a scanned QR code, then opens that user's
 * profile. The toolbar's right button opens the zxing capture screen. onActivityResult reads the
 * scan outcome from the result extras and, on success, passes the scanned text to loadData.
 * Pressing search on the keyboard reaches loadData the same way. loadData sends the ID to the
 * search endpoint, and on success it clears the input and hands the result to
 * SearchUserInfoActivity.
 */
package rw.android.com.cyb.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.SearchAddUserInfoData;
import rw.android.com.cyb.net.AppActionImpl;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.et_text)
    EditText mEtText;
    /**
     * Holds the capture-screen Intent. It is replaced on every tap of the scan button.
     */
    private Intent mIntent;

    @OnClick(R.id.toolbar_right_button)
    public void onViewClicked() {
        mIntent = new Intent(this, CaptureActivity.class);
        // Request code 15245 must match the check in onActivityResult; if the two differ, scan
        // results are silently dropped.
        ActivityUtils.startActivityForResult(this, mIntent, 15245);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A capture screen closed without a result can deliver no Intent, so data is checked
        // before its extras are read.
        if (requestCode == 15245 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type: 1 = scan succeeded, 2 = scan failed
            if (bundle.getInt("result_type") == CodeUtils.RESULT_SUCCESS) {
                // The scanned text is sent as is, without the trim applied to typed input.
                loadData(bundle.getString("result_string"));
            } else if (bundle.getInt("result_type") == CodeUtils.RESULT_FAILED) {
                // A result_type other than success or failure falls through both branches, and
                // nothing is shown.
                Toast.makeText(AddFriendActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_add_friend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("添加好友");
        setToobarRightImg(R.mipmap.qr_scan_icon);
    }

    @Override
    public void initData() {
        super.initData();
        // Opens the soft keyboard as soon as data init runs, so the ID field is ready for typing.
        KeyboardUtils.showSoftInput(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mEtText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a lookup. Returning false leaves the action
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    loadData(mEtText.getText().toString().trim());
                }
                return false;
            }
        });
    }

    /**
     * Shared by the typed search and the QR scan. Only onSuccess is overridden here.
     */
    private void loadData(String ID){
        AppActionImpl.getInstance().getSearchList(AddFriendActivity.this, ID, new BaseHttpCallbackListener<SearchAddUserInfoData>() {
            @Override
            public Void onSuccess(SearchAddUserInfoData model) {
                // The field is cleared before navigating, so coming back shows an empty search
                // box.
                mEtText.setText("");
                Intent intent = new Intent(AddFriendActivity.this, SearchUserInfoActivity.class);
                Bundle bundle = new Bundle();
                // Stored under the key "data" with putSerializable, so SearchAddUserInfoData must
                // stay Serializable.
                bundle.putSerializable("data", model);
                intent.putExtras(bundle);
                ActivityUtils.startActivity(AddFriendActivity.this, intent);
                return null;
            }
        });
    }
}
