/*
 * Renders TuyenSinh items as rows showing title, rating, sotap and year text, plus a thumbnail
 * loaded by Picasso. The list passed in is the activity's own ArrayList, kept both by ArrayAdapter
 * and in myArray, so the activity's edits appear after notifyDataSetChanged.
 */
package landevik.net;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MyArrayAdapter1 extends ArrayAdapter<TuyenSinh>{
    Activity context = null;
    ArrayList<TuyenSinh> myArray = null;
    int layoutId;

    public MyArrayAdapter1(Activity context, int layoutId,
                           ArrayList<TuyenSinh> arr) {

        super(context, layoutId, arr);
        this.context = context;
        this.layoutId = layoutId;
        this.myArray = arr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TuyenSinh h=myArray.get(position);

        LayoutInflater inflater = context.getLayoutInflater();
        View item = inflater.inflate(layoutId, null);

        // The item is fetched before this check, so the check only controls whether the row's
        // views get filled.
        if(myArray.size() > 0 && position >= 0){
            TextView txtdisplay=(TextView)item.findViewById(R.id.title);
            txtdisplay.setText(h.getTuyenSinhTieude().toString());

            TextView txtrating=(TextView)item.findViewById(R.id.rating);
            txtrating.setText(h.getrating().toString());

            TextView txtsotap=(TextView)item.findViewById(R.id.genre);
            txtsotap.setText(h.getsotap().toString());

            TextView txtnam=(TextView)item.findViewById(R.id.releaseYear);
            txtnam.setText(h.getnam().toString());

            ImageView imgitem = (ImageView) item.findViewById(R.id.thumbnail);
            // Picasso loads the image asynchronously into the ImageView, so the row can be
            // returned before the image arrives.
            Picasso.with(context).load(h.getUrlimage().toString()).into(imgitem);
        }
        return item;
    }
}
