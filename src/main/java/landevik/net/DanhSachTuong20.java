/*
 * Fills a list screen with rows from the SOAP operation getListDMPUBG20 and opens a detail screen
 * for a tapped row. onCreate requests an interstitial ad, attaches a MyArrayAdapter1 to
 * arrTuyensinh and then starts doGetListProduct. In that loader, call() sends the request and
 * show() rebuilds arrTuyensinh from the result. The adapter, the loader and the click handler
 * share that one list, so a tapped position is also an index into it. A tap passes the row's
 * maphim and video link to TuyenSinhByMaVideo, and btnVeDau opens EnglishMaster.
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

public class DanhSachTuong20 extends AppCompatActivity {
    Button btngetlist;
    ListView lvhedaotao;
    InterstitialAd mInterstitial;
    NativeExpressAdView mAdView;
    VideoController mVideoController;
    final String URL = "http://ws.example/";

    /**
     * Handed to the adapter in onCreate; the loader clears and refills this same list in place,
     * then notifies the adapter.
     */
    ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
    ArrayAdapter<TuyenSinh> adapter = null;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc = null;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danh_sach_tuong20);
        // Starts loading a full-screen ad; the listener below shows it as soon as it reports
        // loaded, over whatever this screen is doing then.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.ad_unit_full));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest);
        mInterstitial.setAdListener(new AdListener()
        {
            public void onAdLoaded()
            {
                displayInterstitial();
            }
        });
        // permitAll lifts StrictMode's thread checks, so disk or network work on this thread is
        // not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        StrictMode.setThreadPolicy(policy);

        lvhedaotao = (ListView) findViewById(R.id.lvhedaotao);

        // Attached before the load starts, because show() calls notifyDataSetChanged on this
        // adapter and would fail on null.
        adapter = new MyArrayAdapter1(this, R.layout.my_item_layout1, arrTuyensinh);
        lvhedaotao.setAdapter(adapter);

        doGetListProduct();
        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                // arg2 is the tapped position and indexes arrTuyensinh directly; the third row,
                // for example, is item 2.
                TuyenSinh h = arrTuyensinh.get(arg2);
                Intent in=new Intent(DanhSachTuong20.this,TuyenSinhByMaVideo.class);
                in.putExtra("maphim",h.getmaphim());
                in.putExtra("LinkVideo",h.getVideoPath());
                startActivity(in);
            }
        });
        Button btnNext = (Button) findViewById(R.id.btnNext);
       btnNext.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
           }
       });
        Button btnVeDau = (Button) findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent indialog = new Intent(DanhSachTuong20.this,EnglishMaster.class);
                startActivity(indialog);
            }
        });
    }
    public void displayInterstitial()
    {
        // Before the ad has loaded, this call does nothing.
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }
    /**
     * Replaces the list with the server's rows, fetched on a worker thread. Any exception ends in
     * the failure toast: a network failure, an item that is not a SoapObject, or a missing field.
     * Rows added before the failure stay in the list, and the adapter is told.
     */
    public void doGetListProduct() {
        new SoapLoad(this) {
            Object call() throws Exception {
                // The SOAPAction passed to call() below is this namespace followed by this
                // operation name, so the two strings change together.
                SoapObject request = new SoapObject("http://ns.example/","getListDMPUBG20");
                SoapSerializationEnvelope envelope = new
                        SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE("http://ws.example/");
                androidHttpTransport.call("http://ns.example/getListDMPUBG20",envelope);
                // getResponse hands back the body's result; show() expects a SoapObject whose
                // children are the rows.
                return envelope.getResponse();
            }

            void show() {
                try {
                    // A result that is not a SoapObject fails this cast before clear() runs, so
                    // the list keeps its earlier rows.
                    SoapObject soapArray = (SoapObject)response();
                    // Clearing first makes a reload replace the rows instead of appending to them.
                    arrTuyensinh.clear();
                    // An empty result is not an error: this toast shows, the loop adds nothing,
                    // and the adapter is still notified, which leaves the list empty.
                    if (soapArray.getPropertyCount()==0)
                    {
                        Toast.makeText(DanhSachTuong20.this, "Content is loading, you wait a moment. Thank you!", Toast.LENGTH_LONG).show();
                    }
                    for (int i = 0; i < soapArray.getPropertyCount(); i++){
                        // Each child becomes one row, in order. If child 2 of 3 lacks rating,
                        // getProperty throws there, so rows 0 and 1 stay and the failure toast
                        // follows.
                        SoapObject soapItem = (SoapObject)soapArray.getProperty(i);

                        //get từng column
                        String Id = soapItem.getProperty("id").toString();
                        String tieude = soapItem.getProperty("tieude").toString();
                        String Url_image = soapItem.getProperty("Urlimage").toString();
                        String Url_pathvideo = soapItem.getProperty("LinkVideo").toString();
                        String strrating = soapItem.getProperty("rating").toString();
                        String strsotap = soapItem.getProperty("sotap").toString();
                        String strnam = soapItem.getProperty("nam").toString();
                        String strmaphim = soapItem.getProperty("maphim").toString();
                        TuyenSinh t = new TuyenSinh(Id,tieude,Url_image,Url_pathvideo,strrating,strsotap,strnam,strmaphim);
                        arrTuyensinh.add(t);                                 //add
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Once clear() has run the list has changed, so the view is told here too, or
                    // it would keep drawing rows that are no longer in the list.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(DanhSachTuong20.this, "Content could not be loaded, please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }
}
