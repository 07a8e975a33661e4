/*
 * Provides the base for the app's end-to-end tests. A stub ApiServer, started once per class,
 * answers every HTTP call because the JVM proxy properties point at it. Each test drives the real
 * activities through Robolectric. start records every activity controller so finishActivities can
 * tear them down. search, started, idleUntil and scrollToEnd let a test type, tap, follow intents
 * and wait for HttpTask replies posted back to the main looper.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cxzg.activity.SearchActivity;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ApiServer;

/**
 * Runs the app from its launcher in Robolectric, with the stub API server reached through the
 * JVM's proxy setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static so the class-level hooks can start and stop it; ShopSearchTest also reads its port to
     * restore the proxy.
     */
    static ApiServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws IOException {
        // The bound port is read back through port() rather than assumed, so the proxy points
        // wherever the server listens; replies come from stubs/data.tsv.
        server = new ApiServer(0, Path.of("stubs", "data.tsv"));
        pointProxyAt(server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void pointProxyAt(int port) {
        // HttpURLConnection sends its requests through these proxy properties, so every host
        // resolves to the stub. ShopSearchTest relies on a change to them taking effect for later
        // requests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Destroys this test's activities, as leaving them does, so the next test finds the shared fragments free. */
    @After
    public void finishActivities() {
        for (ActivityController<?> controller : controllers) {
            // Every activity built by start during the test is torn down, including detail screens
            // opened from taps.
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views exist when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The launcher after typing the keyword and tapping the button. */
    SearchActivity search(SearchActivity launcher, String keyword, int button) {
        // Null starts a fresh launcher; passing one back searches again on the same screen, which
        // reaches the fragment's search instead of a new view.
        if (launcher == null) {
            launcher = start(SearchActivity.class, null);
        }
        ((EditText) launcher.findViewById(R.id.edit_keyword)).setText(keyword);
        launcher.findViewById(button).performClick();
        // Idling runs the fragment transaction and the posted load, but not the reply, which
        // HttpTask's thread posts later; callers wait for it with idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    /** The activity that the last tap started, from the intent it was given. */
    <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity yields null when nothing was started, so a tap that opened
        // nothing fails here with a NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Runs the main looper until the condition holds, while HttpTask's thread asks the stub. */
    static void idleUntil(BooleanSupplier condition) {
        // Allows ten seconds in all. Each pass drains the looper, checks the condition, then
        // sleeps 10 ms so the network thread can post its reply.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked only after the condition fails, so a condition that holds passes even past
            // the deadline.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The titles of the rows the list shows, the footer left out. */
    static List<String> titles(ListView listView) {
        List<String> titles = new ArrayList<>();
        // The list's adapter is a HeaderViewListAdapter only once a footer is in place; before
        // that, or with no list, the result is empty.
        if (listView != null && listView.getAdapter() instanceof HeaderViewListAdapter) {
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) listView.getAdapter();
            // Counting the wrapped adapter leaves out the footer row: ten shops plus the footer
            // give a count of 11 but ten titles.
            for (int i = 0; i < adapter.getWrappedAdapter().getCount(); i++) {
                titles.add(((RowItem) adapter.getItem(i)).getTitle());
            }
        }
        return titles;
    }

    /** The list when the container shows it and it has that many rows. */
    static boolean showsRows(LinearLayout container, ListView listView, int rows) {
        // Requiring the list as the container's first child tells a loaded list apart from the
        // progress bar or message view that can take its place.
        return container != null && container.getChildAt(0) == listView && titles(listView).size() == rows;
    }

    /** The text of the message view in place of the list, or null. */
    static String message(LinearLayout container) {
        TextView text = container.findViewById(R.id.text_message);
        return text == null ? null : text.getText().toString();
    }

    /** Scrolls the list to its last row, lets it come to rest, and waits until it shows that many rows. */
    static void scrollToEnd(AbsListView.OnScrollListener listener, ListView listView, int rows) {
        // Reports every row as visible from row 0, then the idle state, which are the two calls a
        // list makes on reaching its end; what loads next is up to the listener.
        listener.onScroll(listView, 0, listView.getCount(), listView.getCount());
        listener.onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        idleUntil(() -> titles(listView).size() == rows);
    }
}
