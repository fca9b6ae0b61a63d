package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.PickerDataHelper;
import com.evlaria.frameworks.profile.MFUser;

/**
 * Profile entry during setup: requires first and last name, a birthday and an age of at least 16.
 */
public class SetupUserInfoActivity
        extends BaseSetupUserInfoActivity {

    public View errorBirthday;


    /**
     * The flag is passed under the "SHOW_BACK_BUTTON" extra key, which the base class must read
     * under the same name.
     */
    public static void start(Context context, boolean bShowBackButton)
    {
        Intent intent = new Intent(context, SetupUserInfoActivity.class);
        intent.putExtra("SHOW_BACK_BUTTON", bShowBackButton);
        context.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Hides the whole email row whenever the base class has hidden the email field itself, so
        // no empty row remains.
        if (emailEdit.getVisibility() == View.GONE || emailEdit.getVisibility() == View.INVISIBLE) {
            findViewById(R.id.rl_email).setVisibility(View.GONE);
        }
    }

    @Override
    public void bindViews() {
        super.bindViews();

        // These lookups keep no result; only the birthday error view is stored.
        findViewById(R.id.view_error_first_name);
        findViewById(R.id.view_error_last_name);
        errorBirthday = findViewById(R.id.view_error_birthday);

        // Clears error state before watchers are attached, so no old error shows on first layout.
        resetErrorViews();

        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }

            // Editing a name clears that field's error and re-evaluates whether Continue may be
            // enabled.
            @Override
            public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
                PickerDataHelper.updateEditTextFont(firstNameEdit);
                refreshContinueButton();
            }
        };
        firstNameEdit.addTextChangedListener(watcher);

        final TextWatcher tw = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
                PickerDataHelper.updateEditTextFont(lastNameEdit);
                refreshContinueButton();
            }
        };
        lastNameEdit.addTextChangedListener(tw);

    }

    @Override
    public boolean validateInputs()
    {
        // Errors are cleared first so only the first failing check below shows an error.
        resetErrorViews();
        if (firstNameEdit.getText().toString().trim().length() == 0) {
            return false;
        }
        if (lastNameEdit.getText().toString().trim().length() == 0) {
            return false;
        }
        // An empty birthday shows genderError, not a birthday error.
        if (birthdayEdit.getText().toString().trim().length() == 0) {
            genderError.setVisibility(View.VISIBLE);
            return false;
        }
        // Age must be at least 16; 15 years old fails, 16 passes.
        if (getAge(calendar) < 16) {
            birthdayError.setVisibility(View.VISIBLE);
            errorBirthday.setVisibility(View.VISIBLE);
            return false;
        }
        // Both birthday error views are hidden only once every check has passed.
        birthdayError.setVisibility(View.GONE);
        errorBirthday.setVisibility(View.GONE);
        refreshContinueButton();
        return true;
    }

    public final void resetErrorViews() {
        PickerDataHelper.updateEditTextFont(emailEdit);
        PickerDataHelper.updateEditTextFont(birthdayEdit);
        PickerDataHelper.updateEditTextFont(firstNameEdit);
        PickerDataHelper.updateEditTextFont(lastNameEdit);
    }

    @Override
    public void updateGenderButtons(int indexButton) {

        switch (indexButton) {
            case 0:
                maleButton.setBackgroundResource(R.drawable.bg_button_sex_press);
                maleButton.setTextColor(getResources().getColor(R.color.active));
                femaleButton.setBackgroundResource(R.drawable.bg_button_sex);
                femaleButton.setTextColor(getResources().getColor(R.color.deactive));
                otherButton.setBackgroundResource(R.drawable.bg_button_sex);
                otherButton.setTextColor(getResources().getColor(R.color.deactive));
                PickerDataHelper.applyTypeface(otherButton, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(femaleButton, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(maleButton, getResources().getString(R.string.font_path_gotham_medium));
                break;
            case 1:
                maleButton.setBackgroundResource(R.drawable.bg_button_sex);
                maleButton.setTextColor(getResources().getColor(R.color.deactive));
                femaleButton.setBackgroundResource(R.drawable.bg_button_sex_press);
                femaleButton.setTextColor(getResources().getColor(R.color.active));
                otherButton.setBackgroundResource(R.drawable.bg_button_sex);
                otherButton.setTextColor(getResources().getColor(R.color.deactive));
                PickerDataHelper.applyTypeface(otherButton, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(femaleButton, getResources().getString(R.string.font_path_gotham_medium));
                PickerDataHelper.applyTypeface(maleButton, getResources().getString(R.string.font_path_gotham_book));
                break;
            case 2:
                maleButton.setBackgroundResource(R.drawable.bg_button_sex);
                maleButton.setTextColor(getResources().getColor(R.color.deactive));
                femaleButton.setBackgroundResource(R.drawable.bg_button_sex);
                femaleButton.setTextColor(getResources().getColor(R.color.deactive));
                otherButton.setBackgroundResource(R.drawable.bg_button_sex_press);
                otherButton.setTextColor(getResources().getColor(R.color.active));
                PickerDataHelper.applyTypeface(otherButton, getResources().getString(R.string.font_path_gotham_medium));
                PickerDataHelper.applyTypeface(femaleButton, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(maleButton, getResources().getString(R.string.font_path_gotham_book));

                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initial gender is RATHER_NOT_SAY, so all three buttons start unselected.
        user.setGender(MFUser.Gender.RATHER_NOT_SAY);
        maleButton.setBackgroundResource(R.drawable.bg_button_sex);
        maleButton.setTextColor(getResources().getColor(R.color.deactive));
        otherButton.setBackgroundResource(R.drawable.bg_button_sex);
        otherButton.setTextColor(getResources().getColor(R.color.deactive));
        femaleButton.setBackgroundResource(R.drawable.bg_button_sex);
        femaleButton.setTextColor(getResources().getColor(R.color.deactive));

        PickerDataHelper.applyTypeface(maleButton, getResources().getString(R.string.font_path_gotham_book));
        PickerDataHelper.applyTypeface(femaleButton, getResources().getString(R.string.font_path_gotham_book));
        PickerDataHelper.applyTypeface(otherButton, getResources().getString(R.string.font_path_gotham_book));
    }

    @Override
    public void setContinueEnabled(Boolean isEnabled) {
        continueButton.setEnabled(isEnabled.booleanValue());
        if (isEnabled.booleanValue()) {
            // Both states share the white background; only the text colour (black vs cool grey)
            // signals whether Continue is enabled.
            continueButton.setBackgroundResource(R.color.white);
            continueButton.setTextColor(getResources().getColor(R.color.black));
        } else {
            continueButton.setBackgroundResource(R.color.white);
            continueButton.setTextColor(getResources().getColor(R.color.coolGrey));
        }
    }
}
