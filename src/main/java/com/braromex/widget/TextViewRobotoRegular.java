package com.braromex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Roboto Regular, the system's sans-serif family.
 */
public class TextViewRobotoRegular extends TextView {

    public TextViewRobotoRegular(Context context) {
        this(context, null);
    }

    public TextViewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }
}
