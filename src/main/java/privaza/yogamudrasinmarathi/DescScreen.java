/*
 * Shows one entry from the table in Constant.TNAME and lets the user step backward and forward
 * through a list of ids, toggle its favourite flag, resize the text and share. The starting index
 * comes from the intent; the id list comes from getIds or getFavIds depending on Constant.FROM. In
 * favourites mode the list is reloaded after each step, so entries that were unfavourited drop
 * out. The text size lives in the static Constant.TEXTSIZE and is saved to preferences. Banner and
 * interstitial ads follow the activity lifecycle through AdClass, and back navigation passes its
 * intent to AdClass.
 */
package privaza.yogamudrasinmarathi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import utils.AdClass;
import utils.CommanClass;
import utils.Constant;
import utils.FontClass;
import utils.PrefSetting;

/**
 * Shows one entry of Constant.TNAME. position is an index into al, the list of ids, and id is
 * the database id at that index.
 */
public class DescScreen extends AppCompatActivity {

    CollapsingToolbarLayout colleps_toolbar;
    TextView txt_title, txt_text, txt_items, txt_samagri, txt_vidhi;
    AdView adView;
    ImageView img_title, prev, next, zoomin, zoomout, share;
    FloatingActionButton fav;
    LinearLayout ll;

    DataClass dc;
    DBHelper db;

    /**
     * Ids of the entries the user can step through, in table order.
     */
    ArrayList<Integer> al;
    int position, id;
    int al_size;

    AdClass adClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_screen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The database must be copied and opened before getList and getView query it.
        db = new DBHelper(this);
        db.createDatabase();
        db.openDatabase();

        al = new ArrayList<>();
        dc = new DataClass();

        getComponents();
        // A missing extra gives 0, the first entry in the list.
        position = getIntent().getIntExtra("id",0);
        // Registers every button listener and applies the saved text size, defaulting to 21.
        setComponents();
        // Must run before getView, which indexes al with position; an empty list or an
        // out-of-range position throws there.
        getList();
        getView();

        // Size of the last loaded list, used by "next" to notice a favourite removed while
        // browsing favourites; "prev" keeps it current after its reload.
        al_size = al.size();

        //set banner ad
        adClass = new AdClass(getActivity(),adView,ll);
        adClass.displayBannerAd();

        //set Interstitial Ad
        adClass.loadInterstitialAd();
    }

    void getComponents(){
        colleps_toolbar = (CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);
        txt_title = (TextView)findViewById(R.id.txt_title);
        txt_text = (TextView)findViewById(R.id.desc_txt_text);
        txt_items = (TextView)findViewById(R.id.desc_txt_items);
        txt_samagri = (TextView)findViewById(R.id.desc_txt_samagri);
        txt_vidhi = (TextView)findViewById(R.id.desc_txt_vidhi);
        img_title = (ImageView)findViewById(R.id.img_title);
        prev = (ImageView)findViewById(R.id.prev);
        next = (ImageView)findViewById(R.id.next);
        zoomin = (ImageView)findViewById(R.id.zoomin);
        zoomout = (ImageView)findViewById(R.id.zoomout);
        share = (ImageView)findViewById(R.id.share);
        fav = (FloatingActionButton) findViewById(R.id.fav);
        adView = (AdView)findViewById(R.id.adsbar);
        ll = (LinearLayout) findViewById(R.id.ll_divider_bottom);
    }

    void setComponents(){
        colleps_toolbar.setBackgroundColor(getResources().getColor(R.color.colorCollepsBack));
        colleps_toolbar.setExpandedTitleTextAppearance(R.style.expandText);
        colleps_toolbar.setCollapsedTitleTypeface(FontClass.shruti(this));
        colleps_toolbar.setExpandedTitleTypeface(FontClass.shruti(this));
        colleps_toolbar.setCollapsedTitleGravity(Gravity.CENTER);
        colleps_toolbar.setCollapsedTitleTextAppearance(R.style.collepsText);
        fav.setOnClickListener(click());
        prev.setOnClickListener(click());
        next.setOnClickListener(click());
        zoomin.setOnClickListener(click());
        zoomout.setOnClickListener(click());
        share.setOnClickListener(click());

        // A shared static, so a size changed here holds for every later DescScreen.
        Constant.TEXTSIZE = PrefSetting.getPref(getActivity(),"textsize", 21);
        setTextsize();
    }

    /**
     * Resolves the id at position, loads its row, and fills the title, background image, text and
     * items. The fav icon goes to fav0 for favourites and fav1 otherwise. If getText throws, the
     * previous dc stays on screen.
     */
    void getView(){
        getId();
        try{
            dc = db.getText(id,Constant.TNAME);
        }catch(Exception e){
            e.printStackTrace();
        }
        colleps_toolbar.setTitle(dc.getTitle());
        // getIdentifier gives 0 when no drawable has the stored image name.
        colleps_toolbar.setBackground(getResources()
                        .getDrawable(getResources()
                        .getIdentifier(
                                dc.getImg(),
                                "drawable",
                                getPackageName()
                        ))
        );
        txt_text.setText(dc.getText());
        txt_items.setText(dc.getItems());
        if(dc.getFav()==1) {
            setFab0();
        }else{
            setFab1();
        }
    }
    View.OnClickListener click(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.fav:
                        // The database is written first and dc updated after, so the next tap
                        // takes the other branch.
                        if(dc.getFav()==0) {
                            db.setFav(dc.getId(), Constant.TNAME);
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.add_to_fav));
                            dc.setFav(1);
                            setFab0();
                        }else{
                            db.removeFav(dc.getId(), Constant.TNAME);
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.remove_from_fav));
                            dc.setFav(0);
                            setFab1();
                        }
                        break;
                    case R.id.prev:
                        // At index 0 nothing loads; only the prev icon changes and a toast
                        // appears.
                        if(position > 0){
                            position--;
                            getView();
                            setNext1();
                            // The reload comes after getView, so the entry now showing was
                            // resolved from the list as it was before.
                            if(Constant.FROM.equalsIgnoreCase("fav"))
                                getList();
                            al_size = al.size();
                        }else{
                            setPrev0();
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.first_recipe));
                        }
                        break;
                    case R.id.next:
                        // Stops at the last index of the current list; at the end only the next
                        // icon changes and a toast appears.
                        if(position+1 < al.size()){
                            position++;
                            getView();
                            setPrev1();

                            if(Constant.FROM.equalsIgnoreCase("fav"))
                                getList();

                            // The list shrank, so step back one. Example: ids [4,7,9], unfavourite
                            // 4, tap next: position=1 shows 7. The reload gives [7,9], and
                            // position becomes 0, where 7 now sits.
                            if(al_size > al.size()){
                                al_size = al.size();
                                position--;
                            }
                        }else{
                            setNext0();
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.last_recipe));
                        }
                        break;
                    case R.id.zoomin:
                        // Steps of 2 between 19 and 31: from the default 21, five zoom-ins reach
                        // 31, and a sixth only switches the icon.
                        if(Constant.TEXTSIZE < 31) {
                            Constant.TEXTSIZE+=2;
                            setTextsize();
                            PrefSetting.setPref(getActivity(), "textsize", Constant.TEXTSIZE);
                            setZoomout1();
                        }else{
                            setZoomin0();
                        }
                        break;
                    case R.id.zoomout:
                        // Zooming out stops at 19; from 21 one tap reaches it.
                        if(Constant.TEXTSIZE > 19) {
                            Constant.TEXTSIZE-=2;
                            setTextsize();
                            PrefSetting.setPref(getActivity(), "textsize", Constant.TEXTSIZE);
                            setZoomin1();
                        }else{
                            setZoomout0();

                        }
                        break;
                    case R.id.share:
                        String shareUrl="https://play.google.com/store/apps/details?id=privaza.yogamudrasinmarathi";

                        CommanClass.share(getActivity(), shareUrl);
                        break;
                }
            }
        };
    }

    void setTextsize(){
        txt_text.setTextSize(Constant.TEXTSIZE);
        txt_items.setTextSize(Constant.TEXTSIZE);
        txt_samagri.setTextSize(Constant.TEXTSIZE);
        txt_vidhi.setTextSize(Constant.TEXTSIZE);
    }

    void getId(){
        // Throws IndexOutOfBoundsException when al is empty or position is past its end.
        this.id = al.get(position);
    }

    /**
     * Favourite ids when FROM is exactly fav, otherwise every id in the table.
     */
    void getList(){
        if(Constant.FROM.equals("fav")){
            al = db.getFavIds(Constant.TNAME);
        }else
            al = db.getIds(Constant.TNAME);
    }

    @Override
    public void onBackPressed() {
        // From favourites, the index is reopened only if a favourite remains; otherwise the home
        // screen opens, as HomeScreen also opens the favourites index only when checkFav is true.
        Intent i;
        if(Constant.FROM.equalsIgnoreCase("fav"))
            if(db.checkFav()){
                i = new Intent(getActivity(),IndexScreen.class);
            }
            else{
                i = new Intent(getActivity(),HomeScreen.class);
            }
        else{
            i = new Intent(getActivity(),IndexScreen.class);
        }

        // The intent is handed to AdClass instead of being started here.
        adClass.displayInterstitial(i);
    }


    /**
     * fav1 is shown when the entry is not a favourite, and fav0 when it is.
     */
    void setFab1(){
        fav.setImageDrawable(getResources().getDrawable(R.drawable.fav1));
    }

    void setFab0(){
        fav.setImageDrawable(getResources().getDrawable(R.drawable.fav0));
    }

    /**
     * The variants ending in 0 are set when a limit is hit (first or last entry, smallest or
     * largest size), and the plain icons when moving back away from it.
     */
    void setPrev1(){
        prev.setImageDrawable(getResources().getDrawable(R.drawable.prev));
    }

    void setPrev0(){
        prev.setImageDrawable(getResources().getDrawable(R.drawable.prev0));
    }

    void setNext1(){
        next.setImageDrawable(getResources().getDrawable(R.drawable.next));
    }

    void setNext0(){
        next.setImageDrawable(getResources().getDrawable(R.drawable.next0));
    }

    void setZoomin1(){
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin));
    }

    void setZoomin0(){
        zoomin.setImageDrawable(getResources().getDrawable(R.drawable.zoomin0));
    }

    void setZoomout1(){
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout));
    }

    void setZoomout0(){
        zoomout.setImageDrawable(getResources().getDrawable(R.drawable.zoomout0));
    }

    Activity getActivity(){
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Both ads are paused here, resumed in onResume and destroyed in onDestroy, following the
        // activity lifecycle.
        adClass.onPauseBanner();
        adClass.onPauseInterstitial();
    }

    @Override
    protected void onResume() {
        super.onResume();

        adClass.onResumeBanner();
        adClass.onResumeInterstitial();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        adClass.onDestroyBanner();
        adClass.onDestroyInterstitial();
        // Closes the handle from openDatabase as well as the helper's own.
        db.close();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        adClass.onDetachedFromWindow();
    }
}
