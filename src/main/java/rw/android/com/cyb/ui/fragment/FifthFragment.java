/*
 * Profile tab showing the user's details, an advertising banner and rows that open other screens.
 * initView registers on the bus, sets up the toolbar icons, opens the cache and binds the banner
 * to the images list. initData later fills that list from an advertising request. Each time the
 * fragment becomes visible, loadData refetches the profile, caches it as JSON and fills the text
 * views and verification label. The banner turns only while the fragment is visible. onViewClicked
 * maps each bound view to the activity it launches.
 */
package rw.android.com.cyb.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rw.android.com.cyb.R;
import rw.android.com.cyb.base.BaseFragment;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.BaseData;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.FeedbackListActivity;
import rw.android.com.cyb.ui.activity.MyCodeActivity;
import rw.android.com.cyb.ui.activity.QrCodeActivity;
import rw.android.com.cyb.ui.activity.RealAccountActivity;
import rw.android.com.cyb.ui.activity.SettingActivity;
import rw.android.com.cyb.ui.activity.TeamListActivity;
import rw.android.com.cyb.ui.activity.UserInfoActivity;
import rw.android.com.cyb.ui.activity.VIPListActivity;
import rw.android.com.cyb.ui.activity.farm.FarmCurrencyListActivity;
import rw.android.com.cyb.utils.ACache;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.NetworkImageHolderView;

public class FifthFragment extends BaseFragment {


    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.iv_portrait)
    CircleImageView mIvPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_lv)
    TextView mTvLv;
    @BindView(R.id.ll_user_lv)
    LinearLayout mLlUserLv;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.tv_qf_code)
    TextView mTvQfCode;
    @BindView(R.id.tv_ry_code)
    TextView mTvRyCode;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.stv_team)
    SuperTextView mStvTeam;
    @BindView(R.id.stv_rz)
    SuperTextView mStvRz;
    @BindView(R.id.stv_qrcode)
    SuperTextView mStvQrcode;
    @BindView(R.id.stv_msg)
    SuperTextView mStvMsg;
    @BindView(R.id.ll_toobar_content)
    LinearLayout llToobarContent;
    @BindView(R.id.toolbar_right_button)
    ImageView mToolbarRightButton;
    @BindView(R.id.toobar_left_back)
    ImageView toobarLeftBack;

    /**
     * Shared with the banner by reference: initBanner hands this list to setPages and initData
     * appends to it afterwards, so replacing the list object would leave the banner reading the
     * old one.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Opened in initView; loadData writes the profile JSON to it under the key info.
     */
    private ACache mACache;
    /**
     * Reused for the two FarmCurrencyListActivity launches, which differ only by their type extra.
     */
    private Intent mIntent;


    public static FifthFragment newInstance() {
        // Empty arguments; the fragment reads no inputs from them.
        Bundle args = new Bundle();
        FifthFragment fragment = new FifthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        PostRequest tokenData = MyUtils.getTokenData();
        Map<String, Object> mapData = MyUtils.getMapData();
        // The advertising type is sent as the string 2, not as a number.
        mapData.put("AdvertisingType", "2");
        tokenData.setData(mapData);
        AppActionImpl.getInstance().getAdvertisingList(getActivity(), tokenData, new BaseHttpCallbackListener<List<BaseData>>() {
            @Override
            public Void onSuccess(List<BaseData> data) {
                for (BaseData d : data) {
                    // Only each item's advertising URL is kept; NetworkImageHolderView renders the
                    // pages from these strings.
                    images.add(d.getAdvertisingUrl());
                }
                // The banner was set up with the list before it was filled: it shows the new pages
                // and their indicators once told.
                mConvenientBanner.notifyDataSetChanged();
                if (!images.isEmpty()) {
                    // Turns every five seconds, and only when at least one page exists, so an
                    // empty banner never starts its timer.
                    mConvenientBanner.startTurning(5000);
                }
                return null;
            }
        });

    }

    /**
     * Must run before initData fills images, because the banner keeps reading the same list; it is
     * called from initView. Pages are built with NetworkImageHolderView on the item_localimage
     * layout, and the indicator uses two mipmap images, centred horizontally.
     */
    private void initBanner() {
        mConvenientBanner
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public NetworkImageHolderView createHolder(View itemView) {
                        return new NetworkImageHolderView(itemView, getActivity());
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_localimage;
                    }
                }, images)
                .setPageIndicator(new int[]{R.mipmap.banner_2, R.mipmap.banner_1})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.a_fragment_fifth;
    }

    @Override
    protected int setStatusBarView() {
        return R.id.top_view;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Only delegates to the base class.
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected void initView() {
        EventBusUtils.register(this);

        mToolbarRightButton.setVisibility(View.VISIBLE);
        toobarLeftBack.setVisibility(View.VISIBLE);
        mToolbarRightButton.setImageResource(R.mipmap.fifth_setting_icon);
        toobarLeftBack.setImageResource(R.mipmap.fifth_qr_code_icon);

        // The cache is opened before any profile load can reach loadData's callback.
        mACache = ACache.get(getActivity());
        initBanner();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // The profile reloads on every show, so changes made on other screens appear when the user
        // returns.
        loadData();
        // isTurning stops the timer from being restarted when the banner is already running, for
        // example when the fragment becomes visible again while initData's callback has already
        // started it.
        if (!images.isEmpty() && !mConvenientBanner.isTurning()) {
            if (mConvenientBanner != null) {
                mConvenientBanner.startTurning(5000);
            }
        }
    }

    //加载用户信息
    private void loadData() {
        AppActionImpl.getInstance().getUserInfomessage(getActivity(), new BaseHttpCallbackListener<UserInfoData>() {
            @Override
            public Void onSuccess(UserInfoData data) {
                // Each successful load overwrites the previous cached copy under the same key.
                mACache.put("info", new Gson().toJson(data));

                GlideUtils.loadImage(getContext(), data.getUserPic(), mIvPortrait);

                mTvName.setText(data.getNickName());
                mTvId.setText("ID:" + data.getRecommendationCode());
                mTvLv.setText(data.getLevelName());
                // The two values are joined with a plus; for example, 12 and 3 display as 12+3.
                mTvQfCode.setText(data.getQfNumber() + "+" + data.getJcQfNumber());
                mTvRyCode.setText(data.getHonorValue());

                // States 0, 1 and 2 each set their own label text and colour; any other value
                // leaves the label as it was.
                switch (data.getRzState()) {
                    case 0:
                        mStvRz.setRightString("未认证").setRightTextColor(ContextCompat.getColor(getActivity(), R.color.rgb_FF645D));
                        break;
                    case 1:
                        mStvRz.setRightString("认证中").setRightTextColor(ContextCompat.getColor(getActivity(), R.color.rgb_999999));
                        break;
                    case 2:
                        mStvRz.setRightString("已认证").setRightTextColor(ContextCompat.getColor(getActivity(), R.color.rgb_FFBA34));
                        break;
                    default:
                        break;
                }
                return null;
            }
        });

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stopping here pairs with the start in onSupportVisible, so the banner does not page
        // while off screen.
        if (!images.isEmpty() && mConvenientBanner.isTurning()) {
            if (mConvenientBanner != null) {
                mConvenientBanner.stopTurning();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The fragment registers in initView and unregisters here.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(BusImEvent event) {
    }

    /**
     * One handler covers every tappable view; each case starts one activity, and the two
     * farm-currency rows pass type 2 or 3 to the same screen.
     */
    @OnClick({R.id.ll_user_info, R.id.stv_team, R.id.stv_rz, R.id.stv_qrcode, R.id.stv_msg,
            R.id.ll_user_lv, R.id.toolbar_right_button, R.id.toobar_left_back, R.id.ll_user_qf, R.id.ll_user_ry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                ActivityUtils.startActivity(getActivity(), UserInfoActivity.class);
                break;
            case R.id.stv_team:
                ActivityUtils.startActivity(getActivity(), TeamListActivity.class);
                break;
            case R.id.stv_rz:
                ActivityUtils.startActivity(getActivity(), RealAccountActivity.class);
                break;
            case R.id.stv_qrcode:
                ActivityUtils.startActivity(getActivity(), QrCodeActivity.class);
                break;
            case R.id.stv_msg:
                ActivityUtils.startActivity(getActivity(), FeedbackListActivity.class);
                break;
            case R.id.ll_user_lv:
                ActivityUtils.startActivity(getActivity(), VIPListActivity.class);
                break;
            case R.id.toolbar_right_button:
                ActivityUtils.startActivity(getActivity(), SettingActivity.class);
                break;
            case R.id.toobar_left_back:
                ActivityUtils.startActivity(getActivity(), MyCodeActivity.class);
                break;
            case R.id.ll_user_qf:
                mIntent = new Intent(getActivity(),FarmCurrencyListActivity.class);
                // Type 2 is for the row showing the first profile number pair; type 3 below is for
                // the row showing the honor value.
                mIntent.putExtra("type", 2);
                ActivityUtils.startActivity(getActivity(),mIntent);
                break;
            case R.id.ll_user_ry:
                mIntent = new Intent(getActivity(),FarmCurrencyListActivity.class);
                mIntent.putExtra("type", 3);
                ActivityUtils.startActivity(getActivity(),mIntent);
                break;
            default:
                break;
        }
    }

}
