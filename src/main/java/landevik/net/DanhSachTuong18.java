/*
 * Shows one page of a video list fetched from a SOAP web service and links it to a detail screen,
 * the next page and TinTucHot. onCreate loads a full-screen ad and binds the ListView to
 * arrTuyensinh through MyArrayAdapter1. It then calls doGetListProduct, whose SoapLoad subclass
 * sends getListDMPUBG18 in call() and refills arrTuyensinh from the reply in show(). The adapter,
 * show() and the click handler share arrTuyensinh, so a clicked row's position indexes straight
 * into it.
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

public class DanhSachTuong18 extends AppCompatActivity {
    /**
     * Full-screen ad built in onCreate; it is shown from its own listener once loading finishes.
     */
    InterstitialAd mInterstitial;
    ListView lvhedaotao;
    Button btngetlist;
    /**
     * Endpoint given to HttpTransportSE for every request, separate from the SOAP namespace.
     */
    final String URL="http://ws.backend.example/";
    /**
     * Backing list shared by the adapter, show() and the row click handler.
     */
    ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<TuyenSinh>();
    /**
     * Assigned in onCreate before the load starts, because both paths of show() call
     * notifyDataSetChanged on it.
     */
    ArrayAdapter<TuyenSinh> adapter = null;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc = null;
    NativeExpressAdView mAdView;
    VideoController mVideoController ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danh_sach_tuong18);


        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.ad_unit_full));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest1);
        // As soon as the ad has loaded, displayInterstitial shows it over this screen.
        mInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // permitAll turns off every StrictMode thread check on the main thread, network access
        // included.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        lvhedaotao = (ListView) findViewById(R.id.lvhedaotao);
        // Wraps arrTuyensinh directly, so refilling that list and calling notifyDataSetChanged
        // updates the rows.
        adapter = new MyArrayAdapter1(this,R.layout.my_item_layout1,arrTuyensinh);
        lvhedaotao.setAdapter(adapter);
        doGetListProduct();

        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // The position arg2 matches the index in arrTuyensinh, since the adapter lists
                // that collection in order.
                TuyenSinh h=arrTuyensinh.get(arg2);
                Intent in=new Intent(DanhSachTuong18.this,TuyenSinhByMaVideo.class);
                // These extra keys must match the names the detail activity reads.
                in.putExtra("maphim",h.getmaphim());
                in.putExtra("LinkVideo", h.getVideoPath());
                startActivity(in);
            }
        });


        Button btnNext=(Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opens DanhSachTuong19 on top of this screen, which stays on the back stack.
                Intent in=new Intent(DanhSachTuong18.this,DanhSachTuong19.class);
                startActivity(in);
            }
        });

        Button btnVeDau=(Button) findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent indialog=new Intent(DanhSachTuong18.this,TinTucHot.class);
                startActivity(indialog);
            }
        });

    }

    /**
     * Does nothing unless the ad has finished loading.
     */
    public void displayInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }
    public void doGetListProduct()
    {
        String NAMESPACE="http://soap.service.example/";
        String METHOD_NAME="getListDMPUBG18";
        // The namespace and method name are joined with no separator to form the SOAP action
        // header.
        String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        new SoapLoad(this) {
            // Builds and sends a parameterless SOAP 1.1 request; exceptions from the transport
            // propagate out of call().
            Object call() throws Exception {
                SoapObject request=new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet selects the .NET style of request encoding in ksoap2.
                envelope.dotNet=true;
                envelope.setOutputSoapObject(request);

                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return envelope.getResponse();
            }

            void show() {
                try{
                    // Casting before clear means a reply of the wrong type fails into the catch
                    // and keeps the old rows.
                    SoapObject soapArray = (SoapObject) response();

                    arrTuyensinh.clear();
                    // With zero items the list ends up empty and notified, while this message is
                    // shown.
                    if(soapArray.getPropertyCount()==0){
                        Toast.makeText(DanhSachTuong18.this, "Content is loading, you wait a moment. Thank you!",Toast.LENGTH_LONG).show();
                    }
                    // One item per reply property. Example: with four items where the third lacks
                    // maphim, two rows appear together with the error toast.
                    for (int i=0;i<soapArray.getPropertyCount();i++ )
                    {
                        SoapObject soapItem=(SoapObject) soapArray.getProperty(i);
                        // A missing or null field throws here. Earlier items stay in arrTuyensinh,
                        // and the catch notifies the adapter and shows the toast.
                        String Id=soapItem.getProperty("id").toString();
                        String tieude=soapItem.getProperty("tieude").toString();
                        String Url_image=soapItem.getProperty("Urlimage").toString();
                        String Url_pathvideo=soapItem.getProperty("LinkVideo").toString();
                        String strrating=soapItem.getProperty("rating").toString();
                        String strsotap=soapItem.getProperty("sotap").toString();
                        String strnam=soapItem.getProperty("nam").toString();
                        String strmaphim=soapItem.getProperty("maphim").toString();


                        // All eight fields are kept as strings, so building the item cannot fail
                        // on number format.
                        TuyenSinh t= new TuyenSinh(Id,tieude,Url_image,Url_pathvideo,strrating,strsotap,strnam,strmaphim);
                        arrTuyensinh.add(t);
                    }
                    // A single notification after the loop redraws the ListView once.
                    adapter.notifyDataSetChanged();

                }catch (Exception e) {
                    // Still required: the list may have been cleared or partly filled before the
                    // failure.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(DanhSachTuong18.this, "Content could not be loaded, please try again later.",Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }


}
