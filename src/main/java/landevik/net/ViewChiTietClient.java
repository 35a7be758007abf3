/*
 * Shows the URL passed in the "path" extra in a WebView with zoom enabled, reloading it on every
 * onResume.
 */
package landevik.net;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

public class ViewChiTietClient extends AppCompatActivity {
    private WebView webview;
    String path = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_chi_tiet_client);
        // null when the starter sent no "path" extra; TuyenSinhByMaPhim sends this key in
        // lowercase.
        path = getIntent().getStringExtra("path");
    }

    @Override
    protected void onResume() {
        super.onResume();
        doGetChiTietProduct();
    }

    public void doGetChiTietProduct() {
        try {
            webview = (WebView) findViewById(R.id.webView1);
            webview.loadUrl(path);
            // The settings take effect even though they are applied after loadUrl.
            webview.getSettings().setBuiltInZoomControls(true);
            webview.getSettings().setSupportZoom(true);
            webview.setHorizontalScrollBarEnabled(false);
            webview.requestFocus();

        } catch (Exception e) {

        }
    }
}
