// Stand-in for the santalu MaskEditText library (not served by any registry here): an EditText usable in layouts.
package com.santalu.maskedittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Unlike the library, this stub ignores any mask attribute and never formats what is typed.
 */
public class MaskEditText extends EditText {

    public MaskEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
