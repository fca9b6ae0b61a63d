// Stand-in for the Under Armour sign-in page (the service's web sign-in can't be had here): the
// user names their Under Armour account, the in-memory UaCloud issues the one-time code, and the
// code goes back to the caller as the page's redirect would.
package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solrerio.UaAuthManager;

/**
 * Started for result with request code 3534; answers RESULT_OK with the "code" extra, or
 * RESULT_CANCELED when left.
 */
public class UAConnectActivity extends Activity {
    public static final int REQUEST_CODE = 3534;
    /** The manager whose service signs the user in; set by start. */
    public static UaAuthManager pendingManager;

    public EditText accountInput;

    public static void start(Activity activity, UaAuthManager manager) {
        pendingManager = manager;
        activity.startActivityForResult(new Intent(activity, UAConnectActivity.class), REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        accountInput = new EditText(this);
        Button allow = new Button(this);
        allow.setText(android.R.string.ok);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signIn(accountInput.getText().toString().trim());
            }
        });
        page.addView(accountInput);
        page.addView(allow);
        setContentView(page);
    }

    public final void signIn(String account) {
        if (TextUtils.isEmpty(account) || pendingManager == null) {
            return;
        }
        String code = pendingManager.cloud.issueCode(account, account);
        setResult(RESULT_OK, new Intent().putExtra("code", code));
        finish();
    }
}
