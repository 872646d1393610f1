// Stand-in for the FadingTextView library (not served by any registry here): a TextView usable in layouts.
package com.tomer.fadingtextview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Unlike the library, this stub shows its text plainly and never cycles or fades between texts.
 */
public class FadingTextView extends TextView {

    public FadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
