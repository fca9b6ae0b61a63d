/*
 * Reads the error state from the start intent and binds the title, message and action texts. It
 * then calls the subclass's showErrorState to fill them, and every state closes through the same
 * action.
 */
package com.solrerio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.emporioarmani.connected.R;

/**
 * Result screen of a password change: the state passed in the start intent (0 saved, 1 wrong
 * password, 2 invalid password) picks what showErrorState shows; the action closes it.
 */
public abstract class BaseChangePasswordActivity extends BaseActivity {
    public static final String EXTRA_ERROR_STATE = "EXTRA_ERROR_STATE";

    public int errorState;
    public TextView titleText;
    public TextView messageText;
    public TextView actionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_result);
        // A start without the extra counts as state 0.
        errorState = getIntent().getIntExtra(EXTRA_ERROR_STATE, 0);
        titleText = (TextView) findViewById(R.id.tv_title);
        messageText = (TextView) findViewById(R.id.tv_message);
        actionText = (TextView) findViewById(R.id.tv_action);
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last, so the subclass finds all three views and the state already set.
        showErrorState();
    }

    public abstract void showErrorState();
}
