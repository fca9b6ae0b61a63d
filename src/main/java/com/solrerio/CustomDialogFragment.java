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

        public Builder(FragmentActivity activity2) {
            this.activity = activity2;
        }

        public Builder setMessage(String str) {
            this.message = str;
            return this;
        }

        public Builder setTitle(String str) {
            this.title = str;
            return this;
        }

        public Builder setNegativeButton(String str, ButtonListener buttonListener) {
            this.negativeText = str;
            this.negativeListener = buttonListener;
            return this;
        }

        public Builder setPositiveButton(String str, ButtonListener buttonListener) {
            this.positiveText = str;
            this.positiveListener = buttonListener;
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

    public void setCancelableFlag(boolean z) {
        this.cancelable = z;
    }

    public void setCustomView(View view) {
        this.customView = view;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setNegativeListener(ButtonListener buttonListener) {
        this.negativeListener = buttonListener;
    }

    public void setNegativeText(String str) {
        this.negativeText = str;
    }

    public void setPositiveListener(ButtonListener buttonListener) {
        this.positiveListener = buttonListener;
    }

    public void setPositiveText(String str) {
        this.positiveText = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // Window features must be requested before the dialog's content is set.
        onCreateDialog.getWindow().requestFeature(1);
        // Back press and outside touch both follow the same flag.
        onCreateDialog.setCancelable(!this.cancelable);
        onCreateDialog.setCanceledOnTouchOutside(!this.cancelable);
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_custom, viewGroup, false);
        // An empty title or message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.title)) {
            ((TextView) inflate.findViewById(R.id.title_text_view)).setText(this.title);
        }
        if (!TextUtils.isEmpty(this.message)) {
            ((TextView) inflate.findViewById(R.id.message_text_view)).setText(this.message);
        }
        View view = this.customView;
        // A custom view hides the message view and goes in at index 1 of the container, whatever
        // message was set.
        if (view != null) {
            inflate.findViewById(R.id.message_text_view).setVisibility(8);
            ((LinearLayout) inflate.findViewById(R.id.dialog_container)).addView(view, 1);
        }
        TextView textView = (TextView) inflate.findViewById(R.id.button_pos);
        // With no positive text, the button stays visible with its layout text and no click
        // handler, unlike the negative button.
        if (!TextUtils.isEmpty(this.positiveText)) {
            textView.setText(this.positiveText);
            textView.setOnClickListener(new View.OnClickListener() {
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
        TextView textView2 = (TextView) inflate.findViewById(R.id.button_neg);
        if (!TextUtils.isEmpty(this.negativeText)) {
            textView2.setText(this.negativeText);
            textView2.setOnClickListener(new View.OnClickListener() {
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
            textView2.setVisibility(8);
            inflate.findViewById(R.id.space).setVisibility(8);
        }
        return inflate;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Runs on every dismissal, including button clicks and cancels, so this listener may
        // follow a button listener.
        super.onDismiss(dialogInterface);
        OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
