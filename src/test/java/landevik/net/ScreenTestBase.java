/*
 * Gives every screen test its own local SoapService, started before and stopped after each test,
 * and routes the screens' HTTP calls to it through the JVM proxy settings. start builds an
 * activity through setup, then settle waits for its SoapLoad threads and runs their show() on the
 * main looper; click, tap, shown and titles then read what the screen did.
 */
package landevik.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.SoapService;

/** Runs the screens against the stand-in web service, which the JVM's HTTP proxy setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Replaced on each serve call, which stops the previous instance first.
     */
    SoapService service;

    @Before
    public void startService() throws IOException {
        serve(SoapService.DATA);
    }

    @After
    public void stopService() {
        service.stop();
    }

    void serve(String dataFile) throws IOException {
        if (service != null) {
            service.stop();
        }
        // Started with port 0; the port actually in use is read back from port() for the proxy
        // setting.
        service = new SoapService(dataFile, 0);
        // The screens' URL names another host, so with this proxy their HTTP requests reach the
        // local service instead.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(service.port()));
    }

    /** Serves only these data lines. */
    void serveRows(String... lines) throws IOException {
        // A fresh temporary file per call, removed by the TemporaryFolder rule after the test.
        File data = folder.newFile();
        Files.write(data.toPath(), Arrays.asList(lines));
        serve(data.getPath());
    }

    static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < extras.length; i += 2) {
            in.putExtra(extras[i], extras[i + 1]);
        }
        // setup runs create, start and resume, so onCreate has started its load thread before
        // settle waits on it.
        T activity = Robolectric.buildActivity(screen, in).setup().get();
        settle();
        return activity;
    }

    /** Waits for the screens' loads on their worker threads, then runs what they hand the main thread. */
    static void settle() {
        // Polls for up to ten seconds; a load still running after that fails the test.
        for (long end = System.currentTimeMillis() + 10000; loading(); ) {
            if (System.currentTimeMillis() > end) {
                fail("a load is still running");
            }
            Thread.yield();
        }
        // Idling the main looper for 100 ms runs the show() calls the loads posted with
        // runOnUiThread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Whether a screen's SoapLoad thread is still alive. */
    private static boolean loading() {
        // Every live thread is checked, so a load left from an earlier screen also holds settle.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SoapLoad) {
                return true;
            }
        }
        return false;
    }

    static Intent click(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static Intent tap(Activity activity, int listId, int row) {
        ListView list = activity.findViewById(listId);
        // A null view is passed; the screens' listeners use the position, here equal to the row
        // index.
        list.performItemClick(null, row, row);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text a row shows in the given view, as the screen's adapter draws it. */
    static String shown(Activity activity, int listId, int row, int textId) {
        ListView list = activity.findViewById(listId);
        // Draws the row afresh with no convertView instead of reading laid-out children, so rows
        // outside the visible area can be read too.
        View item = list.getAdapter().getView(row, null, list);
        return ((TextView) item.findViewById(textId)).getText().toString();
    }

    static List<String> titles(Activity activity, int listId) {
        List<String> titles = new ArrayList<>();
        ListView list = activity.findViewById(listId);
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            titles.add(shown(activity, listId, row, R.id.title));
        }
        return titles;
    }

    static void assertOpens(Class<?> screen, Intent in) {
        assertNotNull("nothing started, expected " + screen.getSimpleName(), in);
        // Compares class names, so the intent must name an explicit component; one without a
        // component fails on getComponent().
        assertEquals(screen.getName(), in.getComponent().getClassName());
    }
}
