/*
 * Loads the list from the getListDMPUBG400 SOAP operation into arrTuyensinh, shows it through
 * MyArrayAdapter1, and opens TuyenSinhByMaPhim for the tapped row. onCreate attaches the adapter
 * before it calls doGetListProduct, whose SoapLoad subclass posts the request in call() and builds
 * TuyenSinh items in show(). The activity and the adapter share one ArrayList, so rows refresh
 * only on notifyDataSetChanged. A parsing failure leaves the user here with an error toast. Next
 * opens TinTucHot and btnVeDau returns to MainActivity.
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

public class Introduce extends AppCompatActivity {

    NativeExpressAdView mAdView;
    VideoController mVideoController;
    InterstitialAd mInterstitial;
    /**
     * SOAP endpoint that call() posts to through HttpTransportSE.
     */
    final String URL="http://ws.example/";
    Button btngetlist;
    ListView lvhedaotao;
    /**
     * Shared with the adapter by reference, and indexed by row position in the click handler.
     */
    ArrayList<TuyenSinh> arrTuyensinh=new ArrayList<TuyenSinh>();
    ArrayAdapter<TuyenSinh> adapter=null;
    ArrayList<QuangCao> arrQuangCao=new ArrayList<QuangCao>();
    ArrayAdapter<QuangCao> adapterqc=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);

        // The AdView is initialized in the layout.
        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad for the view.
        mAdView.loadAd(adRequest);


        // Turns off StrictMode's thread checks, so network or disk work on this thread is not
        // reported.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);


        lvhedaotao=(ListView)findViewById(R.id.lvhedaotao);

        // Must be set before doGetListProduct runs, because show() notifies this adapter.
        adapter=new MyArrayAdapter1(this,R.layout.my_item_layout1,arrTuyensinh);
        lvhedaotao.setAdapter(adapter);
        doGetListProduct();
        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
                // arg2 is the row position and matches the arrTuyensinh index. The extras pass
                // maphim and the video path under plain string keys.
                TuyenSinh h= arrTuyensinh.get(arg2);
                Intent in=new Intent(Introduce.this, TuyenSinhByMaPhim.class);
                in.putExtra("maphim",h.getmaphim());
                in.putExtra("LinkVideo", h.getVideoPath());
                startActivity(in);
            }
        });




        Button btnNext=(Button)findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(Introduce.this,TinTucHot.class);
                startActivity(in);
            }
        });
        Button btnVeDau=(Button)findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent indialog=new Intent(Introduce.this, MainActivity.class);
                startActivity(indialog);
            }
        });
    }

    /**
     * Calls show only when the interstitial reports that it has loaded.
     */
    public void displayInterstitial() {

        if (mInterstitial.isLoaded()) {

            mInterstitial.show();

        }

    }
    public void doGetListProduct () {
        new SoapLoad(this) {
            Object call() throws Exception {
                String METHOD_NAME = "getListDMPUBG400";
                String SOAP_ACTION = "http://api.example/getListDMPUBG400";
                String NAMESPACE = "http://api.example/";


                // A SOAP 1.1 request with no arguments, encoded .NET-style through dotNet.
                // getResponse hands show() the result object to parse.
                SoapObject request=new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope=new SoapSerializationEnvelope(SoapEnvelope.VER11);
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return envelope.getResponse();
            }

            void show() {
                try
                {
                    SoapObject soapArray=(SoapObject)response();


                    // Clearing before parsing makes a reload replace the rows. A zero-item result
                    // produces the toast and an empty list.
                    arrTuyensinh.clear();
                    if(soapArray.getPropertyCount()==0){
                        Toast.makeText(Introduce.this,"Content is loading, you wait a moment. Thank you!",Toast.LENGTH_LONG).show();
                    }
                    for(int i=0;i<soapArray.getPropertyCount();i++)
                    {
                        // Fields are read by name from each child SoapObject. A wrong child type
                        // or a null field throws into the catch, and earlier rows are kept.
                        SoapObject soapItem=(SoapObject)soapArray.getProperty(i);

                        String Id=soapItem.getProperty("id").toString();
                        String tieude=soapItem.getProperty("tieude").toString();
                        String Url_image=soapItem.getProperty("Urlimage").toString();
                        String Url_pathvideo= soapItem.getProperty("LinkVideo").toString();
                        String strrating=soapItem.getProperty("rating").toString();
                        String strsotap=soapItem.getProperty("sotap").toString();
                        String strnam=soapItem.getProperty("nam").toString();
                        String strmaphim=soapItem.getProperty("maphim").toString();
                        TuyenSinh t=new TuyenSinh(Id,tieude,Url_image,Url_pathvideo,strrating, strsotap,strnam,strmaphim);
                        arrTuyensinh.add(t);
                    }
                    adapter.notifyDataSetChanged();

                }
                catch (Exception e)
                {
                    // Shows whatever was parsed before the error, plus a toast, without leaving
                    // this screen.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(Introduce.this,"Content could not be loaded, please try again later.",Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }





}
