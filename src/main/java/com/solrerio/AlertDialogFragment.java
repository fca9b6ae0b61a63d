/*
 * Carries everything the dialog needs in its fragment arguments. The Builder packs the layout id,
 * the clickable and switch ids, and the text and image maps into a Bundle. onCreateView reads them
 * back, inflates the layout and binds each id it finds. Switch states are tracked in a map from
 * the moment the view is built. A click on a registered view builds an Intent from the extras and
 * a copy of that map, dismisses the dialog, and calls the listener with the dialog's tag and the
 * clicked id.
 */
package com.solrerio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A dialog drawn from a layout. The views registered as clickable close it and report their id,
 * with the checked state of the registered switches, to whoever showed it: the parent fragment or
 * else the activity, if it listens.
 */
public class AlertDialogFragment extends DialogFragment {
    /** The switch states sent with a result: a HashMap from switch view id to Boolean. */
    public static final String EXTRA_SWITCH_RESULTS = "EXTRA_SWITCH_RESULTS";

    /**
     * Argument keys. Everything lives in the arguments Bundle, so a dialog recreated by the system
     * rebuilds the same view.
     */
    private static final String ARG_LAYOUT = "ARG_LAYOUT";
    private static final String ARG_CLICKABLE = "ARG_CLICKABLE";
    private static final String ARG_SWITCHES = "ARG_SWITCHES";
    private static final String ARG_TEXTS = "ARG_TEXTS";
    private static final String ARG_IMAGES = "ARG_IMAGES";
    private static final String ARG_EXTRAS = "ARG_EXTRAS";

    /**
     * Receives the id of the view that closed the dialog shown under the tag.
     */
    public interface DialogListener {
        void onDialogFragmentResult(String tag, int id, Intent data);
    }

    /**
     * The same listener under its other name.
     */
    public interface OnResultListener extends DialogListener {
    }

    /**
     * Receives the id of the view that closed the dialog shown under the tag.
     */
    public interface DialogResultListener {
        void onDialogResult(String tag, int id, Intent data);
    }

    /**
     * Collects what the dialog shows and which of its views answer.
     */
    public static class Builder {
        private final int layoutId;
        /**
         * The lists are ArrayLists and the maps are HashMaps because Bundle.putIntegerArrayList
         * needs an ArrayList and putSerializable needs a Serializable.
         */
        private final ArrayList<Integer> clickableIds = new ArrayList<Integer>();
        private final ArrayList<Integer> switchIds = new ArrayList<Integer>();
        private final HashMap<Integer, String> texts = new HashMap<Integer, String>();
        private final HashMap<Integer, String> images = new HashMap<Integer, String>();

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * A click on the view closes the dialog and reports the view's id.
         */
        public Builder addClickableView(int viewId) {
            clickableIds.add(viewId);
            return this;
        }

        /**
         * The switch's checked state is reported with the result.
         */
        public Builder addSwitch(int viewId) {
            switchIds.add(viewId);
            return this;
        }

        public Builder setText(int viewId, String text) {
            texts.put(viewId, text);
            return this;
        }

        /**
         * The image view shows the image at the address.
         */
        public Builder setImage(int viewId, String imageUrl) {
            images.put(viewId, imageUrl);
            return this;
        }

        /**
         * No extras are set here; only the show methods add them.
         */
        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putInt(ARG_LAYOUT, layoutId);
            arguments.putIntegerArrayList(ARG_CLICKABLE, clickableIds);
            arguments.putIntegerArrayList(ARG_SWITCHES, switchIds);
            arguments.putSerializable(ARG_TEXTS, texts);
            arguments.putSerializable(ARG_IMAGES, images);
            fragment.setArguments(arguments);
            return fragment;
        }

        public AlertDialogFragment show(FragmentManager fragmentManager, String tag) {
            return show(fragmentManager, tag, null);
        }

        /**
         * Shows the dialog; the extras come back in the result's data.
         */
        public AlertDialogFragment show(FragmentManager fragmentManager, String tag, Bundle extras) {
            AlertDialogFragment fragment = build();
            fragment.extras = extras;
            // The extras also go into the arguments, where onCreateView reads them again after a
            // recreation. A null is stored as null, and sendResult then adds no extras.
            fragment.getArguments().putBundle(ARG_EXTRAS, extras);
            fragment.show(fragmentManager, tag);
            return fragment;
        }

        /**
         * Shows the dialog in the given DialogFragment style and theme.
         */
        public AlertDialogFragment show(FragmentManager fragmentManager, String tag, Bundle extras, int style, int theme) {
            AlertDialogFragment fragment = build();
            fragment.extras = extras;
            fragment.getArguments().putBundle(ARG_EXTRAS, extras);
            // DialogFragment needs setStyle before the dialog is created, so it comes before show.
            fragment.setStyle(style, theme);
            fragment.show(fragmentManager, tag);
            return fragment;
        }
    }

    private Bundle extras;
    /**
     * Maps each switch id to its last checked state; seeded in onCreateView and copied into every
     * result.
     */
    private final HashMap<Integer, Boolean> switchResults = new HashMap<Integer, Boolean>();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        extras = arguments.getBundle(ARG_EXTRAS);
        View root = inflater.inflate(arguments.getInt(ARG_LAYOUT), container, false);
        // An id missing from the layout gives null, which fails instanceof and is skipped, and a
        // view of another type is skipped too.
        HashMap<Integer, String> texts = (HashMap<Integer, String>) arguments.getSerializable(ARG_TEXTS);
        for (Integer id : texts.keySet()) {
            View view = root.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setText(texts.get(id));
            }
        }
        HashMap<Integer, String> images = (HashMap<Integer, String>) arguments.getSerializable(ARG_IMAGES);
        for (Integer id : images.keySet()) {
            View view = root.findViewById(id);
            if (view instanceof ImageView) {
                // Glide is tied to this fragment, so the load follows its lifecycle.
                Glide.with(this).load(images.get(id)).into((ImageView) view);
            }
        }
        for (final Integer id : arguments.getIntegerArrayList(ARG_SWITCHES)) {
            View view = root.findViewById(id);
            if (view instanceof CompoundButton) {
                CompoundButton button = (CompoundButton) view;
                // The state at creation is recorded at once, so a switch the user never touched is
                // still reported.
                switchResults.put(id, button.isChecked());
                button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        switchResults.put(id, isChecked);
                    }
                });
            }
        }
        for (final Integer id : arguments.getIntegerArrayList(ARG_CLICKABLE)) {
            View view = root.findViewById(id);
            // Any view type can be clickable; only an id missing from the layout is skipped.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendResult(id);
                    }
                });
            }
        }
        return root;
    }

    private void sendResult(int id) {
        Intent data = new Intent();
        if (extras != null) {
            data.putExtras(extras);
        }
        // A copy is sent, so later changes to the map do not reach this result.
        data.putExtra(EXTRA_SWITCH_RESULTS, new HashMap<Integer, Boolean>(switchResults));
        String tag = getTag();
        Fragment parent = getParentFragment();
        // If there is a parent fragment, only the parent is asked. The activity is tried only when
        // there is no parent, even if the parent does not listen.
        Object listener = parent != null ? parent : getActivity();
        // dismissAllowingStateLoss does not throw once state has been saved. The tag and listener
        // are read before it, while the dialog is still attached.
        dismissAllowingStateLoss();
        // A listener implementing both interfaces gets only onDialogFragmentResult, and an
        // OnResultListener counts as a DialogListener. A listener implementing neither gets
        // nothing, but the dialog is still closed.
        if (listener instanceof DialogListener) {
            ((DialogListener) listener).onDialogFragmentResult(tag, id, data);
        } else if (listener instanceof DialogResultListener) {
            ((DialogResultListener) listener).onDialogResult(tag, id, data);
        }
    }
}
