/*
 * Shows a list dialog of countdown model names. newInstance stores the model codes in the fragment
 * arguments; onCreateDialog reads them back, turns each into a name and reports the chosen code to
 * the listener. The listener must be set after the fragment is created, because it isn't kept in
 * the arguments.
 */
package com.solrerio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.emporioarmani.connected.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose the kind of countdown to add; the positions given are the countdown models
 * offered (CountDownManager's presets, 4 for one the user names).
 */
public class RingtoneDialogFragment extends DialogFragment {
    /**
     * Null means a choice is ignored. As a plain field it is lost when the system recreates the
     * fragment, until it is set again.
     */
    public RingtoneSelectListener listener;

    /**
     * Hears which countdown model was chosen.
     */
    public interface RingtoneSelectListener {
        /**
         * Does nothing by default, so an implementation only overrides the method it needs.
         */
        default void onRingtoneSelected(int countDownModel) {
        }
    }

    public static RingtoneDialogFragment newInstance(ArrayList<Integer> positions) {
        Bundle bundle = new Bundle();
        // Kept in the arguments so that the list survives a recreation of the fragment.
        bundle.putIntegerArrayList("RINGTONE_POSITIONS", positions);
        RingtoneDialogFragment fragment = new RingtoneDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRingtoneSelectListener(RingtoneSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Assumes the fragment was made by newInstance; otherwise the arguments or the list are
        // null and this throws.
        final List<Integer> models = getArguments().getIntegerArrayList("RINGTONE_POSITIONS");
        String[] names = new String[models.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = CountDownManager.getCountDownModelName(models.get(i), getActivity());
        }
        return new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (RingtoneDialogFragment.this.listener != null) {
                    // names was built in the same order as models, so the clicked index selects
                    // the matching code.
                    RingtoneDialogFragment.this.listener.onRingtoneSelected(models.get(which));
                }
            }
        }).setNegativeButton(R.string.cancel, null).create();
    }
}
