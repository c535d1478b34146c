// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.ui.EaseConversationListFragment): the current
// user's conversations that have messages, pinned ones ("toTop" ext field) first, then by last message
// time, newest first. Shows a "no connection" bar while the IM cloud cannot be reached.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EaseConversationListFragment extends EaseBaseFragment {
    protected List<EMConversation> conversationList = new ArrayList<>();
    protected EaseConversationList conversationListView;
    protected TextView errorItem;
    protected boolean hidden;

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            onConnectionConnected();
        }

        @Override
        public void onDisconnected(int errorCode) {
            onConnectionDisconnected();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(createTitleBar("会话"), new LinearLayout.LayoutParams(-1, -2));
        errorItem = new TextView(getActivity());
        errorItem.setText("网络连接不可用");
        errorItem.setGravity(Gravity.CENTER);
        errorItem.setBackgroundColor(0xFFFFE0E0);
        errorItem.setPadding(0, dp(8), 0, dp(8));
        errorItem.setVisibility(View.GONE);
        root.addView(errorItem, new LinearLayout.LayoutParams(-1, -2));
        conversationListView = new EaseConversationList(getActivity());
        root.addView(conversationListView, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setUpView() {
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    protected void onConnectionConnected() {
        if (errorItem != null) {
            errorItem.setVisibility(View.GONE);
        }
    }

    protected void onConnectionDisconnected() {
        if (errorItem != null) {
            errorItem.setVisibility(View.VISIBLE);
        }
    }

    /** Reloads the conversations (main thread). */
    public void refresh() {
        if (conversationListView == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    protected List<EMConversation> loadConversationList() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation c : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (c.getAllMsgCount() != 0) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> {
            boolean topA = "toTop".equals(a.getExtField());
            boolean topB = "toTop".equals(b.getExtField());
            if (topA != topB) {
                return topA ? -1 : 1;
            }
            return Long.compare(lastTime(b), lastTime(a));
        });
        return list;
    }

    private static long lastTime(EMConversation c) {
        EMMessage last = c.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(connectionListener);
    }
}
