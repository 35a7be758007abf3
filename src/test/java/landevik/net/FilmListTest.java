/*
 * Checks every list screen against the local service: that it calls its own SOAP operation, draws
 * its rows, and starts the right screen from a row tap, Next and Về đầu. SCREENS drives the loop
 * here and ErrorPathsTest's short-row test, and a server that never replies checks that no
 * screen's opening waits on the network.
 */
package landevik.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FilmListTest extends ScreenTestBase {
    @Test
    public void tinTucHotShowsItsRowsAndOpensThem() {
        TinTucHot screen = start(TinTucHot.class);
        assertEquals(Arrays.asList("Tin hot 1", "Tin hot 2"), titles(screen, R.id.lvhedaotao));
        // Row index 1 is the second row, Tin hot 2; its rating, episode and year views are read by
        // drawing the row through the adapter.
        assertEquals("9.5", shown(screen, R.id.lvhedaotao, 1, R.id.rating));
        assertEquals("20 tập", shown(screen, R.id.lvhedaotao, 1, R.id.genre));
        assertEquals("2017", shown(screen, R.id.lvhedaotao, 1, R.id.releaseYear));

        Intent row = tap(screen, R.id.lvhedaotao, 1);
        assertOpens(TuyenSinhByMaVideo.class, row);
        // V2 is the second row's maphim in the served data, so the tap passed on the tapped row's
        // value.
        assertEquals("V2", row.getStringExtra("maphim"));
        assertOpens(DanhSachTuong3.class, click(screen, R.id.btnNext));
        assertOpens(MainActivity.class, click(screen, R.id.btnVeDau));
    }

    /** Each screen: its operation, where a row, Next and Về đầu go (null: nowhere). */
    static final Object[][] SCREENS = {
            {DanhSachTuong3.class, "getListDMPUBG3", TuyenSinhByMaVideo.class, DanhSachTuong4.class, TinTucHot.class},
            {DanhSachTuong4.class, "getListDMPUBG4", TuyenSinhByMaVideo.class, DanhSachTuong5.class, TinTucHot.class},
            {DanhSachTuong5.class, "getListDMPUBG5", TuyenSinhByMaVideo.class, DanhSachTuong6.class, TinTucHot.class},
            {DanhSachTuong6.class, "getListDMPUBG6", TuyenSinhByMaVideo.class, DanhSachTuong7.class, TinTucHot.class},
            {DanhSachTuong7.class, "getListDMPUBG7", TuyenSinhByMaVideo.class, DanhSachTuong8.class, TinTucHot.class},
            {DanhSachTuong8.class, "getListDMPUBG8", TuyenSinhByMaVideo.class, DanhSachTuong9.class, TinTucHot.class},
            {DanhSachTuong9.class, "getListDMPUBG9", TuyenSinhByMaVideo.class, DanhSachTuong10.class, TinTucHot.class},
            {DanhSachTuong10.class, "getListDMPUBG10", TuyenSinhByMaVideo.class, DanhSachTuong13.class, TinTucHot.class},
            {DanhSachTuong13.class, "getListDMPUBG13", TuyenSinhByMaVideo.class, DanhSachTuong14.class, TinTucHot.class},
            {DanhSachTuong14.class, "getListDMPUBG14", TuyenSinhByMaVideo.class, DanhSachTuong15.class, TinTucHot.class},
            {DanhSachTuong15.class, "getListDMPUBG15", TuyenSinhByMaVideo.class, null, TinTucHot.class},
            {DanhSachTuong16.class, "getListDMPUBG16", TuyenSinhByMaVideo.class, DanhSachTuong17.class, TinTucHot.class},
            {DanhSachTuong17.class, "getListDMPUBG17", TuyenSinhByMaVideo.class, DanhSachTuong18.class, TinTucHot.class},
            {DanhSachTuong18.class, "getListDMPUBG18", TuyenSinhByMaVideo.class, DanhSachTuong19.class, TinTucHot.class},
            {DanhSachTuong19.class, "getListDMPUBG19", TuyenSinhByMaVideo.class, DanhSachTuong20.class, TinTucHot.class},
            {DanhSachTuong20.class, "getListDMPUBG20", TuyenSinhByMaVideo.class, null, EnglishMaster.class},
            {Search.class, "getListDMPUBG500", TuyenSinhByMaVideo.class, TinTucHot.class, MainActivity.class},
            {DanhSachTuong2.class, "getListDMPUBG2", TuyenSinhByMaPhim.class, DanhSachTuong2Next.class, MainActivity.class},
            {DanhSachTuong2Next.class, "getListDMPUBG200", TuyenSinhByMaPhim.class, DanhSachTuong21Next.class, TinTucHot.class},
            {DanhSachTuong21Next.class, "getListDMPUBG201", TuyenSinhByMaPhim.class, DanhSachTuong22Next.class, TinTucHot.class},
            {DanhSachTuong22Next.class, "getListDMPUBG202", TuyenSinhByMaPhim.class, DanhSachTuong23Next.class, TinTucHot.class},
            {DanhSachTuong23Next.class, "getListDMPUBG203", TuyenSinhByMaPhim.class, TinTucHot.class, DanhSachTuong2.class},
            {DanhSachTuongHot.class, "getListDMPUBGTUONGHOT", TuyenSinhByMaPhim.class, MainActivity.class, null},
            {DanhSachTuongMoi.class, "getListDMPUBGCAPNHATMOI", TuyenSinhByMaPhim.class, MainActivity.class, null},
            {EnglishMaster.class, "getListDMPUBG21", TuyenSinhByMaPhim.class, DanhSachTuong16.class, MainActivity.class},
            {Introduce.class, "getListDMPUBG400", TuyenSinhByMaPhim.class, TinTucHot.class, MainActivity.class},
            {SuggessionApp.class, "getListDMSUGGESIONAPPSVN", TuyenSinhByMaApp.class, MainActivity.class, null},
    };

    @Test
    public void everyListScreenShowsItsOwnOperationAndOpensItsScreens() {
        for (Object[] s : SCREENS) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<? extends Activity>) s[0]);
            String name = ((Class<?>) s[0]).getSimpleName();
            ListView list = screen.findViewById(R.id.lvhedaotao);
            // getItem(0) needs at least one row, so the served data must hold a row for every
            // operation in SCREENS.
            TuyenSinh first = (TuyenSinh) list.getAdapter().getItem(0);
            assertEquals(name, "http://video.example/" + s[1] + "/1.mp4", first.getVideoPath());
            assertEquals(name, first.getTuyenSinhTieude(), shown(screen, R.id.lvhedaotao, 0, R.id.title));

            Intent row = tap(screen, R.id.lvhedaotao, 0);
            assertOpens((Class<?>) s[2], row);
            assertEquals(name, first.getmaphim(), row.getStringExtra("maphim"));
            // Rows that open TuyenSinhByMaApp are checked for maphim only; the other targets must
            // also get the row's video path as LinkVideo.
            if (s[2] != TuyenSinhByMaApp.class) {
                assertEquals(name, first.getVideoPath(), row.getStringExtra("LinkVideo"));
            }
            Intent next = click(screen, R.id.btnNext);
            // A null Next column means the click starts nothing and getNextStartedActivity returns
            // null, as for DanhSachTuong15 and DanhSachTuong20.
            if (s[3] == null) {
                assertNull(name, next);
            } else {
                assertOpens((Class<?>) s[3], next);
            }
            // A null Về đầu column is skipped rather than clicked.
            if (s[4] != null) {
                assertOpens((Class<?>) s[4], click(screen, R.id.btnVeDau));
            }
        }
    }

    /** Every screen that loads a list opens at once, while the service has not answered yet. */
    @Test
    public void noScreenWaitsForTheServiceToOpen() throws Exception {
        // Binds a free loopback port whose accepted connections get no reply until the latch opens
        // or five seconds pass.
        ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        CountDownLatch answer = new CountDownLatch(1);
        // Counts calls let go; it must stay 0 while the screens open, showing each setup returned
        // before any answer.
        AtomicInteger answered = new AtomicInteger();
        new Thread(() -> {
            try {
                // Accepts until slow.close() makes accept throw, which ends this thread through
                // the catch below.
                while (true) {
                    Socket call = slow.accept();
                    // Each call waits in its own thread, so one held call doesn't stop the next
                    // from being accepted.
                    new Thread(() -> {
                        try {
                            answer.await(5, TimeUnit.SECONDS);
                            answered.incrementAndGet();
                            call.close();
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }).start();
                }
            } catch (Exception closed) {
                // the test is over
            }
        }).start();
        // Only the proxy port moves to the silent server; the proxy host stays as
        // ScreenTestBase.serve set it.
        System.setProperty("http.proxyPort", String.valueOf(slow.getLocalPort()));

        // The five item screens plus every SCREENS entry, each started with maphim P1.
        List<Class<?>> screens = new ArrayList<>(Arrays.asList(TinTucHot.class, TuyenSinhByMaPhim.class,
                TuyenSinhByMaVideo.class, TuyenSinhByMaPhimVideo.class, TuyenSinhByMaApp.class));
        for (Object[] s : SCREENS) {
            screens.add((Class<?>) s[0]);
        }
        try {
            for (Class<?> screen : screens) {
                Intent in = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("maphim", "P1");
                Robolectric.buildActivity(screen.asSubclass(Activity.class), in).setup();
                // Zero answers means setup returned while this screen's call was still held.
                assertEquals(screen.getSimpleName(), 0, answered.get());
            }
        } finally {
            // Lets every held call go and closes the server even when an assertion fails, so no
            // thread is left waiting.
            answer.countDown();
            slow.close();
        }
        // Waits for the load threads to finish and runs their show() calls before the test ends.
        settle();
    }
}
