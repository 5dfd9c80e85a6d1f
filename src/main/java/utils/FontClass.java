/*
 * Loads the shruti.ttf font from assets; if loading throws, the error is printed and null is
 * returned.
 */
package utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontClass {
    public static Typeface shruti(Context c) {
        Typeface tp = null;
        try {
            tp = Typeface.createFromAsset(c.getAssets(), "shruti.ttf");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tp;
    }
}
