/*
 * Checks that the package's launcher intent names MainActivity, that the home screen has an action
 * bar, and that each of its nine buttons starts its screen, with maphim passed on to the video
 * screen.
 */
package landevik.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends ScreenTestBase {
    @Test
    public void launcherOpensHomeWhoseButtonsOpenEverySection() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("landevik.net");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        // maphim P1 is given the way TuyenSinhByMaPhim's Về đầu sends it, so the video button can
        // be checked to pass it on.
        MainActivity main = start(MainActivity.class, "maphim", "P1");
        assertNotNull(main.getSupportActionBar());
        assertOpens(TinTucHot.class, click(main, R.id.btnTinTucHot));
        assertOpens(DanhSachTuong2.class, click(main, R.id.btnDanhSachTuong2));
        assertOpens(DanhSachTuongHot.class, click(main, R.id.btnDanhSachTuongHot));
        assertOpens(DanhSachTuongMoi.class, click(main, R.id.btnDanhSachTuongMoi));
        assertOpens(EnglishMaster.class, click(main, R.id.btnEnglishMaster));
        assertOpens(Introduce.class, click(main, R.id.btnIntroduce));
        assertOpens(Search.class, click(main, R.id.btnSearch));
        assertOpens(SuggessionApp.class, click(main, R.id.btnSuggessionApp));
        Intent video = click(main, R.id.btnTuyenSinhByMaPhimVideo);
        assertOpens(TuyenSinhByMaPhimVideo.class, video);
        assertEquals("P1", video.getStringExtra("maphim"));
    }
}
