/*
 * Runs the owner's farm around one reload path: loadFarm requests the farm with the token, and
 * showFarm writes the header figures, tags and land grid, then schedules mRipeRunnable for the
 * soonest ripening land. Each action that changes the farm ends in loadFarm(false): buying,
 * planting, harvesting, exchanging, closing the task or bulletin dialog, or returning to this
 * screen. The figures therefore come back from the server rather than being edited locally.
 * loadStore fills and shows the store panel, and a seed picked in the warehouse dialog goes to
 * plant. onDestroy cancels any pending reload.
 */
package rw.android.com.cyb.ui.activity.farm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FarmLandAdapter;
import rw.android.com.cyb.adapter.FarmStoreListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FarmDynamicData;
import rw.android.com.cyb.model.FarmHomeData;
import rw.android.com.cyb.model.FarmStoreListData;
import rw.android.com.cyb.model.WareHouseData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.FarmCZZlDialog;
import rw.android.com.cyb.widget.dialog.FarmConversionDialog;
import rw.android.com.cyb.widget.dialog.FarmDateDialog;
import rw.android.com.cyb.widget.dialog.FarmFriendDialog;
import rw.android.com.cyb.widget.dialog.FarmStorePayDialog;
import rw.android.com.cyb.widget.dialog.FarmSystemMsgDialog;
import rw.android.com.cyb.widget.dialog.FarmWarehouseDialog;

/**
 * 我的农场：coins and diamonds, the lands (tap an empty one to plant a seed from the warehouse, a
 * growing one to see its countdown, a ripe one to harvest it), and the doors to the store, the
 * warehouse, friends, the growth path, bulletins, the exchange and the currency records.
 */
public class FarmHomeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_jb)
    TextView mTvJb;
    @BindView(R.id.tv_zs)
    TextView mTvZs;
    @BindView(R.id.rlv_land)
    RecyclerView mRlvLand;
    @BindView(R.id.tv_dynamic)
    TextView mTvDynamic;
    @BindView(R.id.tv_czzl_tag)
    TextView mTvCzzlTag;
    @BindView(R.id.tv_msg_tag)
    TextView mTvMsgTag;
    @BindView(R.id.ll_store)
    LinearLayout mLlStore;
    @BindView(R.id.tv_store_zs)
    TextView mTvStoreZs;
    @BindView(R.id.rlv_store)
    RecyclerView mRlvStore;

    /**
     * Currency types of FarmCurrencyListActivity: 0 coins, 1 diamonds (2 diligence and 3 honour
     * are opened from the "me" tab).
     */
    public static final int TYPE_JB = 0;
    public static final int TYPE_ZS = 1;

    /**
     * Built with false here, where FriendFarmActivity passes true.
     */
    private FarmLandAdapter mLandAdapter;
    private FarmStoreListAdapter mStoreAdapter;
    /**
     * Created with the activity on the main thread, so posted runnables run on the UI thread.
     */
    private final Handler mHandler = new Handler();
    /**
     * Reloads the farm when the next growing land is due to ripen.
     */
    private final Runnable mRipeRunnable = new Runnable() {
        @Override
        public void run() {
            // Only initData calls loadFarm with true; this and every other reload passes false.
            loadFarm(false);
        }
    };

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_farm_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("我的农场");
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Three lands per row.
        mRlvLand.setLayoutManager(new GridLayoutManager(this, 3));
        mLandAdapter = new FarmLandAdapter(false);
        mRlvLand.setAdapter(mLandAdapter);
        mLandAdapter.setOnItemClickListener(this);

        mRlvStore.setLayoutManager(new LinearLayoutManager(this));
        mStoreAdapter = new FarmStoreListAdapter();
        mRlvStore.setAdapter(mStoreAdapter);
        // A store tap opens the pay dialog for that item; the result comes back through
        // MyOnClickListener.
        mStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Read from the adapter's current data at the tapped position.
                FarmStoreListData.ShopFeedsBean bean = mStoreAdapter.getData().get(position);
                new XPopup.Builder(FarmHomeActivity.this).asCustom(new FarmStorePayDialog(FarmHomeActivity.this, bean, new FarmStorePayDialog.MyOnClickListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort("购买成功");
                        // A purchase changes the store's diamond figure and the farm's, so both
                        // are fetched again; loadStore also keeps the panel visible.
                        loadStore();
                        loadFarm(false);
                    }
                })).show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadFarm(true);
        // Friends' activity is loaded only here, so onRestart does not refresh it.
        loadDynamic();
    }

    /**
     * Back from another screen (a friend's farm, the records) the farm is reloaded.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadFarm(false);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending ripe reload so it cannot fire after the activity is gone.
        mHandler.removeCallbacks(mRipeRunnable);
        super.onDestroy();
    }

    /**
     * My farm: the token alone names it.
     */
    private void loadFarm(boolean isShow) {
        AppActionImpl.getInstance().getFarmInfo(this, isShow, MyUtils.getTokenData(), new BaseHttpCallbackListener<FarmHomeData>() {
            @Override
            public Void onSuccess(FarmHomeData data) {
                showFarm(data);
                return null;
            }
        });
    }

    private void showFarm(FarmHomeData data) {
        mTvName.setText(data.getNickName());
        FarmHomeData.MineBean mine = data.getMine();
        // When getMine() is null, the coin, diamond and tag views keep whatever the last load set.
        if (mine != null) {
            mTvJb.setText("金币:" + mine.getJbNumber());
            mTvZs.setText("钻石:" + mine.getZsNumber());
            // HasAticle: an unread bulletin; DoneTask: a finished task waits to be claimed.
            mTvMsgTag.setVisibility(mine.isHasAticle() ? View.VISIBLE : View.GONE);
            mTvCzzlTag.setVisibility(mine.isDoneTask() ? View.VISIBLE : View.GONE);
        }
        List<FarmHomeData.LandListBean> lands = data.getLandList();
        // Replaces the whole grid; getFirstEmptyLand and onItemClick read the adapter's data.
        mLandAdapter.setNewData(lands);
        // The farm reloads itself when the soonest growing land ripens.
        mHandler.removeCallbacks(mRipeRunnable);
        // next stays -1 until a land qualifies. The loop keeps the smallest positive remainSecond
        // among lands that are neither empty nor ripe. Example: remaining 120, 45 and 0 seconds
        // give next = 45.
        int next = -1;
        if (lands != null) {
            for (FarmHomeData.LandListBean land : lands) {
                if (!FarmLandAdapter.isEmpty(land) && !FarmLandAdapter.isRipe(land) && land.getRemainSecond() > 0
                        && (next < 0 || land.getRemainSecond() < next)) {
                    next = land.getRemainSecond();
                }
            }
        }
        // With no growing land nothing is scheduled, and the earlier schedule was already removed
        // above.
        if (next > 0) {
            // 45 s becomes 45 * 1000 + 500 = 45500 ms. The 1000L keeps the product in long
            // arithmetic, and the extra half second puts the reload just after the due time.
            mHandler.postDelayed(mRipeRunnable, next * 1000L + 500);
        }
    }

    /**
     * Friends' activity on my farm, newest first as the server sends it.
     */
    private void loadDynamic() {
        AppActionImpl.getInstance().getCropsFriend(this, MyUtils.getTokenData(), new BaseHttpCallbackListener<List<FarmDynamicData>>() {
            @Override
            public Void onSuccess(List<FarmDynamicData> data) {
                // Builds one line per entry, "nickname  date", joined by newlines; two entries
                // give "A  d1\nB  d2", and a null or empty list shows "暂无动态".
                StringBuilder text = new StringBuilder();
                if (data != null) {
                    for (FarmDynamicData dynamic : data) {
                        if (text.length() > 0) {
                            text.append("\n");
                        }
                        text.append(dynamic.getNickName()).append("  ").append(dynamic.getCzDate());
                    }
                }
                mTvDynamic.setText(text.length() > 0 ? text.toString() : "暂无动态");
                return null;
            }
        });
    }

    /**
     * The panel becomes visible only after a successful fetch, so a failed request leaves it as it
     * was. tv_store_close hides it, and tv_store fetches again.
     */
    private void loadStore() {
        AppActionImpl.getInstance().getShopFeeds(this, MyUtils.getTokenData(), new BaseHttpCallbackListener<FarmStoreListData>() {
            @Override
            public Void onSuccess(FarmStoreListData data) {
                // This diamond figure comes from the store response, not from the farm load.
                mTvStoreZs.setText("钻石:" + data.getZsNumber());
                mStoreAdapter.setNewData(data.getShopFeeds());
                mLlStore.setVisibility(View.VISIBLE);
                return null;
            }
        });
    }

    /**
     * Opens the warehouse; the seed picked there is planted on the given land, or on the first
     * empty land when landGUID is null (the warehouse door).
     */
    private void showWarehouse(final String landGUID) {
        AppActionImpl.getInstance().getWareHouse(this, MyUtils.getTokenData(), new BaseHttpCallbackListener<List<WareHouseData>>() {
            @Override
            public Void onSuccess(List<WareHouseData> data) {
                // An empty or null warehouse gives a toast and no dialog.
                if (data == null || data.isEmpty()) {
                    ToastUtils.showShort("仓库里没有种子，请先到商店购买");
                    return null;
                }
                new XPopup.Builder(FarmHomeActivity.this).asCustom(new FarmWarehouseDialog(FarmHomeActivity.this, data, new FarmWarehouseDialog.OnClickListener() {
                    @Override
                    public void onClick(String guid) {
                        // The target land is resolved when a seed is picked, from the grid's data
                        // at that moment.
                        String land = landGUID != null ? landGUID : getFirstEmptyLand();
                        if (land == null) {
                            ToastUtils.showShort("没有空闲的土地");
                        } else {
                            plant(land, guid);
                        }
                    }
                })).show();
                return null;
            }
        });
    }

    /**
     * Scans in grid order and returns the first empty land's GUID, or null when every land is in
     * use.
     */
    private String getFirstEmptyLand() {
        for (FarmHomeData.LandListBean land : mLandAdapter.getData()) {
            if (FarmLandAdapter.isEmpty(land)) {
                return land.getLandGUID();
            }
        }
        return null;
    }

    private void plant(String landGUID, String seedGUID) {
        // Sends the land and the chosen seed with the token; on success the farm reloads to show
        // the new crop.
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("LandGUID", landGUID);
        map.put("ShopFarmSeedsGUID", seedGUID);
        request.setData(map);
        AppActionImpl.getInstance().plantCrops(this, request, new BaseHttpCallbackListener<Void>() {
            @Override
            public Void onSuccess(Void result) {
                ToastUtils.showShort("种植成功");
                loadFarm(false);
                return null;
            }
        });
    }

    private void collect(FarmHomeData.LandListBean land) {
        // Harvests by land GUID alone, then reloads so the figures and the land's state come from
        // the server.
        PostRequest request = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("LandGUID", land.getLandGUID());
        request.setData(map);
        AppActionImpl.getInstance().collectCrops(this, request, new BaseHttpCallbackListener<Void>() {
            @Override
            public Void onSuccess(Void result) {
                ToastUtils.showShort("收获成功");
                loadFarm(false);
                return null;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An empty land opens the warehouse for that land and a ripe land is harvested. A growing
        // land shows its countdown dialog anchored at the tapped cell.
        FarmHomeData.LandListBean land = mLandAdapter.getData().get(position);
        if (FarmLandAdapter.isEmpty(land)) {
            showWarehouse(land.getLandGUID());
        } else if (FarmLandAdapter.isRipe(land)) {
            collect(land);
        } else {
            new XPopup.Builder(this).atView(view).asCustom(new FarmDateDialog(this, land)).show();
        }
    }

    /**
     * tv_jb and tv_zs are also bound as fields; the binding routes all nine ids here.
     */
    @OnClick({R.id.tv_jb, R.id.tv_zs, R.id.tv_store, R.id.tv_warehouse, R.id.tv_friend, R.id.tv_czzl,
            R.id.tv_msg, R.id.tv_conversion, R.id.tv_store_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jb:
                openRecords(TYPE_JB);
                break;
            case R.id.tv_zs:
                openRecords(TYPE_ZS);
                break;
            case R.id.tv_store:
                loadStore();
                break;
            case R.id.tv_store_close:
                // Only hides the panel; its data stays until the next loadStore.
                mLlStore.setVisibility(View.GONE);
                break;
            case R.id.tv_warehouse:
                // null lets the picked seed go to the first empty land.
                showWarehouse(null);
                break;
            case R.id.tv_friend:
                new XPopup.Builder(this).asCustom(new FarmFriendDialog(this)).show();
                break;
            case R.id.tv_czzl:
                // A claim changes the figures and the "可领取" tag: reload when the dialog closes.
                new XPopup.Builder(this).asCustom(new FarmCZZlDialog(this) {
                    @Override
                    protected void onDismiss() {
                        super.onDismiss();
                        loadFarm(false);
                    }
                }).show();
                break;
            case R.id.tv_msg:
                // Reading a bulletin may clear the "新" tag: reload when the dialog closes.
                new XPopup.Builder(this).asCustom(new FarmSystemMsgDialog(this) {
                    @Override
                    protected void onDismiss() {
                        super.onDismiss();
                        loadFarm(false);
                    }
                }).show();
                break;
            case R.id.tv_conversion:
                // An exchange changes coins and diamonds, so the farm reloads on success.
                new XPopup.Builder(this).asCustom(new FarmConversionDialog(this, new FarmConversionDialog.MyOnClickListener() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showShort("兑换成功");
                        loadFarm(false);
                    }
                })).show();
                break;
        }
    }

    private void openRecords(int type) {
        // The type extra selects the currency in FarmCurrencyListActivity; returning from it
        // triggers onRestart's reload.
        Intent intent = new Intent(this, FarmCurrencyListActivity.class);
        intent.putExtra("type", type);
        ActivityUtils.startActivity(this, intent);
    }
}
