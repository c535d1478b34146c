/*
 * Customises the chat screen: it hides the title bar, registers extension menu items, handles taps
 * on message bubbles and avatars, and gates camera, gallery and location actions behind runtime
 * permission checks. Tapping a received message with Type 100 and Status 0 calls the server, marks
 * the message as opened locally, sends a command message carrying its RedEnvelopeRecordGUID to the
 * conversation, and shows a dialog with the amount. Permission handling runs through the shared
 * mListener: checkPermission stores the action and either runs it at once or requests the
 * permissions and runs it later from onPermissionsAllGranted. The fragment registers itself as its
 * own chat helper, and its helper callbacks do nothing or return false.
 */
package rw.android.com.cyb.ui.fragment.im;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.lxj.xpopup.XPopup;

import hei.permission.EasyPermissions;

import java.util.List;

import rw.android.com.cyb.R;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.ui.activity.im.FriendUserInfoActivity;
import rw.android.com.cyb.ui.activity.im.SendFriendRedPacketActivity;
import rw.android.com.cyb.utils.MyUtils;
import rw.android.com.cyb.widget.dialog.GetRedPacketDialog;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, EasyPermissions.PermissionCallbacks {
    /**
     * The request code passed to EasyPermissions for every request made by checkPermission.
     */
    protected static final int RC_PERM = 123;
    /**
     * 语音通话
     */
    private static final int MESSAGE_TYPE_SENT_VOICE_CALL = 1;
    /**
     * Received variants take the even value next to their sent counterpart. getCustomChatRowType
     * picks between them by message direction.
     */
    private static final int MESSAGE_TYPE_RECV_VOICE_CALL = 2;
    /**
     * 视频通话
     */
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 3;
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 4;
    /**
     * 会议邀请
     */
    private static final int MESSAGE_TYPE_CONFERENCE_INVITE = 5;
    /**
     * 直播邀请
     */
    private static final int MESSAGE_TYPE_LIVE_INVITE = 6;
    /**
     * 消息撤回
     */
    private static final int MESSAGE_TYPE_RECALL = 9;

    private static final int REQUEST_CODE_SELECT_VIDEO = 11;
    private static final int REQUEST_CODE_SELECT_FILE = 12;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;

    /**
     * Extension menu item ids switched on in MyItemClickListener.onClick; any other id falls to
     * the default branch.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    static final int ITEM_HB = 4;

    private static final int ITEM_VIDEO = 11;
    private static final int ITEM_FILE = 12;
    private static final int ITEM_VOICE_CALL = 13;
    private static final int ITEM_VIDEO_CALL = 14;
    private static final int ITEM_CONFERENCE_CALL = 15;
    private static final int ITEM_LIVE = 16;
    /**
     * Compared with CHATTYPE_GROUP to skip opening a friend profile and to block sending a red
     * packet in group chats.
     */
    public int mExtraChatType;
    /**
     * Holds the action from the most recent checkPermission call. A newer call replaces it, so
     * only the last pending action runs when a grant comes back.
     */
    private CheckPermListener mListener;
    /**
     * Rationale text handed to EasyPermissions when it requests permissions.
     */
    private String hint = "请给予应用必要权限，让程序可正常工作。";

    /**
     * Does nothing while messageList is still null, so it can be called before the view is set up.
     */
    public void setRefresh() {
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    protected void setUpView() {
        // Registers this fragment as the helper that MyItemClickListener consults before its own
        // switch.
        setChatFragmentHelper(this);
        super.setUpView();
        hideTitleBar();
        registerExtendMenuItem();
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(final EMMessage message) {
                // Only received messages whose Type attribute is 100 are handled. Every other tap
                // falls through and returns false.
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    int type = message.getIntAttribute("Type", 0);
                    if (type == 100) {
                        int status = message.getIntAttribute("Status", 0);
                        // Status 0 means not yet opened. Any other value shows a toast instead of
                        // calling the server.
                        if (status == 0) {
                            final String money = message.getStringAttribute("Money", "");
                            AppActionImpl.getInstance()
                                    .reviceredenvelopes(getActivity(), message.getStringAttribute("RedEnvelopeRecordGUID", ""), new BaseHttpCallbackListener<Void>() {

                                        @Override
                                        public Void onSuccess(Void response) {
                                            // Status is set to 1 and saved through updateMessage,
                                            // so a second tap on the same bubble takes the toast
                                            // branch. The refresh then redraws the list.
                                            message.setAttribute("Status", 1);
                                            conversation.updateMessage(message);
                                            messageList.refresh();
                                            // Tells the other side of the conversation, through a
                                            // command message, which record was opened.
                                            sendCMD(message.conversationId(),
                                                    message.getStringAttribute("RedEnvelopeRecordGUID", ""));
                                            GetRedPacketDialog xpopupView = new GetRedPacketDialog(getActivity());
                                            xpopupView.setText(money);
                                            new XPopup.Builder(getActivity()).asCustom(xpopupView).show();
                                            return null;
                                        }
                                    });
                        } else {
                            ToastUtils.showShort("您已经领取了红包！");
                        }
                    }
                }
                return false;
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                // Only text bodies can be copied. The cast throws for other message types and the
                // exception is swallowed, so no toast appears.
                try {
                    EMTextMessageBody textBody = (EMTextMessageBody) message.getBody();
                    MyUtils.copyText(getActivity(), textBody.getMessage());
                    ToastUtils.showShort("复制成功！");
                } catch (Exception e) {

                }

            }

            @Override
            public boolean onResendClick(EMMessage message) {
                return false;
            }

            @Override
            public void onUserAvatarClick(String username) {
                // 群聊时不打开好友资料
                if (mExtraChatType == EaseConstant.CHATTYPE_GROUP) {
                    return;
                }
                Intent intent = new Intent(getActivity(), FriendUserInfoActivity.class);
                // The avatar's username is passed as the FriendGUID extra.
                intent.putExtra("FriendGUID", username);
                ActivityUtils.startActivity(getActivity(), intent);
            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }

            @Override
            public void onMessageInProgress(EMMessage message) {

            }
        });
    }

    /**
     * Builds a CMD message with the action RedEnvelopeOpen, addressed to conversationId and
     * carrying the record GUID as an attribute. The send result is not observed here.
     */
    private void sendCMD(String conversationId, String redEnvelopeRecordGuid) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        String action = "RedEnvelopeOpen";//定义透传消息内容
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        cmdMsg.addBody(cmdBody);
        cmdMsg.setTo(conversationId);//接收消息的username,如果是群聊，这里是群聊的id
        cmdMsg.setAttribute("RedEnvelopeRecordGUID", redEnvelopeRecordGuid);//设置自定义属性
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Dispatches extension-menu taps. The helper gets the first chance to consume the tap; then
     * each permission-gated item wraps its action in a CheckPermListener, so the action runs now
     * or after the grant.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null) {
                if (chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            selectPicFromCamera();
                        }
                    }, hint, Manifest.permission.CAMERA);
                    break;
                case ITEM_PICTURE:
                    checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            selectPicFromLocal();
                        }
                    }, hint, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    break;
                case ITEM_LOCATION:
                    checkPermission(new CheckPermListener() {
                        @Override
                        public void superPermission() {
                            // REQUEST_CODE_MAP is used for the location picker result.
                            startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
                        }
                    }, hint, Manifest.permission.ACCESS_FINE_LOCATION);
                    break;
                case ITEM_HB:
                    LogUtils.i(toChatUsername);
                    // In a group chat this only shows a toast. Otherwise the peer's username is
                    // sent to SendFriendRedPacketActivity as ReviceUserGUID.
                    if (mExtraChatType == EaseConstant.CHATTYPE_GROUP) {
                        ToastUtils.showShort("正在开发中..");
                    } else {
                        Intent intent = new Intent(getActivity(), SendFriendRedPacketActivity.class);
                        intent.putExtra("ReviceUserGUID", toChatUsername);
                        ActivityUtils.startActivity(getActivity(), intent);
                    }

                    break;
                default:
                    break;
            }

        }

    }

    /**
     * 注册底部菜单扩展栏item
     */
    @Override
    protected void registerExtendMenuItem() {
        // Expects itemStrings, itemdrawables and itemIds to be index-aligned with at least
        // itemStrings.length entries. Each item gets its own MyItemClickListener.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], new MyItemClickListener());
        }
    }

    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            return 14;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Only TXT messages are classified, and the checks run in order. A message flagged
            // both is_voice_call and is_video_call counts as a voice call, and anything unmatched
            // returns 0.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE_CALL : MESSAGE_TYPE_SENT_VOICE_CALL;
                } else if (message.getBooleanAttribute("is_video_call", false)) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VIDEO_CALL : MESSAGE_TYPE_SENT_VIDEO_CALL;
                } else if (message.getBooleanAttribute("message_recall", false)) {
                    return MESSAGE_TYPE_RECALL;
                } else if (!"".equals(message.getStringAttribute("conferenceId", ""))) {
                    return MESSAGE_TYPE_CONFERENCE_INVITE;
                } else if ("invite".equals(message.getStringAttribute("em_conference_op", ""))) {
                    return MESSAGE_TYPE_LIVE_INVITE;
                }
            }
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            return null;
        }
    }


    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new CustomChatRowProvider();
    }

    public interface CheckPermListener {
        void superPermission();//同意某权限
    }

    /**
     * Stores the listener before checking, because the asynchronous grant path later runs it from
     * onPermissionsAllGranted.
     */
    public void checkPermission(CheckPermListener listener, String rationale, String... permissions) {
        mListener = listener;
        boolean granted = EasyPermissions.hasPermissions(getActivity(), permissions);
        if (granted) {
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // The result returns through onRequestPermissionsResult, which hands it to
            // EasyPermissions. That leads to onPermissionsAllGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, rationale,
                    RC_PERM, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsAllGranted() {
        // Runs the action saved by the latest checkPermission call.
        if (mListener != null) {
            mListener.superPermission();//同意某权限
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Hands the denied permissions to EasyPermissions with the perm_tip text and the setting
        // and cancel labels. The pending mListener action is not run.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.perm_tip),
                R.string.setting, R.string.cancel, null, perms);
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String userId) {
    }

    @Override
    public void onAvatarLongClick(String userId) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    /**
     * Returning false lets MyItemClickListener continue to its own switch for every item id.
     */
    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }
}
