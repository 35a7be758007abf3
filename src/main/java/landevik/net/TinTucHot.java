/*
 * Lists TuyenSinh entries returned by the getListDMPUBGTINTUCHOT SOAP method. onCreate binds
 * arrTuyensinh to a MyArrayAdapter1 row list and starts doGetListProduct, whose show() step clears
 * and refills that same list and then notifies the adapter; a parsing failure opens MainActivity.
 * Tapping a row opens TuyenSinhByMaVideo for that entry, Next opens DanhSachTuong3, and the home
 * button opens MainActivity.
 */
package landevik.net;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class TinTucHot extends AppCompatActivity {
    NativeExpressAdView mAdView;
    InterstitialAd mInterstitial;
    final String URL = "http://ws.service.example/";
    VideoController mVideoController;
    Button btngetlist;
    /**
     * The adapter, the row click handler and show() all share this list; it is changed in place
     * and never replaced.
     */
    ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
    ListView lvhedaotao;
    ArrayAdapter<TuyenSinh> adapter = null;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tin_tuc_hot);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // permitAll lifts StrictMode's disk and network checks for the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        lvhedaotao = (ListView) findViewById(R.id.lvhedaotao);
        adapter = new MyArrayAdapter1(this,R.layout.my_item_layout1, arrTuyensinh);
        lvhedaotao.setAdapter(adapter);
        // The call runs on a worker thread, so the buttons and list listeners are attached without
        // waiting for it, and a failure opens MainActivity later.
        doGetListProduct();
        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(TinTucHot.this, DanhSachTuong3.class);
                startActivity(in);
            }
        });
        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // arg2 indexes arrTuyensinh directly because the adapter draws its rows from that
                // list.
                TuyenSinh h = arrTuyensinh.get(arg2);
                Intent in = new Intent(TinTucHot.this, TuyenSinhByMaVideo.class);
                // Only maphim is sent here, while Search also passes LinkVideo to the same screen.
                in.putExtra("maphim",h.getmaphim());
                startActivity(in);
            }
        });
        Button btnVeDau = (Button) findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent indialog = new Intent(TinTucHot.this, MainActivity.class);
                startActivity(indialog);
            }
        });

    }

    /**
     * Shows the interstitial only once it has finished loading; otherwise the call does nothing.
     */
    public void displayInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    /**
     * Refills arrTuyensinh from getListDMPUBGTINTUCHOT: call() performs the SOAP exchange and
     * show() converts the result, so show() needs adapter to be set before this runs, as onCreate
     * does.
     */
    public void doGetListProduct() {
        new SoapLoad(this) {
            Object call() throws Exception {
                // khai bao phuong thuc
                SoapObject request = new SoapObject("http://service.example/", "getListDMPUBGTINTUCHOT");
                // khai bao phien ban cua SOAP
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // dotNet mode makes ksoap2 shape the request for a .NET service.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                // goi den duong dan
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                // This is the SOAPAction value: the namespace plus the method name.
                androidHttpTransport.call("http://service.example/getListDMPUBGTINTUCHOT",
                        envelope);

                // The result is expected to be a SoapObject with one child per entry, which show()
                // casts.
                return envelope.getResponse();
            }

            void show() {
                try {
                    // If the response is not a SoapObject, the cast throws before clear() and the
                    // earlier entries stay.
                    SoapObject soapArray = (SoapObject) response();

                    arrTuyensinh.clear();
                    // With zero properties the loop never runs, so the list ends empty and the
                    // toast explains it.
                    if (soapArray.getPropertyCount() == 0) {
                        Toast.makeText(TinTucHot.this,"Content is loading, you wait a moment. Thank you!", Toast.LENGTH_LONG).show();
                    }
                    for (int i = 0; i < soapArray.getPropertyCount(); i++) {
                        // Each child entry must itself be a SoapObject; any other type throws and
                        // parsing stops in the catch.
                        SoapObject soapItem = (SoapObject) soapArray
                                .getProperty(i);

                        String Id = soapItem.getProperty("id")
                                .toString();
                        String tieude = soapItem.getProperty("tieude")
                                .toString();
                        String Url_image = soapItem.getProperty("Urlimage").toString();
                        String Url_pathvideo = soapItem.getProperty("LinkVideo").toString();
                        String strrating = soapItem.getProperty("rating").toString();
                        String strsotap = soapItem.getProperty("sotap").toString();
                        String strnam = soapItem.getProperty("nam").toString();
                        String strmaphim = soapItem.getProperty("maphim").toString();

                        // The constructor takes LinkVideo as pathvideo in fourth place, followed
                        // by rating, sotap, nam and maphim.
                        TuyenSinh t = new TuyenSinh(Id,tieude,Url_image,Url_pathvideo, strrating, strsotap, strnam, strmaphim);
                        arrTuyensinh.add(t);
                    }
                    // A single notify after the loop redraws all rows at once.
                    adapter.notifyDataSetChanged();
                }
                catch(Exception e){
                    // Entries parsed before the failure stay in the list (for example, two of five
                    // when the third fails), but MainActivity opens over this screen right away.
                    adapter.notifyDataSetChanged();
                    Intent in = new Intent(TinTucHot.this, MainActivity.class);
                    startActivity(in);
                }
            }
        }.start();
    }
}
