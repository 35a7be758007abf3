/*
 * Shows a list of TuyenSinh entries fetched from a SOAP web service and lets the user open one or
 * go to other screens. onCreate binds arrTuyensinh to the ListView through MyArrayAdapter1, then
 * doGetListProduct asks for getListDMPUBG500, and its show step refills that same list and
 * notifies the adapter. Because the adapter and the click handler share arrTuyensinh, a tapped row
 * index picks the matching item. The Next and home buttons open TinTucHot and MainActivity.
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
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Search extends AppCompatActivity {
    NativeExpressAdView mAdView;
    InterstitialAd mInterstitial;
    /**
     * This is the endpoint for the HTTP transport; the SOAP namespace and action below use a
     * different host string.
     */
    final String URL = "http://ws.service.example/";
    VideoController mVideoController;
    Button btngetlist;
    /**
     * The adapter keeps this list as its backing list, and show() refills it in place rather than
     * replacing it, so the adapter keeps pointing at it.
     */
    ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
    ListView lvhedaotao;
    ArrayAdapter<TuyenSinh> adapter = null;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        mAdView = (NativeExpressAdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // permitAll lifts StrictMode's disk and network checks for the calling thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        lvhedaotao = (ListView) findViewById(R.id.lvhedaotao);
        adapter = new MyArrayAdapter1(this,R.layout.my_item_layout1, arrTuyensinh);
        lvhedaotao.setAdapter(adapter);
        // The call runs on a worker thread, so the listeners below are attached without waiting for
        // it.
        doGetListProduct();
        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // arg2 is the row position, which matches the list index because the adapter draws
                // from arrTuyensinh.
                TuyenSinh h = arrTuyensinh.get(arg2);
                Intent in = new Intent(Search.this, TuyenSinhByMaVideo.class);
                in.putExtra("maphim",h.getmaphim());
                // TuyenSinhByMaVideo gets both the maphim code and the video link from this
                // screen.
                in.putExtra("LinkVideo", h.getVideoPath());
                startActivity(in);
            }
        });

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Search.this, TinTucHot.class);
                startActivity(in);
            }
        });

        Button btnVeDau = (Button) findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent indialog = new Intent(Search.this, MainActivity.class);
                startActivity(indialog);
            }
        });
    }

    /**
     * Replaces the contents of arrTuyensinh with the service result, fetched on a worker thread.
     * Any exception ends in the failure toast, and the catch notifies the adapter.
     */
    public void doGetListProduct() {
        new SoapLoad(this) {
            Object call() throws Exception {
                // khai bao phuong thuc
                SoapObject request = new SoapObject("http://service.example/", "getListDMPUBG500");
                // khai bao phien ban cua SOAP
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Makes ksoap2 write the request in the form .NET web services expect.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                // goi den duong dan
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                // The SOAP action is the namespace followed by the method name.
                androidHttpTransport.call("http://service.example/getListDMPUBG500",
                        envelope);

                // This is the result element of the body; show() casts it to a SoapObject whose
                // properties are the entries.
                return envelope.getResponse();
            }

            void show() {
                try {
                    // A failed cast throws here, before clear(), so the previous entries stay in
                    // the list.
                    SoapObject soapArray = (SoapObject) response();

                    arrTuyensinh.clear();
                    // An empty result leaves the list empty and shows the loading text.
                    if (soapArray.getPropertyCount() == 0) {
                        Toast.makeText(Search.this,"Content is loading, you wait a moment. Thank you!", Toast.LENGTH_LONG).show();
                    }
                    // Each property is one entry, and a null field makes its toString call throw,
                    // which sends control to the catch.
                    for (int i = 0; i < soapArray.getPropertyCount(); i++) {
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

                        // The argument order puts LinkVideo fourth, as the video path, ahead of
                        // rating, sotap, nam and maphim.
                        TuyenSinh t = new TuyenSinh(Id,tieude,Url_image,Url_pathvideo, strrating, strsotap, strnam, strmaphim);
                        arrTuyensinh.add(t);
                    }
                    adapter.notifyDataSetChanged();
                }
                catch(Exception e){
                    // Entries added before the failure stay in arrTuyensinh; for example, if the
                    // third entry fails, two rows are shown along with the failure toast.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(Search.this,"Content could not be loaded, please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }
}
