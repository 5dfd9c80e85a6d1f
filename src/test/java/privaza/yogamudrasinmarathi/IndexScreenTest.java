/*
 * Checks the list screen reached from the home tiles. The mudras tile lists all five records with
 * their images, loaded asynchronously. The favourites tile toasts and stays home when no favourite
 * exists, and otherwise lists only the marked records under the favourites title. Back finishes
 * the list and starts the home screen.
 */
package privaza.yogamudrasinmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import org.junit.Test;

import utils.Constant;

public class IndexScreenTest extends ScreenTest {

    @Test
    public void mudrasTileListsEveryMudraWithItsImage() throws Exception {
        IndexScreen index = list(R.id.home_mudra);
        assertEquals(str(R.string.title_home), text(index, R.id.txt_title));
        ListView list = (ListView) index.findViewById(R.id.index_list);
        assertEquals(5, list.getCount());
        assertEquals("ज्ञान मुद्रा", ((DataClass) list.getItemAtPosition(0)).getTitle());

        // A ListView builds its row views only after measure and layout, so the list gets a fixed
        // 480 by 800 size before getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(1);
        assertEquals("वायु मुद्रा", ((android.widget.TextView) row.findViewById(R.id.grid_txt)).getText().toString());
        ImageView img = (ImageView) row.findViewById(R.id.grid_img);
        // Glide delivers its image on the main looper. The loop sleeps and drains the looper up to
        // 100 times, at most about two seconds, until the drawable arrives.
        for (int k = 0; k < 100 && !(img.getDrawable() instanceof GlideDrawable); k++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(img.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void favouritesTileToastsWithNoneAndListsOnlyTheFavourites() {
        HomeScreen home = home();
        // With no favourite in the database, the tile only toasts and starts nothing.
        tap(home, R.id.home_fav);
        assertEquals(str(R.string.no_fav), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        home.createDB();
        // Only record 3 is marked, so the favourites list holds that one row.
        home.db.setFav(3, Constant.TNAME);
        tap(home, R.id.home_fav);
        IndexScreen index = next(home, IndexScreen.class);
        assertEquals(str(R.string.title_fav), text(index, R.id.txt_title));
        ListView list = (ListView) index.findViewById(R.id.index_list);
        assertEquals(1, list.getCount());
        assertEquals("पृथ्वी मुद्रा", ((DataClass) list.getItemAtPosition(0)).getTitle());
    }

    @Test
    public void backGoesHome() {
        IndexScreen index = list(R.id.home_mudra);
        index.onBackPressed();
        assertTrue(index.isFinishing());
        next(index, HomeScreen.class);
    }
}
