/*
 * Wires the home screen's buttons to the screens they start, each click starting an intent built
 * once in onCreate. The intent for TuyenSinhByMaPhimVideo carries the maphim extra read from the
 * launching intent at that same moment, so it holds the value this screen was opened with.
 */
package landevik.net;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The home screen: a button for each section. The video button hands on the maphim this screen
 * was opened with, which TuyenSinhByMaPhim's Về đầu sends.
 */
public class MainActivity extends AppCompatActivity {
    public String maphim = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // getStringExtra gives null when the launching intent has no maphim, as when the launcher
        // starts the app, and the video intent then carries that null.
        maphim = getIntent().getStringExtra("maphim");

        open(R.id.btnTinTucHot, new Intent(MainActivity.this, TinTucHot.class));
        open(R.id.btnDanhSachTuong2, new Intent(MainActivity.this, DanhSachTuong2.class));
        open(R.id.btnDanhSachTuongHot, new Intent(MainActivity.this, DanhSachTuongHot.class));
        open(R.id.btnDanhSachTuongMoi, new Intent(MainActivity.this, DanhSachTuongMoi.class));
        open(R.id.btnEnglishMaster, new Intent(MainActivity.this, EnglishMaster.class));
        open(R.id.btnIntroduce, new Intent(MainActivity.this, Introduce.class));
        open(R.id.btnSearch, new Intent(MainActivity.this, Search.class));
        open(R.id.btnSuggessionApp, new Intent(MainActivity.this, SuggessionApp.class));
        Intent video = new Intent(MainActivity.this, TuyenSinhByMaPhimVideo.class);
        video.putExtra("maphim", maphim);
        open(R.id.btnTuyenSinhByMaPhimVideo, video);
    }

    /**
     * Finds the button by id and makes each of its clicks start the given intent, the same Intent
     * object every time.
     */
    void open(int buttonId, final Intent in) {
        Button btn = (Button) findViewById(buttonId);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(in);
            }
        });
    }
}
