/*
 * Lists entries fetched from a SOAP service and opens the tapped one, the next list screen
 * (DanhSachTuong5) or TinTucHot. onCreate requests a full-screen ad that shows itself once loaded,
 * binds MyArrayAdapter1 to arrTuyensinh, then calls doGetListProduct. Its SoapLoad subclass sends
 * getListDMPUBG4 in call() and rebuilds arrTuyensinh from the reply in show(). A tapped row's
 * maphim and video link go to TuyenSinhByMaVideo as extras.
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

public class DanhSachTuong4 extends AppCompatActivity {
    final String URL="http://service.example/";
    /**
     * Shared by the adapter, the click handler and show(). ListView positions index into it, and
     * only show() changes its contents.
     */
    ArrayList<TuyenSinh> arrTuyensinh=new ArrayList<TuyenSinh>();
    ArrayAdapter<TuyenSinh> adapter=null;
    ArrayList<QuangCao> arrQuangCao=new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc=null;

    Button btngetlist;
    ListView lvhedaotao;


    InterstitialAd mInterstitial;
    NativeExpressAdView mAdView;


    VideoController mVideoController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danh_sach_tuong4);
        //load quảng cáo vào màn hình chờ
        mInterstitial = new InterstitialAd(this);

        // set the ad unit ID
        mInterstitial.setAdUnitId(getString(R.string.ad_unit_full));

        AdRequest adRequest1 = new AdRequest.Builder().build();

        // Load ads into Interstitial Ads
        mInterstitial.loadAd(adRequest1);


        // Calls displayInterstitial once loading finishes, so the ad appears by itself with no
        // user action.
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });



        // Permits every operation under StrictMode's thread policy, so disk or network access on
        // this thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        lvhedaotao=(ListView) findViewById(R.id.lvhedaotao);


        // The adapter must be assigned before doGetListProduct runs, since show() calls
        // adapter.notifyDataSetChanged and the field starts as null.
        adapter=new MyArrayAdapter1(this, R.layout.my_item_layout1, arrTuyensinh);
        lvhedaotao.setAdapter(adapter);

        doGetListProduct();


        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the clicked position. It indexes arrTuyensinh directly because the
                // adapter draws from that same list in the same order.
                TuyenSinh h=arrTuyensinh.get(arg2);


                Intent in=new Intent(DanhSachTuong4.this, TuyenSinhByMaVideo.class);
                in.putExtra("maphim", h.getmaphim());
                in.putExtra("LinkVideo", h.getVideoPath());
                startActivity(in);
            }
        });

        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(DanhSachTuong4.this, DanhSachTuong5.class);
                startActivity(in);
            }
        });

        Button btnVeDau = (Button) findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent indialog = new Intent(DanhSachTuong4.this, TinTucHot.class);
                startActivity(indialog);
            }
        });

    }

    //We created a displayInterstitial() method that will display our interstitial once it is fully loaded
    public void displayInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }

    /**
     * Fetches the list on a worker thread and refills arrTuyensinh, on the main thread, in the
     * order the service returns items. Any failure, such as a non-object item or an unreadable
     * field, lands in the catch, which says the content could not be loaded. If it fails after the
     * clear, the list shows only the items parsed so far.
     */
    public void doGetListProduct() {
        new SoapLoad(this) {
            Object call() throws Exception {

                // The request carries no properties; only the namespace and operation name
                // identify it to the service.
                SoapObject request = new SoapObject("http://namespace.example/", "getListDMPUBG4");



                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                // The SOAP action is the namespace plus the operation name, so it must change
                // together with the request built above.
                androidHttpTransport.call("http://namespace.example/getListDMPUBG4", envelope);
                // show() reads this value through response() and expects a SoapObject with one
                // child object per list item.
                return envelope.getResponse();
            }

            void show() {
                try {
                    // The cast runs before the clear, so a reply that is not a SoapObject jumps to
                    // the catch and leaves the previous items in place.
                    SoapObject soapArray = (SoapObject) response();

                    arrTuyensinh.clear();
                    // An empty reply leaves the list cleared and shows this notice rather than the
                    // error message.
                    if(soapArray.getPropertyCount()==0)Toast.makeText(DanhSachTuong4.this, "Content is loading, you wait a moment. Thank you!", Toast.LENGTH_LONG).show();
                    // Example: three children yield three TuyenSinh in reply order. If reading the
                    // third one's "rating" fails, the catch runs with two items in the list.
                    for (int i = 0; i < soapArray.getPropertyCount(); i++) {
                        SoapObject soapItem = (SoapObject) soapArray.getProperty(i);
                        String Id= soapItem.getProperty("id").toString();
                        String tieude=soapItem.getProperty("tieude").toString();

                        String Url_image= soapItem.getProperty("Urlimage").toString();
                        String Url_pathvideo= soapItem.getProperty("LinkVideo").toString();

                        String strrating= soapItem.getProperty("rating").toString();

                        String strsotap=soapItem.getProperty("sotap").toString();


                        String strnam=soapItem.getProperty("nam").toString();


                        String strmaphim=soapItem.getProperty("maphim").toString();


                        // All eight arguments are Strings passed by position, so swapping two
                        // still compiles but puts values in the wrong fields.
                        TuyenSinh t = new TuyenSinh(Id, tieude, Url_image, Url_pathvideo, strrating, strsotap, strnam,strmaphim);
                        arrTuyensinh.add(t);
                    }

                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    // Refreshes here too, since the list may already be cleared or half rebuilt;
                    // without it the ListView would keep drawing stale rows.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(DanhSachTuong4.this, "Content could not be loaded, please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


}
