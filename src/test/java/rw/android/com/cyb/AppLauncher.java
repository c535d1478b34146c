/*
 * launch starts the server and resolves the launcher activity, then polls for newly started
 * intents and passes each one to open. open builds the activity, lets it settle, prints its
 * visible texts through collectTexts and saves a picture of its window. The shot counter is the
 * only state shared between screens and numbers the files in order.
 */
package rw.android.com.cyb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (host part only): runs the app from its launcher under Robolectric against the server stand-in.
 * Starts the server on a free port as the JVM's HTTP proxy, creates the manifest's LAUNCHER activity, then for
 * {@code -Dlauncher.seconds} (default 12) idles the main looper and follows each activity the app starts,
 * writing target/screens/NN-Activity.png and printing each screen's visible texts.
 * Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Incremented before use in open, so the first screen is 01.
     */
    private int shot;

    @Test
    public void launch() throws Exception {
        // The proxy properties are set before the first activity is opened, so its first requests
        // already reach this server.
        ApiServer server = ApiServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            // The LAUNCHER query is limited to the app's own package. An empty result makes
            // found.get(0) throw IndexOutOfBoundsException. With several matches, the first one
            // returned is used.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
            Intent intent = main.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
            Activity current = open(intent);
            // Long.getLong gives 12 when the property is absent or not a number, so the loop runs
            // for 12 000 ms of wall-clock time.
            long end = System.currentTimeMillis() + Long.getLong("launcher.seconds", 12) * 1000;
            while (System.currentTimeMillis() < end) {
                Thread.sleep(50);
                // Each pass sleeps 50 ms of real time for background threads, then moves the
                // looper clock 100 ms so delayed messages come due.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // Starts may be recorded on the application or on the current activity, so both
                // are checked, application first. Only one intent is handled per pass.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null && current != null) {
                    next = shadowOf(current).getNextStartedActivity();
                }
                // Intents without a component are skipped, and the previous activity stays
                // current.
                if (next != null && next.getComponent() != null) {
                    current = open(next);
                }
            }
        } finally {
            // The server is stopped even when opening a screen throws.
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup().visible();
        for (int i = 0; i < 20; i++) { // lets pictures and network answers arrive, with the clock standing still
            Thread.sleep(50);
            // idle() runs only what is already due and does not move the clock.
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // For example, the third screen opened, if it is LoginActivity, becomes 03-LoginActivity.
        String name = String.format("%02d-%s", ++shot, type.getSimpleName());
        System.out.println("== screen " + name);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (String t : texts) {
            System.out.println("   " + t);
        }
        // A window not yet laid out has zero size, and createBitmap rejects zero dimensions. Such
        // a screen is printed but not saved.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            // The path is relative to the working directory. mkdirs does nothing once the
            // directory exists.
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return activity;
    }

    /**
     * Walks depth first in child order. A view that is not shown is skipped together with its
     * whole subtree.
     */
    private static void collectTexts(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are dropped.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
