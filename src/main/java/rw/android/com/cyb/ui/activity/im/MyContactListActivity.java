/*
 * Shows the user's friends as a list grouped by first letter, with a sidebar for jumping between
 * groups and one fixed entry that opens the group list. initData starts a friend search with an
 * empty term and appends the fixed entry. The success callback turns each friend into a Contacts
 * with a section key taken from the first character of the nickname. It then sorts every entry by
 * that key and gives the list to the adapter and the sidebar. Touching the sidebar shows a
 * floating letter or image and scrolls the list to that section.
 */
package rw.android.com.cyb.ui.activity.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.camnter.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.camnter.easyrecyclerview.widget.EasyRecyclerView;
import com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.LetterSectionAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.base.Contacts;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.SearchFriendListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.ui.activity.im.group.MyGroupListActivity;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

public class MyContactListActivity extends BaseActivity implements EasyRecyclerViewSidebar.OnTouchSectionListener{

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.section_rv)
    EasyRecyclerView mSectionRv;
    @BindView(R.id.section_sidebar)
    EasyRecyclerViewSidebar mSectionSidebar;
    @BindView(R.id.section_floating_iv)
    EasyFloatingImageView mSectionFloatingIv;
    @BindView(R.id.section_floating_tv)
    TextView mSectionFloatingTv;
    @BindView(R.id.section_floating_rl)
    RelativeLayout mSectionFloatingRl;
    private LetterSectionAdapter mAdapter;
    /**
     * Shared by initData, which adds the fixed group entry, and the search callback, which adds
     * the friends, sorts, and passes this same list to the adapter.
     */
    public final List<Contacts> letterSectionList = new ArrayList<>();
    private Intent mIntent;

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_my_contact_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("好友列表");
        setToobarRightImg(R.mipmap.home_im_more);
    }

    @Override
    public void initData() {
        super.initData();
        loadData();
        // The fixed entry's key "#" sorts before any letter, because '#' has a lower char code
        // than 'A'. It appears on screen only once onSuccess sorts the list and sets it on the
        // adapter.
        Contacts cts = new Contacts();
        cts.name = "我的群组";
        cts.userid = "10000";  //赋值为10000   固定id
        cts.pinyin = "#";
        cts.resId = "";
        letterSectionList.add(cts);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        this.mAdapter = new LetterSectionAdapter();
        if (this.mSectionRv != null) {
            this.mSectionRv.setAdapter(this.mAdapter);
        }
        //目标设置
        this.mSectionSidebar.setFloatView(this.mSectionFloatingRl);
        // Sidebar touches come back to this activity through the two onTouch methods below.
        this.mSectionSidebar.setOnTouchSectionListener(this);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Relies on mAdapter, which initAdapter creates; if this ran first, it would fail on a
        // null adapter.
        mAdapter.setOnItemClickListener(new EasyRecyclerViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Contacts entity = (Contacts) mAdapter.getItem(i);
                // The id "10000" given to the fixed entry marks it. Every other entry opens a
                // chat, with its user id passed as the "userId" extra.
                if(entity.userid.equals("10000")){  //如果是群组
                    ActivityUtils.startActivity(MyContactListActivity.this,MyGroupListActivity.class);
                }else{
                    mIntent=new Intent(MyContactListActivity.this,ChatActivity.class);
                    mIntent.putExtra("userId",entity.userid);
                    ActivityUtils.startActivity(mIntent);
                }
            }
        });
    }

    @OnClick({R.id.rl_search, R.id.toolbar_right_button})
    public void onViewClicked(View view) {
        // Both views share this handler: the search row opens the friend search, and the toolbar's
        // right button opens the add-friend screen.
        switch (view.getId()) {
            case R.id.rl_search:
                ActivityUtils.startActivity(this,SearchFriendListActivity.class);
                break;
            case R.id.toolbar_right_button:
                ActivityUtils.startActivity(this,AddFriendActivity.class);
                break;
        }
    }


    private void loadData() {
        PostRequest postRequest=MyUtils.getTokenData();
        Map<String,Object> maps=MyUtils.getMapData();
        // The search term is sent empty here; SearchFriendListActivity makes the same request with
        // the text the user types.
        maps.put("SearchFriend","");
        postRequest.setData(maps);
        AppActionImpl.getInstance().getSearchListBySearch(this,postRequest,new BaseHttpCallbackListener<List<SearchFriendListData>>(){
            @Override
            public Void onSuccess(List<SearchFriendListData> data) {
                for ( SearchFriendListData userInfo:data){
                    Contacts cts = new Contacts();
                    cts.name = userInfo.getNickName();
                    cts.userid = userInfo.getUserID();
                    // The key comes from the nickname's first char. A Chinese char gives its
                    // pinyin, an ASCII letter gives itself in upper case, and anything else gives
                    // "#". For example, "bob" gives "B" and "7up" gives "#".
                    if(com.github.promeg.pinyinhelper.Pinyin.isChinese(userInfo.getNickName().toCharArray()[0])){
                        cts.pinyin =Pinyin.toPinyin(userInfo.getNickName().toCharArray()[0]);
                    } else{
                        if(checkPinyin(userInfo.getNickName())){
                            cts.pinyin =charToUpperCase(userInfo.getNickName().charAt(0))+"";
                        }else{
                            cts.pinyin = "#";
                        }
                    }
                    cts.resId = userInfo.getUserPic();
                    letterSectionList.add(cts);
                }
                // Whole keys are compared as strings, so "#" comes first and the rest follow in
                // char-code order, for example "#", "A", "ZHANG".
                Collections.sort(letterSectionList, new PinyinComparator());
                mAdapter.setList(letterSectionList);
                mAdapter.notifyDataSetChanged();
                // Sections are read back from the adapter after the new list is set, so the
                // sidebar matches the sorted data.
                mSectionSidebar.setSections(mAdapter.getSections());
                return null;
            }
        });
    }

    private boolean checkPinyin(String nickName){
        // True only for ASCII letters a-z and A-Z; any other non-Chinese first char falls through
        // to "#".
        char a=nickName.charAt(0);
        if((a>='a')&&(a<='z')||(a>='A')&&(a<='Z')){
            return true;
        }else{
            return false;
        }
    }


    @Override
    public void onTouchImageSection(int position, EasyImageSection section) {
        // Image sections show the floating image and hide the letter; onTouchLetterSection does
        // the reverse.
        this.mSectionFloatingTv.setVisibility(View.INVISIBLE);
        this.mSectionFloatingIv.setVisibility(View.VISIBLE);
        // Only CIRCLE and ROUND are passed on; any other type leaves the previous image type.
        switch (section.imageType) {
            case EasyImageSection.CIRCLE:
                this.mSectionFloatingIv.setImageType(EasyImageSection.CIRCLE);
                break;
            case EasyImageSection.ROUND:
                this.mSectionFloatingIv.setImageType(EasyImageSection.ROUND);
                break;
        }
        GlideUtils.displayNative(this.mSectionFloatingIv, section.resId);
        // The adapter maps the sidebar's section index to a list position, and the list scrolls
        // there.
        this.scrollToPosition(this.mAdapter.getPositionForSection(position));
    }

    //文字快速导航时间
    @Override
    public void onTouchLetterSection(int position, EasySection section) {
        this.mSectionFloatingTv.setVisibility(View.VISIBLE);
        this.mSectionFloatingIv.setVisibility(View.INVISIBLE);
        this.mSectionFloatingTv.setText(section.letter);
        this.scrollToPosition(this.mAdapter.getPositionForSection(position));
    }

    private void scrollToPosition(int position) {
        LinearLayoutManager llm = this.mSectionRv.getLinearLayoutManager();
        // An offset of 0 puts the target item at the top edge of the list instead of just bringing
        // it into view.
        llm.scrollToPositionWithOffset(position, 0);
    }


    /**
     * Compares on the pinyin key only; Collections.sort is stable, so entries with equal keys keep
     * the order in which they were added.
     */
    private class PinyinComparator implements Comparator<Contacts> {
        @Override
        public int compare(Contacts o1, Contacts o2) {
            return o1.pinyin.compareTo(o2.pinyin);
        }
    }


    private char charToUpperCase(char temp){
        // Works on char codes. 'b' is 98, which lies in 97..122, so 32 is subtracted to give 66,
        // which is 'B'. Any other char is returned unchanged.
        int s=temp;
        // 小写字母范围在a(97)至z(122)之间
        if(s>96&&s<123){
            s-=32;
            temp=(char)s;
        }
        return temp;
    }



}
