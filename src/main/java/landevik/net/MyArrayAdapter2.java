/*
 * Turns a list of Phim into list rows: getView inflates the row layout given at construction for
 * each position, puts the title and thoigian text into two TextViews, and has Picasso load the
 * urlimage into the thumbnail.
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

public class MyArrayAdapter2 extends ArrayAdapter<Phim> {
    Activity context = null;
    /**
     * This is the same list handed to the ArrayAdapter superclass, so getView reads the same items
     * the adapter counts.
     */
    ArrayList<Phim> myArray = null;
    int layoutId;

    public MyArrayAdapter2(Activity context, int layoutId,
                           ArrayList<Phim> arr) {
        super(context, layoutId, arr);
        this.context = context;
        this.layoutId = layoutId;
        this.myArray = arr;
    }

    @Override
    public View getView(int position, View convertView,
                        ViewGroup parent) {

        Phim h = myArray.get(position);

        LayoutInflater inflater = context.getLayoutInflater();
        // A fresh row is inflated on each call, and convertView is not reused.
        View item = inflater.inflate(layoutId, null);


        if (myArray.size() > 0 && position >= 0) {

            TextView txtdisplay = (TextView) item.findViewById(R.id.title);
            txtdisplay.setText(h.getPhimTieude());

            TextView txtthoigian = (TextView) item.findViewById(R.id.releaseYear);
            txtthoigian.setText(h.getthoigian());

            ImageView imgitem = (ImageView) item.findViewById(R.id.thumbnail);

            Picasso.with(context).load(h.getUrlimage().toString()).into(imgitem);
        }
        return item;
    }
}
