// Stand-in for the EaseUI 3.x module (com.hyphenate.easeui.ui.EaseChatFragment), in the app's modified form
// with a fourth extend-menu item (red packet, id 4): the chat screen with one user or group. Arguments
// "userId" (the other user or the group id) and "chatType" (2 group, 3 chat room, else single). Shows the
// conversation in an EaseChatMessageList, sends text from the EaseChatInputMenu, sends location and picture
// messages from the extend menu, and marks the conversation read while shown.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.Serializable;
import java.util.List;

public class EaseChatFragment extends EaseBaseFragment {
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    /** The picker stand-in (com.lzy.imagepicker.ui.ImageGridActivity) and its result. */
    private static final String PICKER_ACTIVITY = "com.lzy.imagepicker.ui.ImageGridActivity";
    private static final int PICKER_RESULT_CODE_ITEMS = 1004;
    private static final String PICKER_EXTRA_RESULT_ITEMS = "extra_result_items";

    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_RED_PACKET = 4;

    protected int[] itemStrings = {R.string.ease_attach_take_pic, R.string.ease_attach_picture,
            R.string.ease_attach_location, R.string.ease_attach_red_packet};
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_location_selector, R.drawable.ease_chat_red_packet_selector};
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE, ITEM_LOCATION, ITEM_RED_PACKET};

    protected Bundle fragmentArgs;
    protected int chatType;
    protected String toChatUsername;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected EaseChatExtendMenu.EaseChatExtendMenuItemClickListener extendMenuItemClickListener;
    protected boolean isMessageListInited;

    public interface EaseChatFragmentHelper {
        /** Called before each message is sent, to set extension attributes. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True when handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True when handled (the built-in action is skipped). */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            boolean mine = false;
            for (EMMessage m : messages) {
                if (toChatUsername != null && toChatUsername.equals(m.conversationId())) {
                    mine = true;
                }
            }
            if (mine && isMessageListInited) {
                onConversationInit();
                messageList.refreshSelectLast();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }
    };

    private final EMCallBack messageStatusCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onError(int code, String error) {
            if (isMessageListInited) {
                messageList.refresh();
            }
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFEDEDED);
        root.addView(createTitleBar(""), new LinearLayout.LayoutParams(-1, -2));
        messageList = new EaseChatMessageList(getActivity());
        root.addView(messageList, new LinearLayout.LayoutParams(-1, 0, 1));
        inputMenu = new EaseChatInputMenu(getActivity());
        inputMenu.setBackgroundColor(0xFFFFFFFF);
        root.addView(inputMenu, new LinearLayout.LayoutParams(-1, -2));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        fragmentArgs = getArguments() == null ? new Bundle() : getArguments();
        chatType = fragmentArgs.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        if (chatType != EaseConstant.CHATTYPE_GROUP && chatType != EaseConstant.CHATTYPE_CHATROOM) {
            chatType = EaseConstant.CHATTYPE_SINGLE;
        }
        toChatUsername = fragmentArgs.getString(EaseConstant.EXTRA_USER_ID);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView() {
        messageList.setShowUserNick(chatType != EaseConstant.CHATTYPE_SINGLE);
        extendMenuItemClickListener = new ExtendMenuItemClickListener();
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(this::sendTextMessage);
    }

    @Override
    protected void setUpView() {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            titleBar.setText(EaseUI.getInstance().getUser(toChatUsername).getNickname());
        } else {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            titleBar.setText(group != null ? group.getGroupName() : toChatUsername);
        }
        titleBar.setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        // For a chat room this stub opens the conversation and message list straight away, unlike
        // EaseUI, which first joins the chat room and sets them up only after the join succeeds.
        onConversationInit();
        onMessageListInit();
    }

    /** Registers the extend-menu items (itemStrings / itemdrawables / itemIds). */
    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    /** Gets (or creates) the conversation and marks it read. */
    protected void onConversationInit() {
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseConstant.getConversationType(chatType), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
    }

    protected void onMessageListInit() {
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        setListItemClickListener();
        isMessageListInited = true;
    }

    protected void setListItemClickListener() {
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onResendClick(EMMessage message) {
                // Returns false without resending anything, unlike EaseUI, which asks for
                // confirmation and then sends the failed message again.
                return false;
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }

            @Override
            public void onMessageInProgress(EMMessage message) {
            }
        });
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (isMessageListInited) {
            onConversationInit();
            messageList.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Closes the extend menu if open; otherwise finishes the hosting activity. */
    public void onBackPressed() {
        // Leaving the screen never leaves a chat room here, unlike EaseUI, whose onBackPressed
        // also leaves the room when the chat type is a chat room.
        if (inputMenu == null || inputMenu.onBackPressed()) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    // ---- sending ----

    protected void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    protected void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername));
    }

    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    protected void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == EaseConstant.CHATTYPE_CHATROOM) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        message.setMessageStatusCallback(messageStatusCallback);
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            onConversationInit();
            messageList.refreshSelectLast();
        }
    }

    // ---- extend menu ----

    /** Takes a picture through the picker stand-in (its camera mode). */
    protected void selectPicFromCamera() {
        startPicker(true, REQUEST_CODE_CAMERA);
    }

    /** Chooses a picture through the picker stand-in. */
    protected void selectPicFromLocal() {
        startPicker(false, REQUEST_CODE_LOCAL);
    }

    private void startPicker(boolean take, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent().setClassName(getActivity(), PICKER_ACTIVITY);
        intent.putExtra("TAKE", take);
        try {
            startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            Toast.makeText(getActivity(), "无法打开相册", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MAP && resultCode == Activity.RESULT_OK && data != null) {
            String address = data.getStringExtra("address");
            if (address == null || address.isEmpty()) {
                Toast.makeText(getActivity(), "无法获取到您的位置信息！", Toast.LENGTH_SHORT).show();
            } else {
                sendLocationMessage(data.getDoubleExtra("latitude", 0), data.getDoubleExtra("longitude", 0), address);
            }
        } else if ((requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_LOCAL)
                && resultCode == PICKER_RESULT_CODE_ITEMS && data != null) {
            Serializable items = data.getSerializableExtra(PICKER_EXTRA_RESULT_ITEMS);
            if (items instanceof List) {
                for (Object item : (List<?>) items) {
                    String path = imagePath(item);
                    if (path != null) {
                        sendImageMessage(path);
                    }
                }
            }
        }
    }

    /** The picker's ImageItem carries its file in the field "path". */
    private static String imagePath(Object item) {
        try {
            java.lang.reflect.Field field = item.getClass().getDeclaredField("path");
            field.setAccessible(true);
            Object path = field.get(item);
            return path instanceof String ? (String) path : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /** The built-in actions of the extend menu (the helper may take them over). */
    protected class ExtendMenuItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    selectPicFromCamera();
                    break;
                case ITEM_PICTURE:
                    selectPicFromLocal();
                    break;
                case ITEM_LOCATION:
                    startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
                    break;
                default:
                    break;
            }
        }
    }
}
