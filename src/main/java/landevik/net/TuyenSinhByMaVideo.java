/*
 * Lists the items returned by the SOAP method getListTravelVNByMaPhim for the "maphim" extra and
 * opens a tapped item's path in ViewVideoTinTucHot. onCreate binds the ListView to arrPhim through
 * MyArrayAdapter2. Each onResume calls doGetListProduct, whose SoapLoad subclass sends the request
 * in call() and rebuilds arrPhim from the reply in show(). The same arrPhim list backs the
 * adapter, is refilled by show() and is indexed by the click handler.
 */
package landevik.net;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TuyenSinhByMaVideo extends AppCompatActivity {
    ListView lvphim;
    final String URL = "http://soap-service.example/";
    ArrayList<Phim> arrPhim = new ArrayList<Phim>();
    ArrayAdapter<Phim> adapter = null;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc = null;
    public String maphim = "";
    NativeExpressAdView mAdView;
    InterstitialAd mInterstitial;
    public String Path="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuyen_sinh_by_ma_video);
        // permitAll lifts every StrictMode check on this thread, so network or disk work done on
        // it is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        lvphim = (ListView) findViewById(R.id.lvphim);
        // The adapter keeps arrPhim itself, so refilling the list and calling notifyDataSetChanged
        // redraws the rows.
        adapter = new MyArrayAdapter2(this, R.layout.my_item_layout2, arrPhim);
        lvphim.setAdapter(adapter);
        // getStringExtra yields null if no "maphim" extra was sent, and that value is passed into
        // the request.
        maphim = getIntent().getStringExtra("maphim");
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        lvphim.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Phim t = arrPhim.get(position);
                Intent in = new Intent(TuyenSinhByMaVideo.this, ViewVideoTinTucHot.class);
                // ViewVideoTinTucHot must read the key "Path" with a capital P, since extra keys
                // are case-sensitive.
                in.putExtra("Path", t.getPhimPath());
                startActivity(in);
            }
        });
    }
    /**
     * Loading in onResume refreshes the list whenever the activity returns to the foreground, such
     * as after the video screen is closed.
     */
    protected void onResume() {
        super.onResume();
        doGetListProduct();
    }

    public void doGetListProduct() {
        new SoapLoad(this) {
            Object call() throws Exception {
                SoapObject request = new SoapObject("http://service-ns.example/",
                        "getListTravelVNByMaPhim");
                request.addProperty("maphim",
                        maphim);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // dotNet makes ksoap2 encode the request the way a .NET SOAP service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                // ket noi
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(
                        "http://service-ns.example/getListTravelVNByMaPhim", envelope);

                // lay du lieu
                return envelope.getResponse();
            }

            void show() {
                try {
                    SoapObject soapArray = (SoapObject) response();
                    // Clearing first stops reloads from piling up duplicates; a failed cast skips
                    // it and leaves the earlier rows.
                    arrPhim.clear();
                    if (soapArray.getPropertyCount() == 0)
                        Toast.makeText(TuyenSinhByMaVideo.this,
                                "Content is loading, you wait a moment. Thank you!",
                                Toast.LENGTH_LONG).show();
                    for (int i = 0; i < soapArray.getPropertyCount(); i++) {
                        SoapObject soapItem = (SoapObject) soapArray.getProperty(i);
                        String Id = soapItem.getProperty("id").toString();
                        String tieude = soapItem.getProperty("tieude").toString();
                        String Url_image = soapItem.getProperty("Urlimage").toString();
                        String Path = soapItem.getProperty("path").toString();
                        String strthoigian = soapItem.getProperty("tgdangtin").toString();
                        // The constructor takes the posting time before the path, unlike the order
                        // the fields are read.
                        Phim t = new Phim(Id, tieude, Url_image, strthoigian,
                                Path);
                        arrPhim.add(t);
                    }
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // On an exception inside the loop, the rows added before it stay in arrPhim
                    // and are shown.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(TuyenSinhByMaVideo.this,
                            "You must enable WiFi or 3G internet connection!!!",
                            Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }
}
