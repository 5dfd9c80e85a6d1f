/*
 * Shared helpers for the screen tests. Each step taps a real view and then starts whatever screen
 * the tap asked for, so the screens are reached as a user would reach them.
 */
package privaza.yogamudrasinmarathi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Drives the screens as a user does: taps on their own views, then the screen that was started. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {

    /**
     * Glide keeps one process-wide instance. Its private tearDown is called reflectively after
     * each test so the next test starts with a fresh one.
     */
    @After
    public void resetGlide() throws Exception {
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so its views are
        // ready to tap.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static HomeScreen home() {
        return start(HomeScreen.class, null);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work that the click posted, such as toasts and image
        // loads, before the test checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that activity started, after checking that it is the expected one. */
    static <T extends Activity> T next(Activity activity, Class<T> screen) {
        // This takes the next queued start request. If nothing was started it is null, and
        // getComponent then throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Starting from the captured intent passes on the extras the screen was given.
        return start(screen, intent);
    }

    static IndexScreen list(int tile) {
        HomeScreen home = home();
        tap(home, tile);
        return next(home, IndexScreen.class);
    }

    static DescScreen open(IndexScreen index, int position) {
        ListView list = (ListView) index.findViewById(R.id.index_list);
        // With a null view and id 0, the list's item click listener is called directly for that
        // position.
        list.performItemClick(null, position, 0);
        return next(index, DescScreen.class);
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int icon(ImageView view) {
        // Icons are compared by the drawable resource they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
