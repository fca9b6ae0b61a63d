/*
 * Builds a single-choice AlertDialog from string labels stored in the fragment arguments. The
 * current row lives in the selected field: a row click updates it, the OK button reads it and
 * onSaveInstanceState stores it. The listener is a plain field that is not saved, so after the
 * fragment is recreated it is null until setListener is called again, and every callback checks
 * for that.
 */
package com.solrerio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list dialog (ringtones, music controls). Picking a row reports it at once
 * (onControlSelected), OK confirms the picked row (onControlConfirmed), and closing the dialog in
 * any way ends the choice (onControlFinish).
 */
public class PickerDialogFragment extends DialogFragment {
    private static final String ARG_ITEMS = "PickerDialogFragment_ITEMS";
    private static final String ARG_SELECTED = "PickerDialogFragment_SELECTED";

    public interface Listener {
        void onControlSelected(int position);

        void onControlFinish();

        void onControlConfirmed(int position);
    }

    public Listener listener;
    public int selected;

    /**
     * Ringtones are listed by name, other items by their text.
     */
    public static PickerDialogFragment newInstance(List<?> items, int selected) {
        // Items become strings here, so the arguments bundle holds only a string list; a null item
        // becomes the text "null".
        ArrayList<String> labels = new ArrayList<>();
        for (Object item : items) {
            labels.add(item instanceof Ringtone ? ((Ringtone) item).getName() : String.valueOf(item));
        }
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_ITEMS, labels);
        args.putInt(ARG_SELECTED, selected);
        PickerDialogFragment fragment = new PickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<String> labels = getArguments().getStringArrayList(ARG_ITEMS);
        // A saved selection wins over the one in the arguments, so recreating the fragment keeps
        // the row the user last picked.
        selected = savedInstanceState != null ? savedInstanceState.getInt(ARG_SELECTED) : getArguments().getInt(ARG_SELECTED);
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(labels.toArray(new String[labels.size()]), selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Kept in the field so OK reports this row even when no listener is set at
                        // click time.
                        selected = which;
                        if (listener != null) {
                            listener.onControlSelected(which);
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // The dialog closes after this click, so onDismiss then sends
                            // onControlFinish after the confirmation.
                            listener.onControlConfirmed(selected);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_SELECTED, selected);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for OK, Cancel, back and a touch outside alike, so onControlFinish is sent once for
        // every way the dialog closes.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onControlFinish();
        }
    }
}
