package view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import utils.FontClass;

/**
 * A TextView that applies the bold shruti font and turns off font padding from every constructor.
 * Views inflated from XML and views created in code therefore look the same.
 */
public class HindiTextView extends TextView {

    public HindiTextView(Context context) {
        super(context);
        init();
    }

    public HindiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HindiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {

        // If FontClass returns null, TextView.setTypeface falls back to the default typeface in
        // bold.
        this.setTypeface(FontClass.shruti(getContext()), Typeface.BOLD);
        setIncludeFontPadding(false);
    }
}
