package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.emporioarmani.connected.R;
import com.solrerio.ApiConstants;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.util.Locale;

/**
 * Generic web page screen: the URL and title come from intent extras, and cookies are wiped before
 * each load.
 */
public class BaseWebViewActivity extends BaseConnectedActivity {
    public static final String TAG = BaseWebViewActivity.class.getName();
    public String title;
    public String urlToLoad;
    public WebView webView;

    public WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                ErrorOnboardingActivity.startErrorActivity(BaseWebViewActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                BaseWebViewActivity.this.finish();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebViewActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // The title follows the page's URL, so moving between the shop page and the
                // instructions page changes the header as well.
                if (url.contains("amazon")) {
                    BaseWebViewActivity.this.getTitleView().setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.replace_battery_shop_batteries).toUpperCase());
                } else if (url.contains("low_battery")) {
                    BaseWebViewActivity.this.getTitleView().setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.replace_battery_instructions).toUpperCase());
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean showTitleAsGiven = true;
        super.onCreate(savedInstanceState);
        initViews();
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_setting));
        // A missing or empty "url" extra falls back to getUrlToLoad(), which subclasses can
        // override to give a fixed page.
        this.urlToLoad = getIntent().getStringExtra("url");
        MFLogger.d(TAG, "Inside " + TAG + ".onCreate - urlToLoad=" + this.urlToLoad);
        if (TextUtils.isEmpty(this.urlToLoad)) {
            this.urlToLoad = getUrlToLoad();
        }
        TextUtils.isEmpty(this.urlToLoad);
        this.title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(this.title)) {
            // Replaced with an empty string so the toUpperCase() call further down cannot throw on
            // a missing title.
            this.title = "";
        }
        setupActionBar(true, getResources().getColor(R.color.actionbar_color_background), getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        // The SKAGEN and AX brands show the title in upper case; every other brand shows it as
        // given.
        if (brand == FossilBrand.SKAGEN || brand == FossilBrand.AX) {
            showTitleAsGiven = false;
        }
        if (showTitleAsGiven) {
            getTitleView().setText(this.title);
        } else {
            getTitleView().setText(this.title.toUpperCase());
        }
        clearCookies(this);
        setUpWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_webview));
    }

    public final void setUpWebView() {
        showLoadingDialogNotCancelable();
        // Closes the dialog after 3 seconds even when no page callback arrives, so the
        // non-cancelable dialog cannot stay up for good.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseWebViewActivity.this.dismissLoadingDialog();
            }
        }, 3000L);
        WebSettings settings = this.webView.getSettings();
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        this.webView.clearCache(true);
        this.webView.setWebViewClient(createWebViewClient());
        WebSettings webSettings = this.webView.getSettings();
        String param = ResourceHelper.getString(this, R.string.replace_battery_instructions);
        // Only the DK brand showing the battery-instructions page gets a white background;
        // everything else is transparent.
        if (param.isEmpty() || !param.equals(this.title) || PortfolioApp.getInstance().getBrand() != FossilBrand.DK) {
            this.webView.setBackgroundColor(Color.TRANSPARENT);
        } else {
            this.webView.setBackgroundColor(Color.WHITE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Pages may load local files, but file URLs may not read other files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int percent) {
                if (percent == 100) {
                    BaseWebViewActivity.this.dismissLoadingDialog();
                }
                // This runs on every progress step, so the title can change before the page has
                // finished loading.
                if (view.getUrl().contains("amazon")) {
                    BaseWebViewActivity.this.getTitleView().setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.replace_battery_shop_batteries).toUpperCase());
                } else if (view.getUrl().contains("low_battery")) {
                    BaseWebViewActivity.this.getTitleView().setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.replace_battery_instructions).toUpperCase());
                }
            }
        });
        MFLogger.d(TAG, "Inside " + TAG + ".setUpWebView - Opening url=" + getUrlToLoad());
        this.webView.loadUrl(getUrlToLoad());
    }

    public final void initViews() {
        setContentView(R.layout.activity_webview);
        this.webView = (WebView) findViewById(R.id.webView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key press (KEYCODE_BACK, ACTION_DOWN) is taken over; all other keys go to
        // the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Back first steps through the WebView's own history and closes the screen only once there
        // is nowhere left to go back to.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
        return true;
    }

    public String getUrlToLoad() {
        return this.urlToLoad;
    }

    public static void launchWebView(Context context, String title, String urlToLoad) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra("url", urlToLoad);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void launchFormattedWebView(Context context, String title, String defaultParam, String urlFormat, String urlParam, String systemVersion) {
        // Locale.US keeps the formatting fixed whatever the device locale; the arguments fill the
        // format in the order shown.
        launchWebView(context, title, String.format(Locale.US, ApiConstants.FORMATTED_PAGE_URL, new Object[]{urlFormat, urlParam, defaultParam, systemVersion}));
    }

    public static void launchPrivacyPolicy(Context context, String defaultParam, String param1) {
        launchWebView(context, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_about_privacy_policy), String.format(Locale.US, ApiConstants.PRIVACY_POLICY_URL_FORMAT, new Object[]{defaultParam, param1}));
    }

    public static void launchTermsAndConditions(Context context, String defaultParam, String param1) {
        launchWebView(context, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_about_term_conditions), String.format(Locale.US, ApiConstants.TERMS_CONDITIONS_URL, new Object[]{defaultParam, param1}));
    }

    public static void launchRepairCenter(Context context, String defaultParam, String param1) {
        launchWebView(context, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_repair_center), String.format(Locale.US, ApiConstants.REPAIR_CENTER_URL, new Object[]{defaultParam, param1}));
    }

    public static void launchSupportHelp(Context context, String defaultParam, String param1) {
        launchWebView(context, ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_support_help), String.format(Locale.US, ApiConstants.SUPPORT_HELP_URL, new Object[]{defaultParam, param1}));
    }

    public void clearCookies(Context context) {
        // From API 22 on the CookieManager calls are used alone; older versions need
        // CookieSyncManager started around the removal and synced after it.
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
            return;
        }
        CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
        cookieSyncMngr.startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        cookieSyncMngr.stopSync();
        cookieSyncMngr.sync();
    }
}
