/*
 * Lists the user's friends in first-letter sections with a sidebar index, lets the user tick
 * friends, and submits them either to create a new group or to add them to an existing one,
 * depending on the GROUP_TYPE extra. initView reads the mode and calls loadData. Its callback
 * turns each friend into a Contacts entry with a sort key, locks existing members in add mode,
 * sorts the list and hands it to the section adapter and the sidebar. Taps go through onItemClick,
 * and upBottomUI keeps the portrait strip and the button count in step with each contact's select
 * flag. The callback uses mAdapter, mHorizontalAdapter and mPortraitList, so initAdapter must have
 * run before the response arrives.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.LetterSectionAdapter;
import rw.android.com.cyb.adapter.PortraitHorizontalAdapter;
import rw.android.com.cyb.base.BaseActivity;
import rw.android.com.cyb.base.Contacts;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.ChatGroupMemberaddbatchData;
import rw.android.com.cyb.model.GroupSettingInfoData;
import rw.android.com.cyb.model.SearchFriendListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.net.PostRequest;
import rw.android.com.cyb.utils.BusImEvent;
import rw.android.com.cyb.utils.EventBusUtils;
import rw.android.com.cyb.utils.GlideUtils;
import rw.android.com.cyb.utils.MyUtils;

/**
 * 功能:创建群
 */
public class CreateGroupActivity extends BaseActivity implements EasyRecyclerViewSidebar.OnTouchSectionListener, EasyRecyclerViewHolder.OnItemClickListener {

    @BindView(R.id.section_rv)
    EasyRecyclerView sectionRv;
    @BindView(R.id.section_sidebar)
    EasyRecyclerViewSidebar sectionSidebar;
    @BindView(R.id.section_floating_iv)
    EasyFloatingImageView sectionFloatingIv;
    @BindView(R.id.section_floating_tv)
    TextView sectionFloatingTv;
    @BindView(R.id.section_floating_rl)
    RelativeLayout sectionFloatingRl;
    @BindView(R.id.rlv_content)
    RecyclerView rlvContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Section list adapter; loadData gives it letterSectionList itself, so adapter positions are
     * used directly as indexes into that list.
     */
    private LetterSectionAdapter mAdapter;
    /**
     * Shared by loadData, onItemClick, upBottomUI and onViewClicked; after sorting, its index
     * order must match the adapter rows.
     */
    public final List<Contacts> letterSectionList = new ArrayList<>();
    /**
     * Portrait ids of the contacts whose select flag is set; its size is the count shown on the
     * submit button.
     */
    private List<String> mPortraitList;
    private PortraitHorizontalAdapter mHorizontalAdapter;

    //创建群
    public static final int GROUP_TYPE_CREATE = 1;
    //添加群成员
    public static final int GROUP_TYPE_ADD = 2;

    /**
     * GROUP_TYPE_CREATE or GROUP_TYPE_ADD; onViewClicked does nothing for any other value.
     */
    private int mType;

    /**
     * Intent key for the mode; the caller also passes "groupUser" and GROUP_ID when it uses
     * GROUP_TYPE_ADD.
     */
    public static final String GROUP_TYPE = "group_type";

    public static final String GROUP_ID = "group_id";

    @Override
    public int getContentViewResId() {
        return R.layout.a_activity_create_group;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setToolBarColor(0);
        setToobarTitleText("好友列表");
        // Defaults to create mode when the caller passes no mode.
        mType = getIntent().getIntExtra(GROUP_TYPE, GROUP_TYPE_CREATE);
        loadData();
    }

    /**
     * 初始化数据
     */
    private void loadData() {
        PostRequest request = MyUtils.getTokenData();
        Map<String, Object> params = MyUtils.getMapData();
        params.put("SearchFriend", "");
        request.setData(params);
        AppActionImpl.getInstance().getSearchListBySearch(this, request, new BaseHttpCallbackListener<List<SearchFriendListData>>() {
            @Override
            public Void onSuccess(List<SearchFriendListData> result) {
                for (SearchFriendListData listData : result) {
                    Contacts contacts = new Contacts();
                    contacts.name = listData.getNickName();
                    contacts.userid = listData.getUserID();
                    contacts.showCheck = true;
                    // The sort key comes from the nickname's first character only, so a nickname
                    // must not be empty. A Chinese character maps to its pinyin, an ASCII letter
                    // to its upper case ("bob" gives "B"), and anything else to "#" ("9x" gives
                    // "#").
                    if (Pinyin.isChinese(listData.getNickName().toCharArray()[0])) {
                        contacts.pinyin =

                                Pinyin.toPinyin(listData.getNickName().toCharArray()[0]);
                    } else {
                        if (checkPinyin(listData.getNickName())) {
                            contacts.pinyin =
                                    String.valueOf(charToUpperCase(listData.getNickName().charAt(0)));
                        } else {
                            contacts.pinyin = "#";
                        }
                    }
                    contacts.resId = listData.getUserPic();
                    letterSectionList.add(contacts);
                }
                // In add mode, friends who are already group members are matched by user id. They
                // get select true, so they appear in the strip and count, but isSelect false, so
                // onItemClick cannot untick them.
                if (mType == GROUP_TYPE_ADD) {
                    try {
                        mGroupUser = (List<GroupSettingInfoData>) getIntent().getSerializableExtra("groupUser");
                        for (Contacts contacts : letterSectionList) {
                            for (GroupSettingInfoData settingInfoData : mGroupUser) {
                                if (contacts.userid.equals(settingInfoData.getId())) {
                                    contacts.isSelect = false;
                                    contacts.select = true;
                                    upBottomUI(contacts);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, such as a missing or wrongly typed groupUser extra,
                        // is only printed, and the list is still sorted and shown.
                        e.printStackTrace();
                    }

                }
                // Sorting by key keeps each section contiguous. String.compareTo compares UTF-16
                // code units, so "#" (0x23) sorts before "A" (0x41).
                Collections.sort(letterSectionList, new PinyinComparator());
                mAdapter.setList(letterSectionList);
                mAdapter.notifyDataSetChanged();
                // Sections are read back from the adapter after setList, so the sidebar matches
                // the sorted data.
                sectionSidebar.setSections(mAdapter.getSections());
                return null;
            }
        });
    }


    @Override
    public void initAdapter() {
        super.initAdapter();
        //联系人列表
        mAdapter = new LetterSectionAdapter();
        // The list adapter and its click listener are attached only when the list view was bound.
        if (null != this.sectionRv) {
            this.sectionRv.setAdapter(this.mAdapter);
            this.mAdapter.setOnItemClickListener(this);
        }
        this.sectionSidebar.setFloatView(this.sectionFloatingRl);
        this.sectionSidebar.setOnTouchSectionListener(this);
        rlvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Every portrait except the first gets a negative left offset of 5dp, so neighbouring
        // portraits overlap in the strip.
        rlvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = -MyUtils.dip2px(CreateGroupActivity.this, 5);
                }
            }
        });
        // upBottomUI changes this same list and then only calls notifyDataSetChanged, so the strip
        // stays current only while the adapter reads from this list.
        mPortraitList = new ArrayList<>();
        mHorizontalAdapter = new PortraitHorizontalAdapter();
        rlvContent.setAdapter(mHorizontalAdapter);
        mHorizontalAdapter.setNewData(mPortraitList);
    }

    /**
     * Existing members passed in by the caller; set only in add mode.
     */
    private List<GroupSettingInfoData> mGroupUser;

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // In create mode an empty selection returns silently, while add mode shows a toast.
        if (mType == GROUP_TYPE_CREATE) {
            if (mPortraitList.size() > 0) {
                List<String> list = new ArrayList<>();
                for (Contacts contacts : letterSectionList) {
                    if (contacts.select) {
                        list.add(contacts.userid);
                    }
                }
                if (list.isEmpty()) {
                    return;
                }
                PostRequest request = MyUtils.getTokenData();
                Map<String, Object> param = new HashMap<>();
                // The ids are sent as a List under "UserGUIDList"; the add branch sends them as a
                // String array instead.
                param.put("UserGUIDList", list);
                request.setData(param);
                AppActionImpl.getInstance().chatGroupCreate(this, request, new BaseHttpCallbackListener<Void>() {
                    @Override
                    public Void onSuccess(Void result) {
                        finish();
                        return null;
                    }
                });
            }
        } else if (mType == GROUP_TYPE_ADD) {
            // In add mode, pre-existing members also have select set but are not selectable
            // (isSelect false), so only the new picks are sent.
            List<String> list = new ArrayList<>();
            for (Contacts contacts : letterSectionList) {
                if (contacts.select && contacts.isSelect) {
                    list.add(contacts.userid);
                }
            }
            if (list.isEmpty()) {
                ToastUtils.showShort("请选择好友！");
                return;
            }
            PostRequest request = MyUtils.getTokenData();
            ChatGroupMemberaddbatchData param = new ChatGroupMemberaddbatchData();
            // The target group comes from the GROUP_ID extra.
            param.setGroupid(getIntent().getStringExtra(GROUP_ID));
            param.setUserGUIDList(list.toArray(new String[list.size()]));
            request.setData(param);
            AppActionImpl.getInstance().chatGroupMemberaddbatch(this, request, new BaseHttpCallbackListener<Void>() {
                @Override
                public Void onSuccess(Void result) {
                    // EventBus subscribers are notified with code 53202 before the screen closes.
                    EventBusUtils.post(new BusImEvent(53202));
                    finish();
                    return null;
                }
            });
        }
    }

    /**
     * Orders contacts by ascending sort key. Collections.sort is stable, so contacts with the same
     * key keep their fetched order.
     */
    private class PinyinComparator implements Comparator<Contacts> {

        public int compare(Contacts o1, Contacts o2) {
            return o1.pinyin.compareTo(o2.pinyin);
        }
    }

    /**
     * Handles a touch on an image section of the sidebar. It shows the floating image instead of
     * the letter, sets the image shape for CIRCLE or ROUND, and scrolls to the section's first
     * row. Any other image type keeps the shape set by the previous touch.
     */
    @Override
    public void onTouchImageSection(int position, EasyImageSection sectionItem) {
        /* change view show state */
        this.sectionFloatingTv.setVisibility(View.INVISIBLE);
        this.sectionFloatingIv.setVisibility(View.VISIBLE);

        int imageType = sectionItem.imageType;
        switch (imageType) {
            case EasyImageSection.CIRCLE:
                sectionFloatingIv.setImageType(EasyImageSection.CIRCLE);
                break;
            case EasyImageSection.ROUND:
                sectionFloatingIv.setImageType(EasyImageSection.ROUND);
                break;
        }
        GlideUtils.displayNative(sectionFloatingIv, sectionItem.resId);
        int sectionPosition = this.mAdapter.getPositionForSection(position);
        scrollToPosition(sectionPosition);
    }

    /**
     * Handles a touch on a letter section of the sidebar. It shows the letter in the floating text
     * view and scrolls the list to that section's first row.
     */
    @Override
    public void onTouchLetterSection(int position, EasySection sectionItem) {
        /* change view show state */
        this.sectionFloatingTv.setVisibility(View.VISIBLE);
        this.sectionFloatingIv.setVisibility(View.INVISIBLE);

        this.sectionFloatingTv.setText(sectionItem.letter);

        int sectionPosition = this.mAdapter.getPositionForSection(position);
        scrollToPosition(sectionPosition);
    }

    private void scrollToPosition(int position) {
        // An offset of 0 puts the section's first row at the top of the list.
        this.sectionRv.getLinearLayoutManager().scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void onItemClick(View view, int pos) {
        // pos indexes letterSectionList directly, which holds because the adapter was given this
        // list.
        Contacts contacts = letterSectionList.get(pos);
        // Locked rows (existing members in add mode) ignore taps.
        if (contacts.isSelect) {
            contacts.select = !contacts.select;
            mAdapter.notifyItemChanged(pos);
            upBottomUI(contacts);
        }
    }

    /**
     * Adds or removes the contact's portrait id to match its select flag, then refreshes the strip
     * and the button label. For example, ticking two friends gives "确定(2)", and unticking both
     * returns the label to "确定". remove takes out only the first equal id, so duplicate portrait
     * ids still keep the count right.
     */
    private void upBottomUI(Contacts contacts) {
        if (contacts.select) {
            mPortraitList.add(contacts.resId);
        } else {
            mPortraitList.remove(contacts.resId);
        }
        mHorizontalAdapter.notifyDataSetChanged();
        int length = mPortraitList.size();
        if (length == 0) {
            btnSubmit.setText("确定");
        } else {
            btnSubmit.setText("确定(" + length + ")");
        }
    }

    /*检测首个字母*/
    private boolean checkPinyin(String s) {
        char word = s.charAt(0);
        // Only ASCII letters pass, so a letter such as 'é' falls through to the "#" section.
        return (word >= 'a' && word <= 'z') || (word >= 'A' && word <= 'Z');
    }

    /*字符转大写*/
    private char charToUpperCase(char s) {
        // The ASCII upper-case letter sits 32 below its lower-case one, for example 'b' (98)
        // becomes 'B' (66). Other characters are returned unchanged.
        if (s >= 'a' && s <= 'z') {
            s -= 32;
        }
        return s;
    }
}
