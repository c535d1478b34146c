// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter): builds
// the view of a custom chat row.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public abstract class EaseChatRowPresenter {
    public abstract View createChatRow(Context context, EMMessage message, int position, BaseAdapter adapter);
}
