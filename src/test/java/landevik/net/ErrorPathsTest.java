package landevik.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What the screens do when the service answers nothing, can't be reached, or sends a short row. */
public class ErrorPathsTest extends ScreenTestBase {
    static final String LOADING = "Content is loading, you wait a moment. Thank you!";
    static final String OFFLINE = "You must enable WiFi or 3G internet connection!!!";

    @Test
    public void anEmptyAnswerShowsTheLoadingToast() throws IOException {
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
        service.stop();
        start(TuyenSinhByMaPhim.class, "maphim", "P1");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        start(TuyenSinhByMaApp.class, "maphim", "A1");
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        start(DanhSachTuong3.class);
        assertEquals(LOADING, ShadowToast.getTextOfLatestToast());

        for (Class<? extends Activity> screen : Arrays.asList(TinTucHot.class,
                SuggessionApp.class, DanhSachTuongHot.class, DanhSachTuongMoi.class)) {
            assertOpens(MainActivity.class, shadowOf(start(screen)).getNextStartedActivity());
        }
    }

    @Test
    public void aRowMissingAFieldEndsInTheCatch() throws IOException {
        serveRows("getListDMPUBGTUONGHOT\tid=1\ttieude=A\tUrlimage=u\tLinkVideo=v\trating=1\tsotap=2\tmaphim=P1",
                "getListDMPUBG3\tid=1\ttieude=A\tUrlimage=u\tLinkVideo=v\trating=1\tsotap=2\tnam=3");
        assertOpens(MainActivity.class, shadowOf(start(DanhSachTuongHot.class)).getNextStartedActivity());
        DanhSachTuong3 page = start(DanhSachTuong3.class);
        assertEquals(LOADING, ShadowToast.getTextOfLatestToast());
        assertTrue(titles(page, R.id.lvhedaotao).isEmpty());
    }
}
