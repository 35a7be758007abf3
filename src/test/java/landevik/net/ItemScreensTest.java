/*
 * Follows each item screen from its list to what a row opens, checking the extras passed on and,
 * for the web page and the video player, that the address reaches the WebView or VideoView. Each
 * screen gets a maphim and the served rows are named after it, as P2 tập 1.
 */
package landevik.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The screens of one item: its episodes, videos or app, and the page and video they open. */
public class ItemScreensTest extends ScreenTestBase {
    @Test
    public void episodesOfTheGivenFilmOpenInAWebPage() {
        TuyenSinhByMaPhim screen = start(TuyenSinhByMaPhim.class, "maphim", "P2", "LinkVideo", "x");
        assertEquals(Arrays.asList("P2 tập 1", "P2 tập 2"), titles(screen, R.id.lvphim));
        // The second episode's date is drawn in the releaseYear view.
        assertEquals("2017-02-12", shown(screen, R.id.lvphim, 1, R.id.releaseYear));

        Intent row = tap(screen, R.id.lvphim, 1);
        assertOpens(ViewChiTietClient.class, row);
        assertEquals("http://phim.example/P2/tap-2.html", row.getStringExtra("path"));
        // The tapped intent is run to check that ViewChiTietClient loads its path extra in the
        // WebView.
        ViewChiTietClient page = Robolectric.buildActivity(ViewChiTietClient.class, row).setup().get();
        WebView webView = page.findViewById(R.id.webView1);
        assertEquals("http://phim.example/P2/tap-2.html", shadowOf(webView).getLastLoadedUrl());

        assertOpens(TinTucHot.class, click(screen, R.id.btnNext));
        Intent home = click(screen, R.id.btnVeDau);
        assertOpens(MainActivity.class, home);
        // Về đầu passes the film's maphim back to MainActivity, which hands it on to its video
        // button.
        assertEquals("P2", home.getStringExtra("maphim"));
    }

    @Test
    public void videosOfAFilmPlay() {
        TuyenSinhByMaVideo videos = start(TuyenSinhByMaVideo.class, "maphim", "V1");
        assertEquals(Arrays.asList("V1 tập 1", "V1 tập 2"), titles(videos, R.id.lvphim));
        Intent row = tap(videos, R.id.lvphim, 1);
        assertOpens(ViewVideoTinTucHot.class, row);
        // Row extras use Path with a capital P, the name ViewVideoTinTucHot reads.
        assertEquals("http://video.example/V1/tap-2.mp4", row.getStringExtra("Path"));
        ViewVideoTinTucHot player = Robolectric.buildActivity(ViewVideoTinTucHot.class, row).setup().get();
        VideoView videoView = player.findViewById(R.id.videoView);
        assertEquals("http://video.example/V1/tap-2.mp4", shadowOf(videoView).getVideoURIString());

        TuyenSinhByMaPhimVideo filmVideos = start(TuyenSinhByMaPhimVideo.class, "maphim", "P1");
        assertEquals(Arrays.asList("Video P1 tập 1", "Video P1 tập 2"), titles(filmVideos, R.id.lvphim));
        row = tap(filmVideos, R.id.lvphim, 0);
        assertOpens(ViewVideoTinTucHot.class, row);
        assertEquals("http://video.example/P1/tap-1.mp4", row.getStringExtra("Path"));
        // On this screen Next leads home to MainActivity.
        assertOpens(MainActivity.class, click(filmVideos, R.id.btnNext));
    }

    @Test
    public void aSuggestedAppOpensItsLink() {
        TuyenSinhByMaApp screen = start(TuyenSinhByMaApp.class, "maphim", "A2");
        assertEquals(Arrays.asList("Ứng dụng A2.1", "Ứng dụng A2.2"), titles(screen, R.id.lvphim));
        Intent row = tap(screen, R.id.lvphim, 0);
        // The app row opens a market link with ACTION_VIEW rather than a screen of this app, so
        // assertOpens can't be used and the action and data are checked.
        assertEquals(Intent.ACTION_VIEW, row.getAction());
        assertEquals("market://details?id=example.app1.A2", row.getDataString());
    }
}
