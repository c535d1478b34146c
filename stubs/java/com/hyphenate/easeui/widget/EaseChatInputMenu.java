// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.widget.EaseChatInputMenu): the chat input bar, a
// text field with a send button and a "+" button that shows the extend menu.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EaseChatInputMenu extends LinearLayout {
    protected EditText editText;
    protected Button buttonMore;
    protected Button buttonSend;
    protected EaseChatExtendMenu chatExtendMenu;
    private ChatInputMenuListener listener;

    /**
     * Only text sending reaches this listener; the EaseUI interface also has callbacks for big
     * expressions and press-to-speak, and its input bar also has voice and emoji buttons.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    public EaseChatInputMenu(Context context) {
        super(context, null);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setHint("输入消息");
        buttonMore = new Button(context);
        buttonMore.setText("+");
        buttonSend = new Button(context);
        buttonSend.setText("发送");
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(buttonMore, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.addView(buttonSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        chatExtendMenu = new EaseChatExtendMenu(context);
        chatExtendMenu.setVisibility(GONE);
        addView(chatExtendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        buttonSend.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        buttonMore.setOnClickListener(v -> chatExtendMenu.setVisibility(chatExtendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        chatExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public EditText getEditText() {
        return editText;
    }

    public Button getSendButton() {
        return buttonSend;
    }

    /** Closes the extend menu if open (false), else true: the screen may go back. */
    public boolean onBackPressed() {
        if (chatExtendMenu.getVisibility() == VISIBLE) {
            chatExtendMenu.setVisibility(GONE);
            return false;
        }
        return true;
    }
}
