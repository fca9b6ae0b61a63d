package com.solrerio;

import android.app.Dialog;

public final class DialogDismissTask extends ResolutionCallback {
    public final Dialog dialog;
    public final ResolveConnectionTask owner;

    public DialogDismissTask(ResolveConnectionTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Clears the owner's pending resolution first. The dialog is dismissed only while it is still
     * showing, so a second call does not dismiss it again.
     */
    @Override
    public final void dismiss() {
        this.owner.lifecycle.clearResolution();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
