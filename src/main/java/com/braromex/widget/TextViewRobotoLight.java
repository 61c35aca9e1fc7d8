package com.braromex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Roboto Light, the system's sans-serif-light family.
 */
public class TextViewRobotoLight extends TextView {

    public TextViewRobotoLight(Context context) {
        this(context, null);
    }

    public TextViewRobotoLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
