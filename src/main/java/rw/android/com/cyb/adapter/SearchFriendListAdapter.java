/*
 * Lists friend search results as a portrait and a nickname per row.
 */
package rw.android.com.cyb.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import rw.android.com.cyb.R;
import rw.android.com.cyb.model.SearchFriendListData;
import rw.android.com.cyb.utils.GlideUtils;

/**
 * 新增，搜索好友适配器
 */
public class SearchFriendListAdapter extends BaseQuickAdapter<SearchFriendListData, BaseViewHolder> {

    public SearchFriendListAdapter() {
        super(R.layout.item_search_friend_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchFriendListData item) {
        //  图片
        GlideUtils.loadImage(mContext, item.getUserPic(), helper.getView(R.id.iv_portrait));
        // Only the nickname and picture are bound; handling a row tap is left to the screen that
        // owns this adapter.
        helper.setText(R.id.tv_item_name, item.getNickName());


    }
}
