/*
 * Lists TuyenSinh entries returned by the getListDMSUGGESIONAPPSVN SOAP method and opens
 * TuyenSinhByMaApp for a tapped entry. onCreate binds arrTuyensinh to MyArrayAdapter1, then
 * doGetListProduct fills it: call() builds and sends the request, and show() turns the response's
 * properties into TuyenSinh objects and notifies the adapter. A failure while reading the response
 * sends the user to MainActivity instead of showing a message.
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

public class SuggessionApp extends AppCompatActivity {

    NativeExpressAdView mAdView;
    InterstitialAd mInterstitial;
    final String URL = "http://ws.service.example/";
    VideoController mVideoController;
    Button btngetlist;
    ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
    ListView lvhedaotao;
    ArrayAdapter<TuyenSinh> adapter = null;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggession_app);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Allows network and disk work on this thread under StrictMode.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        lvhedaotao = (ListView) findViewById(R.id.lvhedaotao);
        adapter = new MyArrayAdapter1(this,R.layout.my_item_layout1, arrTuyensinh);
        lvhedaotao.setAdapter(adapter);
        // The call runs on a worker thread, so the click listeners are attached without waiting for
        // it.
        doGetListProduct();
        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // The row position doubles as the list index, since the adapter draws from
                // arrTuyensinh.
                TuyenSinh h = arrTuyensinh.get(arg2);
                Intent in = new Intent(SuggessionApp.this, TuyenSinhByMaApp.class);
                // Only the maphim code is passed, so the target screen gets no video link from
                // here.
                in.putExtra("maphim",h.getmaphim());
                startActivity(in);
            }
        });
        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SuggessionApp.this, MainActivity.class);
                startActivity(in);
            }
        });
    }

    /**
     * Replaces the contents of arrTuyensinh with the getListDMSUGGESIONAPPSVN result: call() does
     * the network exchange and show() does the parsing, and show() relies on the list and adapter
     * that onCreate sets up before calling this.
     */
    public void doGetListProduct() {
        new SoapLoad(this) {
            Object call() throws Exception {
                // khai bao phuong thuc
                SoapObject request = new SoapObject("http://service.example/", "getListDMSUGGESIONAPPSVN");
                // khai bao phien ban cua SOAP
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                        SoapEnvelope.VER11);
                // Makes ksoap2 format the envelope the way .NET services expect.
                envelope.dotNet = true;

                envelope.setOutputSoapObject(request);
                // goi den duong dan
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                // The action string is the namespace plus the method name, matching the request
                // above.
                androidHttpTransport.call("http://service.example/getListDMSUGGESIONAPPSVN",
                        envelope);

                // This is the result element of the response body, expected to be a SoapObject
                // with one property per entry.
                return envelope.getResponse();
            }

            void show() {
                try {
                    SoapObject soapArray = (SoapObject) response();

                    // The list is cleared only after the cast succeeds, so a response of another
                    // type leaves the old entries in place.
                    arrTuyensinh.clear();
                    // With zero properties the loop below is skipped, the list stays empty, and
                    // the toast is the only feedback.
                    if (soapArray.getPropertyCount() == 0) {
                        Toast.makeText(SuggessionApp.this,"Content is loading, you wait a moment. Thank you!", Toast.LENGTH_LONG).show();
                    }
                    // A null field makes toString throw and ends parsing in the catch.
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

                        // LinkVideo becomes pathvideo, the fourth argument, and path stays null.
                        TuyenSinh t = new TuyenSinh(Id,tieude,Url_image,Url_pathvideo, strrating, strsotap, strnam, strmaphim);
                        arrTuyensinh.add(t);
                    }
                    adapter.notifyDataSetChanged();
                }
                catch(Exception e){
                    // The list may hold the entries parsed before the failure, for example two of
                    // five if the third throws, but MainActivity is started right after.
                    adapter.notifyDataSetChanged();
                    Intent in = new Intent(SuggessionApp.this, MainActivity.class);
                    startActivity(in);
                }
            }
        }.start();
    }
}
