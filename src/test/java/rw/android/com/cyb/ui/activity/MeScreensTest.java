/*
 * Exercises the screens reached from the me tab: profile edits and avatar upload, level badges,
 * VIP progress, real-name verification with an Alipay return link, the team list with its three
 * tabs and paging, the QR screens and feedback questions. Most tests make users through
 * ServerFixture, adjust their server-side fields with set or credit, open the main screen on the
 * fifth tab and tap into the screen under test. Results are checked both on screen and in the
 * server's records. Helpers at the end count adapter rows, read drawable resource ids, decode QR
 * bitmaps with ZXing and build invited users.
 */
package rw.android.com.cyb.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;

import static apiserver.ServerFixture.credit;
import static apiserver.ServerFixture.field;
import static apiserver.ServerFixture.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the "me" tab opens, each reached by tapping the tab's own views. */
public class MeScreensTest extends AppTestBase {

    @Test
    public void userInfoChangesNicknameSexAndAvatar() throws Exception {
        TestUser u = user("旧名");
        // One picture file whose bytes are later compared with what the server stored; pick(again,
        // 0) chooses it.
        File pic = pictures(1)[0];
        MainActivity main = openMain(u, R.id.ll_fifth);
        UserInfoActivity info = open(main, R.id.ll_user_info, UserInfoActivity.class);
        see(info, "账号|" + u.phone, "旧名|性别|男|等级|VIP0", "推荐人手机号|SEED01|邀请码|" + u.code);
        type(info, R.id.et_nick_name, "新名");
        click(info, R.id.stv_text_3);
        click(info, R.id.stv_wuman);
        // Choosing the woman option updates the sex row's right text to 女; the server then holds
        // it as 0.
        assertEquals("女", ((SuperTextView) info.findViewById(R.id.stv_text_3)).getRightString());
        click(info, R.id.toolbar_subtitle);
        // Saving finishes the screen; only then are the toast and the server record checked.
        waitFor(info::isFinishing, "the change");
        assertEquals("修改成功！", toast());
        assertEquals("新名", field(u, "nickName"));
        assertEquals(0, field(u, "sex"));

        UserInfoActivity again = open(main, R.id.ll_user_info, UserInfoActivity.class);
        click(again, R.id.stv_text_1);
        pick(again, 0);
        waitFor(again::isFinishing, "the avatar upload");
        // The avatar must reach the server byte for byte as the picked file.
        assertArrayEquals(Files.readAllBytes(pic.toPath()), ServerFixture.stored(field(u, "pic")));
    }

    @Test
    public void levelBadgesShowOnlyWhatIsEarned() throws Exception {
        TestUser u = user("徽章");
        set(u, "farmerStar", 1);
        UserInfoActivity info = open(openMain(u, R.id.ll_fifth), R.id.ll_user_info, UserInfoActivity.class);
        click(info, R.id.stv_text_4);
        UserLvActivity lv = follow(info, UserLvActivity.class);
        // Only farmerStar is set, so the wait ends when that badge shows its earned icon, and the
        // other two must keep their not-earned icons.
        waitFor(() -> icon(lv, R.id.iv_xjnf) == R.mipmap.lv_xjnf_icon, "the badges");
        assertEquals(R.mipmap.lv_not_qz_icon, icon(lv, R.id.iv_qz));
        assertEquals(R.mipmap.lv_not_hhr_icon, icon(lv, R.id.iv_hhr));
    }

    @Test
    public void vipLevelShowsProgressToTheNextLevel() throws Exception {
        TestUser u = user("会员");
        set(u, "rzState", 2);
        // With rzState 2 and this credit, the screen shows VIP3 and 25 points, and the bar runs to
        // 40, the VIP4 threshold.
        credit(u, 3, 25);
        VIPListActivity vip = open(openMain(u, R.id.ll_fifth), R.id.ll_user_lv, VIPListActivity.class);
        see(vip, "VIP3|", "当前荣耀值:25", "VIP4≥40点");
        ProgressBar bar = (ProgressBar) vip.findViewById(R.id.pb_bar);
        assertEquals(40, bar.getMax());
        assertEquals(25, bar.getProgress());
    }

    @Test
    public void realNameSubmitsDetailsReturnsFromAlipayAndStaysUnpaid() throws Exception {
        TestUser u = user("实名");
        MainActivity main = openMain(u, R.id.ll_fifth);
        see(main, "实名认证|未认证");
        RealAccountActivity rz = open(main, R.id.stv_rz, RealAccountActivity.class);
        see(rz, "去认证");
        type(rz, R.id.et_name, "张三");
        type(rz, R.id.et_card_no, "11010519491231002X");
        type(rz, R.id.et_bank_no, "6222020200000000000");
        type(rz, R.id.et_bank_card, "工商银行");
        type(rz, R.id.et_alipay, "zs@example.com");
        click(rz, R.id.btn_submit);
        // The wait checks the message view as well, so it ends on the showing dialog that asks
        // about Alipay.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null, "the Alipay question");
        Dialog noAlipay = ShadowDialog.getLatestDialog();
        assertEquals("是否下载并安装支付宝完成认证?", ((TextView) noAlipay.findViewById(android.R.id.message)).getText().toString());
        // Submitting already stores the details and sets rzState to 1 before any Alipay step.
        assertEquals(1, field(u, "rzState"));
        assertEquals("张三", field(u, "userName"));

        // Alipay's way back: the return link with the certify order's biz_no.
        Uri back = Uri.parse("cyb://realname?biz_no=" + ServerFixture.ext(u, "certifyNo"));
        // The return link is delivered as an ACTION_VIEW intent that starts a fresh verification
        // screen.
        RealAccountActivity returned = start(RealAccountActivity.class, new Intent(Intent.ACTION_VIEW, back));
        // Opening the link marks the user certified on the server and refills the fields from the
        // stored details, now disabled.
        assertEquals(Boolean.TRUE, ServerFixture.ext(u, "certified"));
        see(returned, "张三|", "|11010519491231002X|", "|zs@example.com|确认支付2元认证");
        assertFalse(returned.findViewById(R.id.et_name).isEnabled());
        click(returned, R.id.btn_submit);
        // The 2-yuan order is created, but rzState stays 1 and the pay button remains, since no
        // payment completes here.
        waitFor(() -> ServerFixture.ext(u, "rzOrder") != null, "the 2-yuan order");
        settle();
        assertEquals(1, field(u, "rzState"));
        assertTrue(screen(returned).contains("确认支付2元认证"));
    }

    @Test
    public void realNameNeedsNameCardAndAlipay() throws Exception {
        TestUser u = user("空项");
        RealAccountActivity rz = open(openMain(u, R.id.ll_fifth), R.id.stv_rz, RealAccountActivity.class);
        click(rz, R.id.btn_submit);
        // Fields are checked in order: name, ID card, then Alipay. The bank fields are left empty
        // and are never asked for, and the state stays 0.
        assertEquals("请输入真实姓名", toast());
        type(rz, R.id.et_name, "李四");
        click(rz, R.id.btn_submit);
        assertEquals("请输入身份证号", toast());
        type(rz, R.id.et_card_no, "110105194912310038");
        click(rz, R.id.btn_submit);
        assertEquals("请输入支付宝", toast());
        assertEquals(0, field(u, "rzState"));
    }

    @Test
    public void teamTabsAndPaging() throws Exception {
        TestUser me = user("队长");
        // 21 verified invitees fill a first page of 20 and leave one row for the second page.
        for (int i = 0; i < 21; i++) {
            invitee(me, "已认" + i, 2);
        }
        TestUser pending = invitee(me, "认证中员", 1);
        invitee(me, "未认员", 0);
        // The pending invitee's own invitee is credited 5 diligence, which shows on the pending
        // row as team diligence and in the totals.
        credit(invitee(pending, "下级", 0), 2, 5);
        TeamListActivity team = open(openMain(me, R.id.ll_fifth), R.id.stv_team, TeamListActivity.class);
        // 24 counts every user below me, the grandchild included; 23 counts only the direct
        // invitees.
        see(team, "24|团队人数|23|直推人数|5|联盟勤奋值|0|部落勤奋值", "已认20|");
        RecyclerView list = (RecyclerView) team.findViewById(R.id.rl_content);
        assertEquals(20, rows(list));
        // Scrolling to the last row loads the next page, which must add exactly one row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> rows(list) == 21, "the second page");
        assertFalse(screen(team).contains("认证中员"));
        click(team, R.id.rl_rzz);
        see(team, "认证中员|手机号码:" + pending.phone + "|勤奋值:0|团队勤奋值 |5");
        TextView label = find(team, TextView.class, "团队勤奋值 ");
        // The label must be wide enough for its whole text, trailing space included.
        assertTrue(label.getWidth() >= label.getPaint().measureText("团队勤奋值 ")); // not cut to 团队勤
        assertEquals(1, rows(list));
        click(team, R.id.rl_wrz);
        see(team, "未认员");
        assertEquals(1, rows(list));
    }

    @Test
    public void teamTabPickedWhileAPageLoadsShowsOnlyItsOwnPages() throws Exception {
        TestUser me = user("换页签");
        for (int i = 0; i < 21; i++) {
            invitee(me, "已认" + i, 2);
            invitee(me, "未认" + i, 0);
        }
        TeamListActivity team = open(openMain(me, R.id.ll_fifth), R.id.stv_team, TeamListActivity.class);
        see(team, "已认20|");
        RecyclerView list = (RecyclerView) team.findViewById(R.id.rl_content);
        // While the server's state lock is held its answers wait, so the next-page request of the
        // first tab and the switch to the second tab are both made before either reply arrives.
        synchronized (field(ServerFixture.server(), "state")) { // the server answers once both are asked
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            settle(); // the next page of 已认证 is asked
            click(team, R.id.rl_wrz);
        }
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Two pages of the 未认证 tab give 21 rows; a page from the 已认证 tab landing here would change
        // that count.
        waitFor(() -> rows(list) == 21, "both pages of 未认证 and nothing else");
    }

    @Test
    public void invitationPosterCarriesMyRegisterLink() throws Exception {
        TestUser u = user("代言人");
        QrCodeActivity poster = open(openMain(u, R.id.ll_fifth), R.id.stv_qrcode, QrCodeActivity.class);
        see(poster, "我是 代言人\n我为畅娱宝代言", "邀请码|" + u.code);
        assertEquals("http://www.api-host.example/register?code=" + u.code, qr(poster));
    }

    @Test
    public void myCardShowsMeAndMyIdAsQr() throws Exception {
        TestUser u = user("名片");
        MyCodeActivity card = open(openMain(u, R.id.ll_fifth), R.id.toobar_left_back, MyCodeActivity.class);
        see(card, "名片|ID:" + u.code);
        assertEquals(u.code, qr(card));
    }

    @Test
    public void feedbackAskWithTypeAndPictureThenListed() throws Exception {
        TestUser u = user("提问者");
        File pic = pictures(1)[0];
        FeedbackListActivity list = open(openMain(u, R.id.ll_fifth), R.id.stv_msg, FeedbackListActivity.class);
        // A new user starts with no questions listed.
        assertEquals(0, rows((RecyclerView) list.findViewById(R.id.rlv_content)));
        FeedbackActivity ask = open(list, R.id.btn_submit, FeedbackActivity.class);
        click(ask, R.id.tv_type);
        see(ask, "选择问题类型");
        tap(ask, "实名认证");
        assertEquals("实名认证", text(ask, R.id.tv_type));
        type(ask, R.id.et_text, "认证失败怎么办");
        RecyclerView grid = (RecyclerView) ask.findViewById(R.id.rlv_content);
        // Clicking grid row 0 opens the picker; after one picture is picked the grid holds two
        // rows.
        row(ask, 0).performClick();
        pick(ask, 0);
        waitFor(() -> rows(grid) == 2, "the picked picture");
        click(ask, R.id.btn_submit);
        waitFor(ask::isFinishing, "the question");
        assertEquals("提交成功", toast());
        // The list screen is handed the question screen's result by hand so it can show the new
        // question.
        shadowOf(list).receiveResult(ask.getIntent(), shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        see(list, "提问者|", "[未回复]认证失败怎么办");
        List<?> questions = (List<?>) ServerFixture.ext("questions");
        // The newest question is the last entry in the server's list.
        Map<?, ?> q = (Map<?, ?>) questions.get(questions.size() - 1);
        assertEquals("认证失败怎么办", q.get("QuestionDetial"));
        assertEquals(u.guid, q.get("UserGUID"));
        assertArrayEquals(Files.readAllBytes(pic.toPath()), ServerFixture.stored(q.get("QuestionPic")));
    }

    @Test
    public void emptyNicknameAndIncompleteQuestionAreRefused() throws Exception {
        TestUser u = user("不改名");
        MainActivity main = openMain(u, R.id.ll_fifth);
        UserInfoActivity info = open(main, R.id.ll_user_info, UserInfoActivity.class);
        see(info, "不改名|性别");
        // A nickname of spaces only counts as empty: it is refused, the screen stays open and the
        // server keeps the old name.
        type(info, R.id.et_nick_name, "  ");
        click(info, R.id.toolbar_subtitle);
        assertEquals("昵称不能为空！", toast());
        assertFalse(info.isFinishing());
        assertEquals("不改名", field(u, "nickName"));

        FeedbackActivity ask = open(open(main, R.id.stv_msg, FeedbackListActivity.class), R.id.btn_submit, FeedbackActivity.class);
        type(ask, R.id.et_text, "没有类型");
        click(ask, R.id.btn_submit);
        assertEquals("请选择问题类型", toast());
        click(ask, R.id.tv_type);
        see(ask, "选择问题类型");
        tap(ask, "其他");
        // A description of one space is likewise refused as empty once a type is chosen.
        type(ask, R.id.et_text, " ");
        click(ask, R.id.btn_submit);
        assertEquals("请输入问题描述", toast());
        assertFalse(ask.isFinishing());
    }

    // helpers

    private static int rows(RecyclerView list) {
        // Counts the adapter's data, not the views laid out, so rows off screen are included.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static int icon(Activity a, int id) {
        // Gives the resource id the drawable was created from, so badge icons can be compared by
        // id.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The text of the QR code the screen shows. */
    private static String qr(Activity a) throws Exception {
        // Copies the shown bitmap's pixels into an RGB source and decodes it with PURE_BARCODE,
        // which expects an image holding only the code.
        Bitmap b = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)));
        return new QRCodeReader().decode(bits, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** A user invited with the leader's code, at the real-name state given. */
    private static TestUser invitee(TestUser leader, String nick, int rzState) throws Exception {
        TestUser u = user(nick);
        set(u, "inviterGuid", leader.guid);
        set(u, "rzState", rzState);
        // The invitee hangs under the leader's guid at the given real-name state.
        return u;
    }

    /** Sets a field of the user as the server holds it. */
    private static void set(TestUser u, String name, Object value) throws Exception {
        // Changes the server's own user object by reflection, under the server's state lock, the
        // one its answers wait for.
        Object user = ServerFixture.userByPhone(u.phone);
        Field f = user.getClass().getDeclaredField(name);
        f.setAccessible(true);
        synchronized (field(ServerFixture.server(), "state")) {
            f.set(user, value);
        }
    }
}
