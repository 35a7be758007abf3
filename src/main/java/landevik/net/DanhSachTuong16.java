/*
 * Shows one page of a chained list: it loads a full-screen ad and shows it once loaded, binds a
 * ListView to arrTuyensinh, and starts a SOAP call whose result rows refill that same list.
 * Tapping a row opens TuyenSinhByMaVideo with that row's maphim and LinkVideo values, btnNext
 * opens DanhSachTuong17 and btnVeDau opens TinTucHot. The adapter and the SOAP callback share the
 * arrTuyensinh object. The adapter must therefore be built around it before doGetListProduct()
 * runs, and the list must be refilled in place, never replaced.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class DanhSachTuong16 extends AppCompatActivity {

    Button btngetlist;

    ListView lvhedaotao;

    /**
     * Endpoint the SOAP transport posts to; the namespace and SOAPAction in doGetListProduct() are
     * separate literals and are not built from it.
     */
    final String URL = "http://webservice.example/";

    /**
     * Handed to the adapter in onCreate(); show() clears and refills this object instead of
     * assigning a new list, so the adapter keeps seeing the current rows.
     */
    ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
    ArrayAdapter<TuyenSinh> adapter = null;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc = null;

    InterstitialAd mInterstitial;
    NativeExpressAdView mAdView;
    VideoController mVideoController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danh_sach_tuong16);


        // The listener attached below calls displayInterstitial() from onAdLoaded(), so the ad
        // appears as soon as loading finishes, not at a user action.
        mInterstitial = new InterstitialAd(DanhSachTuong16.this);
        mInterstitial.setAdUnitId(getString(R.string.ad_unit_full));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest1);
        mInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // Replaces the main thread's StrictMode policy with one that permits every check, so disk
        // and network work on this thread is no longer flagged while this policy stays set.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        lvhedaotao = (ListView) findViewById(R.id.lvhedaotao);

        // The adapter must exist before doGetListProduct() runs, because show() calls
        // adapter.notifyDataSetChanged() in both its normal and its catch path and would fail on a
        // null adapter.
        adapter = new MyArrayAdapter1(this, R.layout.my_item_layout1, arrTuyensinh);
        lvhedaotao.setAdapter(adapter);

        // The ListView stays empty until show() fills arrTuyensinh and notifies the adapter.
        doGetListProduct();

        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {

                // arg2 is the tapped row's position and indexes arrTuyensinh directly, since the
                // adapter is built on that list; tapping the fourth row reads element 3.
                TuyenSinh h = arrTuyensinh.get(arg2);
                Intent in = new Intent(DanhSachTuong16.this, TuyenSinhByMaVideo.class);
                // Extras are looked up by plain string keys, so the opened activity finds these
                // values only under the exact names "maphim" and "LinkVideo".
                in.putExtra("maphim", h.getmaphim());

                in.putExtra("LinkVideo", h.getVideoPath());
                startActivity(in);
            }
        });

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each page is a separate activity started on top of this one, so Back returns
                // here.
                Intent in = new Intent(DanhSachTuong16.this, DanhSachTuong17.class);
                startActivity(in);

            }
        });

        Button btnVeDau = (Button) findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts TinTucHot without finishing this activity, so this page stays on the back
                // stack.
                Intent indialog = new Intent(DanhSachTuong16.this, TinTucHot.class);
                startActivity(indialog);

            }
        });

    }

    public void displayInterstitial() {
        // Guards show(): a call made before loading has finished does nothing.
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    /**
     * Makes the SOAP call on a worker thread, then replaces arrTuyensinh with the result on the
     * main thread.
     */
    public void doGetListProduct() {
        // call() builds and sends the request and returns the service's answer; show() reads that
        // answer back through response() and turns it into rows.
        new SoapLoad(this) {
            Object call() throws Exception {
                // Operation getListDMPUBG16 selects this page's data; the numeric suffix matches
                // this class's number, as getListDMPUBG15 does for DanhSachTuong15.
                SoapObject request = new SoapObject("http://service-namespace.example/", "getListDMPUBG16");

                // Builds a SOAP 1.1 envelope; dotNet = true makes ksoap2 write the request in the
                // form .NET services expect.
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

                //Make the connection and wait for response
                String urlgetlist = "http://service-namespace.example/" + "getListDMPUBG16";
                androidHttpTransport.call(urlgetlist, envelope);
                // Blocks until the service answers; a network or SOAP fault leaves call() as an
                // exception.
                return envelope.getResponse();
            }

            void show() {
                try {
                    // If the response is not a SoapObject, this cast throws before clear(), so the
                    // catch runs and any earlier rows are left as they were.
                    SoapObject soapArray = (SoapObject) response();
                    arrTuyensinh.clear();
                    // An empty response means the content is not available yet
                    if (soapArray.getPropertyCount() == 0) {
                        Toast.makeText(DanhSachTuong16.this, "Content is loading, you wait a moment. Thank you!", Toast.LENGTH_LONG).show();
                    }

                    // Each property of the response is one row: with 5 properties the loop adds 5
                    // TuyenSinh objects in response order, and with 0 it adds none, leaving the
                    // list empty after clear().
                    for (int i = 0; i < soapArray.getPropertyCount(); i++) {
                        // The cast requires every property to be a structured item; a plain value
                        // throws here and ends the loop in the catch.
                        SoapObject soapItem = (SoapObject) soapArray.getProperty(i);

                        // Each of the eight fields is read by name and converted with toString();
                        // an absent name or a null value throws, which stops this item and all
                        // later ones.
                        String Id = soapItem.getProperty("id").toString();
                        String tieude = soapItem.getProperty("tieude").toString();
                        String Url_image = soapItem.getProperty("Urlimage").toString();
                        String Url_pathvideo = soapItem.getProperty("LinkVideo").toString();
                        String strrating = soapItem.getProperty("rating").toString();
                        String strsotap = soapItem.getProperty("sotap").toString();
                        String strnam = soapItem.getProperty("nam").toString();
                        String strmaphim = soapItem.getProperty("maphim").toString();

                        // All eight values are passed positionally as strings; rating, sotap and
                        // nam are not parsed into numbers.
                        TuyenSinh t = new TuyenSinh(Id, tieude, Url_image, Url_pathvideo, strrating, strsotap, strnam, strmaphim);
                        //add product item to ArrayList
                        arrTuyensinh.add(t);
                    }
                    //Refresh the listview
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // If item index 4 of 7 fails, items 0 to 3 remain, and this call redraws the
                    // list with those four rows.
                    adapter.notifyDataSetChanged();
                    // Any failure says the content could not be loaded; rows added before it stay
                    // in the list, and the adapter is told.
                    Toast.makeText(DanhSachTuong16.this, "Content could not be loaded, please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }

}
