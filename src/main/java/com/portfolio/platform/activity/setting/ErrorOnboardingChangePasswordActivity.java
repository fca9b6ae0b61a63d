package com.portfolio.platform.activity.setting;

import com.emporioarmani.connected.R;
import com.solrerio.BaseChangePasswordActivity;
import com.solrerio.ResourceHelper;

/**
 * Change-password result screen; errorState picks the texts and colours shown.
 */
public class ErrorOnboardingChangePasswordActivity extends BaseChangePasswordActivity {

    @Override
    public void showErrorState() {
        // Values other than 0, 1 and 2 leave the layout as inflated.
        switch (errorState) {
            // password saved
            case 0:
                titleText.setText(R.string.saving_password_complete);
                messageText.setText(R.string.setting_change_password_success_content);
                findViewById(R.id.container).setBackgroundColor(
                        getResources().getColor(R.color.setting_change_password_color_bg_success)
                );
                findViewById(R.id.id_underline).setBackgroundResource(R.color.white);
                break;
            // wrong password
            case 1:
                titleText.setText(R.string.saving_password_error);
                // Unlike the other cases, this message goes through ResourceHelper rather than a
                // plain resource id.
                messageText.setText(ResourceHelper.getString(this, R.string.setting_change_password_error_wrong_content));
                findViewById(R.id.container).setBackgroundColor(
                        getResources().getColor(R.color.setting_change_password_color_bg_error_wrong)
                );
                findViewById(R.id.id_underline).setBackgroundResource(R.color.lightishRed);
                break;
            // invalid password
            case 2:
                titleText.setText(R.string.saving_password_error);
                messageText.setText(R.string.setting_change_password_error_invalid_content);
                findViewById(R.id.container).setBackgroundColor(
                        getResources().getColor(R.color.setting_change_password_color_bg_error_invalid)
                );
                // Only the invalid-password case relabels the action as try again.
                actionText.setText(R.string.try_again);
                findViewById(R.id.id_underline).setBackgroundResource(R.color.lightishRed);
                break;
        }
    }
}
