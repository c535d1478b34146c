/*
 * Hosts MainFragment, refreshes the stored start-up advert address each time initView runs, and
 * handles the scan result started from this screen's menu. A scan that decodes is looked up as a
 * user ID and opens that user's info page; one that fails to decode shows a toast, and a cancelled
 * scan does nothing.
 */
package rw.android.com.cyb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.BaseData;
import rw.android.com.cyb.model.SearchAddUserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.im.SearchUserInfoActivity;
import rw.android.com.cyb.ui.fragment.MainFragment;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 主页面：承载 MainFragment（底部五个标签）。
 * 首页"+"菜单里的扫一扫（FirstMoreDialog）在本页面启动扫码，结果在 onActivityResult 里处理，
 * 与添加好友页的扫码相同：按扫到的内容查找用户，找到后打开用户信息页。
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_main;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 页面重建时 MainFragment 由系统恢复，不再重复加载
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, MainFragment.newInstance());
        }
        // 启动广告（AdvertisingType "1"）：第一张的地址存入 SP "img"，下次启动时 SplashActivity 据此打开广告页；没有广告时清空
        PostRequest tokenData = MyUtils.getTokenData();
        // The advert type goes into the request's data map next to the token.
        Map<String, Object> mapData = MyUtils.getMapData();
        mapData.put("AdvertisingType", "1");
        tokenData.setData(mapData);
        AppActionImpl.getInstance().getAdvertisingList(this, tokenData, new BaseHttpCallbackListener<List<BaseData>>() {
            @Override
            public Void onSuccess(List<BaseData> data) {
                SPUtils.getInstance().put("img", data.isEmpty() ? "" : data.get(0).getAdvertisingUrl());
                return null;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15245 是 FirstMoreDialog 启动扫码时用的请求码；取消扫码时 data 为 null
        if (requestCode == 15245 && data != null) {
            // Without extras there are no result fields to read, so nothing happens.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type: 1 = 扫码成功, 2 = 扫码失败
            if (bundle.getInt("result_type") == 1) {
                // The decoded text is used as is as the search ID.
                searchUser(bundle.getString("result_string"));
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(MainActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 按扫到的 ID 查找用户，找到后打开 SearchUserInfoActivity
     */
    private void searchUser(String id) {
        // getSearchList takes the bare ID rather than a token request; nothing opens unless the
        // search succeeds.
        AppActionImpl.getInstance().getSearchList(MainActivity.this, id, new BaseHttpCallbackListener<SearchAddUserInfoData>() {
            @Override
            public Void onSuccess(SearchAddUserInfoData model) {
                Intent intent = new Intent(MainActivity.this, SearchUserInfoActivity.class);
                Bundle bundle = new Bundle();
                // The found user travels to the info page as a Serializable under the key data.
                bundle.putSerializable("data", model);
                intent.putExtras(bundle);
                ActivityUtils.startActivity(MainActivity.this, intent);
                return null;
            }
        });
    }
}
