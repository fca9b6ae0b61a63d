package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.DrawableUtils;
import com.solrerio.PickerDataHelper;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.MFUserValidation;

/**
 * Sign-up form; the activity itself is the TextWatcher for all five fields, toggling each field's
 * hint label.
 */
public class SignUpActivity extends BaseSignUpActivity
        implements TextWatcher
{

    public View errorFirstName, errorLastName, errorEmail, errorPassword, errorBirthday;
    public TextView tvHintLastname, tvHintFirstname, tvHintPassword, tvHintBirthday, tvHintEmail;

    @Override
    public void refreshCreateAccountButton() {
        resetErrorViews();
        super.refreshCreateAccountButton();
    }

    public final void resetErrorViews() {
        PickerDataHelper.updateEditTextFont(etEmail);
        PickerDataHelper.updateEditTextFont(etBirthDay);
        PickerDataHelper.updateEditTextFont(etFisrtName);
        PickerDataHelper.updateEditTextFont(etLastName);
        PickerDataHelper.updateEditTextFont(etPassword);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity watcher must be registered on every field whose hint onTextChanged toggles,
        // or that hint goes stale.
        etLastName.addTextChangedListener(this);
        etFisrtName.addTextChangedListener(this);
        etEmail.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
        etBirthDay.addTextChangedListener(this);
        // Female is the default selection; the button styling below must match this value.
        gender = MFUser.Gender.FEMALE;
        genderMale.setBackgroundResource(R.drawable.bg_button_sex);
        genderMale.setTextColor(getResources().getColor(R.color.deactive));
        genderOther.setBackgroundResource(R.drawable.bg_button_sex);
        genderOther.setTextColor(getResources().getColor(R.color.deactive));
        genderFemale.setBackgroundResource(R.drawable.bg_button_sex_press);
        genderFemale.setTextColor(getResources().getColor(R.color.active));

        PickerDataHelper.applyTypeface(genderMale, getResources().getString(R.string.font_path_gotham_book));
        PickerDataHelper.applyTypeface(genderFemale, getResources().getString(R.string.font_path_gotham_medium));
        PickerDataHelper.applyTypeface(genderOther, getResources().getString(R.string.font_path_gotham_book));


        errorFirstName = findViewById(R.id.view_error_first_name);
        errorLastName = findViewById(R.id.view_error_last_name);
        errorEmail = findViewById(R.id.view_error_email);
        errorPassword = findViewById(R.id.view_error_password);
        errorBirthday = findViewById(R.id.view_error_birthday);

        // Starts disabled until the base refresh finds valid input.
        setCreateAccountEnabled(false);
        final TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etFisrtName.getText().toString())) {
                    PickerDataHelper.applyTypeface(etFisrtName, getResources().getString(R.string.font_path_gotham_book));
                    return;
                } else {
                    PickerDataHelper.applyTypeface(etFisrtName, getResources().getString(R.string.font_path_gotham_medium));
                    return;
                }

            }

            @Override
            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
            }


        };
        etFisrtName.addTextChangedListener(watcher);

        final TextWatcher tw = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(etLastName.getText().toString())) {
                    PickerDataHelper.applyTypeface(etLastName, getResources().getString(R.string.font_path_gotham_book));
                    return;
                } else {
                    PickerDataHelper.applyTypeface(etLastName, getResources().getString(R.string.font_path_gotham_medium));
                    return;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }

            @Override
            public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
            }
        };
        etLastName.addTextChangedListener(tw);


    }


    @Override
    public void onGenderClick(View view) {
        // Clicks on ids other than the three gender buttons change nothing but still refresh the
        // button.
        switch (view.getId()) {
            case R.id.bt_sign_up_female:
                genderMale.setBackgroundResource(R.drawable.bg_button_sex);
                genderMale.setTextColor(getResources().getColor(R.color.deactive));
                genderFemale.setBackgroundResource(R.drawable.bg_button_sex_press);
                genderFemale.setTextColor(getResources().getColor(R.color.active));
                genderOther.setBackgroundResource(R.drawable.bg_button_sex);
                genderOther.setTextColor(getResources().getColor(R.color.deactive));

                PickerDataHelper.applyTypeface(genderOther, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(genderMale, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(genderFemale, getResources().getString(R.string.font_path_gotham_medium));
                gender = MFUser.Gender.FEMALE;
                break;
            case R.id.bt_sign_up_male:
                genderMale.setBackgroundResource(R.drawable.bg_button_sex_press);
                genderMale.setTextColor(getResources().getColor(R.color.active));
                genderFemale.setBackgroundResource(R.drawable.bg_button_sex);
                genderFemale.setTextColor(getResources().getColor(R.color.deactive));
                genderOther.setBackgroundResource(R.drawable.bg_button_sex);
                genderOther.setTextColor(getResources().getColor(R.color.deactive));

                PickerDataHelper.applyTypeface(genderOther, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(genderFemale, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(genderMale, getResources().getString(R.string.font_path_gotham_medium));
                gender = MFUser.Gender.MALE;
                break;
            case R.id.bt_sign_up_other:
                genderMale.setBackgroundResource(R.drawable.bg_button_sex);
                genderMale.setTextColor(getResources().getColor(R.color.deactive));
                genderFemale.setBackgroundResource(R.drawable.bg_button_sex);
                genderFemale.setTextColor(getResources().getColor(R.color.deactive));
                genderOther.setBackgroundResource(R.drawable.bg_button_sex_press);
                genderOther.setTextColor(getResources().getColor(R.color.active));

                PickerDataHelper.applyTypeface(genderOther, getResources().getString(R.string.font_path_gotham_medium));
                PickerDataHelper.applyTypeface(genderMale, getResources().getString(R.string.font_path_gotham_book));
                PickerDataHelper.applyTypeface(genderFemale, getResources().getString(R.string.font_path_gotham_book));
                // Selecting "other" stores OTHER as the gender value.
                gender = MFUser.Gender.OTHER;
                break;
            default:
                break;
        }
        refreshCreateAccountButton();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A field's hint label is shown only while that field has text; all five are rechecked on any
     * keystroke.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(etLastName.getText().toString())) {
            tvHintLastname.setVisibility(View.GONE);
        } else {
            tvHintLastname.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(etFisrtName.getText().toString())) {
            tvHintFirstname.setVisibility(View.GONE);
        } else {
            tvHintFirstname.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(etBirthDay.getText().toString())) {
            tvHintBirthday.setVisibility(View.GONE);
        } else {
            tvHintBirthday.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            tvHintPassword.setVisibility(View.GONE);
        } else {
            tvHintPassword.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(etEmail.getText().toString())) {
            tvHintEmail.setVisibility(View.GONE);
        } else {
            tvHintEmail.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void setCreateAccountEnabled(Boolean isEnabled) {
        // Auto-unboxes isEnabled, so passing null throws NullPointerException.
        createAccount.setEnabled(isEnabled);
        if (isEnabled.booleanValue()) {
            createAccount.setBackgroundResource(R.color.white);
            createAccount.setTextColor(DrawableUtils.getColor(this, R.color.black));
        } else {
            createAccount.setBackgroundResource(R.color.white);
            createAccount.setTextColor(DrawableUtils.getColor(this, R.color.coolGrey));
        }
    }


    /**
     * Validates one field, shows or hides its error text and red marker, and returns whether it
     * passed; an unknown view returns false.
     */
    @Override
    public boolean validateInput(TextView textView) {

        if (textView == etFisrtName) {
            firstName = etFisrtName.getText().toString().trim();
            if (firstName.length() == 0) {
                tvFirstnameError.setVisibility(View.VISIBLE);
                tvFirstnameError.setText(ResourceHelper.getString(this, R.string.error_missing_first_name));
                errorFirstName.setVisibility(View.VISIBLE);
                errorFirstName.setBackgroundResource(R.color.lightishRed);
                return false;
            } else {
                tvFirstnameError.setVisibility(View.GONE);
                errorFirstName.setVisibility(View.GONE);
                return true;
            }
        } else if (textView == etLastName) {
            lastName = etLastName.getText().toString().trim();
            if (lastName.length() == 0) {
                tvLastnameError.setVisibility(View.VISIBLE);
                tvLastnameError.setText(ResourceHelper.getString(this, R.string.error_missing_last_name));
                errorLastName.setVisibility(View.VISIBLE);
                errorLastName.setBackgroundResource(R.color.lightishRed);
                return false;
            } else {
                tvLastnameError.setVisibility(View.GONE);
                errorLastName.setVisibility(View.GONE);
                return true;
            }
        } else if (textView == etEmail) {
            // The stored email is lowercased and trimmed, and validity is tested on that stored
            // value.
            email = etEmail.getText().toString().toLowerCase().trim();
            if (!MFUserValidation.isEmailValid(email)) {
                tvEmailError.setVisibility(View.VISIBLE);
                tvEmailError.setText(ResourceHelper.getString(this, R.string.error_email_is_valid));
                errorEmail.setVisibility(View.VISIBLE);
                errorEmail.setBackgroundResource(R.color.lightishRed);
                return false;
            } else {
                tvEmailError.setVisibility(View.GONE);
                errorEmail.setVisibility(View.GONE);
                return true;
            }
        } else if (textView == etBirthDay) {
            // Same 16-year minimum as setup; the form is scrolled to the bottom so the birthday
            // error is in view.
            if (getAge(calendar) < 16) {
                scrollView.fullScroll(View.FOCUS_DOWN);
                tvBirthDayError.setVisibility(View.VISIBLE);
                tvBirthDayError.setText(ResourceHelper.getString(this, R.string.error_age_14));
                errorBirthday.setVisibility(View.VISIBLE);
                errorBirthday.setBackgroundResource(R.color.lightishRed);
                return false;
            } else {
                tvBirthDayError.setVisibility(View.GONE);
                errorBirthday.setVisibility(View.GONE);
                return true;
            }
        } else if (textView == etPassword) {
            // The password is trimmed before validation, so leading or trailing spaces are neither
            // counted nor saved.
            password = etPassword.getText().toString().trim();
            if (!MFUserValidation.isPasswordValid(password)) {
                tvPasswordError.setVisibility(View.VISIBLE);
                tvPasswordError.setText(ResourceHelper.getString(this, R.string.must_be_at_least_7_characters));
                errorPassword.setVisibility(View.VISIBLE);
                errorPassword.setBackgroundResource(R.color.lightishRed);
                return false;
            } else {
                tvPasswordError.setVisibility(View.GONE);
                errorPassword.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }


    public static void start(Context context) {
        Intent intent = new Intent(context, SignUpActivity.class);
        context.startActivity(intent);
    }
}
