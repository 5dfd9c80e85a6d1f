/*
 * Shows a list of titles read from the database, either the mudra list or the favourites, chosen
 * by the shared static Constant.FROM. Tapping a row opens DescScreen with the list size and the
 * tapped position, then closes this screen. Back always goes to HomeScreen. The database is opened
 * in onCreate and closed in onDestroy. The banner ad's pause, resume and destroy calls are passed
 * on to AdClass.
 */
package privaza.yogamudrasinmarathi;

import adapters.AdapterFroGrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdClass;
import utils.Constant;

public class IndexScreen extends BaseActivity {
    DBHelper db;
    TextView txt_title;
    ListView list;
    ArrayList<DataClass> al_data;
    private AdView adView;
    LinearLayout ll;
    AdClass adClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.index_screen);

        // createDatabase must run before openDatabase; any exception from either is only printed,
        // and onCreate carries on.
        db = new DBHelper(getActivity());
        try {
            db.createDatabase();
            db.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts as an empty list, so if FROM matches neither branch the adapter shows nothing and
        // the "size" extra is 0.
        al_data = new ArrayList<DataClass>();

        // Must run before the title is set below, because txt_title and list are null until
        // findViewById fills them.
        getComponents();
        // "mudra" is matched ignoring case, while "fav" below must match exactly.
        if (Constant.FROM.equalsIgnoreCase("mudra")) {
            al_data = db.getTitle(Constant.TNAME);
            txt_title.setText(getResources().getString(R.string.title_home));

        } else if (Constant.FROM.equals("fav")) {
            txt_title.setText(getResources().getString(R.string.title_fav));
            al_data = db.getFavTitle(Constant.TNAME);
        }
        list.setAdapter(new AdapterFroGrid(getActivity(), al_data));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getActivity(), DescScreen.class);

                // The position is an index into al_data, passed together with its size.
                i.putExtra("size", al_data.size());
                i.putExtra("id", position);
                startActivity(i);
                // Finishing here means this screen is not kept in the back stack behind
                // DescScreen.
                finish();
            }
        });
        // Built after getComponents so adView and ll are already set; ll is the view AdClass moves
        // above the banner or to the bottom.
        adClass = new AdClass(getActivity(), adView, ll);
        adClass.displayBannerAd();
    }

    void getComponents() {
        txt_title = (TextView) findViewById(R.id.txt_title);
        list = (ListView) findViewById(R.id.index_list);
        adView = (AdView) findViewById(R.id.adsbar);
        ll = (LinearLayout) findViewById(R.id.ll_divider_bottom);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action, so back always opens HomeScreen and finishes this
        // screen.
        Intent i = new Intent(getActivity(), HomeScreen.class);
        startActivity(i);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // adClass is only created in onCreate, so these lifecycle calls rely on onCreate having
        // reached that point.
        adClass.onPauseBanner();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adClass.onResumeBanner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adClass.onDestroyBanner();
        db.close();
    }
}
