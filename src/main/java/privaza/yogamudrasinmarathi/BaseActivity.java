/*
 * A plain Activity base whose getActivity returns the screen itself for use inside listeners.
 */
package privaza.yogamudrasinmarathi;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public Activity getActivity(){
        return this;
    }
}
