/*
 * Immutable value object with a legal dialog's title and message, plus two flags that decide
 * whether Accept and Decline buttons are offered; every field is final and set once in the
 * constructor.
 */
package com.solrerio;

/**
 * A legal text to show in a dialog, and which answer buttons the dialog offers besides Close.
 */
public class LegalDetails {
    public final String title;
    public final String message;
    public final boolean showAcceptButton;
    public final boolean showDeclineButton;

    public LegalDetails(String title, String message, boolean showAcceptButton, boolean showDeclineButton) {
        this.title = title;
        this.message = message;
        this.showAcceptButton = showAcceptButton;
        this.showDeclineButton = showDeclineButton;
    }
}
