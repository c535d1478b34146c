/*
 * Bottom sheet that lists the user's friends and lets one be picked to visit their farm. onCreate
 * sets up the list and its click handler, then asks the server for page 1 with up to 1000 entries.
 * On success it shows the user's portrait and fills the list. Tapping a row starts
 * FriendFarmActivity with that friend's GUID and closes the sheet.
 */
package rw.android.com.cyb.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.FarmFriendDialogAdapter;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.FarmFriendsData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.farm.FriendFarmActivity;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

public class FarmFriendDialog extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {

    public FarmFriendDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Shared by onCreate, which fills it from the response, and onItemClick, which reads the
     * tapped row back out of it.
     */
    private FarmFriendDialogAdapter mAdapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rlvContent = findViewById(R.id.rlv_content);
        CircleImageView ivPortrait = findViewById(R.id.iv_portrait);
        rlvContent.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FarmFriendDialogAdapter();
        rlvContent.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // The token request carries the paging map; one page of size 1000 is meant to fetch the
        // whole friend list in a single call.
        PostRequest tokenData = MyUtils.getTokenData();
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("size", "1000");
        tokenData.setData(map);
        // The cast needs the popup to be built with an Activity context; any other Context throws
        // ClassCastException here.
        AppActionImpl.getInstance().getFriends(((Activity) getContext()), tokenData, new BaseHttpCallbackListener<FarmFriendsData>() {
            @Override
            public Void onSuccess(FarmFriendsData farmFriendsData) {
                GlideUtils.loadImage(getContext(), farmFriendsData.getUserPic(), ivPortrait);
                // A null list leaves the adapter's current data in place, which is empty on first
                // load.
                if (farmFriendsData.getLst() != null) {
                    mAdapter.setNewData(farmFriendsData.getLst());
                }
                return null;
            }
        });


        findViewById(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position indexes the adapter's own data, so the friend read is the row that was shown.
        FarmFriendsData.LstBean lstBean = mAdapter.getData().get(position);
        Intent intent = new Intent(getContext(), FriendFarmActivity.class);
        intent.putExtra("UserGUID", lstBean.getBuddyUserGUID());
        // The activity starts before dismiss, so the sheet closes while the friend's farm opens.
        ActivityUtils.startActivity(((Activity) getContext()), intent);
        dismiss();
    }

    /**
     * Only delegates to the base popup; nothing extra is released here.
     */
    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_dialog_farm_friend;
    }
}
