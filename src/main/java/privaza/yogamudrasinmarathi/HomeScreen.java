/*
 * Start screen with four image buttons, each replaying a fade-out animation on tap. The list and
 * favourites buttons set the static Constant.FROM and Constant.INDEX_TITLE, open IndexScreen and
 * finish this screen. Favourites opens only when the database has at least one favourite. Rate and
 * more-apps open store pages only when CommanClass.isOnline reports a connection. On creation,
 * AESHelper.data is set from a string resource passed through DBHelper.process.
 */
package privaza.yogamudrasinmarathi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import utils.AESHelper;
import utils.CommanClass;
import utils.Constant;

public class HomeScreen extends BaseActivity {

    ImageView mudra, rate, fav, moreapp;
    DBHelper db;
    Animation anim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_screen);

        // Fades from fully opaque to fully transparent; each tap starts it on the tapped view.
        anim = new AlphaAnimation(1.0f,0.0f);

        getComponents();
        mudra.setOnClickListener(click());
        rate.setOnClickListener(click());
        fav.setOnClickListener(click());
        moreapp.setOnClickListener(click());

        // Runs on every creation, so the static is set again whenever this screen is rebuilt.
        AESHelper.data = DBHelper.process(getResources().getString(R.string.data));
    }

    void getComponents(){
        mudra = (ImageView)findViewById(R.id.home_mudra);
        rate = (ImageView)findViewById(R.id.home_rate);
        fav = (ImageView)findViewById(R.id.home_fav);
        moreapp = (ImageView)findViewById(R.id.home_moreapp);
    }

    View.OnClickListener click(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(anim);
                // Both list entries open IndexScreen with this intent.
                Intent i = new Intent(getActivity(), IndexScreen.class);

                switch(v.getId()){
                    case R.id.home_mudra :
                        // FROM decides whether DescScreen steps through all ids or only
                        // favourites.
                        Constant.FROM = "mudra";
                        Constant.INDEX_TITLE = getResources().getString(R.string.title_home);
                        startActivity(i);
                        finish();
                        break;

                    case R.id.home_fav :
                        createDB();
                        // The result is read before closing, so the helper opened by createDB is
                        // not left open.
                        boolean hasFav = db.checkFav();
                        db.close();
                        if(hasFav) {
                            Constant.FROM = "fav";
                            Constant.INDEX_TITLE = getResources().getString(R.string.title_fav);
                            startActivity(i);
                            finish();
                        }else{
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.no_fav));
                        }
                        break;

                    case R.id.home_rate :
                        // The store page opens only when a connection is reported; otherwise a
                        // toast appears.
                        if(CommanClass.isOnline(getActivity()))
                            CommanClass.rate_moreapp(getActivity(),"market://details?id=privaza.yogamudrasinmarathi");
                        else
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.no_internet));
                        break;

                    case R.id.home_moreapp :
                        if(CommanClass.isOnline(getActivity()))
                            CommanClass.rate_moreapp(getActivity(),"market://search?q=pub:Example+Developer");
                        else
                            CommanClass.toastMsg(getActivity(), getResources().getString(R.string.no_internet));
                        break;
                }
            }
        };
    }

    /**
     * A new helper is created and opened on every tap; the tap closes it after checkFav.
     */
    void createDB(){
        db = new DBHelper(getActivity());
        db.createDatabase();
        db.openDatabase();
    }
}
