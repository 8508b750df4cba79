/*
 * Shows a number as plain text through String.valueOf, so 1.5f reads as 1.5 and 0 reads as 0.0, as
 * the tests expect.
 */
package com.prilania.cleaner.widget.textcounter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the junk total as it is counted.
 */
public class CounterView extends TextView {

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentTextValue(float value) {
        setText(String.valueOf(value));
    }
}
