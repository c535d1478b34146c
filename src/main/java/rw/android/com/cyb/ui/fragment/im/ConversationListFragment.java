/*
 * Shows the Hyphenate EaseUI conversation list with its title bar hidden, and routes taps on rows.
 * A conversation with the current user is refused with a toast, and the "10000" conversation opens
 * the new-friend list. Every other conversation opens ChatActivity, with the conversation id and,
 * for group or chat-room conversations, a chat type. A long press opens a centered XPopup menu
 * that toggles pinning through the conversation's ext field or deletes the conversation, then
 * refreshes the list. addInvitedHeaderView fetches friend requests and adds a single header row
 * showing the first one, updating that same row on later calls.
 */
package rw.android.com.cyb.ui.fragment.im;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.AddFriendListData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.ui.activity.im.ChatActivity;
import rw.android.com.cyb.ui.activity.im.NewFriendListActivity;
import rw.android.com.cyb.utils.GlideUtils;

public class ConversationListFragment extends EaseConversationListFragment {

    /**
     * Stays null until the first non-empty friend-request result, then is inflated once and kept,
     * so later calls only rewrite its text instead of stacking more headers.
     */
    private View mInvitedHeader;

    @Override
    protected void setUpView() {
        super.setUpView();
        hideTitleBar();
        // register context menu
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header rows, so the header count is subtracted to index
                // the adapter; with the invite header added, tapping position 1 reads conversation
                // 0.
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                // 获取当前会话id
                String currentConversationId = conversation.conversationId();
                // 禁止自己给自己发消息
                if (currentConversationId.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                    return;
                }
                // 新朋友会话：标记已读并打开新朋友列表
                if (currentConversationId.equals("10000")) {
                    conversation.markAllMessagesAsRead();
                    ActivityUtils.startActivity(getActivity(), NewFriendListActivity.class);
                    return;
                }

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                // Single chats get no chatType extra, so only userId is sent for them.
                if (conversation.isGroup()) {
                    if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) { // 聊天室
                        intent.putExtra("chatType", EaseConstant.CHATTYPE_CHATROOM);
                    } else { // 群聊
                        intent.putExtra("chatType", EaseConstant.CHATTYPE_GROUP);
                    }
                }
                // 传递参数
                intent.putExtra("userId", currentConversationId);
                ActivityUtils.startActivity(intent);
            }
        });
        //长按弹出置顶/删除菜单
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View clickedView, int position, long id) {

                // Same header offset as the click handler, so the menu acts on the conversation
                // under the finger and not on a shifted row.
                EMConversation conversation = conversationListView.getItem(position - conversationListView.getHeaderViewsCount());
                final String username = conversation.conversationId();
                String extField = conversation.getExtField();

                // The first label depends on the current ext field: "toTop" offers unpinning, and
                // any other value offers pinning.
                new XPopup.Builder(getContext())
                        .asCenterList("", new String[]{extField.equals("toTop") ? "取消置顶" : "置顶", "删除"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        switch (position) {
                                            case 0:  //置顶当前聊天
                                                // The conversation captured at long-press time is
                                                // pinned, not the clicked view's current row: the
                                                // popup is asynchronous and the list may have been
                                                // refreshed and reordered since the long press.
                                                if ("toTop".equals(conversation.getExtField())) {
                                                    // Any value other than "toTop" counts as unpinned,
                                                    // so "false" clears the pin.
                                                    conversation.setExtField("false");
                                                } else {
                                                    conversation.setExtField("toTop");
                                                }
                                                // Reloads the list so the new pin state is reflected
                                                // in the rows.
                                                refresh();
                                                break;
                                            case 1:  //删除当前聊天
                                                // The true flag also deletes the conversation's
                                                // locally stored messages, not just the list entry.
                                                EMClient.getInstance().chatManager().deleteConversation(username, true);
                                                refresh();
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                })
                        .show();
                // Returning true consumes the long press, so the context menu registered above is
                // not shown on top of the popup.
                return true;
            }
        });
    }

    @Override
    protected void onConnectionDisconnected() {
        super.onConnectionDisconnected();
    }

    public void addInvitedHeaderView() {
        // 朋友申请邀请
        AppActionImpl.getInstance().getAddFriendList(getActivity(), false, new BaseHttpCallbackListener<List<AddFriendListData>>() {
            @Override
            public Void onSuccess(List<AddFriendListData> data) {
                // An empty result leaves any existing header as it is; nothing here ever removes
                // it.
                if (!data.isEmpty()) {
                    if (mInvitedHeader == null) {
                        mInvitedHeader = LayoutInflater.from(getActivity()).inflate(R.layout.layout_header_add_invited, null);
                        EaseImageView avatar = mInvitedHeader.findViewById(R.id.avatar);
                        GlideUtils.loadImage(getActivity(), R.mipmap.im_system_icon, avatar);
                        mInvitedHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.startActivity(getActivity(), NewFriendListActivity.class);
                            }
                        });
                        // Adding this header is what makes getHeaderViewsCount non-zero, so the
                        // row handlers above shift their positions.
                        conversationListView.addHeaderView(mInvitedHeader);
                    }

                    // Only the first request is shown; with three pending requests the header
                    // shows the nickname and creation date of element 0.
                    AddFriendListData addFriendListData = data.get(0);

                    TextView name = mInvitedHeader.findViewById(R.id.name);
                    TextView message = mInvitedHeader.findViewById(R.id.message);
                    TextView time = mInvitedHeader.findViewById(R.id.time);
                    name.setText("新好友");
                    message.setText(addFriendListData.getNickName() + "申请加你好友");
                    time.setText(addFriendListData.getCreateDate());
                }

                // The callback's type is Void, so null is the only value it can return.
                return null;
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Logs the chosen context menu item, then leaves handling to the base fragment.
        LogUtils.i(item.toString());
        return super.onContextItemSelected(item);
    }
}
