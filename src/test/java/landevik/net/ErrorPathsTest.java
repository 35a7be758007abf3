/*
 * Drives the screens through failure cases by changing the data the local service serves or
 * stopping it, then checks the latest toast, the rows drawn and any screen started.
 * ShadowToast.reset between screens keeps one screen's toast from passing for the next one's.
 */
package landevik.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** What the screens do when the service answers nothing, can't be reached, or sends a short row. */
public class ErrorPathsTest extends ScreenTestBase {
    /**
     * The texts the screens toast: LOADING for an empty answer, FAILED when a list load throws,
     * OFFLINE on the item screens when the service can't be reached.
     */
    static final String LOADING = "Content is loading, you wait a moment. Thank you!";
    static final String FAILED = "Content could not be loaded, please try again later.";
    static final String OFFLINE = "You must enable WiFi or 3G internet connection!!!";

    @Test
    public void anEmptyAnswerShowsTheLoadingToast() throws IOException {
        // The served data holds no rows, so each operation answers empty: the screen shows
        // LOADING, draws nothing and starts nothing.
        serveRows("# no rows");
        TinTucHot news = start(TinTucHot.class);
        assertEquals(LOADING, ShadowToast.getTextOfLatestToast());
        assertEquals(0, titles(news, R.id.lvhedaotao).size());
        assertNull(shadowOf(news).getNextStartedActivity());

        ShadowToast.reset();
        start(TuyenSinhByMaPhim.class, "maphim", "P9");
        assertEquals(LOADING, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoServiceReachableTheScreensSayOrGoHome() {
        // With the service stopped, nothing answers on the proxy port, so every load fails on its
        // worker thread.
        service.stop();
        start(TuyenSinhByMaPhim.class, "maphim", "P1");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        start(TuyenSinhByMaApp.class, "maphim", "A1");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        start(DanhSachTuong3.class);
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());

        // On a failed load these four screens start MainActivity instead of toasting, so only the
        // next started activity is checked.
        for (Class<? extends Activity> screen : Arrays.asList(TinTucHot.class,
                SuggessionApp.class, DanhSachTuongHot.class, DanhSachTuongMoi.class)) {
            assertOpens(MainActivity.class, shadowOf(start(screen)).getNextStartedActivity());
        }
    }

    /** A short row after a good one: the list shows the good row and says the load failed. */
    @Test
    public void aRowMissingAFieldEndsInTheCatch() throws IOException {
        List<String> rows = new ArrayList<>();
        for (Object[] s : FilmListTest.SCREENS) {
            // For each SCREENS entry, a full row under its operation and then one without maphim,
            // so the first TuyenSinh is built and reading the second row throws.
            rows.add(s[1] + "\tid=1\ttieude=A\tUrlimage=u\tLinkVideo=v\trating=1\tsotap=2\tnam=3\tmaphim=P1");
            rows.add(s[1] + "\tid=2\ttieude=B\tUrlimage=u\tLinkVideo=v\trating=1\tsotap=2\tnam=3");
        }
        serveRows(rows.toArray(new String[0]));
        for (Object[] s : FilmListTest.SCREENS) {
            ShadowToast.reset();
            @SuppressWarnings("unchecked")
            Activity page = start((Class<? extends Activity>) s[0]);
            String name = page.getClass().getSimpleName();
            ListView list = page.findViewById(R.id.lvhedaotao);
            // One row stays: it was added before the short row threw, and the catch still notifies
            // the adapter.
            assertEquals(name, 1, list.getAdapter().getCount());
            assertEquals(name, 1, list.getChildCount());
            // Screens whose Next goes to MainActivity and that have no Về đầu go home on failure
            // instead of toasting FAILED.
            if (s[3] == MainActivity.class && s[4] == null) {
                assertOpens(MainActivity.class, shadowOf(page).getNextStartedActivity());
            } else {
                assertEquals(name, FAILED, ShadowToast.getTextOfLatestToast());
            }
        }

        // TuyenSinhByMaPhim's rows have path and tgdangtin fields in place of the list screens'
        // eight.
        String good = "getListTravelVNByMaPhim\tid=1\ttieude=A\tUrlimage=u\tpath=p\ttgdangtin=t\tmaphim=P2";
        serveRows(good, good);
        ActivityController<TuyenSinhByMaPhim> episodes = Robolectric.buildActivity(TuyenSinhByMaPhim.class,
                new Intent(RuntimeEnvironment.getApplication(), TuyenSinhByMaPhim.class).putExtra("maphim", "P2"));
        episodes.setup();
        settle();
        ListView list = episodes.get().findViewById(R.id.lvphim);
        assertEquals(2, list.getChildCount());
        // the reload on resume stops at the short second row
        serveRows(good, "getListTravelVNByMaPhim\tid=2\ttieude=B\tmaphim=P2");
        // A count of 1 after the reload, not 3, shows the old two rows were cleared before the
        // short row threw.
        episodes.pause().resume();
        settle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, list.getChildCount());
    }
}
