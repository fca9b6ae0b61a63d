/*
 * Subclasses the framework NumberPicker without changing its behaviour: each constructor passes
 * straight to the matching super constructor. The nested Formatter interface only extends
 * NumberPicker.Formatter, so an implementation of it can be handed to the inherited setFormatter.
 */
package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * The onboarding screens' value picker (height, weight, step and sleep goals): a framework
 * {@link NumberPicker} whose formatters are this class's {@link Formatter}.
 */
public class NumberPickerLarge extends NumberPicker {

    /**
     * Turns a picker value into the text shown for it.
     */
    public interface Formatter extends NumberPicker.Formatter {
    }

    public NumberPickerLarge(Context context) {
        super(context);
    }

    public NumberPickerLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerLarge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
