/*
 * Wraps a framework DatePickerDialog and converts between its 0-based months and the caller's
 * months in both directions. Button colours are stored in fields and applied only inside show(),
 * so they must be set before show() is called; a colour of 0 leaves a button unchanged.
 */
package com.solrerio;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;

import java.util.HashMap;
import java.util.Map;

/**
 * Birthday picker: a framework date picker opened on a 1-based month, day and year, which hands
 * the picked date back as "month" (1-based), "day" and "year".
 */
public class DateSelectionDialog {

    public interface OnDateSelectedListener {
        void onDateSelected(Map<String, Object> resultDate);
    }

    public final Context context;
    public final DatePickerDialog dialog;
    public int confirmButtonColor;
    public int cancelButtonColor;

    public DateSelectionDialog(Context context, int month, int day, int year, final OnDateSelectedListener listener) {
        this.context = context;
        // Called when the user confirms a date. It builds a new map and hands it to the listener.
        this.dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int pickedYear, int pickedMonth, int pickedDay) {
                Map<String, Object> result = new HashMap<String, Object>();
                // Adds one to the picker's 0-based month, so picker month 0 is reported as 1.
                result.put("month", pickedMonth + 1);
                result.put("day", pickedDay);
                result.put("year", pickedYear);
                listener.onDateSelected(result);
            }
        }, year, month - 1, day);
    }

    public static DateSelectionDialog create(Context context, int month, int day, int year, OnDateSelectedListener listener) {
        return new DateSelectionDialog(context, month, day, year, listener);
    }

    /** Colour resource for the OK button. */
    public void setConfirmButtonColor(int colorRes) {
        this.confirmButtonColor = colorRes;
    }

    /** Colour resource for the cancel button. */
    public void setCancelButtonColor(int colorRes) {
        this.cancelButtonColor = colorRes;
    }

    public void show() {
        dialog.show();
        // The colours are applied after dialog.show() because AlertDialog creates its buttons when
        // first shown; before that, getButton gives null.
        applyColor(dialog.getButton(DialogInterface.BUTTON_POSITIVE), confirmButtonColor);
        applyColor(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelButtonColor);
    }

    private void applyColor(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            // getColor resolves a colour resource ID. A non-zero value that is not a resource ID
            // throws Resources.NotFoundException.
            button.setTextColor(context.getResources().getColor(colorRes));
        }
    }
}
