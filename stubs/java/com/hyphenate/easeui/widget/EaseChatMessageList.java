// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.EaseChatMessageList): the message list of
// the chat screen. Shows the conversation's messages as rows (avatar and a bubble with the text); a red
// packet message (attribute Type 100) also shows whether it was opened. Bubble and avatar clicks go to the
// MessageListItemClickListener.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends FrameLayout {
    protected ListView listView;
    protected MessageAdapter messageAdapter;
    protected String toChatUsername;
    protected int chatType = EaseConstant.CHATTYPE_SINGLE;
    protected EaseCustomChatRowProvider customChatRowProvider;
    protected boolean showUserNick;
    protected MessageListItemClickListener itemClickListener;

    public interface MessageListItemClickListener {
        /** True when handled (the default handling is skipped). */
        boolean onResendClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);

        void onMessageInProgress(EMMessage message);
    }

    public EaseChatMessageList(Context context) {
        super(context, null, 0);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername, int chatType, EaseCustomChatRowProvider customChatRowProvider) {
        this.toChatUsername = toChatUsername;
        this.chatType = chatType;
        this.customChatRowProvider = customChatRowProvider;
        messageAdapter = new MessageAdapter();
        listView.setAdapter(messageAdapter);
        refreshSelectLast();
    }

    /** Reloads the conversation's messages. */
    public void refresh() {
        if (messageAdapter != null) {
            messageAdapter.reload();
        }
    }

    public void refreshSelectLast() {
        refresh();
        if (messageAdapter != null && messageAdapter.getCount() > 0) {
            listView.setSelection(messageAdapter.getCount() - 1);
        }
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** The bubble text: the message text; for a red packet also its state. */
    protected String bubbleText(EMMessage message) {
        // Every message type is drawn as one text bubble holding its digest; EaseUI draws images,
        // voice, video, location and files with rows of their own.
        String text = EaseCommonUtils.getMessageDigest(message);
        // EaseUI itself has no red packet case; only this stub turns a text message with attribute
        // Type 100 into this two-line text.
        if (message.getType() == EMMessage.Type.TXT && message.getIntAttribute("Type", 0) == 100) {
            text = "[红包] " + text + "\n" + (message.getIntAttribute("Status", 0) == 0 ? "未领取" : "已领取");
        }
        return text;
    }

    /** One default row; kept as the row view's tag for reuse. */
    private class RowHolder {
        final EMMessage.Direct direct;
        final View root;
        final EaseImageView avatar;
        final TextView nick;
        final TextView bubble;
        final TextView status;

        RowHolder(EMMessage.Direct direct) {
            this.direct = direct;
            Context c = getContext();
            boolean send = direct == EMMessage.Direct.SEND;
            LinearLayout row = new LinearLayout(c);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(send ? Gravity.END : Gravity.START);
            row.setPadding(dp(8), dp(6), dp(8), dp(6));
            avatar = new EaseImageView(c);
            nick = new TextView(c);
            nick.setTextSize(12);
            bubble = new TextView(c);
            bubble.setTextSize(16);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(6));
            bg.setColor(send ? 0xFFA5ED7A : 0xFFFFFFFF);
            bubble.setBackground(bg);
            status = new TextView(c);
            status.setTextColor(0xFFE53935);
            status.setPadding(dp(6), 0, dp(6), 0);
            LinearLayout column = new LinearLayout(c);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(send ? Gravity.END : Gravity.START);
            column.setPadding(dp(6), 0, dp(6), 0);
            column.addView(nick);
            column.addView(bubble);
            LinearLayout.LayoutParams avatarLp = new LinearLayout.LayoutParams(dp(40), dp(40));
            if (send) {
                row.addView(status, new LinearLayout.LayoutParams(-2, -2));
                row.addView(column, new LinearLayout.LayoutParams(0, -2, 1));
                row.addView(avatar, avatarLp);
            } else {
                row.addView(avatar, avatarLp);
                row.addView(column, new LinearLayout.LayoutParams(0, -2, 1));
            }
            root = row;
            row.setTag(this);
        }

        void bind(final EMMessage message) {
            EaseUser user = EaseUI.getInstance().getUser(message.getFrom());
            avatar.showAvatar(user);
            nick.setText(user.getNickname());
            nick.setVisibility(showUserNick && direct == EMMessage.Direct.RECEIVE ? VISIBLE : GONE);
            bubble.setText(bubbleText(message));
            bubble.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(message);
                }
            });
            bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                return true;
            });
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            });
            avatar.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            });
            EMMessage.Status s = message.status();
            status.setText(s == EMMessage.Status.FAIL ? "!" : s == EMMessage.Status.INPROGRESS ? "…" : "");
            status.setOnClickListener(s != EMMessage.Status.FAIL ? null : v -> {
                if (itemClickListener == null || !itemClickListener.onResendClick(message)) {
                    EMClient.getInstance().chatManager().sendMessage(message);
                    refresh();
                }
            });
            if (s == EMMessage.Status.INPROGRESS && itemClickListener != null) {
                itemClickListener.onMessageInProgress(message);
            }
        }
    }

    protected class MessageAdapter extends BaseAdapter {
        private List<EMMessage> messages = new ArrayList<>();

        void reload() {
            EMConversation conversation = toChatUsername == null ? null : EMClient.getInstance().chatManager()
                    .getConversation(toChatUsername, EaseConstant.getConversationType(chatType), true);
            // Nothing is marked read here, unlike EaseUI's message adapter, which marks all of the
            // conversation's messages as read on each refresh.
            messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return position >= 0 && position < messages.size() ? messages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = getItem(position);
            // getCustomChatRowTypeCount is never asked here and custom rows are built anew on each
            // call, whereas EaseUI gives custom rows their own view types so they can be reused.
            if (customChatRowProvider != null && customChatRowProvider.getCustomChatRowType(message) > 0) {
                EaseChatRowPresenter presenter = customChatRowProvider.getCustomChatRow(message, position, this);
                if (presenter != null) {
                    return presenter.createChatRow(getContext(), message, position, this);
                }
            }
            RowHolder holder = convertView != null && convertView.getTag() instanceof RowHolder
                    ? (RowHolder) convertView.getTag() : null;
            if (holder == null || holder.direct != message.direct()) {
                holder = new RowHolder(message.direct());
            }
            holder.bind(message);
            return holder.root;
        }
    }
}
