package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrerio.BaseActivity;

import java.util.Locale;

/**
 * Screen that switches between login and sign-up panels and picks social login groups by locale.
 */
public class WelcomeScreenActivity extends BaseActivity {
    public RelativeLayout signUpLayout;
    public RelativeLayout weiboGroup;
    public RelativeLayout wechatGroup;
    public RelativeLayout loginHeader;
    public LinearLayout loginContainer;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WelcomeScreenActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.black));
        this.signUpLayout = (RelativeLayout) findViewById(com.emporioarmani.connected.R.id.rl_top_header_sign_up);
        this.weiboGroup = (RelativeLayout) findViewById(com.emporioarmani.connected.R.id.group_weibo);
        this.wechatGroup = (RelativeLayout) findViewById(com.emporioarmani.connected.R.id.group_wechat);
        this.loginHeader = (RelativeLayout) findViewById(com.emporioarmani.connected.R.id.rl_top_header_log_in);
        this.loginContainer = (LinearLayout) findViewById(com.emporioarmani.connected.R.id.loginContainer);
        // Login tap shows the login header and form and hides the login button and sign-up panel.
        this.logInTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeScreenActivity.this.loginHeader.setVisibility(View.VISIBLE);
                WelcomeScreenActivity.this.logInTextView.setVisibility(View.GONE);
                WelcomeScreenActivity.this.loginContainer.setVisibility(View.VISIBLE);
                WelcomeScreenActivity.this.signUpContainer.setVisibility(View.GONE);
            }
        });
        // The log-in panel's email button opens the log-in screen.
        findViewById(com.emporioarmani.connected.R.id.bt_log_in_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeScreenActivity.this.openLogin();
            }
        });
        // Sign-up tap reverses the login tap but leaves the login header as it is.
        this.signUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WelcomeScreenActivity.this.loginContainer.setVisibility(View.GONE);
                WelcomeScreenActivity.this.logInTextView.setVisibility(View.VISIBLE);
                WelcomeScreenActivity.this.signUpContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    // WeChat and Weibo groups are shown only for the zh_CN locale.
    @Override
    public void updateSignUpButtonsForLocale() {
        // Language and country are joined with an underscore and compared ignoring case, so only
        // zh_CN matches; zh_TW or zh alone get the primary groups.
        if ((Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry()).equalsIgnoreCase("zh_CN")) {
            this.wechatGroup.setVisibility(View.VISIBLE);
            this.weiboGroup.setVisibility(View.VISIBLE);
            this.googleSignUpButton.setVisibility(View.GONE);
            this.facebookSignUpButton.setVisibility(View.GONE);
            return;
        }
        this.wechatGroup.setVisibility(View.GONE);
        this.weiboGroup.setVisibility(View.GONE);
        this.googleSignUpButton.setVisibility(View.VISIBLE);
        this.facebookSignUpButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
