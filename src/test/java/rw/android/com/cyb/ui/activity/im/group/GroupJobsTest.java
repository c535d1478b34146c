/*
 * Walks through group features as real users: creating, listing, detail screens, adding and
 * removing members, renaming, announcements, nicknames, clearing history, leaving, disbanding and
 * group chat. create() makes groups through the app's CreateGroupActivity, and the server's group
 * object is read back with field for members, name, owner, announcement and memberNick.
 * openGroupChat reaches a group through the contacts screen and records the MainActivity and
 * MyGroupListActivity it passed in mainScreen and groupList, which tests read right after calling
 * it. switchTo finishes every activity before logging in another user, so each user starts on
 * fresh screens.
 */
package rw.android.com.cyb.ui.activity.im.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.hyphenate.chat.EMClient;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.ui.activity.MainActivity;
import rw.android.com.cyb.ui.activity.im.ChatActivity;
import rw.android.com.cyb.ui.activity.im.MyContactListActivity;

import static apiserver.ServerFixture.field;
import static apiserver.ServerFixture.friends;
import static apiserver.ServerFixture.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups (and chatting in a group): made through the API, served by the IM cloud, seen by every member. */
@Config(qualifiers = "w411dp-h1400dp")
public class GroupJobsTest extends AppTestBase {

    /**
     * a picks two of three friends. The button counts the picks, and the server group holds the
     * creator first and is named by the nicknames joined with 、.
     */
    @Test
    public void createGroupFromFriends() throws Exception {
        TestUser a = user("阿群"), b = user("白果"), c = user("陈皮"), d = user("丁香");
        friends(a, b);
        friends(a, c);
        friends(a, d);
        MainActivity main = openMain(a);
        tap(main, R.id.toolbar_right_button3);
        click(main, R.id.ll_tag_1);
        CreateGroupActivity create = follow(main, CreateGroupActivity.class);
        assertTrue(screen(create).contains("白果|") && screen(create).contains("丁香|"));
        tap(create, "白果");
        tap(create, "陈皮");
        // Two picks, so the label reads 确定(2).
        assertEquals("确定(2)", text(create, R.id.btn_submit));
        click(create, R.id.btn_submit);
        waitFor(create::isFinishing, "group made");
        // lastGroup(a) returns the newest group only if a owns it.
        Object g = lastGroup(a);
        // The member order is a, then b, then c.
        assertEquals(Arrays.asList(a.userId, b.userId, c.userId), field(g, "members"));
        assertEquals("阿群、白果、陈皮", field(g, "name"));
    }

    /**
     * b belongs only to the first group, so b's group list shows 阿群、白果、陈皮 but not 阿群、陈皮.
     */
    @Test
    public void listMyGroups() throws Exception {
        TestUser a = user("阿群"), b = user("白果"), c = user("陈皮");
        friends(a, b);
        friends(a, c);
        loginAs(a);
        create(b, c);
        create(c);
        switchTo(b);
        ChatActivity chat = openGroupChat("阿群、白果、陈皮");
        // The group chat's screen text begins with the group name.
        assertTrue(screen(chat).startsWith("阿群、白果、陈皮|"));
        // groupList was set by openGroupChat on the way into this chat.
        MyGroupListActivity list = groupList;
        assertFalse(screen(list).contains("阿群、陈皮"));
    }

    /**
     * With ten members, the details grid shows eight member cells and then cells for all members,
     * add and delete. The all-members screen lists all ten in order.
     */
    @Test
    public void groupDetailsAndAllMembers() throws Exception {
        TestUser a = user("阿群");
        // Nine friends plus a make ten members.
        TestUser[] friendsOfA = new TestUser[9];
        for (int i = 0; i < 9; i++) {
            friendsOfA[i] = user("友" + (i + 1));
            friends(a, friendsOfA[i]);
        }
        loginAs(a);
        String name = (String) field(create(friendsOfA), "name");
        GroupSettingActivity settings = openSettings(name);
        assertEquals("详情（10人）", title(settings));
        String seen = screen(settings);
        // The member cells cover a and 友1 to 友7, eight in all; 友8 is past the grid.
        assertTrue(seen, seen.contains("阿群|友1|") && seen.contains("友7|") && !seen.contains("友8|"));
        // 8 + 3 = 11 cells.
        assertEquals(11, itemCount(settings));  // 8 members, all, add, delete
        // Position 8 is the first cell after the eight members: the all-members cell.
        tapCell(settings, 8);
        GroupUserAllActivity all = follow(settings, GroupUserAllActivity.class);
        assertEquals("群成员（10人）", title(all));
        assertEquals("群成员（10人）|阿群|友1|友2|友3|友4|友5|友6|友7|友8|友9", screen(all));
    }

    /**
     * Adding members from the details: the picker opens with the existing member b already picked,
     * a tap does not unpick b, and d joins after b.
     */
    @Test
    public void addMembers() throws Exception {
        TestUser a = user("阿群"), b = user("白果"), d = user("丁香");
        friends(a, b);
        friends(a, d);
        loginAs(a);
        Object g = create(b);
        GroupSettingActivity settings = openSettings("阿群、白果");
        // With two members, cells 0 and 1 are members and cell 2 is add.
        tapCell(settings, 2);
        CreateGroupActivity add = follow(settings, CreateGroupActivity.class);
        // 确定(1) counts b, already picked when the screen opens.
        assertEquals("确定(1)", text(add, R.id.btn_submit));
        tap(add, "白果");   // an existing member stays picked
        tap(add, "丁香");
        click(add, R.id.btn_submit);
        waitFor(add::isFinishing, "members added");
        assertEquals(Arrays.asList(a.userId, b.userId, d.userId), field(g, "members"));
        // The settings screen left open updates its title and cells without being reopened.
        waitFor(() -> title(settings).equals("详情（3人）") && screen(settings).contains("白果|丁香|"), "new member shown");
        switchTo(d);
        // d can now find the group under its unchanged name.
        openGroupChat("阿群、白果");
    }

    /**
     * The owner removes b: b's cell goes, the server keeps a and c, and on b's client the group
     * conversation and its message disappear.
     */
    @Test
    public void ownerRemovesMember() throws Exception {
        TestUser a = user("阿群"), b = user("白果"), c = user("陈皮");
        friends(a, b);
        friends(a, c);
        loginAs(a);
        Object g = create(b, c);
        say(openGroupChat("阿群、白果、陈皮"), "大家好");
        switchTo(b);
        MainActivity mainOfB = start(MainActivity.class);
        see(mainOfB, "大家好");
        switchTo(a);
        GroupSettingActivity settings = openSettings("阿群、白果、陈皮");
        // Three members take cells 0 to 2, with add at 3 and delete at 4. Tapping delete enters
        // removal mode, and cell 1, b, is then removed.
        tapCell(settings, 4);
        tapCell(settings, 1);
        waitFor(() -> !screen(settings).contains("白果|") && title(settings).equals("详情（2人）"), "member removed");
        assertEquals(Arrays.asList(a.userId, c.userId), field(g, "members"));
        switchTo(b);
        MainActivity again = start(MainActivity.class);
        // The removal reaches b's client later, so the test waits for the conversation to go and
        // then settles so the list can redraw.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation((String) field(g, "id")) == null, "conversation gone");
        settle();
        assertFalse(screen(again).contains("大家好"));
    }

    /** Two members tapped for removal before the first is answered: each tile goes, no other. */
    @Test
    public void ownerRemovesTwoMembersQuickly() throws Exception {
        // Four members take cells 0 to 3, then add at 4 and delete at 5.
        TestUser a = user("阿群"), b = user("白果"), c = user("陈皮"), d = user("丁香");
        friends(a, b);
        friends(a, c);
        friends(a, d);
        loginAs(a);
        Object g = create(b, c, d);
        // The screen is started directly with the groupid and groupOwner extras.
        GroupUserAllActivity all = start(GroupUserAllActivity.class,
                new Intent().putExtra("groupid", (String) field(g, "id")).putExtra("groupOwner", a.userId));
        tapCell(all, 5);
        // Both row views are taken before either click, so the second click lands on c's view even
        // if b's removal redraws the list in between.
        View rowB = row(all, 1), rowC = row(all, 2);
        rowB.performClick();
        rowC.performClick();
        waitFor(() -> ((List<?>) field(g, "members")).size() == 2, "both removed");
        settle();
        // a and d remain, and the 4 items are those two plus the add and delete cells.
        assertTrue(screen(all), screen(all).endsWith("|阿群|丁香"));
        assertEquals(4, itemCount(all));
    }

    /**
     * The rename screen fills in the current name once it loads. Saving sets the server's name,
     * updates the settings screen, and lets b find the group under the new name.
     */
    @Test
    public void ownerRenamesGroup() throws Exception {
        TestUser a = user("阿群"), b = user("白果");
        friends(a, b);
        loginAs(a);
        Object g = create(b);
        GroupSettingActivity settings = openSettings("阿群、白果");
        click(settings, R.id.stv_text_group_name);
        GroupNameActivity rename = follow(settings, GroupNameActivity.class);
        // Typing before the name loads could be overwritten, hence the wait.
        waitFor(() -> "阿群、白果".equals(text(rename, R.id.et_text)), "name filled in");
        type(rename, R.id.et_text, "周末爬山");
        click(rename, R.id.toolbar_subtitle);
        waitFor(rename::isFinishing, "rename");
        assertEquals("周末爬山", field(g, "name"));
        see(settings, "周末爬山");
        switchTo(b);
        openGroupChat("周末爬山");
    }

    /**
     * The settings read 没有设置 until an announcement is saved and 已设置，点击查看 after. b sees the text in
     * the chat with a 更新了群公告 notice, and b's announcement screen is read-only with no 完成 action.
     */
    @Test
    public void ownerWritesAnnouncementMembersRead() throws Exception {
        TestUser a = user("阿群"), b = user("白果");
        friends(a, b);
        loginAs(a);
        Object g = create(b);
        GroupSettingActivity settings = openSettings("阿群、白果");
        see(settings, "没有设置");
        click(settings, R.id.stv_text_group_msg);
        GroupAnnouncementActivity edit = follow(settings, GroupAnnouncementActivity.class);
        type(edit, R.id.et_text, "周六九点集合");
        click(edit, R.id.toolbar_subtitle);
        waitFor(edit::isFinishing, "announcement saved");
        assertEquals("周六九点集合", field(g, "announcement"));
        see(settings, "已设置，点击查看");
        switchTo(b);
        ChatActivity chat = openGroupChat("阿群、白果");
        see(chat, "周六九点集合", "更新了群公告");
        GroupSettingActivity mine = settingsOf(chat);
        see(mine, "已设置，点击查看");
        click(mine, R.id.stv_text_group_msg);
        GroupAnnouncementActivity read = follow(mine, GroupAnnouncementActivity.class);
        assertEquals("周六九点集合", text(read, R.id.et_text));
        assertFalse(read.findViewById(R.id.et_text).isEnabled());
        assertFalse(screen(read).contains("完成"));
    }

    /**
     * b sets a nickname in the group. The server keeps it in memberNick under b's userId, and the
     * settings show it in b's cell and on the 我在本群的昵称 line.
     */
    @Test
    public void myNicknameInGroup() throws Exception {
        TestUser a = user("阿群"), b = user("白果");
        friends(a, b);
        loginAs(a);
        Object g = create(b);
        switchTo(b);
        GroupSettingActivity settings = openSettings("阿群、白果");
        click(settings, R.id.stv_text_group_my_name);
        GroupSetNameActivity nick = follow(settings, GroupSetNameActivity.class);
        // The field starts with b's own nickname.
        assertEquals("白果", text(nick, R.id.et_name));
        type(nick, R.id.et_name, "小白");
        click(nick, R.id.toolbar_subtitle);
        waitFor(nick::isFinishing, "nickname saved");
        assertEquals("小白", ((Map<?, ?>) field(g, "memberNick")).get(b.userId));
        see(settings, "阿群|小白|", "我在本群的昵称|小白");
    }

    /**
     * Clearing history asks for confirmation, closes the settings, and removes the group
     * conversation and its message from the list.
     */
    @Test
    public void clearGroupHistory() throws Exception {
        TestUser a = user("阿群"), b = user("白果");
        friends(a, b);
        loginAs(a);
        String id = (String) field(create(b), "id");
        ChatActivity chat = openGroupChat("阿群、白果");
        say(chat, "旧消息");
        // This main screen shows the message before clearing; the check afterwards uses a newly
        // started one.
        MainActivity main = start(MainActivity.class);
        assertTrue(screen(main).contains("旧消息"));
        GroupSettingActivity settings = settingsOf(chat);
        click(settings, R.id.stv_text_group_clear);
        tap(settings, "确定");
        assertTrue(settings.isFinishing());
        assertNull(EMClient.getInstance().chatManager().getConversation(id));
        assertFalse(screen(start(MainActivity.class)).contains("旧消息"));
    }

    /**
     * b leaves the group: b's screens close, the server drops b, the local conversation goes, and
     * the row leaves the group list still open behind.
     */
    @Test
    public void memberLeavesGroup() throws Exception {
        TestUser a = user("阿群"), b = user("白果"), c = user("陈皮");
        friends(a, b);
        friends(a, c);
        loginAs(a);
        Object g = create(b, c);
        switchTo(b);
        ChatActivity chat = openGroupChat("阿群、白果、陈皮");
        // Kept from openGroupChat so the list can still be checked after the chat closes.
        MyGroupListActivity list = groupList;
        say(chat, "我先走了");
        GroupSettingActivity settings = settingsOf(chat);
        click(settings, R.id.btn_submit);
        // For a member, the confirmation reads 删除并退出群组.
        assertTrue(screen(settings).contains("删除并退出群组"));
        tap(settings, "确定");
        waitFor(() -> settings.isFinishing() && chat.isFinishing(), "left");
        assertEquals(Arrays.asList(a.userId, c.userId), field(g, "members"));
        assertNull(EMClient.getInstance().chatManager().getConversation((String) field(g, "id")));
        waitFor(() -> !screen(list).contains("阿群、白果、陈皮"), "group gone from my list");
    }

    /**
     * The owner disbands the group: it leaves the server's groups map, a's list and main screen
     * lose it, and b's client drops the conversation.
     */
    @Test
    public void ownerDisbandsGroup() throws Exception {
        TestUser a = user("阿群"), b = user("白果");
        friends(a, b);
        loginAs(a);
        String id = (String) field(create(b), "id");
        switchTo(b);
        say(openGroupChat("阿群、白果"), "散了吧");
        switchTo(a);
        ChatActivity chat = openGroupChat("阿群、白果");
        // These are the screens openGroupChat just passed, still open behind the chat.
        MainActivity main = mainScreen;
        MyGroupListActivity list = groupList;
        see(main, "散了吧");
        GroupSettingActivity settings = settingsOf(chat);
        click(settings, R.id.btn_submit);
        tap(settings, "确定");
        waitFor(() -> settings.isFinishing() && chat.isFinishing(), "disbanded");
        assertEquals("解散群成功！", toast());
        assertFalse(groups().containsKey(id));
        // The open screens must drop the group row and its last message without being restarted.
        waitFor(() -> !screen(list).contains("阿群、白果") && !screen(main).contains("散了吧"), "group gone from my screens");
        assertNull(EMClient.getInstance().chatManager().getConversation(id));
        switchTo(b);
        MainActivity again = start(MainActivity.class);
        // On b's side the disbanding arrives later, so the test waits and then settles before
        // reading the list.
        waitFor(() -> EMClient.getInstance().chatManager().getConversation(id) == null, "b's conversation gone");
        settle();
        assertFalse(screen(again).contains("散了吧"));
    }

    /**
     * A message from a must reach b and c, each checked after switching to them.
     */
    @Test
    public void groupChatReachesEveryMember() throws Exception {
        TestUser a = user("阿群"), b = user("白果"), c = user("陈皮");
        friends(a, b);
        friends(a, c);
        loginAs(a);
        create(b, c);
        ChatActivity chat = openGroupChat("阿群、白果、陈皮");
        say(chat, "大家好");
        assertTrue(screen(chat).contains("大家好"));
        for (TestUser member : new TestUser[]{b, c}) {
            switchTo(member);
            ChatActivity theirs = openGroupChat("阿群、白果、陈皮");
            see(theirs, "大家好");
        }
    }

    /** Owner-only actions: a member sees no delete cell and cannot rename; the owner's own cell is never marked. */
    @Test
    public void ownerOnlyRules() throws Exception {
        // Three members take cells 0 to 2, with add at 3 and delete at 4: five for the owner and
        // four for a member.
        TestUser a = user("阿群"), b = user("白果"), c = user("陈皮");
        friends(a, b);
        friends(a, c);
        loginAs(a);
        create(b, c);
        GroupSettingActivity owner = openSettings("阿群、白果、陈皮");
        assertEquals(5, itemCount(owner));
        tapCell(owner, 4);
        // In removal mode the owner's own cell shows no delete mark, and b's does.
        assertFalse(row(owner, 0).findViewById(R.id.iv_del).isShown());
        assertTrue(row(owner, 1).findViewById(R.id.iv_del).isShown());
        // Tapping the owner's own cell removes no one; the count stays at three.
        tapCell(owner, 0);
        assertEquals("详情（3人）", title(owner));
        switchTo(b);
        GroupSettingActivity member = openSettings("阿群、白果、陈皮");
        assertEquals(4, itemCount(member));  // no delete cell
        click(member, R.id.stv_text_group_name);
        // A member's tap on the name cell starts nothing.
        assertNull(shadowOf(member).getNextStartedActivity());
    }

    /** Empty input: no group without a pick, no empty name or announcement, an empty nickname ignored. */
    @Test
    public void emptyInputIsRefused() throws Exception {
        TestUser a = user("阿群"), b = user("白果");
        friends(a, b);
        loginAs(a);
        // With no friend picked, submitting neither finishes the screen nor creates a server
        // group.
        CreateGroupActivity none = start(CreateGroupActivity.class);
        click(none, R.id.btn_submit);
        assertFalse(none.isFinishing());
        assertNull(lastGroup(a));
        Object g = create(b);
        GroupSettingActivity settings = openSettings("阿群、白果");
        click(settings, R.id.stv_text_group_name);
        GroupNameActivity rename = follow(settings, GroupNameActivity.class);
        waitFor(() -> !text(rename, R.id.et_text).isEmpty(), "name filled in");
        // A lone space is refused as an empty name.
        type(rename, R.id.et_text, " ");
        click(rename, R.id.toolbar_subtitle);
        assertEquals("请输入群名称", toast());
        click(settings, R.id.stv_text_group_msg);
        GroupAnnouncementActivity notice = follow(settings, GroupAnnouncementActivity.class);
        click(notice, R.id.toolbar_subtitle);
        assertEquals("请输入群公告", toast());
        click(settings, R.id.stv_text_group_my_name);
        GroupSetNameActivity nick = follow(settings, GroupSetNameActivity.class);
        // Saving an empty nickname leaves memberNick empty and the screen open.
        type(nick, R.id.et_name, "");
        click(nick, R.id.toolbar_subtitle);
        assertFalse(rename.isFinishing() || notice.isFinishing() || nick.isFinishing());
        assertEquals("阿群、白果", field(g, "name"));
        // A group starts with an empty announcement.
        assertEquals("", field(g, "announcement"));
        assertTrue(((Map<?, ?>) field(g, "memberNick")).isEmpty());
    }

    // ---- the user's ways through the app ----

    /** The logged-in user creates a group of these friends on the app's "发起群聊" screen; the server's group. */
    private static Object create(TestUser... members) throws Exception {
        // Opens the picker as the logged-in user and taps each member's nickname in the order
        // given.
        CreateGroupActivity create = start(CreateGroupActivity.class);
        for (TestUser m : members) {
            tap(create, m.nickName);
        }
        click(create, R.id.btn_submit);
        waitFor(create::isFinishing, "group made");
        // lastGroup(null) takes the last value of the server's groups map, whoever owns it, as the
        // group just made.
        return lastGroup(null);
    }

    /** The main and "我的群组" screens that openGroupChat went through. */
    private MainActivity mainScreen;
    private MyGroupListActivity groupList;

    /** 好友 tab -> contacts -> 我的群组 -> the group's row: its chat. */
    private ChatActivity openGroupChat(String groupName) {
        // Both fields are set on each call, so they always point at the screens of the latest
        // call.
        MainActivity main = mainScreen = start(MainActivity.class);
        tap(main, R.id.toolbar_right_button2);
        MyContactListActivity contacts = follow(main, MyContactListActivity.class);
        tap(contacts, "我的群组");
        MyGroupListActivity list = groupList = follow(contacts, MyGroupListActivity.class);
        see(list, groupName);
        tap(list, groupName);
        return follow(list, ChatActivity.class);
    }

    private GroupSettingActivity openSettings(String groupName) {
        return settingsOf(openGroupChat(groupName));
    }

    /** The chat's toolbar icon: the group's details, once its members are loaded. */
    private static GroupSettingActivity settingsOf(ChatActivity chat) {
        tap(chat, R.id.toolbar_right_button);
        GroupSettingActivity settings = follow(chat, GroupSettingActivity.class);
        // The title starts with 详情 only once the members have loaded, so callers find the grid
        // filled.
        waitFor(() -> title(settings).startsWith("详情"), "group details");
        return settings;
    }

    private static void switchTo(TestUser u) {
        // Every open screen of the previous user is finished before the new login.
        ActivityUtils.finishAllActivities();
        loginAs(u);
    }

    // ---- views ----

    private static void tapCell(Activity activity, int position) {
        // Cells are rows of rlv_content, counted from 0.
        tapRow(activity, R.id.rlv_content, position);
    }

    private static String title(Activity activity) {
        return text(activity, R.id.toolbar_title);
    }

    // ---- what the server holds ----

    @SuppressWarnings("unchecked")
    private static Map<String, Object> groups() throws Exception {
        return (Map<String, Object>) ServerFixture.state("groups");
    }

    /** The newest group, if owned by the user (any owner for null). */
    private static Object lastGroup(TestUser owner) throws Exception {
        List<Object> all;
        // Copies the values while holding the server's state object as the lock, so a change on
        // another thread cannot break the copy.
        synchronized (field(ServerFixture.server(), "state")) {
            all = new ArrayList<>(groups().values());
        }
        Object g = all.isEmpty() ? null : all.get(all.size() - 1);
        // Null when there are no groups, or when an owner is given and the newest group is someone
        // else's; emptyInputIsRefused expects null before any group exists.
        return g == null || owner != null && !owner.userId.equals(field(g, "owner")) ? null : g;
    }
}
