/*
 * One screen in a chain of near-identical list screens: it fetches a list of entries over SOAP,
 * shows them in a ListView, and links to an entry's video screen, the next list screen and
 * TinTucHot. onCreate requests a full-screen ad and binds arrTuyensinh to the ListView through an
 * adapter. It then calls doGetListProduct, whose SoapLoad subclass sends getListDMPUBG6 in call()
 * and rebuilds arrTuyensinh from the reply in show(). The list and the adapter are shared state:
 * show() refills one and notifies the other, and the click handler reads the same list by
 * position.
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

public class DanhSachTuong6 extends AppCompatActivity {
    Button btngetlist;
    /**
     * SOAP endpoint handed to HttpTransportSE in call(); namespace and method name are set inside
     * doGetListProduct.
     */
    final String URL = "http://webservice.example/";//Địa chỉ WebService
    InterstitialAd mInterstitial;
    /**
     * Filled only by show() and read by row position in the item click handler.
     */
    ArrayList<TuyenSinh> arrTuyensinh = new ArrayList<>();
    /**
     * Null until onCreate builds it; show() calls notifyDataSetChanged on it, so the fetch must
     * start after this is set.
     */
    ArrayAdapter<TuyenSinh> adapter = null;
    ListView lvhedaotao;
    VideoController mVideoController;
    NativeExpressAdView mAdView;
    ArrayList<QuangCao> arrQuangCao = new ArrayList<>();
    ArrayAdapter<QuangCao> adapterqc = null;//Adapter Quang Cao

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_danh_sach_tuong6);

        // The ad load is requested at once, and the listener below reacts when it finishes.
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(getString(R.string.ad_unit_full));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitial.loadAd(adRequest1);

        // Showing the ad from onAdLoaded puts it over this screen as soon as loading completes,
        // with no user action.
        mInterstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        lvhedaotao = (ListView) findViewById(R.id.lvhedaotao);
        // The adapter receives arrTuyensinh itself, so refilling that list reaches the screen once
        // the adapter is notified.
        adapter = new MyArrayAdapter1(DanhSachTuong6.this, R.layout.my_item_layout1, arrTuyensinh);
        lvhedaotao.setAdapter(adapter);

        // Runs only after setAdapter, because show() dereferences adapter when the reply is
        // parsed.
        doGetListProduct();//gọi hàm lấy danh sách từ WebService

        //Bắt sự kiện lvhedaotao listview chuyen toi trang video
        lvhedaotao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // arg2 is the clicked row's position and indexes straight into arrTuyensinh, the list
            // the adapter was built on.
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Lấy đối tượng tại vị trí đã chọn trong mảng arrTuyensinh
                TuyenSinh h = arrTuyensinh.get(arg2);

                Intent in = new Intent(DanhSachTuong6.this, TuyenSinhByMaVideo.class);
                // The receiving activity has to read these exact key strings to get the entry's
                // maphim and video link.
                in.putExtra("maphim", h.getmaphim());
                in.putExtra("LinkVideo", h.getVideoPath());
                startActivity(in);
            }
        });
        //Button Tiếp
        Button btnNext = (Button) findViewById(R.id.btnNext);
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Next opens DanhSachTuong7, the following screen in the chain, which asks for
                // getListDMPUBG7.
                Intent in = new Intent(DanhSachTuong6.this, DanhSachTuong7.class);
                startActivity(in);
            }
        });

        //Button Về đầu
        Button btnVeDau = (Button) findViewById(R.id.btnVeDau);
        btnVeDau.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens TinTucHot as a new activity; this screen is not finished.
                Intent indialog = new Intent(DanhSachTuong6.this, TinTucHot.class);
                startActivity(indialog);
            }
        });
    }

    /**
     * The isLoaded guard means show() is only attempted on a ready ad, and the call does nothing
     * otherwise.
     */
    public void displayInterstitial() {
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
        }
    }
    public void doGetListProduct() {
        // SOAP_ACTION is the namespace with the method name appended directly, so the namespace's
        // trailing slash is the only separator.
        String NAMESPACE = "http://soapservice.example/";
        // The method name is what sets this screen's data apart from the other list screens.
        String METHOD_NAME = "getListDMPUBG6";
        String SOAP_ACTION = NAMESPACE + METHOD_NAME;
        // Built with this activity and started at once; call() makes the request and show() reads
        // the result through response().
        new SoapLoad(this) {
            Object call() throws Exception {
                SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // dotNet switches ksoap2 to the serialisation style .NET web services expect.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(request);
                HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);
                androidHttpTransport.call(SOAP_ACTION, envelope);
                return envelope.getResponse();
            }

            void show() {
                try {
                    // A reply that is not a SoapObject throws ClassCastException here, and a null
                    // one fails at getPropertyCount; both land in the catch.
                    SoapObject soapArray = (SoapObject) response();

                    // Clearing first makes a reload replace rather than append.
                    arrTuyensinh.clear(); //xoá tất cả danh sách cũ

                    //nếu không có dữ liệu từ WebService
                    if (soapArray.getPropertyCount() == 0) {
                        // An empty reply only shows this message; the loop runs zero times and the
                        // list stays empty.
                        Toast.makeText(DanhSachTuong6.this, "Content is loading, you wait a moment. Thank you!", Toast.LENGTH_LONG).show();
                    }
                    for (int i = 0; i < soapArray.getPropertyCount(); i++) {
                        SoapObject soapItem = (SoapObject) soapArray.getProperty(i);
                        //Đọc các giá trị của từng mục
                        String Id = soapItem.getProperty("id").toString();
                        String tieude = soapItem.getProperty("tieude").toString();
                        String Url_image = soapItem.getProperty("Urlimage").toString();
                        String Url_pathvideo = soapItem.getProperty("LinkVideo").toString();
                        String strrating = soapItem.getProperty("rating").toString();
                        String strsotap = soapItem.getProperty("sotap").toString();
                        String strnam = soapItem.getProperty("nam").toString();
                        String strmaphim = soapItem.getProperty("maphim").toString();

                        // Argument order follows the TuyenSinh constructor: id, tieude, Urlimage,
                        // LinkVideo, rating, sotap, nam, maphim.
                        TuyenSinh t = new TuyenSinh(Id, tieude, Url_image, Url_pathvideo, strrating, strsotap, strnam, strmaphim);
                        arrTuyensinh.add(t);
                    }
                    // A single notification after the loop redraws the ListView with the rebuilt
                    // list.
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Because clear() already ran, a failure on the third of five items leaves two
                    // entries, and this notification shows those two beside the error toast.
                    adapter.notifyDataSetChanged();
                    //nếu mất kết nối đến WebService
                    Toast.makeText(DanhSachTuong6.this, "Content could not be loaded, please try again later.", Toast.LENGTH_LONG).show();
                }
            }
        }.start();
    }
}
