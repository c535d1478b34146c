/*
 * Drives the app's chat, friend and red packet screens against the ServerFixture server and the IM
 * client, switching the logged-in user with loginAs so that one test can play both sides. Each
 * test makes users with user() and links them with friends() or credit(). It then walks the
 * screens through click, tap, type and follow, and checks both the screen text and the server
 * state read back through field and ServerFixture.state. The private helpers at the end hold the
 * shared walks: chatWith reaches a one-to-one chat, openConversation and longPress find a
 * conversation row by its text, and card and scan turn a user's QR code into a scanner result.
 */
package rw.android.com.cyb.ui.activity.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.easeui.widget.EaseImageView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.callback.BaseHttpCallbackListener;
import rw.android.com.cyb.model.SearchAddUserInfoData;
import rw.android.com.cyb.net.AppActionImpl;
import rw.android.com.cyb.ui.activity.MainActivity;
import rw.android.com.cyb.ui.activity.MyCodeActivity;
import rw.android.com.cyb.ui.activity.im.group.MyGroupListActivity;

import static apiserver.ServerFixture.credit;
import static apiserver.ServerFixture.ext;
import static apiserver.ServerFixture.field;
import static apiserver.ServerFixture.friends;
import static apiserver.ServerFixture.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends, chat and red packets from the first tab, with two users where it takes two. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FriendsChatTest extends AppTestBase {
    /**
     * Start of a red packet bubble's text, which then ends in 未领取 or 已领取; on the conversation list
     * such a message shows as 发送红包, and openConversation maps it to that.
     */
    private static final String PACKET = "[红包] 发送红包\n";

    /**
     * a sends text to b, copies it with a long press, and opens a profile from the avatar. Then b
     * reads it from the conversation list and answers, and a finds that answer.
     */
    @Test
    public void chatSendsAndReceivesText() {
        TestUser a = user("聊天甲"), b = user("聊天乙");
        ChatActivity chat = chatWith(a, b);
        assertTrue(screen(chat).contains("聊天乙"));
        say(chat, "你好乙");
        // The long press is checked only through the toast it raises.
        find(chat, TextView.class, "你好乙").performLongClick();
        expectToast("复制成功！");
        // The avatar opens a's own profile, as the phone number shows, and there btn_submit is not
        // shown.
        find(chat, EaseImageView.class, null).performClick();
        FriendUserInfoActivity mine = follow(chat, FriendUserInfoActivity.class);
        see(mine, a.phone);
        assertFalse(mine.findViewById(R.id.btn_submit).isShown());

        // After loginAs, a new MainActivity is started so that the conversation list loads as b.
        loginAs(b);
        MainActivity main = start(MainActivity.class);
        see(main, "聊天甲|");
        // openConversation picks the row by its last message and then waits for that text inside
        // the chat.
        ChatActivity chatB = openConversation(main, "你好乙");
        assertTrue(screen(chatB).contains("聊天甲|"));
        say(chatB, "你好甲");

        // Back as a, b's reply must be the last message of the conversation on a's list.
        loginAs(a);
        openConversation(start(MainActivity.class), "你好甲");
    }

    /**
     * A 5-coin packet costs 500 of a's 1000 credited coins; credit type 0 feeds jbNumber. b opens
     * it once, and a second tap only gives the already-opened toast.
     */
    @Test
    public void redPacketSentWithTradePasswordThenOpenedOnce() throws Exception {
        TestUser a = user("红包甲"), b = user("红包乙");
        credit(a, 0, 1000);
        SendFriendRedPacketActivity send = redPacketScreen(chatWith(a, b));
        type(send, R.id.et_text, "5");
        // With 5 typed, the screen pieces must come in this order: balance 1000, price 500, fee
        // 0.00.
        assertTrue(screen(send).matches(".*金币余额:1000\\|.*\\|500\\| 金币\\|手续费:0.00个金币\\|.*"));
        pay(send, "123456");
        // The send screen finishing is the sign that payment went through.
        waitFor(send::isFinishing, "red packet sent");
        // 1000 - 500 leaves 500 in a's jbNumber on the server.
        assertEquals(500.0, field(a, "jbNumber"));
        // The packet reaches b as an IM message with attributes Type 100, Money 500 and Status 0
        // before it is opened.
        EMMessage card = EMClient.getInstance().chatManager().getConversation(b.userId).getLastMessage();
        assertEquals("100|500|0", card.getIntAttribute("Type", 0) + "|" + card.getStringAttribute("Money", "")
                + "|" + card.getIntAttribute("Status", -1));

        loginAs(b);
        // On b's list the packet row reads 发送红包, and the bubble inside reads 未领取 until it is
        // opened.
        ChatActivity chatB = openConversation(start(MainActivity.class), PACKET + "未领取");
        tap(chatB, PACKET + "未领取");
        see(chatB, "恭喜你领取红包|500| 金币");
        // Opening the packet turns the same bubble to 已领取.
        assertTrue(screen(chatB).contains(PACKET + "已领取"));
        tap(chatB, PACKET + "已领取");
        expectToast("您已经领取了红包！");
        // b receives the full 500.
        assertEquals(500.0, field(b, "jbNumber"));

        // a's copy of the message must also read 已领取.
        loginAs(a);
        openConversation(start(MainActivity.class), PACKET + "已领取");
    }

    /**
     * Each refusal keeps the send screen open and a's 300 coins unchanged: an empty amount,
     * amounts above the balance, and a wrong trade password.
     */
    @Test
    public void redPacketRefusals() throws Exception {
        TestUser a = user("规则甲"), b = user("规则乙");
        credit(a, 0, 300);
        SendFriendRedPacketActivity send = redPacketScreen(chatWith(a, b));
        click(send, R.id.btn_submit);
        expectToast("请输入红包金额");
        // An amount this large shows tv_hint_text.
        type(send, R.id.et_text, "21474837");
        assertTrue(send.findViewById(R.id.tv_hint_text).isShown());
        // tv_price is the typed amount times 100, as 5 gives 500; here 1234567890 gives
        // 123456789000, beyond the int range, and it must not wrap.
        type(send, R.id.et_text, "1234567890");
        assertEquals("123456789000", text(send, R.id.tv_price));
        // 5 coins cost 500, more than the 300 held, so the hint shows and paying is refused with
        // 金币不足.
        type(send, R.id.et_text, "5");
        assertTrue(send.findViewById(R.id.tv_hint_text).isShown());
        pay(send, "123456");
        expectToast("金币不足");
        // 2 costs 200, within 300, so the hint goes and only the password can still refuse.
        type(send, R.id.et_text, "2");
        assertFalse(send.findViewById(R.id.tv_hint_text).isShown());
        // 654321 differs from the 123456 used for the successful payments in this class.
        pay(send, "654321");
        expectToast("交易密码错误");
        assertFalse(send.isFinishing());
        assertEquals(300.0, field(a, "jbNumber"));
    }

    /**
     * Contacts sort under letter headers: # with 我的群组 first, then L for lily and Z for 张三. The
     * side index, the rows and the toolbar button each lead on to another screen.
     */
    @Test
    public void contactListSortedWithLetterIndex() {
        TestUser a = user("通讯录"), z = user("张三"), l = user("lily");
        friends(a, z);
        friends(a, l);
        MyContactListActivity contacts = follow(openMain(a, R.id.toolbar_right_button2), MyContactListActivity.class);
        see(contacts, "张三");
        assertTrue(screen(contacts).matches(".*好友列表\\|.*\\|#\\|我的群组\\|.*L\\|lily\\|.*Z\\|张三.*"));
        View bar = contacts.findViewById(R.id.section_sidebar);
        // A touch on the bottom pixel row of the sidebar selects its last letter, Z, which the
        // floating label shows.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, bar.getHeight() - 1, 0));
        assertEquals("Z", text(contacts, R.id.section_floating_tv));
        tap(contacts, "张三");
        // The chat opened from a contact row is addressed to that friend's userId.
        assertEquals(z.userId, follow(contacts, ChatActivity.class).getToChatUsername());
        tap(contacts, "我的群组");
        follow(contacts, MyGroupListActivity.class);
        click(contacts, R.id.toolbar_right_button);
        follow(contacts, AddFriendActivity.class);
    }

    /**
     * Searching 张 lists only matching friends, so neither bob搜 nor the stranger 张陌生 appears. Blank
     * input lists nothing, and an answer that comes after the field was cleared must not fill the
     * list again.
     */
    @Test
    public void searchListsMatchingFriendsOnly() {
        TestUser a = user("搜索主"), z = user("张搜"), l = user("bob搜");
        friends(a, z);
        friends(a, l);
        user("张陌生");
        SearchFriendListActivity search = follow(openMain(a, R.id.ll_search_content), SearchFriendListActivity.class);
        type(search, R.id.et_text, "张");
        see(search, "张搜");
        assertFalse(screen(search).contains("bob搜") || screen(search).contains("张陌生"));
        tap(search, "张搜");
        assertEquals(z.userId, follow(search, ChatActivity.class).getToChatUsername());
        // Both whitespace and empty text must leave no results; settle first lets any pending work
        // run.
        for (String blank : new String[]{"  ", ""}) {
            type(search, R.id.et_text, blank);
            settle();
            // Every result name in this test ends in 搜, so no 搜| on screen means no result row.
            assertFalse(screen(search).contains("搜|"));
        }
        type(search, R.id.et_text, "张");
        type(search, R.id.et_text, "");  // cleared before the answer comes
        // Gives the earlier 张 search 1.5 s of wall time to answer, so a late answer would have had
        // its chance to show.
        long answered = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > answered, "the answer");
        assertFalse(screen(search), screen(search).contains("张搜"));
        // toolbar_right_text closes the search screen.
        click(search, R.id.toolbar_right_text);
        assertTrue(search.isFinishing());
    }

    /**
     * a adds b by phone number and c by scanning c's QR card; both requests must stay pending on
     * the server, b first, then c.
     */
    @Test
    public void addFriendByPhoneAndByScanningTheCard() throws Exception {
        TestUser a = user("加友甲"), b = user("加友乙"), c = user("加友丙");
        // card() logs in as c, so it runs before any of a's screens are opened.
        File card = card(c);
        AddFriendActivity add = addFriendScreen(a);
        search(add, b.phone);
        SearchUserInfoActivity info = found(add);
        assertTrue(screen(info).contains("个人资料|加友乙|" + b.phone + "|加为好友"));
        click(info, R.id.btn_submit);
        expectToast("发送成功！");
        // A sent request closes the profile screen.
        assertTrue(info.isFinishing());

        // The toolbar button starts the scanner, and scan() completes it with the card picture.
        click(add, R.id.toolbar_right_button);
        scan(add, card);
        click(found(add), R.id.btn_submit);
        expectToast("发送成功！");
        // requestsFrom lists the receivers of a's pending requests.
        assertEquals("[" + b.userId + ", " + c.userId + "]", requestsFrom(a).toString());
    }

    /**
     * The main screen's plus menu offers 发起群聊, 添加好友 and 扫一扫. Scanning c's card opens c's profile,
     * and scanning an empty picture fails.
     */
    @Test
    public void plusMenuScanFindsTheUserOfTheCard() throws Exception {
        TestUser a = user("扫码人"), c = user("名片人");
        File card = card(c);
        MainActivity main = openMain(a, R.id.toolbar_right_button3);
        assertTrue(screen(main).contains("发起群聊|添加好友|扫一扫"));
        click(main, R.id.ll_tag_3);
        scan(main, card);
        assertTrue(screen(found(main)).contains("名片人|" + c.phone + "|加为好友"));
        click(main, R.id.toolbar_right_button3);
        click(main, R.id.ll_tag_3);
        // A freshly created temp file is empty, so there is no code to decode and the failure
        // toast shows.
        scan(main, File.createTempFile("blank", ".png"));
        expectToast("解析二维码失败");
    }

    /**
     * Refused cases: an empty query, an unknown number, one's own phone, an existing friend (whose
     * button is disabled), and a second request to the same user. Only the first request to b is
     * stored.
     */
    @Test
    public void addFriendRefusals() throws Exception {
        TestUser a = user("拒绝甲"), b = user("拒绝乙"), f = user("老朋友");
        friends(a, f);
        AddFriendActivity add = addFriendScreen(a);
        search(add, "");
        expectToast("请输入后查询！");
        search(add, "19900000000");
        expectToast("用户不存在");
        search(add, a.phone);
        expectToast("不能添加自己为好友");
        // The search field also accepts a userId, here and for b below.
        search(add, f.userId);
        SearchUserInfoActivity info = found(add);
        assertTrue(screen(info).contains("已经是好友") && !info.findViewById(R.id.btn_submit).isEnabled());
        search(add, b.userId);
        click(found(add), R.id.btn_submit);
        expectToast("发送成功！");
        // A second request while the first is pending gets the waiting toast and adds no entry.
        search(add, b.userId);
        click(found(add), R.id.btn_submit);
        expectToast("已发送好友申请，请等待对方同意");
        assertEquals("[" + b.userId + "]", requestsFrom(a).toString());
    }

    /**
     * a's request goes straight through AppActionImpl. b sees it under 新好友 on the conversation
     * list and accepts it, and a then gets the greeting message.
     */
    @Test
    public void friendRequestAgreedFromTheNewFriendsEntry() throws Exception {
        TestUser a = user("申请人"), b = user("被申请人");
        // A one-element array lets the callback set a flag that the waitFor lambda reads, since
        // captured locals must be effectively final.
        boolean[] asked = {false};
        AppActionImpl.getInstance().getAddFriend(openMain(a), b.userId, new BaseHttpCallbackListener<SearchAddUserInfoData>() {
            @Override
            public Void onSuccess(SearchAddUserInfoData data) {
                asked[0] = true;
                return null;
            }
        });
        waitFor(() -> asked[0], "the request");

        loginAs(b);
        MainActivity main = start(MainActivity.class);
        // The request row shows 新好友 with the request text followed by 1.
        see(main, "新好友|", "申请人申请加你好友|1");
        ListView list = find(main, EaseConversationList.class, null);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Clicking the first row must leave no unread messages in conversation 10000.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("10000").getUnreadMsgCount());
        NewFriendListActivity requests = follow(main, NewFriendListActivity.class);
        see(requests, "申请人|");
        tap(requests, "接受");
        see(requests, "已添加");
        // Accepting clears a's pending request from the server and puts a among b's contacts.
        assertTrue(requestsFrom(a).isEmpty() && contacts().contains(a.userId));

        loginAs(a);
        // The greeting must appear as the last message in a conversation on a's list.
        openConversation(start(MainActivity.class), "我们已经是好友了！开始聊天吧");
    }

    /**
     * From a chat with b: the profile cell does nothing before the profile loads. Once loaded, it
     * starts a screen carrying b's guid. The complaint is stored, and deleting b closes the chat
     * and removes both the conversation and the contact.
     */
    @Test
    public void friendProfileComplaintAndDelete() throws Exception {
        TestUser a = user("资料甲"), b = user("资料乙");
        ChatActivity chat = chatWith(a, b);
        // Built and only created, so the profile request is still unanswered when the cell is
        // clicked.
        FriendUserInfoActivity early = Robolectric.buildActivity(FriendUserInfoActivity.class,
                new Intent().putExtra("FriendGUID", b.userId)).create().get();
        early.onViewClicked(early.findViewById(R.id.stv_text_4));  // tapped before the profile has come
        // Nothing may start from a profile that has not loaded.
        assertNull(shadowOf(early).getNextStartedActivity());
        click(chat, R.id.toolbar_right_button);
        FriendUserInfoActivity info = follow(chat, FriendUserInfoActivity.class);
        see(info, b.phone);
        assertTrue(screen(info).matches(".*好友资料\\|资料乙\\|.*男.*删除好友"));
        click(info, R.id.stv_text_4);
        // The started intent carries b's guid as SearchUserGUID.
        assertEquals(b.guid, shadowOf(info).getNextStartedActivity().getStringExtra("SearchUserGUID"));

        click(info, R.id.stv_text_5);
        ComplaintActivity complaint = follow(info, ComplaintActivity.class);
        // Submitting before a reason is chosen is refused with a toast.
        click(complaint, R.id.toolbar_subtitle);
        expectToast("请填写完成后操作！");
        click(complaint, R.id.stv_text_1);
        see(complaint, "发布广告");
        tap(complaint, "发布广告");
        type(complaint, R.id.et_text, "总发广告");
        click(complaint, R.id.toolbar_subtitle);
        expectToast("投诉成功！");
        assertTrue(complaint.isFinishing());
        // The server keeps the complaint with a's UserID, the chosen reason and the typed text.
        assertTrue(ext("complaints").toString().matches(".*UserID=" + a.userId + ", .*ComplaintContent=发布广告, CstComplaintContent=总发广告.*"));

        // Deleting asks for confirmation; once confirmed, both the profile and the chat behind it
        // finish.
        click(info, R.id.btn_submit);
        tap(info, "确定");
        waitFor(info::isFinishing, "deleted");
        assertTrue(chat.isFinishing());
        assertNull(EMClient.getInstance().chatManager().getConversation(b.userId));
        assertFalse(contacts().contains(b.userId));
    }

    /**
     * Pinning must act on the conversation that was long-pressed, even though a new row is
     * inserted on top between the press and the 置顶 tap.
     */
    @Test
    public void pinTakesTheLongPressedConversation() {
        TestUser a = user("置顶甲"), b = user("置顶乙"), c = user("置顶丙"), d = user("置顶丁");
        say(chatWith(a, b), "给乙");
        say(chatWith(a, c), "给丙");
        MainActivity main = start(MainActivity.class);
        see(main, "给丙", "给乙");
        longPress(main, "给乙");
        SPUtils.getInstance().put("token", d.token);  // d asks a to be friends: a new row comes on top
        AppActionImpl.getInstance().getAddFriend(main, a.userId, new BaseHttpCallbackListener<SearchAddUserInfoData>() {
            @Override
            public Void onSuccess(SearchAddUserInfoData data) {
                return null;
            }
        });
        // a's token is put back before anything more runs, so the app keeps acting as a.
        SPUtils.getInstance().put("token", a.token);
        // Waiting for the new row makes sure the list has changed before 置顶 is tapped.
        see(main, "置顶丁申请加你好友");
        tap(main, "置顶");
        // The pin is stored as the conversation's extField value toTop; c's conversation must not
        // get it.
        assertEquals("toTop", EMClient.getInstance().chatManager().getConversation(b.userId).getExtField());
        assertFalse("toTop".equals(EMClient.getInstance().chatManager().getConversation(c.userId).getExtField()));
    }

    /**
     * a sends a packet and deletes the chat. b still opens it, and the notice of that which
     * reaches a must not bring the deleted conversation back.
     */
    @Test
    public void redPacketOpenedAfterTheSenderDeletedTheChat() throws Exception {
        TestUser a = user("删聊甲"), b = user("删聊乙");
        credit(a, 0, 1000);
        SendFriendRedPacketActivity send = redPacketScreen(chatWith(a, b));
        type(send, R.id.et_text, "1");
        pay(send, "123456");
        waitFor(send::isFinishing, "red packet sent");
        MainActivity main = start(MainActivity.class);
        // The deletion goes through the popup of the list row that shows 发送红包.
        longPress(main, "发送红包");
        tap(main, "删除");

        loginAs(b);
        ChatActivity chatB = openConversation(start(MainActivity.class), PACKET + "未领取");
        tap(chatB, PACKET + "未领取");
        see(chatB, "恭喜你领取红包");

        loginAs(a);
        MainActivity again = start(MainActivity.class);
        settle();  // b's open notice comes for a chat that a has deleted
        // a must still have no conversation with b, and the list must not show the packet again.
        assertNull(EMClient.getInstance().chatManager().getConversation(b.userId));
        assertFalse(screen(again).contains("发送红包"));
    }

    /**
     * Setting up and then destroying MainActivity must leave the chat and group listener lists at
     * their earlier sizes and clear the contact listener.
     */
    @Test
    public void mainScreenGoneStopsListening() {
        loginAs(user("监听"));
        // The listener lists are read from the IM managers by reflection through field().
        List<?> messages = (List<?>) field(EMClient.getInstance().chatManager(), "listeners");
        List<?> groups = (List<?>) field(EMClient.getInstance().groupManager(), "listeners");
        int before = messages.size() + groups.size();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Full teardown runs through pause, stop and destroy, in that order.
        main.pause().stop().destroy();
        assertEquals(before, messages.size() + groups.size());
        assertNull(field(EMClient.getInstance().contactManager(), "listener"));
    }

    // ---- helpers ----

    /** a's chat with b, opened from the contact list; they become friends while a's app runs. */
    private static ChatActivity chatWith(TestUser a, TestUser b) {
        // openMain runs first, so the friendship is made while a's app is running; the wait on
        // UserCacheManager makes sure the app knows b before the contact list is opened.
        MainActivity main = openMain(a);
        friends(a, b);
        waitFor(() -> UserCacheManager.get(b.userId) != null, "the friend known");
        click(main, R.id.toolbar_right_button2);
        MyContactListActivity contacts = follow(main, MyContactListActivity.class);
        // Contact rows are found by b's nickname.
        see(contacts, b.nickName);
        tap(contacts, b.nickName);
        return follow(contacts, ChatActivity.class);
    }

    /**
     * The send button opens the trade password entry, which tradePassword fills in.
     */
    private static void pay(SendFriendRedPacketActivity send, String password) {
        click(send, R.id.btn_submit);
        tradePassword(send, password);
    }

    private static SendFriendRedPacketActivity redPacketScreen(ChatActivity chat) {
        // The chat's + panel holds the 红包 entry.
        tap(chat, "+");
        tap(chat, "红包");
        SendFriendRedPacketActivity send = follow(chat, SendFriendRedPacketActivity.class);
        // Waiting for the balance line makes sure the account has loaded before an amount is
        // typed.
        see(send, "金币余额:");
        return send;
    }

    private static ChatActivity openConversation(MainActivity main, String text) {
        // A packet's list row shows 发送红包, not the bubble text, so the row is found by that and the
        // full text is checked inside the chat.
        String row = text.startsWith(PACKET) ? "发送红包" : text;
        see(main, row);
        ListView list = find(main, EaseConversationList.class, null);
        // Looks through the list's child views for the first row holding the text and clicks it,
        // with its index as both position and id.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), TextView.class, row) != null) {
                list.performItemClick(list.getChildAt(i), i, i);
                break;
            }
        }
        ChatActivity chat = follow(main, ChatActivity.class);
        see(chat, text);
        return chat;
    }

    /** Long-presses the conversation row showing the text: its pin/delete popup. */
    private static void longPress(MainActivity main, String text) {
        see(main, text);
        ListView list = find(main, EaseConversationList.class, null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), TextView.class, text) != null) {
                // Calls the list's long-click listener directly with the row and its index.
                list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), i, i);
                break;
            }
        }
        // settle lets the popup appear before the caller taps it.
        settle();
    }

    private static AddFriendActivity addFriendScreen(TestUser a) {
        // The plus menu's second item, ll_tag_2, opens AddFriendActivity.
        MainActivity main = openMain(a, R.id.toolbar_right_button3);
        click(main, R.id.ll_tag_2);
        return follow(main, AddFriendActivity.class);
    }

    private static void search(AddFriendActivity add, String text) {
        // Types the text, then fires the keyboard search action on the field, which starts the
        // lookup.
        type(add, R.id.et_text, text);
        ((EditText) add.findViewById(R.id.et_text)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchUserInfoActivity found(Activity from) {
        // The profile screen starts only once the server has answered, so the helper waits until
        // some activity has been started.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, "the user found");
        return follow(from, SearchUserInfoActivity.class);
    }

    /** A picture of the QR code on the user's MyCodeActivity card. */
    private static File card(TestUser u) throws Exception {
        loginAs(u);
        // MyCodeActivity is started as u; its QR image comes later, so the helper waits until the
        // ImageView holds a BitmapDrawable.
        ImageView qr = (ImageView) start(MyCodeActivity.class).findViewById(R.id.iv_qr_code);
        waitFor(() -> qr.getDrawable() instanceof BitmapDrawable, "the card");
        File f = File.createTempFile("card", ".png");
        // The PNG is written at quality 100 and removed when the JVM exits.
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            ((BitmapDrawable) qr.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Runs the scanner the activity started, its camera seeing the picture, and hands its result back. */
    private static void scan(Activity from, File picture) {
        // Takes the pending start-for-result, and also drains it from the plain started list so
        // that a later follow does not see the scanner.
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        // The system property names the picture the scanner reads; finally clears it even if setup
        // throws, so no later test scans it.
        System.setProperty(CaptureActivity.SCAN_FILE, picture.getPath());
        try {
            CaptureActivity cap = Robolectric.buildActivity(CaptureActivity.class, r.intent).setup().get();
            // The scanner's result code and intent go back to the caller's onActivityResult.
            shadowOf(from).receiveResult(r.intent, shadowOf(cap).getResultCode(), shadowOf(cap).getResultIntent());
        } finally {
            System.clearProperty(CaptureActivity.SCAN_FILE);
        }
        settle();
    }

    private static List<Object> requestsFrom(TestUser u) throws Exception {
        List<Object> out = new ArrayList<>();
        // Requests from u with status 0 are the pending ones; each one's to field is added in the
        // server list's order.
        for (Object r : (List<?>) ServerFixture.state("friendRequests")) {
            if (u.userId.equals(field(r, "from")) && 0 == (int) field(r, "status")) {
                out.add(field(r, "to"));
            }
        }
        return out;
    }

    /** The logged-in user's contacts as the IM cloud stand-in holds them. */
    private static List<String> contacts() throws Exception {
        // Asks the IM client for the logged-in user's contacts as its server holds them.
        return EMClient.getInstance().contactManager().getAllContactsFromServer();
    }
}
