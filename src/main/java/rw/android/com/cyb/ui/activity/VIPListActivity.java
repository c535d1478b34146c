/*
 * Shows the member-level screen: a RecyclerView whose header displays the user's level, honor
 * value and a progress bar toward the next tier, above a list fed by VIPListAdapter. initAdapter
 * inflates that header and binds it through the nested ViewHolder. initData requests the user info
 * and fills the holder when the response arrives, so mHolder must exist by then. The two arrays
 * turn the level digit into the next-tier hint and the bar maximum.
 */
package rw.android.com.cyb.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.VIPListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.UserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 会员等级
 */
public class VIPListActivity extends BaseActivity {
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;

    private VIPListAdapter mAdapter;
    private View mHeaderview;
    private ViewHolder mHolder;

    /**
     * Index n holds the requirement for the level after VIPn; index 8 marks the top level as full.
     */
    private String[] hint={"VIP1=注册实名认证通过", "VIP2≥10点", "VIP3≥20点", "VIP4≥40点", "VIP5≥200点", "VIP6≥500点", "VIP7≥800点", "VIP8≥1200点", "已满"};
    /**
     * Progress-bar maxima parallel to hint and indexed the same way; the last entry repeats 1200
     * for the full level.
     */
    private int[] max={1, 10, 20, 40, 200, 500, 800, 1200, 1200};
    @Override
    public void initData() {
        super.initData();
        AppActionImpl.getInstance().getUserInfomessage(this, new BaseHttpCallbackListener<UserInfoData>() {
            @Override
            public Void onSuccess(UserInfoData data) {
                mHolder.tvLv.setText(data.getLevelName());
                mHolder.tvNum.setText("当前荣耀值:" + data.getHonorValue());
                // Only the last character of the level name is used, e.g. "VIP3" gives "3"; it
                // must be a digit from 0 to 8 to index both arrays.
                String level=data.getLevelName().substring(data.getLevelName().length()-1, data.getLevelName().length());
                mHolder.tvLvType.setText(hint[Integer.parseInt(level)]);
                // For level 3 the bar maximum is 40, matching the "VIP4≥40点" hint entry.
                mHolder.pbBar.setMax(max[Integer.parseInt(level)]);
                // The honor value arrives as a string and is parsed for the bar; ProgressBar shows
                // a value above the maximum as a full bar.
                mHolder.pbBar.setProgress(Integer.parseInt(data.getHonorValue()));
                return null;
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(Color.TRANSPARENT);
        setToobarTitleText("会员等级");
    }
    @Override
    public void initAdapter() {
        super.initAdapter();
        // Passing the parent gives the header proper layout params, while false leaves attaching
        // to the adapter's setHeaderView.
        mHeaderview = LayoutInflater.from(this).inflate(R.layout.include_headerview_viplist, (ViewGroup) rlvContent.getParent(), false);
        mHolder = new ViewHolder(mHeaderview);
        rlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new VIPListAdapter();
        rlvContent.setAdapter(mAdapter);
        // Fills the list with nine entries from MyUtils.getTextData before the header is attached.
        mAdapter.setNewData(MyUtils.getTextData(9));
        mAdapter.setHeaderView(mHeaderview);
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_lv)
        TextView tvLv;
        @BindView(R.id.pb_bar)
        ProgressBar pbBar;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_lv_type)
        TextView tvLvType;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_vip_list;
    }
}
