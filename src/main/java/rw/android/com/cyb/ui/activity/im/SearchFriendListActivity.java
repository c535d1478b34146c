/*
 * Searches friends as the user types and opens a chat with a tapped result. Each edit of the text
 * field sends a search request with the trimmed text. The reply replaces the adapter's data only
 * while that text still matches the field. Clearing the field empties the list without a request,
 * and the toolbar's right text closes the screen.
 */
package rw.android.com.cyb.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.SearchFriendListAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.SearchFriendListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.MyUtils;

public class SearchFriendListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.top_view)
    View mTopView;
    @BindView(R.id.ll_toobar_content)
    LinearLayout mLlToobarContent;
    @BindView(R.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R.id.toolbar_right_text)
    TextView mToolbarRightText;
    @BindView(R.id.rlv_content)
    RecyclerView mRlvContent;
    private SearchFriendListAdapter mAdapter;
    private Intent mIntent;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_searchfriendlist;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Only the toolbar container's background colour changes here; no title is set.
        mLlToobarContent.setBackgroundColor(ContextCompat.getColor(this,R.color.rgb_01C471));
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
         mRlvContent.setLayoutManager(new LinearLayoutManager(this));
         mAdapter=new SearchFriendListAdapter();
         mRlvContent.setAdapter(mAdapter);
         // Attaches the empty view only after the adapter is set on the list.
         MyUtils.setAdapterEmptyView(mAdapter,mRlvContent);
         // Taps on results go to onItemClick below.
         mAdapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.toolbar_right_text)
    public void onViewClicked() {
        // The right toolbar text acts as a cancel button and leaves the screen the same way as the
        // back key.
        onBackPressed();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mEtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty (or blank) text clears the list without a request; other text is sent trimmed.
                if(TextUtils.isEmpty(s.toString().trim())){
                    // Clears the adapter's own list in place, so notifyDataSetChanged is needed
                    // for the rows to disappear.
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                }else{
                    // Final so the callback can compare this request's text with the field's
                    // current text when the reply arrives.
                    final String text=s.toString().trim();
                    PostRequest postRequest=MyUtils.getTokenData();
                    Map<String,Object> maps=MyUtils.getMapData();
                    maps.put("SearchFriend",text);
                    postRequest.setData(maps);
                    // One request per edit; a reply is shown only while its text is still the
                    // field's, so a late older reply neither replaces a newer result nor refills a
                    // cleared list.
                    AppActionImpl.getInstance().getSearchListBySearch(SearchFriendListActivity.this,postRequest,new BaseHttpCallbackListener<List<SearchFriendListData>>(){
                        @Override
                        public Void onSuccess(List<SearchFriendListData> data) {
                            if(text.equals(mEtText.getText().toString().trim())){
                                mAdapter.setNewData(data);
                            }
                            return null;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, which the latest reply that matched the
        // field has set.
        SearchFriendListData entity = mAdapter.getData().get(position);
        mIntent=new Intent(this, ChatActivity.class);
        // Passes the friend's user id under the same "userId" key the contact list uses to open
        // ChatActivity.
        mIntent.putExtra("userId",entity.getUserID());
        ActivityUtils.startActivity(mIntent);
    }
}
