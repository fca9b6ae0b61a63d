/*
 * Builds its page in code: an HTML text holding the policy links, an accept button and a sign-out
 * button. Accepting sends the updated user settings through MFNetwork. The host learns what
 * happens through ActivityFragmentCommunicator: onAction codes for loading and sign-out, and
 * onCompleted after a successful update.
 */
package com.solrerio;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.data.PolicyAndTermsBox;

import java.util.Locale;

/**
 * Asks the signed-in user to accept a changed privacy policy and/or terms of use, with links to
 * both pages. Accepting stores the acceptance in the user's settings on the server; the host is
 * told to show (1) and hide (2) its loading dialog and, once stored, that the job is done.
 * Declining asks the host to sign out (0).
 */
public class PolicyAcceptanceFragment extends Fragment {
    public static final int ACTION_SIGN_OUT = 0;
    public static final int ACTION_SHOW_LOADING = 1;
    public static final int ACTION_HIDE_LOADING = 2;

    /**
     * Set in onAttach; the clicks and the network callbacks use it without a null check.
     */
    public ActivityFragmentCommunicator listener;

    public static PolicyAcceptanceFragment newInstance() {
        return new PolicyAcceptanceFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ActivityFragmentCommunicator, or this cast throws
        // ClassCastException.
        listener = (ActivityFragmentCommunicator) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView policy = new TextView(context);
        // Without LinkMovementMethod the links in the HTML would show but would not respond to
        // taps.
        policy.setMovementMethod(LinkMovementMethod.getInstance());
        policy.setText(Html.fromHtml(getPolicyText(context)));
        Button accept = new Button(context);
        accept.setText(android.R.string.ok);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                acceptPolicy();
            }
        });
        Button signOut = new Button(context);
        signOut.setText(R.string.setting_log_out);
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAction(ACTION_SIGN_OUT);
            }
        });
        page.addView(policy);
        page.addView(accept);
        page.addView(signOut);
        return page;
    }

    /** The policy text with its placeholders replaced by the terms and privacy page links. */
    public final String getPolicyText(Context context) {
        // Locale.US makes the URL formatting independent of the user's locale; the second format
        // argument is left empty.
        String terms = String.format(Locale.US, ApiConstants.TERMS_OF_USE_URL_FORMAT, AppInfoUtils.getUrlParam(context), "");
        String privacy = String.format(Locale.US, ApiConstants.PRIVACY_POLICY_URL_FORMAT, AppInfoUtils.getUrlParam(context), "");
        // Each placeholder is replaced wherever it occurs; a placeholder missing from the text
        // leaves the text unchanged.
        return context.getString(R.string.policy)
                .replace(context.getString(R.string.term_of_use_url_placeholder), terms)
                .replace(context.getString(R.string.privacy_policy_url_placeholder), privacy);
    }

    /** Marks both documents accepted in the latest settings and sends them. */
    public final void acceptPolicy() {
        UserSetting setting = PolicyAndTermsBox.getInstance().getUserSetting();
        // With no settings loaded yet, a fresh UserSetting is sent with the two flags set.
        if (setting == null) {
            setting = new UserSetting();
        }
        setting.acceptedPrivacy = true;
        setting.acceptedTos = true;
        // Shown before the request starts; both callbacks hide it again.
        listener.onAction(ACTION_SHOW_LOADING);
        MFNetwork.getInstance(getContext()).execute(new UpdateUserSettingsRequest(getContext(), setting), new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                listener.onAction(ACTION_HIDE_LOADING);
                // The reload is started before onCompleted is sent to the host.
                PolicyAndTermsBox.getInstance().loadNewPolicyAndTerms();
                listener.onCompleted();
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                // The screen stays, so the user can accept again.
                listener.onAction(ACTION_HIDE_LOADING);
            }
        });
    }
}
