/*
 * Exercises the friends' circle screens against the server fixture: the feed, one user's own
 * circle, posting with pictures, likes, comments, deleting and changing the cover. Each test
 * creates users and friendships in the fixture, posts through AddCircleActivity with postAs, and
 * opens the feed from the main screen with openFeed. Results are checked both on screen and in the
 * fixture's stored posts, where newestPost takes the first element of the "circle" list. Picture
 * tests use files from pictures(n) and pick them through the post's add tile, waiting until
 * compression has added them to the adapter.
 */
package rw.android.com.cyb.ui.activity.circle;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.AppTestBase;
import rw.android.com.cyb.R;
import rw.android.com.cyb.adapter.AddCircleAdapter;

import static apiserver.ServerFixture.field;
import static apiserver.ServerFixture.friends;
import static apiserver.ServerFixture.user;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friends' circle: feed, one user's circle, posting with pictures, likes, comments, delete, cover. */
public class FriendsCircleTest extends AppTestBase {

    @Test
    public void feedShowsMyAndMyFriendsPostsNewestFirst() {
        // The stranger is never befriended, so that post must stay out of the feed.
        TestUser me = user("圈主"), friend = user("好友甲"), stranger = user("路人乙");
        friends(me, friend);
        postAs(friend, "好友的动态");
        postAs(stranger, "路人的动态");
        postAs(me, "我的动态");
        CircleHomeActivity feed = openFeed(me);
        String s = screen(feed);
        // The own post was made last and must come first; the friend's post must appear after it.
        assertTrue(s, s.indexOf("圈主|我的动态") >= 0 && s.indexOf("我的动态") < s.indexOf("好友甲|好友的动态"));
        assertFalse(s, s.contains("路人的动态"));
        // Only the first row is the user's own post, so only it shows the delete control.
        assertTrue(row(feed, 0).findViewById(R.id.tv_del).isShown());
        assertFalse(row(feed, 1).findViewById(R.id.tv_del).isShown());
    }

    @Test
    public void ownAndAnothersCircle() {
        TestUser me = user("看圈者"), friend = user("被看者");
        friends(me, friend);
        postAs(friend, "他的一条");
        postAs(me, "我的一条");
        CircleHomeActivity feed = openFeed(me);
        click(feed, R.id.iv_head_portrait);
        CircleHomeActivity mine = follow(feed, CircleHomeActivity.class);
        assertTrue(screen(mine).contains("我的一条"));
        assertFalse(screen(mine).contains("他的一条"));
        // Row 1 is the friend's post, because the user's own newer post sits at row 0.
        row(feed, 1).findViewById(R.id.iv_portrait).performClick();
        CircleHomeActivity his = follow(feed, CircleHomeActivity.class);
        assertTrue(screen(his).contains("被看者|他的一条"));
        assertFalse(screen(his).contains("我的一条"));
        assertFalse(row(his, 0).findViewById(R.id.tv_del).isShown());
    }

    @Test
    public void postTextWithPicturesOneDeletedInPreview() throws Exception {
        TestUser me = user("发图者");
        // The picture files are created before the feed opens, so the picker can offer them.
        File[] pics = pictures(3);
        CircleHomeActivity feed = openFeed(me);
        assertTrue(screen(feed).contains("还没有动态"));
        click(feed, R.id.toolbar_right_button);
        AddCircleActivity add = follow(feed, AddCircleActivity.class);
        type(add, R.id.et_text, "今天的照片");
        addPictures(add, 0, 1);
        // Clicking a picture tile, not the add tile, opens the preview that offers the delete
        // action.
        tile(add, 1).performClick();
        settle();
        tap(add, "删除");
        // Two items remain: the one kept picture and the add tile.
        assertEquals(2, itemCount(add));
        click(add, R.id.toolbar_subtitle);
        waitFor(add::isFinishing, "the post");
        assertTrue(screen(feed).contains("发图者|今天的照片"));
        assertEquals("今天的照片", content(newestPost()));
        List<?> urls = (List<?>) field(newestPost(), "pics");
        // Exactly one picture was uploaded; the one deleted in preview is not sent.
        assertEquals(1, urls.size());
        // The stored upload must equal the bytes of picture 0, the one that was kept after picture
        // 1 was deleted.
        assertArrayEquals(Files.readAllBytes(pics[0].toPath()), ServerFixture.stored(urls.get(0)));
    }

    @Test
    public void likeAFriendsPost() {
        TestUser me = user("点赞者"), friend = user("被赞者");
        friends(me, friend);
        postAs(friend, "求赞");
        CircleHomeActivity feed = openFeed(me);
        // The first click adds a like, and the second click on the same icon takes it back.
        row(feed, 0).findViewById(R.id.iv_hot).performClick();
        see(feed, "♥ 点赞者");
        // The like is stored as a list holding only the liker's guid.
        assertEquals(Arrays.asList(me.guid), field(newestPost(), "likes"));
        row(feed, 0).findViewById(R.id.iv_hot).performClick();
        waitFor(() -> !screen(feed).contains("♥"), "the like taken back");
        assertEquals(Arrays.asList(), field(newestPost(), "likes"));
    }

    @Test
    public void commentOnAFriendsPost() {
        TestUser me = user("评论者"), friend = user("发帖者");
        friends(me, friend);
        postAs(friend, "新家");
        CircleHomeActivity feed = openFeed(me);
        row(feed, 0).findViewById(R.id.iv_comment).performClick();
        settle();
        type(feed, R.id.et_text, "真漂亮");
        click(feed, R.id.btn_submit);
        see(feed, "评论者：真漂亮");
        // After a comment is sent, the submit button is no longer shown, so the input bar has
        // closed.
        assertTrue(shown(feed, R.id.btn_submit) == null);
        List<?> comments = (List<?>) field(newestPost(), "comments");
        // A comment is stored as a pair of the commenter's guid and the text.
        assertArrayEquals(new String[]{me.guid, "真漂亮"}, (String[]) comments.get(0));
    }

    @Test
    public void deleteMyPostFromMyCircleReloadsTheFeedToo() {
        TestUser me = user("删帖者");
        postAs(me, "要删的");
        postAs(me, "留下的");
        CircleHomeActivity feed = openFeed(me);
        click(feed, R.id.iv_head_portrait);
        CircleHomeActivity mine = follow(feed, CircleHomeActivity.class);
        // In the user's own circle the older post is at row 1, because the newer one sits at row
        // 0.
        row(mine, 1).findViewById(R.id.tv_del).performClick();
        // Both the own-circle page and the feed below it must drop the deleted post, so the delete
        // also reloads the feed.
        waitFor(() -> !screen(mine).contains("要删的") && !screen(feed).contains("要删的"), "both pages reloaded");
        assertTrue(screen(mine).contains("留下的") && screen(feed).contains("留下的"));
        assertFalse(((List<?>) ServerFixture.ext("circle")).stream().anyMatch(p -> "要删的".equals(content(p))));
    }

    @Test
    public void changeTheCover() throws Exception {
        TestUser me = user("换封面");
        File[] pics = pictures(2);
        CircleHomeActivity feed = openFeed(me);
        ImageView cover = (ImageView) feed.findViewById(R.id.iv_head_bg);
        // The cover from the layout is kept so the wait below can tell a newly set bitmap apart
        // from it.
        Drawable none = cover.getDrawable(); // the layout's cover while none is set
        assertNotNull(none);
        click(feed, R.id.iv_head_bg);
        pick(feed, 1);
        waitFor(() -> cover.getDrawable() instanceof BitmapDrawable && cover.getDrawable() != none, "the new cover shown");
        // The stored cover must be picture 1, the one picked above.
        assertArrayEquals(Files.readAllBytes(pics[1].toPath()), ServerFixture.stored(field(me, "circleBackPic")));
    }

    @Test
    public void emptyPostAndEmptyCommentAreRefused() {
        TestUser me = user("空白者"), friend = user("有帖者");
        friends(me, friend);
        postAs(friend, "说点什么");
        CircleHomeActivity feed = openFeed(me);
        click(feed, R.id.toolbar_right_button);
        AddCircleActivity add = follow(feed, AddCircleActivity.class);
        // Text made only of spaces counts as empty and is refused with a toast, and the post
        // screen stays open.
        type(add, R.id.et_text, "   ");
        click(add, R.id.toolbar_subtitle);
        assertEquals("请输入内容...", toast());
        assertFalse(add.isFinishing());
        // The newest stored post is still the friend's, so nothing was posted.
        assertEquals("说点什么", content(newestPost()));

        row(feed, 0).findViewById(R.id.iv_comment).performClick();
        settle();
        type(feed, R.id.et_text, " ");
        ((EditText) feed.findViewById(R.id.et_text)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入内容！", toast());
        // Clears the recorded toasts so the check below cannot be met by the toast from the send
        // action.
        ShadowToast.reset();
        click(feed, R.id.btn_submit);
        expectToast("请输入内容！");
        // The input bar stays open after a refusal, unlike after a sent comment.
        assertTrue(shown(feed, R.id.btn_submit) != null);
        assertTrue(((List<?>) field(newestPost(), "comments")).isEmpty());
    }

    @Test
    public void ninthPictureTakesTheAddTileWhichComesBackOnDelete() throws Exception {
        // The nine picture files must exist before the post screen is started.
        pictures(9);
        loginAs(user("九图者"));
        AddCircleActivity add = start(AddCircleActivity.class);
        addPictures(add, 0, 1, 2, 3, 4, 5, 6, 7, 8);
        // Nine items mean nine pictures and no add tile, because the ninth picture takes the add
        // tile's place.
        assertEquals(9, itemCount(add));
        tile(add, 4).performClick();
        settle();
        tap(add, "删除");
        // Still nine items after one delete: eight pictures plus the add tile, which comes back.
        assertEquals(9, itemCount(add));
        tile(add, 8).performClick();
        // Tile 8 is now the add tile, so clicking it starts the image picker.
        assertEquals(ImageGridActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    // helpers

    private static Object newestPost() {
        return ((List<?>) ServerFixture.ext("circle")).get(0);
    }

    private static Object content(Object post) {
        return field(post, "content");
    }

    /** Posts text as the user through the post screen (the author's token, no pictures). */
    private void postAs(TestUser u, String text) {
        // Writes the author's token straight into preferences, so the post is made as that user
        // without going through login.
        SPUtils.getInstance().put("token", u.token);
        AddCircleActivity add = start(AddCircleActivity.class);
        type(add, R.id.et_text, text);
        click(add, R.id.toolbar_subtitle);
        waitFor(add::isFinishing, "post of " + u.nickName);
    }

    /** From the launcher's main screen: first tab, its circle button. */
    private static CircleHomeActivity openFeed(TestUser u) {
        return open(openMain(u), R.id.toolbar_right_button, CircleHomeActivity.class);
    }

    private static View tile(AddCircleActivity add, int pos) {
        return row(add, pos).findViewById(R.id.iv_item_img);
    }

    /** Picks pictures for the post through its add tile and waits until all are compressed and shown. */
    private static void addPictures(AddCircleActivity add, int... positions) {
        // addPictures waits until the picture count has grown by exactly the number picked. For
        // example, with 1 picture already there and positions 0 and 1 picked, it waits for 3.
        long before = pictureCount(add);
        // The last item is the add tile, and opening it starts the picker.
        tile(add, itemCount(add) - 1).performClick();
        pick(add, positions);
        waitFor(() -> pictureCount(add) == before + positions.length, "compression");
    }

    private static long pictureCount(AddCircleActivity add) {
        RecyclerView rv = (RecyclerView) add.findViewById(R.id.rlv_content);
        // Only type-0 entries are counted, which are the ones picking adds; the add tile is left
        // out.
        return ((AddCircleAdapter) rv.getAdapter()).getData().stream().filter(d -> d.getType() == 0).count();
    }
}
