package rw.android.com.cyb;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import apiserver.ServerFixture;
import apiserver.ServerFixture.TestUser;
import rw.android.com.cyb.cache.UserCacheManager;
import rw.android.com.cyb.ui.activity.MainActivity;
import rw.android.com.cyb.ui.activity.im.ChatActivity;
import rw.android.com.cyb.utils.MD5Util;
import rw.android.com.cyb.widget.PswInputView;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in as HTTP proxy, screens started as the app starts them, and
 * waits that idle the main looper while network and IM answers arrive.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void startServer() {
        // Runs before every test, so the proxy properties point at this sandbox's server before
        // any screen sends a request.
        ServerFixture.server();
    }

    /** Logs the app in as the user (the one before logged out), as LoginActivity does after a login (SP, cache, IM). */
    protected static void loginAs(TestUser u) {
        // The same SP keys and cache entry LoginActivity writes after a login. "welcome" set to
        // true marks the welcome pages as seen.
        SPUtils.getInstance().put("welcome", true);
        SPUtils.getInstance().put("user", u.guid);
        SPUtils.getInstance().put("token", u.token);
        UserCacheManager.save(u.userId, u.nickName, "");
        EMClient.getInstance().logout(true); // switching users, as MyUtils.outLogin does
        // A one-element array, so the anonymous callback can set a flag the enclosing method
        // reads.
        final boolean[] done = new boolean[1];
        EMClient.getInstance().login(u.userId, MD5Util.encrypt("IM_PASSWORD_PLACEHOLDER"), new EMCallBack() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError("IM login " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // Waits at most 10 s of real time. Only onSuccess ends the wait.
        waitFor(() -> done[0], "IM login");
    }

    /** Creates, starts and resumes the activity with the intent, then lets its first answers arrive. */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start, postCreate and resume before the answers are let in.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /** Starts the activity that the given one started last, with its intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // An intent with no component throws NullPointerException here instead of failing the
        // assertion.
        assertTrue("expected " + expected.getSimpleName() + " to start", next != null
                && expected.getName().equals(next.getComponent().getClassName()));
        return start(expected, next);
    }

    /** Idles the main looper for about half a second of real time (network, IM and picture answers). */
    protected static void settle() {
        // Twenty rounds of 25 ms. idle() runs only what is already due and leaves the looper clock
        // still, so delayed messages stay pending.
        for (int i = 0; i < 20; i++) {
            sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Idles the main looper, and advances its clock, until the condition holds (10 s of real time at most). */
    protected static void waitFor(BooleanSupplier condition, String what) {
        // The condition is checked first, so one that already holds returns at once without
        // idling.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            sleep(25);
            // Each round moves the looper clock 50 ms. A 1 s postDelayed therefore fires after 20
            // rounds, about half a second of real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        assertTrue("no view " + id, v != null);
        v.performClick();
        settle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast, then forgets it (so that the same text is awaited afresh next time). */
    protected static void expectToast(String text) {
        waitFor(() -> text.equals(toast()), "toast " + text);
        // Without the reset the latest toast keeps its text, and a second wait for the same text
        // would pass at once.
        ShadowToast.reset();
    }

    /** Logs in as u (unless null), starts the main screen and clicks the views with the ids (a tab, a button). */
    protected static MainActivity openMain(TestUser u, int... ids) {
        if (u != null) {
            loginAs(u);
        }
        MainActivity main = start(MainActivity.class);
        for (int id : ids) {
            click(main, id);
        }
        return main;
    }

    /** Taps the shown view with the id and follows the screen it opens. */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> next) {
        tap(from, id);
        return follow(from, next);
    }

    /** The texts a user sees in the activity's window (its popups too) or in the view's subtree, in order. */
    protected static List<String> texts(Object in) {
        List<String> out = new ArrayList<>();
        texts(root(in), out);
        return out;
    }

    /** The texts a user sees in the activity (or view), one string joined by "|". */
    protected static String screen(Object in) {
        return String.join("|", texts(in));
    }

    /** Waits until the activity (or view) shows each of the parts; answers what it shows. */
    protected static String see(Object in, String... parts) {
        try {
            // screen(in) is rebuilt on every check. A part only has to be a substring of the
            // joined texts, so it may span two texts and the "|" between them.
            waitFor(() -> Arrays.stream(parts).allMatch(screen(in)::contains), "texts");
        } catch (AssertionError e) {
            // Rethrown with what the screen does show, in place of the bare timeout.
            throw new AssertionError(Arrays.toString(parts) + " not in " + screen(in));
        }
        return screen(in);
    }

    /** The topmost shown view in the activity (or view) that passes the test (a popup's before the screen's), or null. */
    protected static View find(Object in, Predicate<View> test) {
        View v = root(in);
        if (!v.isShown()) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        // Children are walked from last to first, so the later-added view, drawn on top, wins. A
        // non-group starts at -1 and skips the loop.
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The topmost shown view of the type with exactly the text (any text for null), or null. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(Object in, Class<T> type, String text) {
        // A non-null text needs a TextView type. Any other view type with a text throws
        // ClassCastException on the cast.
        return (T) find(in, v -> type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString())));
    }

    /** The shown view with the id (other tabs' fragments and popups may hold the same id), or null. */
    protected static View shown(Object in, int id) {
        return find(in, v -> v.getId() == id);
    }

    /** Taps the shown view with the id, and idles. */
    protected static void tap(Object in, int id) {
        View v = shown(in, id);
        assertTrue("no shown view " + id, v != null);
        v.performClick();
        settle();
    }

    /** Taps the shown text (or the row, button, ... around it that takes the click), and idles. */
    protected static void tap(Object in, String text) {
        View v = find(in, TextView.class, text);
        assertTrue("no " + text + " in " + screen(in), v != null);
        // Climbs to the nearest ancestor with a click listener. If none has one, the topmost
        // ancestor is clicked.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /** The text of the TextView with the id in the activity (or view). */
    protected static String text(Object in, int id) {
        // Unlike shown, findViewById takes the first match in tree order, even when it is hidden.
        // The view must be a TextView.
        return ((TextView) root(in).findViewById(id)).getText().toString();
    }

    /** Row pos of the list listId in the activity (or view), scrolled to, once the list has laid it out. */
    protected static View row(Object in, int listId, int pos) {
        RecyclerView list = root(in).findViewById(listId);
        list.scrollToPosition(pos);
        // The holder must exist and no layout may be pending, so the row has its final bounds
        // before it is used.
        waitFor(() -> list.findViewHolderForAdapterPosition(pos) != null && !list.isLayoutRequested(), "row " + pos);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Row pos of the list R.id.rlv_content. */
    protected static View row(Object in, int pos) {
        return row(in, R.id.rlv_content, pos);
    }

    /** Taps row pos of the list listId once it is laid out, and idles. */
    protected static void tapRow(Object in, int listId, int pos) {
        row(in, listId, pos).performClick();
        settle();
    }

    /** The number of items (rows, tiles, cells) of the list R.id.rlv_content. */
    protected static int itemCount(Object in) {
        return ((RecyclerView) root(in).findViewById(R.id.rlv_content)).getAdapter().getItemCount();
    }

    /** A finger dragging the view leftwards across most of its width (pages, swipe menus), then 1.5 s idle. */
    protected static void swipeLeft(View v) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        float w = v.getWidth();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            // Eight moves of 10 % of the width, 10 ms apart. For a width of 1000 the finger passes
            // 800, 700 and on to 100, then lifts at 100.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.1f), y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        // 1.5 s of looper time lets page snaps and swipe menu animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Types the trade password into the password pad (R.id.psw_view) of the activity or popup. */
    protected static void tradePassword(Object in, String password) {
        ((PswInputView) root(in).findViewById(R.id.psw_view)).input(password);
    }

    /** Sends the text from the chat's input bar and waits until the chat shows it. */
    protected static void say(ChatActivity chat, String text) {
        EaseChatInputMenu input = find(chat, EaseChatInputMenu.class, null);
        input.getEditText().setText(text);
        input.getSendButton().performClick();
        settle();
        // The trailing "|" needs another shown text after the message. It also keeps a message
        // that is only the start of a longer text from matching.
        waitFor(() -> screen(chat).contains(text + "|"), text);
    }

    /** n small distinct PNGs as the gallery of the picker stand-in (imagepicker.dir), p0 newest. */
    protected File[] pictures(int n) throws Exception {
        File dir = tmp.newFolder();
        File[] out = new File[n];
        for (int i = 0; i < n; i++) {
            BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
            // One red pixel at (i, i) makes each file differ. n must be at most 16, or setRGB goes
            // outside the 16×16 image.
            img.setRGB(i, i, 0xFF0000);
            out[i] = new File(dir, "p" + i + ".png");
            ImageIO.write(img, "png", out[i]);
            // Modification times fall by 1 s per index, so p0 is the newest and p2 is 2000 ms
            // older than p0.
            out[i].setLastModified(1_000_000_000_000L - i * 1000L);
        }
        System.setProperty(ImageGridActivity.DIR_PROPERTY, dir.getPath());
        return out;
    }

    /** In the picker the activity started: picks the gallery's pictures at the positions and hands them back. */
    protected static void pick(Activity from, int... positions) {
        ImageGridActivity picker = follow(from, ImageGridActivity.class);
        GridView grid = picker.findViewById(ImageGridActivity.ID_GRID);
        for (int p : positions) {
            // The item id passed equals the position.
            grid.performItemClick(null, p, p);
        }
        picker.findViewById(ImageGridActivity.ID_DONE).performClick();
        // Delivers the picker's result code and data to from, with the picker's own intent as the
        // request it answers.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View root(Object in) {
        // An activity is searched from its decor view, so popups added to the window are included.
        return in instanceof Activity ? ((Activity) in).getWindow().getDecorView() : (View) in;
    }

    private static void texts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        // Texts are kept as they are, untrimmed, and texts made only of spaces count.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test.
            throw new AssertionError(e);
        }
    }
}
