package com.braromex.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in Roboto Medium, the system's sans-serif-medium family.
 */
public class TextViewRobotoMedium extends TextView {

    public TextViewRobotoMedium(Context context) {
        this(context, null);
    }

    public TextViewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
