/*
 * Shows a friend's lands by sending the friend's UserGUID with the token, and titles the screen
 * with the returned nickname. A tap on an empty land does nothing and a growing land shows its
 * countdown. A ripe land is stolen from while its CanStolenNumber is above zero. steal sends both
 * the friend and land ids and then reloads the farm; that is the only refresh here, since no
 * ripening timer is scheduled.
 */
package rw.android.com.cyb.ui.activity.farm;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FarmLandAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.BaseData;
import rw.android.com.cyb.model.FarmHomeData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.FarmDateDialog;

/**
 * A friend's farm, chosen by the "UserGUID" extra. Tapping a ripe land that can still be stolen
 * from steals from it and shows the coins gained; a growing land shows its countdown.
 */
public class FriendFarmActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rlv_land)
    RecyclerView mRlvLand;

    /**
     * Built with true, where FarmHomeActivity passes false.
     */
    private FarmLandAdapter mLandAdapter;
    /**
     * Set in initView; sent by both loadFarm and steal.
     */
    private String mUserGUID;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_friend_farm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("好友农场");
        // Read before initData, which loads this friend's farm.
        mUserGUID = getIntent().getStringExtra("UserGUID");
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvLand.setLayoutManager(new GridLayoutManager(this, 3));
        mLandAdapter = new FarmLandAdapter(true);
        mRlvLand.setAdapter(mLandAdapter);
        mLandAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        loadFarm(true);
    }

    /**
     * The toolbar shows "好友农场" until the first response replaces it with "<nickname>的农场".
     */
    private void loadFarm(boolean isShow) {
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("UserGUID", mUserGUID);
        request.setData(map);
        AppActionImpl.getInstance().getFarmInfo(this, isShow, request, new BaseHttpCallbackListener<FarmHomeData>() {
            @Override
            public Void onSuccess(FarmHomeData data) {
                setToobarTitleText(data.getNickName() + "的农场");
                mTvName.setText(data.getNickName());
                // Replaces the grid; onItemClick reads its lands from this data.
                mLandAdapter.setNewData(data.getLandList());
                return null;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FarmHomeData.LandListBean land = mLandAdapter.getData().get(position);
        if (FarmLandAdapter.isEmpty(land)) {
            // An empty land offers nothing to see or take.
            return;
        }
        // Ripeness is checked before the steal count, so a growing land always shows its
        // countdown.
        if (!FarmLandAdapter.isRipe(land)) {
            new XPopup.Builder(this).atView(view).asCustom(new FarmDateDialog(this, land)).show();
        } else if (land.getCanStolenNumber() > 0) {
            steal(land);
        } else {
            // A ripe land with CanStolenNumber 0 or below only gets this toast.
            ToastUtils.showShort("这块地已经不能再偷了");
        }
    }

    private void steal(FarmHomeData.LandListBean land) {
        // The friend's id and the land's id both go with the token.
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("UserGUID", mUserGUID);
        map.put("LandGUID", land.getLandGUID());
        request.setData(map);
        AppActionImpl.getInstance().stoleCrops(this, request, new BaseHttpCallbackListener<BaseData>() {
            @Override
            public Void onSuccess(BaseData data) {
                // JbNumber: the coins this steal gained.
                ToastUtils.showShort("偷取成功，获得" + (data != null ? data.getJbNumber() : "0") + "金币");
                // Reloads so the land's remaining steal count and crop show the server's state.
                loadFarm(false);
                return null;
            }
        });
    }
}
