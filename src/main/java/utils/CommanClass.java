/*
 * Static helpers that the screens call with their own Activity. They show a short toast, check the
 * network, open a URI in whatever app handles it, and share plain text through the system chooser.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.Toast;

public class CommanClass {
    public static void toastMsg(Activity activity, String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isOnline(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network counts as offline rather than throwing.
        return info != null && info.isConnected();
    }

    public static void rate_moreapp(Activity activity, String uri) {
        // startActivity throws ActivityNotFoundException if no app can view the URI.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    public static void share(Activity activity, String text) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, text);
        // A null title leaves the chooser untitled.
        activity.startActivity(Intent.createChooser(i, null));
    }
}
