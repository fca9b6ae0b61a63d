package com.portfolio.platform.activity.authenticate.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.ApiAvailability;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.solrerio.LoginPresenter;
import com.solrerio.LoginPresenterModule;
import com.evlaria.frameworks.profile.MFLoginWeiboManager;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.ui.authenticate.login.LoginFragment;

/**
 * Login screen that hosts a single login fragment and restores the typed form state into the
 * presenter across recreation.
 */
public class LoginActivity extends BaseConnectedActivity {

    public LoginPresenter loginPresenter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards every result to the Weibo login manager as well, so a Weibo authorization flow
        // started from this screen can complete.
        MFLoginWeiboManager.getInstance().authorizeCallBack(requestCode, resultCode, intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // only added when none is present; this avoids stacking duplicate login fragments.
        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            addFragmentNoTag(loginFragment, com.evlaria.ble.R.id.content);
        }
        LoginPresenterModule loginPresenterModule = new LoginPresenterModule(loginFragment, ApiAvailability.getInstance());
        // Injection must run before the saved-state block below, because it is what assigns
        // loginPresenter.
        PortfolioApp.getInstance().getAppComponent().createLoginComponent(loginPresenterModule).inject(this);
        // Restores email, password and both error flags under the same keys that
        // onSaveInstanceState writes; renaming a key in one place silently drops that value.
        if (savedInstanceState != null) {
            loginPresenter.setEmail(savedInstanceState.getString("EMAIL"));
            loginPresenter.setPassword(savedInstanceState.getString("PASSWORD"));
            loginPresenter.setEmailError(savedInstanceState.getBoolean("IS_EMAIL_ERROR"));
            loginPresenter.setEmailPasswordError(savedInstanceState.getBoolean("IS_EMAIL_PASSWORD_ERROR"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, R.color.status_color_activity_login));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The password is stored in the instance-state bundle alongside the email so the form
        // survives recreation.
        outState.putString("EMAIL", loginPresenter.getEmail());
        outState.putString("PASSWORD", loginPresenter.getPassword());
        outState.putBoolean("IS_EMAIL_ERROR", loginPresenter.isEmailError());
        outState.putBoolean("IS_EMAIL_PASSWORD_ERROR", loginPresenter.isEmailPasswordError());
    }
}
