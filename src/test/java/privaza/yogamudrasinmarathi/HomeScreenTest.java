/*
 * Checks the home screen's four tiles. The rate and more-apps tiles open a market URI through a
 * view intent while a network is available. With no network they start nothing and toast instead.
 */
package privaza.yogamudrasinmarathi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import utils.AESHelper;

public class HomeScreenTest extends ScreenTest {

    @Test
    public void startShowsTheFourTiles() {
        HomeScreen home = home();
        for (int id : new int[]{R.id.home_mudra, R.id.home_fav, R.id.home_rate, R.id.home_moreapp}) {
            ImageView tile = (ImageView) home.findViewById(id);
            assertEquals(View.VISIBLE, tile.getVisibility());
            assertNotNull(tile.getDrawable());
        }
        assertEquals("", AESHelper.data);
    }

    @Test
    public void rateAndMoreAppsOpenTheMarketOnlineAndToastOffline() {
        HomeScreen home = home();
        // Expected URIs, in the same order as ids.
        String[] tiles = {"market://details?id=privaza.yogamudrasinmarathi", "market://search?q=pub:Example+Developer"};
        int[] ids = {R.id.home_rate, R.id.home_moreapp};
        for (int k = 0; k < ids.length; k++) {
            tap(home, ids[k]);
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(tiles[k], intent.getDataString());
        }

        // A null active network makes the online check fail.
        shadowOf((ConnectivityManager) home.getSystemService(home.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : ids) {
            // Clearing earlier toasts means toast() reads only what this tap showed.
            ShadowToast.reset();
            tap(home, id);
            assertNull(shadowOf(home).getNextStartedActivity());
            assertEquals(str(R.string.no_internet), toast());
        }
    }
}
