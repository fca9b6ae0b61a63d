package com.solrerio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Dialog with an optional title, message, custom view and up to two buttons. Each button dismisses
 * the dialog after calling its listener.
 */
public class CustomDialogFragment extends DialogFragment {
    public static final String TAG = CustomDialogFragment.class.getSimpleName();
    // when set, the dialog cannot be cancelled by back press or outside touch
    public boolean cancelable;
    public View customView;
    public String message;
    public String negativeText;
    public ButtonListener negativeListener;
    public String positiveText;
    public ButtonListener positiveListener;
    public OnDismissListener dismissListener;
    public String title;

    public interface ButtonListener {
        void onClick();
    }

    /**
     * Only some fields have setters. cancelable, customView and dismissListener are public and
     * stay false or null unless assigned directly.
     */
    public static class Builder {
        public FragmentActivity activity;
        public boolean cancelable;
        public View customView;
        public OnDismissListener dismissListener;
        public String message;
        public String negativeText;
        public ButtonListener negativeListener;
        public String positiveText;
        public ButtonListener positiveListener;
        public String title;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNegativeButton(String text, ButtonListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, ButtonListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialogFragment build() {
            CustomDialogFragment customDialogFragment = new CustomDialogFragment();
            customDialogFragment.setTitle(this.title);
            customDialogFragment.setMessage(this.message);
            customDialogFragment.setCustomView(this.customView);
            customDialogFragment.setPositiveText(this.positiveText);
            customDialogFragment.setPositiveListener(this.positiveListener);
            customDialogFragment.setNegativeText(this.negativeText);
            customDialogFragment.setNegativeListener(this.negativeListener);
            customDialogFragment.dismissListener = this.dismissListener;
            customDialogFragment.setCancelableFlag(this.cancelable);
            return customDialogFragment;
        }

        /**
         * Any exception from show is logged and dropped, so the dialog may silently not appear.
         * Every dialog shown this way uses the same fragment tag.
         */
        public void show() {
            try {
                build().show(this.activity.getSupportFragmentManager(), "some_tag");
            } catch (Exception e) {
                MFLogger.e(CustomDialogFragment.TAG, "Exception caught when trying to show dialog. " + e.getMessage());
            }
        }
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCustomView(View view) {
        this.customView = view;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNegativeListener(ButtonListener buttonListener) {
        this.negativeListener = buttonListener;
    }

    public void setNegativeText(String text) {
        this.negativeText = text;
    }

    public void setPositiveListener(ButtonListener buttonListener) {
        this.positiveListener = buttonListener;
    }

    public void setPositiveText(String text) {
        this.positiveText = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features must be requested before the dialog's content is set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back press and outside touch both follow the same flag.
        dialog.setCancelable(!this.cancelable);
        dialog.setCanceledOnTouchOutside(!this.cancelable);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_custom, container, false);
        // An empty title or message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) rootView.findViewById(R.id.title_text_view)).setText(this.title);
        }
        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) rootView.findViewById(R.id.message_text_view)).setText(this.message);
        }
        View view = this.customView;
        // A custom view hides the message view and goes in at index 1 of the container, whatever
        // message was set.
        if (view != null) {
            rootView.findViewById(R.id.message_text_view).setVisibility(View.GONE);
            ((LinearLayout) rootView.findViewById(R.id.dialog_container)).addView(view, 1);
        }
        TextView positiveButton = (TextView) rootView.findViewById(R.id.button_pos);
        // With no positive text, the button stays visible with its layout text and no click
        // handler, unlike the negative button.
        if (!TextUtils.isEmpty(this.positiveText)) {
            positiveButton.setText(this.positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before dismiss, and dismiss happens even with no listener.
                    if (CustomDialogFragment.this.positiveListener != null) {
                        CustomDialogFragment.this.positiveListener.onClick();
                    }
                    CustomDialogFragment.this.dismiss();
                }
            });
        }
        TextView negativeButton = (TextView) rootView.findViewById(R.id.button_neg);
        if (!TextUtils.isEmpty(this.negativeText)) {
            negativeButton.setText(this.negativeText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (CustomDialogFragment.this.negativeListener != null) {
                        CustomDialogFragment.this.negativeListener.onClick();
                    }
                    CustomDialogFragment.this.dismiss();
                }
            });
        } else {
            // With no negative text, the button and its spacer are both hidden.
            negativeButton.setVisibility(View.GONE);
            rootView.findViewById(R.id.space).setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including button clicks and cancels, so this listener may
        // follow a button listener.
        super.onDismiss(dialog);
        OnDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
