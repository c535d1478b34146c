/*
 * Lists incoming friend requests and lets the user accept one. initData loads the requests into
 * the adapter. Tapping an item's submit button works only for a request whose status is 0: it
 * calls the accept service, and on success sends a greeting chat message to that user, posts an
 * event on the bus, and reloads the list through initData.
 */
package rw.android.com.cyb.ui.activity.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.NewFriendListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.AddFriendListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;

public class NewFriendListActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    private NewFriendListAdapter mAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_new_friendlist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("好友");
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mRlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new NewFriendListAdapter();
        mRlvContent.setAdapter(mAdapter);
        // The activity handles clicks on item child views itself, through onItemChildClick below.
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        AppActionImpl.getInstance().getAddFriendList(this,false,new BaseHttpCallbackListener<List<AddFriendListData>>(){
            @Override
            public Void onSuccess(List<AddFriendListData> data) {
                // Each load replaces the adapter's data, so calling initData again after an accept
                // refreshes every row.
                mAdapter.setNewData(data);
                return null;
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AddFriendListData itemData= mAdapter.getData().get(position);
        // Only requests with status 0 react to the button; for any other status the click does
        // nothing.
        if(itemData.getStatus()==0){
            switch (view.getId()){
                case R.id.btn_submit:
                    AppActionImpl.getInstance().getAgreeFriend(this,itemData.getUserID(),new BaseHttpCallbackListener<Void>(){
                        @Override
                        public Void onSuccess(Void data) {
                            // The greeting goes to the accepted user's id as a text message
                            // through the chat client's manager.
                            EMMessage msg=EMMessage.createTxtSendMessage("我们已经是好友了！开始聊天吧",itemData.getUserID());
                            EMClient.getInstance().chatManager().sendMessage(msg);
                            EventBusUtils.post(new BusImEvent(52201));
                            // Reloading after the accept replaces the list, so the rows reflect
                            // the data returned after the change.
                            initData();
                            return null;
                        }
                    });
                    break;
            }
        }
    }
}
