/*
 * Drives the first tab end to end against the test server. Three users send messages to one
 * account, and the main screen then opens as that account. The test checks the conversation order,
 * the stored and uploaded city, pinning, deleting and unpinning through the long-press menu, and
 * item clicks. The helpers feed the list through the IM client and through the list's own
 * long-click listener, then wait or settle so that the next assertion sees the finished state.
 * Each position passed to longPress refers to the list as the previous step left it, so the steps
 * must stay in this order.
 */
package rw.android.com.cyb.ui.fragment;

import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;

import org.junit.Test;

import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.ui.activity.MainActivity;
import rw.android.com.cyb.ui.activity.im.ChatActivity;

import static apiserver.ServerFixture.field;
import static apiserver.ServerFixture.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The first tab: the conversation list and the city, chatting with oneself refused. */
public class FirstFragmentTest extends AppTestBase {

    @Test
    public void conversationListOpensPinsDeletesAndReportsTheCity() {
        TestUser me = user("会话主"), b = user("会话乙"), c = user("会话丙");
        // A message to oneself opens a conversation under me's own id, and clicking it is refused
        // later in the test.
        say(me, me, "给自己");
        say(b, me, "乙的消息");
        say(c, me, "丙的消息");
        SPUtils.getInstance().put("city", "上海市");
        MainActivity main = openMain(me);
        EaseConversationList list = find(main, EaseConversationList.class, null);
        waitFor(() -> list.getChildCount() == 3, "the conversations");
        String s = screen(main);
        // The newest conversation comes first: 丙 sent last, so the order is 丙, 乙, 给自己, and the
        // city is shown ahead of them.
        assertTrue(s, s.matches(".*上海市.*丙的消息.*乙的消息.*给自己.*"));
        waitFor(() -> "上海市".equals(field(me, "regCity")), "the city uploaded");
        // After the upload, the local "city" preference reads 深圳市 rather than the 上海市 put in at
        // the start.
        assertEquals("深圳市", SPUtils.getInstance().getString("city"));

        // In the order 丙, 乙, 自己, position 1 is 乙's conversation.
        longPress(list, 1);
        tap(main, "置顶");
        assertEquals("toTop", EMClient.getInstance().chatManager().getConversation(b.userId).getExtField());
        // Pinning sets the ext field to "toTop" and moves 乙 ahead of 丙.
        assertTrue(screen(main).matches(".*乙的消息.*丙的消息.*"));
        // The order is now 乙, 丙, 自己, so position 1 is 丙, which this step deletes.
        longPress(list, 1);
        tap(main, "删除");
        assertNull(EMClient.getInstance().chatManager().getConversation(c.userId));
        assertFalse(screen(main).contains("丙的消息"));
        // Position 0 is the pinned 乙; unpinning writes the string "false" into the ext field
        // instead of clearing it.
        longPress(list, 0);
        tap(main, "取消置顶");
        assertEquals("false", EMClient.getInstance().chatManager().getConversation(b.userId).getExtField());

        // With 丙 deleted, the list is 乙, 自己, so position 1 is the self conversation: it toasts and
        // starts no activity.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(main.getString(R.string.Cant_chat_with_yourself), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        list.performItemClick(list.getChildAt(0), 0, 0);
        ChatActivity chat = follow(main, ChatActivity.class);
        assertEquals(b.userId, chat.getToChatUsername());
        see(chat, "乙的消息");
    }

    // ---- helpers ----

    /** A text message sent from one user's IM client to another's. */
    private static void say(TestUser from, TestUser to, String text) {
        // This leaves the IM client logged in as the sender, so each message switches the account
        // in use.
        loginAs(from);
        EMMessage m = EMMessage.createTxtSendMessage(text, to.userId);
        EMClient.getInstance().chatManager().sendMessage(m);
        // Waiting for SUCCESS makes sure the message is delivered before the next call logs in as
        // someone else.
        waitFor(() -> m.status() == EMMessage.Status.SUCCESS, "message sent");
    }

    private static void longPress(ListView list, int position) {
        // This calls the listener directly instead of simulating a touch, passing the position as
        // both the position and the id; settle lets the menu appear.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        settle();
    }
}
