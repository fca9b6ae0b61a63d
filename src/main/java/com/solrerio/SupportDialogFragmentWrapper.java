package com.solrerio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class SupportDialogFragmentWrapper extends DialogFragment {
    public Dialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;

    public static SupportDialogFragmentWrapper newInstance(Dialog dialog,
                                                           DialogInterface.OnCancelListener cancelListener) {
        SupportDialogFragmentWrapper fragment = new SupportDialogFragmentWrapper();

        Preconditions2.checkNotNull(dialog, "Cannot display null dialog");
        // Listeners already on the dialog are cleared so only the fragment reacts to cancel and
        // dismiss; a null dialog fails before this point.
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        fragment.dialog = dialog;
        // A null listener leaves the field null, so onCancel does nothing.
        if (cancelListener != null) {
            fragment.cancelListener = cancelListener;
        }
        return fragment;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no dialog the fragment stops acting as a dialog instead of showing a null one.
        if (dialog == null) {
            setShowsDialog(false);
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
