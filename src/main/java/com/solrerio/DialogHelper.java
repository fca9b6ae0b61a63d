package com.solrerio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.util.Linkify;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

/**
 * Builds a legal-terms dialog and lets a caller block until the user closes it.
 */
public class DialogHelper {
    public final DialogResult result;
    public final AlertDialog.Builder dialogBuilder;

    public DialogHelper(AlertDialog.Builder dialogBuilder, DialogResult result) {
        this.result = result;
        this.dialogBuilder = dialogBuilder;
    }

    public boolean isAccepted(){
        return result.isAccepted();
    }

    public void show() {
        dialogBuilder.show();
    }

    /**
     * Blocks until a button is pressed; calling this on the main thread would deadlock, because
     * the button handlers run there.
     */
    public void waitForResult() {
        result.waitForResult();
    }


    /**
     * The Close button and Accept both record true, and only Decline records false. The listener
     * is called only from Accept, never on Close or Decline.
     */
    public static DialogHelper createDialog(final Activity activity, final LegalDetails legalDetails, final DialogResultListener callback) {
        final DialogResult result = new DialogResult();
        final LegalDialogPresenter presenter = new LegalDialogPresenter(activity, legalDetails);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        ScrollView dialogView = createMessageView(activity, presenter.getMessage());

        DialogInterface.OnClickListener closeClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.complete(true);
                dialog.dismiss();
            }
        };

        // Not cancelable, so back or outside taps cannot dismiss the dialog without completing the
        // result and releasing waiters.
        dialogBuilder.setView(dialogView)
                .setTitle(presenter.getTitle())
                .setCancelable(false)
                .setNeutralButton(presenter.getCloseText(), closeClickListener);

        if (legalDetails.showDeclineButton) {
            DialogInterface.OnClickListener declineClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result.complete(false);
                    dialog.dismiss();
                }
            };

            dialogBuilder.setNegativeButton(presenter.getDeclineText(), declineClickListener);
        }

        if (legalDetails.showAcceptButton) {
            DialogInterface.OnClickListener acceptClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onResult(true);
                    result.complete(true);
                    dialog.dismiss();
                }
            };

            dialogBuilder.setPositiveButton(presenter.getAcceptText(), acceptClickListener);
        }

        return new DialogHelper(dialogBuilder, result);
    }

    public static ScrollView createMessageView(Activity context, String message) {

        // Converts dp to px; for example, at density 2.0 a padding of 5 becomes 10 px.
        float scale = context.getResources().getDisplayMetrics().density;
        int paddingInDp = scaleToPx(scale, 5);

        TextView tv = new TextView(context);
        tv.setAutoLinkMask(Linkify.ALL);
        tv.setText(message);
        tv.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        tv.setPadding(paddingInDp, paddingInDp, paddingInDp, paddingInDp);
        tv.setFocusable(false);

        // wrap the TextView in a scrollable View
        ScrollView sv = new ScrollView(context);
        sv.setPadding(scaleToPx(scale, 14), scaleToPx(scale, 2), scaleToPx(scale, 10), scaleToPx(scale, 12));
        sv.addView(tv);

        return sv;
    }

    public static int scaleToPx(float scale, int value) {
        // Truncates toward zero: 5 dp at density 1.5 is 7.5, which becomes 7 px.
        return (int) (value * scale);
    }

    /**
     * One-shot result: the latch counts down once, so later complete calls change accepted but
     * release nobody new.
     */
    public static class DialogResult {
        public final CountDownLatch latch;
        /**
         * Read from another thread after the latch releases; the CountDownLatch await gives that
         * thread visibility of the value set before countDown.
         */
        public boolean accepted = false;

        public DialogResult() {
            this.latch = new CountDownLatch(1);
        }

        public boolean isAccepted() {
            return accepted;
        }

        public void complete(boolean accepted) {
            this.accepted = accepted;
            latch.countDown();
        }

        public void waitForResult() {
            try {
                // An interrupt returns early and leaves accepted false, so an interrupted wait
                // reads as not accepted.
                latch.await();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public static interface DialogResultListener {
        public void onResult(boolean accepted);
    }
}
