// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider): lets the
// chat screen draw some messages with its own rows.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public interface EaseCustomChatRowProvider {
    int getCustomChatRowTypeCount();

    /** A positive custom row type, or 0 for the default row. */
    int getCustomChatRowType(EMMessage message);

    /** The presenter that builds the row, or null for the default row. */
    EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
