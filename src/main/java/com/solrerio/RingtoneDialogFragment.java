package com.solrerio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.emporioarmani.connected.R;
import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose one of the phone's ringtones; the positions given pick which of the phone's
 * ringtones are offered.
 */
public class RingtoneDialogFragment extends DialogFragment {
    public RingtoneSelectListener listener;

    /**
     * Hears which ringtone was chosen.
     */
    public interface RingtoneSelectListener {
        default void onRingtoneSelected(Ringtone ringtone) {
        }
    }

    public static RingtoneDialogFragment newInstance(ArrayList<Integer> positions) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("RINGTONE_POSITIONS", positions);
        RingtoneDialogFragment fragment = new RingtoneDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setRingtoneSelectListener(RingtoneSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The phone's ringtones at the given positions of its ringtone list; positions past its end
     * are left out.
     */
    public final List<Ringtone> loadRingtones(List<Integer> positions) {
        List<Ringtone> ringtones = new ArrayList<>();
        RingtoneManager manager = new RingtoneManager(getActivity());
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = manager.getCursor();
        if (cursor == null) {
            return ringtones;
        }
        for (Integer position : positions) {
            if (cursor.moveToPosition(position)) {
                ringtones.add(new Ringtone(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), manager.getRingtoneUri(position).toString()));
            }
        }
        return ringtones;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Ringtone> ringtones = loadRingtones(getArguments().getIntegerArrayList("RINGTONE_POSITIONS"));
        String[] names = new String[ringtones.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ringtones.get(i).getName();
        }
        return new AlertDialog.Builder(getActivity()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (RingtoneDialogFragment.this.listener != null) {
                    RingtoneDialogFragment.this.listener.onRingtoneSelected(ringtones.get(which));
                }
            }
        }).setNegativeButton(R.string.cancel, null).create();
    }
}
