/*
 * Supplies a legal dialog's texts. The title and message pass straight through from the
 * LegalDetails given at construction. The close, accept and decline labels are looked up from
 * string resources through the activity on each call. The button flags in LegalDetails are not
 * read here.
 */
package com.solrerio;

import android.app.Activity;

import com.emporioarmani.connected.R;

/**
 * The texts of a legal dialog: title and message from the legal details, button labels from the
 * app's strings.
 */
public class LegalDialogPresenter {
    public final Activity activity;
    public final LegalDetails legalDetails;

    public LegalDialogPresenter(Activity activity, LegalDetails legalDetails) {
        this.activity = activity;
        this.legalDetails = legalDetails;
    }

    public String getTitle() {
        return legalDetails.title;
    }

    public String getMessage() {
        return legalDetails.message;
    }

    public String getCloseText() {
        return activity.getString(R.string.legal_close);
    }

    public String getAcceptText() {
        return activity.getString(R.string.legal_accept);
    }

    public String getDeclineText() {
        return activity.getString(R.string.legal_decline);
    }
}
