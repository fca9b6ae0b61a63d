// Stand-in for Play Services' dialog redirect for a support fragment (base not served): when the error
// dialog's button is pressed, starts the resolution intent for a result.
package com.solrerio;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Starts the intent, if there is one, from the support fragment with the request code.
 */
public final class FragmentResolutionListener extends ResolutionDialogListener {
    public final Intent intent;
    public final Fragment fragment;
    public final int requestCode;

    public FragmentResolutionListener(Intent intent, Fragment fragment, int requestCode) {
        this.intent = intent;
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void startResolution() {
        if (intent != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
