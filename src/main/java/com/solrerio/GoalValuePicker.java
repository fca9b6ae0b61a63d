/*
 * Builds a two-wheel dialog and formats its result as text. The left wheel holds a count from 1 to
 * MAX_VALUE and the right wheel one of the given unit labels. show pulls the starting values into
 * the wheels' ranges and passes the picked pair to the Listener only when OK is pressed. format
 * renders a stored count and unit index the same way. The class keeps no state and has only a
 * private constructor.
 */
package com.solrerio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * A dialog of two wheels, a count (1 to 99) and its unit, used by the goal screens to pick how
 * often and how long.
 */
public final class GoalValuePicker {
    /**
     * Upper bound of the count wheel; show clamps the starting value to it.
     */
    public static final int MAX_VALUE = 99;

    /**
     * Called once per OK press with the count (1 to MAX_VALUE) and the position of the chosen
     * entry in the units array passed to show.
     */
    public interface Listener {
        void onPicked(int value, int unitIndex);
    }

    private GoalValuePicker() {
    }

    /**
     * Formats a count with its unit, as "1 day" or "3 days"; a count of 0 gives "".
     */
    public static String format(int value, String[] singleUnits, String[] pluralUnits, int unitIndex) {
        if (value == 0) {
            return "";
        }
        // A negative index falls back to the first unit; an index past the arrays' end is not
        // checked. Example: value 3 with unitIndex 1 gives 3, a space and pluralUnits[1]; value 1
        // uses singleUnits[1].
        int index = Math.max(0, unitIndex);
        return value + " " + (value > 1 ? pluralUnits[index] : singleUnits[index]);
    }

    public static AlertDialog show(Context context, int value, String[] units, int unitIndex, final Listener listener) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker valuePicker = new NumberPicker(context);
        valuePicker.setMinValue(1);
        valuePicker.setMaxValue(MAX_VALUE);
        // Out-of-range starts are pulled inside the wheel: 0 shows as 1, 150 as 99.
        valuePicker.setValue(Math.max(1, Math.min(MAX_VALUE, value)));
        final NumberPicker unitPicker = new NumberPicker(context);
        unitPicker.setMinValue(0);
        // The wheel's positions are array indices, so the value read back on OK indexes units
        // directly.
        unitPicker.setMaxValue(units.length - 1);
        unitPicker.setDisplayedValues(units);
        unitPicker.setValue(Math.max(0, Math.min(units.length - 1, unitIndex)));
        layout.addView(valuePicker);
        layout.addView(unitPicker);
        // The dialog is already showing when it is returned; Cancel has no listener, so it closes
        // the dialog without a callback.
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPicked(valuePicker.getValue(), unitPicker.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
