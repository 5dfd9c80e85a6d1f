/*
 * Drives the detail screen through the list it is opened from. The tests cover its content and
 * font, adding and removing a favourite, and stepping to earlier and later records with the end
 * icons greyed. They also check text size bounds and persistence, sharing through a chooser, and
 * where back leads. Favourites are set up directly in the database before the favourites tile is
 * tapped, so the detail screen browses only those records.
 */
package privaza.yogamudrasinmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.CollapsingToolbarLayout;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

import utils.Constant;
import utils.PrefSetting;

public class DescScreenTest extends ScreenTest {

    /**
     * The toolbar title shows the current mudra's title, so tests read it to learn which record is
     * on screen.
     */
    static String title(DescScreen desc) {
        return ((CollapsingToolbarLayout) desc.findViewById(R.id.toolbar_layout)).getTitle().toString();
    }

    /** Marks the given ids as favourites and opens the first favourite from the favourites list. */
    static DescScreen openFavourites(int... ids) {
        HomeScreen home = home();
        // createDB opens the home screen's database so setFav can write before the tile is tapped.
        // With no favourite, the tile would toast instead of starting the list.
        home.createDB();
        for (int id : ids) {
            home.db.setFav(id, Constant.TNAME);
        }
        tap(home, R.id.home_fav);
        return open(next(home, IndexScreen.class), 0);
    }

    @Test
    public void tappedMudraShowsItsDetail() {
        // Position 1 of the full list is the second mudra.
        DescScreen desc = open(list(R.id.home_mudra), 1);
        assertEquals("वायु मुद्रा", title(desc));
        CollapsingToolbarLayout bar = (CollapsingToolbarLayout) desc.findViewById(R.id.toolbar_layout);
        assertEquals(R.drawable.vayu_mudra, shadowOf(bar.getBackground()).getCreatedFromResId());
        assertTrue(text(desc, R.id.desc_txt_items).startsWith("१. तर्जनी दुमडून"));
        assertTrue(text(desc, R.id.desc_txt_text).startsWith("शरीरातील वात कमी होतो"));
        // fav1 is the icon for a record that is not a favourite, and fav0 is the icon once it is
        // added.
        assertEquals(R.drawable.fav1, icon(desc.fav));
        assertEquals(View.GONE, desc.findViewById(R.id.adsbar).getVisibility());

        // the Marathi font, in the text views and the toolbar title
        Typeface items = ((TextView) desc.findViewById(R.id.desc_txt_items)).getTypeface();
        // Comparing against the default typefaces shows only that a custom font was set, not which
        // one.
        assertNotEquals(Typeface.DEFAULT_BOLD, items);
        assertNotEquals(Typeface.DEFAULT, bar.getCollapsedTitleTypeface());
    }

    @Test
    public void favButtonAddsAndRemovesTheMudra() {
        DescScreen desc = open(list(R.id.home_mudra), 0);
        tap(desc, R.id.fav);
        assertEquals(str(R.string.add_to_fav), toast());
        assertEquals(R.drawable.fav0, icon(desc.fav));
        // Record id 1 is the one at position 0 here. Reading it back proves the flag reached the
        // database, not just the icon.
        assertEquals(1, desc.db.getText(1, Constant.TNAME).getFav());

        tap(desc, R.id.fav);
        assertEquals(str(R.string.remove_from_fav), toast());
        assertEquals(R.drawable.fav1, icon(desc.fav));
        // checkFav false means no favourite is left in the table.
        assertFalse(desc.db.checkFav());
    }

    @Test
    public void prevAndNextStepThroughTheListAndStopAtTheEnds() {
        DescScreen desc = open(list(R.id.home_mudra), 0);
        // At position 0 there is nothing before, so prev toasts and its icon greys to prev0.
        tap(desc, R.id.prev);
        assertEquals(str(R.string.first_recipe), toast());
        assertEquals(R.drawable.prev0, icon(desc.prev));

        // Four steps from position 0 reach position 4, the last of the five mudras.
        for (int k = 0; k < 4; k++) {
            tap(desc, R.id.next);
        }
        assertEquals("अपान मुद्रा", title(desc));
        assertEquals(R.drawable.prev, icon(desc.prev));
        // A fifth next would pass the end, so it toasts and greys the next icon.
        tap(desc, R.id.next);
        assertEquals(str(R.string.last_recipe), toast());
        assertEquals(R.drawable.next0, icon(desc.next));

        // One step back from the last lands on position 3 and restores the next icon.
        tap(desc, R.id.prev);
        assertEquals("प्राण मुद्रा", title(desc));
        assertEquals(R.drawable.next, icon(desc.next));
    }

    @Test
    public void aFavouriteRemovedWhileBrowsingDropsOut() {
        // Ids 1, 3 and 5 are marked, and the screen opens on the first favourite. After unmarking
        // it, next still reaches 3 and then 5, and a third next reports the end.
        DescScreen desc = openFavourites(1, 3, 5);
        tap(desc, R.id.fav);
        tap(desc, R.id.next);
        assertEquals("पृथ्वी मुद्रा", title(desc));
        tap(desc, R.id.next);
        assertEquals("अपान मुद्रा", title(desc));
        tap(desc, R.id.next);
        assertEquals(str(R.string.last_recipe), toast());
    }

    @Test
    public void textSizeStepsByTwoWithinItsBoundsAndIsKept() {
        DescScreen desc = open(list(R.id.home_mudra), 0);
        // 21sp is the starting size.
        assertTextSize(desc, 21);
        // Each tap adds 2sp. Five taps reach the upper bound of 31, so the sixth is held there and
        // greys the zoom-in icon.
        for (int k = 0; k < 6; k++) {
            tap(desc, R.id.zoomin);
        }
        assertTextSize(desc, 31);
        assertEquals(R.drawable.zoomin0, icon(desc.zoomin));
        assertEquals(31, PrefSetting.getPref(desc, "textsize", 0));

        // Resetting the constant to 21 means the reopened screen can only show 31 by reading the
        // stored preference.
        Constant.TEXTSIZE = 21;
        desc = open(list(R.id.home_mudra), 0);
        assertTextSize(desc, 31);
        // Six steps of 2sp take 31 down to the lower bound of 19, and the seventh tap is held
        // there.
        for (int k = 0; k < 7; k++) {
            tap(desc, R.id.zoomout);
        }
        assertTextSize(desc, 19);
        assertEquals(R.drawable.zoomout0, icon(desc.zoomout));
    }

    static void assertTextSize(DescScreen desc, int sp) {
        // getTextSize returns pixels, so the expected sp value is converted with the screen's
        // metrics. The 0.01 tolerance absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, desc.getResources().getDisplayMetrics());
        for (int id : new int[]{R.id.desc_txt_text, R.id.desc_txt_items, R.id.desc_txt_samagri, R.id.desc_txt_vidhi}) {
            assertEquals(px, ((TextView) desc.findViewById(id)).getTextSize(), 0.01f);
        }
    }

    @Test
    public void shareSendsTheStoreAddressThroughAChooser() {
        DescScreen desc = open(list(R.id.home_mudra), 0);
        tap(desc, R.id.share);
        // The started intent is the chooser itself, and the send intent is carried in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(desc).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=privaza.yogamudrasinmarathi",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backGoesToTheListOrHomeWhenNoFavouriteIsLeft() {
        // From the full list, back finishes and starts the list screen with the home title.
        DescScreen desc = open(list(R.id.home_mudra), 2);
        desc.onBackPressed();
        assertTrue(desc.isFinishing());
        assertEquals(str(R.string.title_home), text(next(desc, IndexScreen.class), R.id.txt_title));

        // Once its only favourite is removed, back skips the now empty favourites list and goes
        // home.
        desc = openFavourites(2);
        tap(desc, R.id.fav);
        desc.onBackPressed();
        assertTrue(desc.isFinishing());
        next(desc, HomeScreen.class);

        // With a favourite still left, back returns to the list.
        desc = openFavourites(2, 4);
        desc.onBackPressed();
        next(desc, IndexScreen.class);
    }
}
