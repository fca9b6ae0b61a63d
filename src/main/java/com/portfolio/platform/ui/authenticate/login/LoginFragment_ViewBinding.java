package com.portfolio.platform.ui.authenticate.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Binds the login views and click handlers onto the fragment; unbind releases them.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    public T target;
    public View loginButton;
    public View leftButton;
    public View forgotPasswordButton;
    public View facebookButton;
    public View googleButton;
    public View weiboButton;
    public View wechatButton;

    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Required views throw if missing from the layout, so the layout must contain every id
        // used here.
        view = ViewFinder.findRequiredView(source, R.id.login, "field 'mLogin' and method 'onLoginEmailClick'");
        // The login view is kept as a Button field and also stored for unbind.
        target.mLogin = ViewFinder.castView(view, R.id.login, "field 'mLogin'", Button.class);
        loginButton = view;
        // Debounced listeners drop rapid repeat taps so one tap starts one login.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View finder) {
                target.onLoginEmailClick();
            }
        });
        target.mEmail = ViewFinder.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", EditText.class);
        target.mPassword = ViewFinder.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
        target.mEmailHint = ViewFinder.findRequiredView(source, R.id.emailHint, "field 'mEmailHint'");
        target.mPasswordHint = ViewFinder.findRequiredView(source, R.id.passwordHint, "field 'mPasswordHint'");
        target.mEmailError = ViewFinder.findRequiredView(source, R.id.emailError, "field 'mEmailError'");
        target.mEmailErrorLine = ViewFinder.findRequiredView(source, R.id.emailErrorLine, "field 'mEmailErrorLine'");
        target.mEmailPasswordError = ViewFinder.findRequiredView(source, R.id.emailPasswordError, "field 'mEmailPasswordError'");
        target.mPasswordErrorLine = ViewFinder.findRequiredView(source, R.id.passwordErrorLine, "field 'mPasswordErrorLine'");
        target.mllLoginSocial = ViewFinder.findRequiredView(source, R.id.ll_login_social, "field 'mllLoginSocial'");
        target.mllLoginSocialChina = ViewFinder.findRequiredView(source, R.id.ll_login_social_china, "field 'mllLoginSocialChina'");
        // These views only carry a click handler; no fragment field is set, so they are kept here
        // to detach later.
        view = ViewFinder.findRequiredView(source, R.id.left_button, "method 'onBackPress'");
        leftButton = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View finder) {
                target.onBackPress();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.forgotPassword, "method 'onForgotPasswordClick'");
        forgotPasswordButton = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View finder) {
                target.onForgotPasswordClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.facebook, "method 'onLoginFacebookClick'");
        facebookButton = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View finder) {
                target.onLoginFacebookClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.google, "method 'onLoginGoogleClick'");
        googleButton = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View finder) {
                target.onLoginGoogleClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.weibo, "method 'onLoginWeiboClick'");
        weiboButton = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View finder) {
                target.onLoginWeiboClick();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.wechat, "method 'onLoginWechatClick'");
        wechatButton = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View finder) {
                target.onLoginWechatClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLogin = null;
        target.mEmail = null;
        target.mPassword = null;
        target.mEmailHint = null;
        target.mPasswordHint = null;
        target.mEmailError = null;
        target.mEmailErrorLine = null;
        target.mEmailPasswordError = null;
        target.mPasswordErrorLine = null;
        target.mllLoginSocial = null;
        target.mllLoginSocialChina = null;

        // Listeners are removed so the views stop referring to the fragment after unbind.
        loginButton.setOnClickListener(null);
        loginButton = null;
        leftButton.setOnClickListener(null);
        leftButton = null;
        forgotPasswordButton.setOnClickListener(null);
        forgotPasswordButton = null;
        facebookButton.setOnClickListener(null);
        facebookButton = null;
        googleButton.setOnClickListener(null);
        googleButton = null;
        weiboButton.setOnClickListener(null);
        weiboButton = null;
        wechatButton.setOnClickListener(null);
        wechatButton = null;

        // Cleared last; this marks the binding as released for the check above.
        this.target = null;
    }
}
