// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.EaseConversationList): the list of
// conversations; each row shows the avatar, the name (nickname or group name), the last message, its time
// and the unread count. getItem(int) gives the EMConversation (positions without header rows).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    protected List<EMConversation> conversations = new ArrayList<>();
    protected ConversationAdapter adapter;

    public EaseConversationList(Context context) {
        super(context, null);
    }

    public void init(List<EMConversation> conversationList) {
        conversations = conversationList;
        adapter = new ConversationAdapter();
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter == null ? null : adapter.getItem(position);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The name shown for a conversation: the group name, or the user's nickname. */
    public static String displayName(EMConversation conversation) {
        String id = conversation.conversationId();
        if (conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(id);
            return group != null && !group.getGroupName().isEmpty() ? group.getGroupName() : id;
        }
        return EaseUI.getInstance().getUser(id).getNickname();
    }

    private class RowHolder {
        final View root;
        final EaseImageView avatar;
        final TextView name;
        final TextView time;
        final TextView message;
        final TextView unread;

        RowHolder() {
            Context c = getContext();
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(12), dp(8), dp(12), dp(8));
            avatar = new EaseImageView(c);
            row.addView(avatar, new LinearLayout.LayoutParams(dp(48), dp(48)));
            LinearLayout column = new LinearLayout(c);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding(dp(10), 0, 0, 0);
            LinearLayout top = new LinearLayout(c);
            name = new TextView(c);
            name.setTextSize(16);
            name.setTypeface(Typeface.DEFAULT_BOLD);
            time = new TextView(c);
            time.setTextSize(12);
            top.addView(name, new LinearLayout.LayoutParams(0, -2, 1));
            top.addView(time);
            LinearLayout bottom = new LinearLayout(c);
            message = new TextView(c);
            message.setSingleLine(true);
            unread = new TextView(c);
            unread.setTextColor(0xFFFFFFFF);
            unread.setBackgroundColor(0xFFE53935);
            unread.setPadding(dp(5), 0, dp(5), 0);
            bottom.addView(message, new LinearLayout.LayoutParams(0, -2, 1));
            bottom.addView(unread);
            column.addView(top);
            column.addView(bottom);
            row.addView(column, new LinearLayout.LayoutParams(0, -2, 1));
            root = row;
            row.setTag(this);
        }

        void bind(EMConversation conversation) {
            if (conversation.isGroup()) {
                // Groups get the default avatar in this stub; EaseUI shows its group icon for
                // them.
                avatar.showAvatar(null);
            } else {
                EaseUser user = EaseUI.getInstance().getUser(conversation.conversationId());
                avatar.showAvatar(user);
            }
            name.setText(displayName(conversation));
            EMMessage last = conversation.getLastMessage();
            message.setText(last == null ? "" : EaseCommonUtils.getMessageDigest(last));
            time.setText(last == null ? "" : EaseCommonUtils.getTimestampString(last.getMsgTime()));
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? VISIBLE : GONE);
            root.setBackgroundColor("toTop".equals(conversation.getExtField()) ? 0xFFF0F0F0 : 0x00000000);
        }
    }

    protected class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return position >= 0 && position < conversations.size() ? conversations.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowHolder holder = convertView != null && convertView.getTag() instanceof RowHolder
                    ? (RowHolder) convertView.getTag() : new RowHolder();
            holder.bind(getItem(position));
            return holder.root;
        }
    }
}
