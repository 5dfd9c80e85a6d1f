/*
 * Supplies grid cells built from a list of DataClass entries. Each cell shows the entry's title
 * and loads an image with Glide, with home_mudra as the placeholder. The image is found by looking
 * up the entry's img string as the name of a drawable resource in the app's package. Positions
 * index straight into the list the adapter was given.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import privaza.yogamudrasinmarathi.DataClass;
import privaza.yogamudrasinmarathi.R;

public class AdapterFroGrid extends BaseAdapter{

    Activity activity;
    ArrayList<DataClass> al_data;

    public AdapterFroGrid(Activity activity, ArrayList<DataClass> al_data) {
        this.activity = activity;
        this.al_data = al_data;
    }

    @Override
    public int getCount() {
        return al_data.size();
    }

    @Override
    public Object getItem(int position) {
        return al_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh cell is inflated on each call and convertView is not used, so no state carries
        // over between cells.
        View v = activity.getLayoutInflater().inflate(R.layout.view_for_lv,null);

        TextView txt = (TextView)v.findViewById(R.id.grid_txt);
        ImageView img = (ImageView)v.findViewById(R.id.grid_img);

        DataClass dc = al_data.get(position);

        txt.setText(dc.getTitle());

        // getIdentifier turns the stored image name into a drawable resource id, and a name with
        // no matching drawable gives 0; the cached result is drawn straight in, without a fade.
        Glide.with(activity)
                .load(activity
                .getResources()
                .getIdentifier(dc.getImg(), "drawable", activity.getPackageName()))
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.home_mudra)
                .into(img);
        return v;
    }
}
