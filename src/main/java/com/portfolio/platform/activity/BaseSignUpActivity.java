package com.portfolio.platform.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.AnalyticsTracker;
import com.solrerio.ApiConstants;
import com.solrerio.AppLogger;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DateSelectionDialog;
import com.solrerio.DateUtil;
import com.solrerio.FirmwareManager;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.MFUserValidation;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

public class BaseSignUpActivity extends BaseConnectedActivity implements View.OnFocusChangeListener, TextView.OnEditorActionListener {
    /**
     * Both formats are pinned to Locale.US so digits and separators stay ASCII whatever the device
     * locale is.
     */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Starts at the current time, so before a birthday is picked getAge returns 0 and the age
     * checks fail.
     */
    public final Calendar calendar = Calendar.getInstance();

    public ScrollView scrollView;
    public EditText etFisrtName;

    public TextView tvFirstnameError;
    public EditText etLastName;

    public TextView tvLastnameError;
    public EditText etEmail;

    public TextView tvEmailError;
    public EditText etPassword;

    public TextView tvPasswordError;
    public EditText etBirthDay;

    public TextView tvBirthDayError;
    public String firstName;

    public TextView tvGenderError;
    public String lastName;

    public String email;
    public String password;

    public String birthDay;
    public String birthDate;

    public CheckBox cbPolily;
    public CheckBox cbDataSync;

    public Button createAccount;
    public Button genderMale;
    public Button genderFemale;
    public Button genderOther;
    public TextView tvPolicy;
    public MFUser.Gender gender = MFUser.Gender.OTHER;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);

        etFisrtName.setOnEditorActionListener(this);
        etLastName.setOnEditorActionListener(this);

        // Limit first and last name to 63 characters
        etFisrtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});
        etLastName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(63)});

        etEmail.setOnEditorActionListener(this);
        etEmail.setOnFocusChangeListener(this);
        etPassword.setOnEditorActionListener(this);
        etPassword.setOnFocusChangeListener(this);
        refreshCreateAccountButton();
        // Male is selected at start, overriding the OTHER default on the field.
        selectGenderMale();
        // LinkMovementMethod is needed for the links in the HTML policy text to respond to taps.
        tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPolicy.setText(Html.fromHtml(getPolicyText()));
        cbPolily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                refreshCreateAccountButton();
            }
        });

        // Checked before the listener is attached, so this initial state does not reach the
        // tracker; updateCurrentUserProfile applies the checkbox value when sign-up proceeds.
        cbDataSync.setChecked(true);
        cbDataSync.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AnalyticsTracker.getInstance(getApplicationContext()).setEnabled(b);
            }
        });
        FirmwareManager.getInstance().downloadFirmwareList();
    }

    public void updateCurrentUserProfile() {
        MFUser profile = MFProfile.getInstance().getCurrentUser();
        profile.setGender(this.gender);
        // New profiles start with fixed default height and weight: 170 cm and 68039 g.
        profile.setHeightInCentimeters(170);
        profile.setWeightInGrams(68039);
        AnalyticsTracker.getInstance(this).setEnabled(this.cbDataSync.isChecked());
        boolean imperialHeight = false;
        Locale locale = Locale.getDefault();
        String countryCode = "";
        // getISO3Country throws MissingResourceException when the locale has no three-letter
        // country code; countryCode then stays empty and units fall back to metric.
        try {
            countryCode = locale.getISO3Country();
        } catch (MissingResourceException e) {
            e.printStackTrace();
        }
        // Only the United States and Myanmar get imperial units; every other country, or an
        // unknown one, gets metric.
        if (countryCode.equalsIgnoreCase("usa") || countryCode.equalsIgnoreCase("mmr")) {
            imperialHeight = true;
        }
        if (imperialHeight) {
            profile.setUserUnitsHeight(MFUser.Unit.IMPERIAL);
            profile.setUserUnitsWeight(MFUser.Unit.IMPERIAL);
            profile.setUserUnitsDistance(MFUser.Unit.IMPERIAL);
        } else {
            profile.setUserUnitsHeight(MFUser.Unit.METRIC);
            profile.setUserUnitsWeight(MFUser.Unit.METRIC);
            profile.setUserUnitsDistance(MFUser.Unit.METRIC);
        }
        profile.setFirstName(firstName);
        profile.setLastName(lastName);
        profile.setBirthday(birthDate);
        profile.setEmail(email);
        // The email doubles as the username.
        profile.setUsername(email);
        profile.setFitnessOnboarding(false);
        // The loading dialog opened in completeSignUp is dismissed in both callbacks, so each path
        // must call dismissLoadingDialog.
        MFProfile.getInstance().updateCurrentUserInSignUp(profile, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                finishAndNavigateAway();
                DeviceHelper.getInstance().onSignUpSuccess();
                PortfolioApp.getInstance().onSignUpSuccess();
            }

            @Override
            public void onFail(MFResponse response, int errorCode) {
                dismissLoadingDialog();
                AppLogger.error(BaseSignUpActivity.this.logTag, "Error Signing Up " + errorCode);
                // 503 and 504 lead to the server-maintenance screen; any other code leads to the
                // general error.
                if (errorCode == 503 || errorCode == 504) {
                    ErrorOnboardingActivity.startErrorActivity(BaseSignUpActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                } else {
                    ErrorOnboardingActivity.startErrorActivity(BaseSignUpActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                }
            }
        });
    }

    public final String getPolicyText() {
        // The first result fills the terms-of-use placeholder and the second the privacy
        // placeholder; the names are swapped against their formats, but the replacements pair
        // correctly.
        String policyForm = String.format(Locale.US, ApiConstants.TERMS_OF_USE_URL_FORMAT, AppInfoUtils.getUrlParam(this), "");
        String termForm = String.format(Locale.US, ApiConstants.PRIVACY_POLICY_URL_FORMAT, AppInfoUtils.getUrlParam(this), "");
        String termPlaceholder = PortfolioApp.getInstance().getString(R.string.term_of_use_url_placeholder);
        String privacyPlaceholder = PortfolioApp.getInstance().getString(R.string.privacy_policy_url_placeholder);
        // The placeholders in the policy string are replaced with the built URLs, then the text is
        // rendered as HTML in onCreate and onResume.
        return ResourceHelper.getText(PortfolioApp.getInstance(), R.string.policy).toString().replace(termPlaceholder, policyForm).replace(privacyPlaceholder, termForm);
    }

    public void onGenderClick(View view) {
        switch (view.getId()) {
            case R.id.bt_sign_up_female:
                this.genderFemale.setBackgroundColor(getResources().getColor(R.color.deactive));
                this.genderMale.setBackgroundColor(getResources().getColor(R.color.white));
                this.genderOther.setBackgroundColor(getResources().getColor(R.color.white));
                this.gender = MFUser.Gender.FEMALE;
                break;
            case R.id.bt_sign_up_male:
                this.genderMale.setBackgroundColor(getResources().getColor(R.color.deactive));
                this.genderFemale.setBackgroundColor(getResources().getColor(R.color.white));
                this.genderOther.setBackgroundColor(getResources().getColor(R.color.white));
                this.gender = MFUser.Gender.MALE;
                break;
            case R.id.bt_sign_up_other:
                this.genderFemale.setBackgroundColor(getResources().getColor(R.color.white));
                this.genderMale.setBackgroundColor(getResources().getColor(R.color.white));
                this.genderOther.setBackgroundColor(getResources().getColor(R.color.deactive));
                this.gender = MFUser.Gender.OTHER;
                break;
        }
        refreshCreateAccountButton();
    }

    public void selectGenderMale() {
        this.genderMale.setBackgroundColor(getResources().getColor(R.color.deactive));
        this.genderFemale.setBackgroundColor(getResources().getColor(R.color.white));
        this.genderOther.setBackgroundColor(getResources().getColor(R.color.white));
        this.gender = MFUser.Gender.MALE;
    }

    public void finishAndNavigateAway() {
        BaseEmailMyProgressActivity.start((Context) this);
        finish();
    }

    public boolean validateFields() {
        boolean result = true;
        // Every field is checked without stopping at the first failure, so all error messages show
        // together.
        for (EditText textView : new EditText[]{this.etFisrtName, this.etLastName, this.etEmail, this.etPassword, this.etBirthDay}) {
            if (!validateInput(textView)) {
                setFieldHighlighted(textView, true);
                result = false;
            }
        }
        return result;
    }

    public void onBackPress() {
        onBackPressed();
    }

    public void onBirthDayPick(View view) {
        // Focus moves to the create button, taking it off any text field so a pending keyboard
        // edit does not hold focus while the dialog is open.
        setFieldHighlighted(this.etBirthDay, false);
        this.createAccount.requestFocus();
        this.createAccount.requestFocusFromTouch();
        // Calendar fields are passed by raw index: 2 is MONTH (zero-based, hence +1 for the
        // dialog), 5 is DAY_OF_MONTH and 1 is YEAR.
        DateSelectionDialog dayPickerView = DateSelectionDialog.create(this, this.calendar.get(2) + 1, this.calendar.get(5), this.calendar.get(1), new DateSelectionDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Map<String, Object> resultDate) {
                int month = (Integer) resultDate.get("month");
                int day = ((Integer) resultDate.get("day")).intValue();
                int year = ((Integer) resultDate.get("year")).intValue();
                BaseSignUpActivity.this.calendar.set(1, year);
                // The dialog reports a 1-based month while Calendar.MONTH is zero-based, so a
                // picked March (3) is stored as 2.
                BaseSignUpActivity.this.calendar.set(2, month - 1);
                BaseSignUpActivity.this.calendar.set(5, day);
                // birthDate holds the ISO form sent to the profile, while birthDay holds the
                // dd/MM/yyyy form shown in the field and used only to gate the button; a 5 March
                // 1990 pick gives "1990-03-05" and "05/03/1990".
                BaseSignUpActivity.this.birthDate = BaseSignUpActivity.this.isoDateFormat.format(BaseSignUpActivity.this.calendar.getTime());
                String text = BaseSignUpActivity.this.displayDateFormat.format(BaseSignUpActivity.this.calendar.getTime());
                BaseSignUpActivity.this.etBirthDay.setText(text);
                BaseSignUpActivity.this.birthDay = text;
                BaseSignUpActivity.this.refreshCreateAccountButton();
                if (!BaseSignUpActivity.this.validateInput(BaseSignUpActivity.this.etBirthDay)) {
                    BaseSignUpActivity.this.setFieldHighlighted(BaseSignUpActivity.this.etBirthDay, true);
                }
            }
        });
        // Only the KATESPADE brand gets custom dialog button colors.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            dayPickerView.setConfirmButtonColor(R.color.background_color_save_button);
            dayPickerView.setCancelButtonColor(R.color.background_color_cancel_button);
        }
        dayPickerView.show();
    }

    public boolean validateInput(TextView inputTextView) {
        if (inputTextView == this.etFisrtName) {
            this.firstName = this.etFisrtName.getText().toString().trim();
            if (this.firstName.length() == 0) {
                this.tvFirstnameError.setVisibility(View.VISIBLE);
                ResourceHelper.setText(this.tvFirstnameError, R.string.error_missing_first_name);
                return false;
            }
            this.tvFirstnameError.setVisibility(View.GONE);
            return true;
        } else if (inputTextView == this.etLastName) {
            this.lastName = this.etLastName.getText().toString().trim();
            if (this.lastName.length() == 0) {
                this.tvLastnameError.setVisibility(View.VISIBLE);
                ResourceHelper.setText(this.tvLastnameError, R.string.error_missing_last_name);
                return false;
            }
            this.tvLastnameError.setVisibility(View.GONE);
            return true;
        } else if (inputTextView == this.etEmail) {
            // The stored email is lowercased and trimmed, and validity is tested on that stored
            // value.
            this.email = this.etEmail.getText().toString().toLowerCase().trim();
            if (MFUserValidation.isEmailValid(this.email)) {
                this.tvEmailError.setVisibility(View.GONE);
                return true;
            }
            this.tvEmailError.setVisibility(View.VISIBLE);
            ResourceHelper.setText(this.tvEmailError, R.string.error_invalid_email);
            return false;
        } else if (inputTextView == this.etBirthDay) {
            // The minimum age here is 16 and must match the check in refreshCreateAccountButton,
            // or the button can be enabled for a birthday that then fails validation.
            if (getAge(this.calendar) < 16) {
                // Scrolls to the bottom so the birthday error is
                // visible.
                this.scrollView.fullScroll(View.FOCUS_DOWN);
                this.tvBirthDayError.setVisibility(View.VISIBLE);
                ResourceHelper.setText(this.tvBirthDayError, R.string.error_age_14);
                return false;
            }
            this.tvBirthDayError.setVisibility(View.GONE);
            return true;
        } else if (inputTextView != this.etPassword) {
            return false;
        } else {
            this.password = this.etPassword.getText().toString().trim();
            if (MFUserValidation.isPasswordValid(this.password)) {
                this.tvPasswordError.setVisibility(View.GONE);
                return true;
            }
            this.tvPasswordError.setVisibility(View.VISIBLE);
            ResourceHelper.setText(this.tvPasswordError, R.string.password_instruction);
            return false;
        }
    }

    public void showEmailError(int resourceId) {
        this.tvEmailError.setVisibility(View.VISIBLE);
        this.tvEmailError.setText(ResourceHelper.getText(PortfolioApp.getInstance(), resourceId));
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the editor action, so the keyboard action does not move on while
        // the field is invalid.
        return !validateInput(v);
    }

    /**
     * Does nothing here; subclasses can override it to mark an invalid field.
     */
    public void setFieldHighlighted(TextView inputTextView, boolean highlighted) {
    }

    public void onFirstNameTextChange(CharSequence charSequence) {
        this.firstName = charSequence.toString();
        refreshCreateAccountButton();
    }

    public void onLastNameTextChange(CharSequence charSequence) {
        this.lastName = charSequence.toString();
        refreshCreateAccountButton();
    }

    public void onEmailTextChange(CharSequence charSequence) {
        this.email = charSequence.toString();
        refreshCreateAccountButton();
    }

    public void onPasswordTextChange(CharSequence charSequence) {
        this.password = charSequence.toString();
        refreshCreateAccountButton();
    }

    public void refreshCreateAccountButton() {
        // Every rule must hold for the button to enable: all text fields non-empty, policy
        // accepted, age at least 16, and password and email accepted by MFUserValidation. The
        // text-change handlers store untrimmed text, so a name of only spaces enables the button
        // here but fails validateFields.
        if (TextUtils.isEmpty(this.firstName) || TextUtils.isEmpty(this.lastName) || TextUtils.isEmpty(this.password) || TextUtils.isEmpty(this.email) || TextUtils.isEmpty(this.birthDay) || !this.cbPolily.isChecked() || getAge(this.calendar) < 16 || !MFUserValidation.isPasswordValid(this.password) || !MFUserValidation.isEmailValid(this.email)) {
            setCreateAccountEnabled(Boolean.valueOf(false));
        } else {
            setCreateAccountEnabled(Boolean.valueOf(true));
        }
    }

    public int getAge(Calendar calendar) {
        return DateUtil.getAge(calendar.getTime());
    }

    public void setCreateAccountEnabled(Boolean enabled) {
        if (enabled.booleanValue()) {
            this.createAccount.setEnabled(true);
            this.createAccount.setAlpha(1.0f);
            return;
        }
        this.createAccount.setEnabled(false);
        this.createAccount.setAlpha(0.5f);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_signup_email:
                // Email and password are validated only when they lose focus.
                if (!hasFocus) {
                    validateInput(this.etEmail);
                    return;
                }
                return;
            case R.id.et_signup_password:
                if (!hasFocus) {
                    validateInput(this.etPassword);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void completeSignUp(View view) {
        // Connectivity is checked before validation, so an offline user sees the network error
        // even when fields are invalid.
        if (!isNetworkConnected()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        boolean validFields = validateFields();
        if (!validFields) {
            return;
        }
        showLoadingDialogNotCancelable();
        MFUser profile = MFProfile.getInstance().getCurrentUser();
        // Create the account first unless the current user already has one
        if (profile == null || TextUtils.isEmpty(profile.getEmail())) {
            MFProfile.getInstance().signUp(this, this.email, this.password, new MFProfile.Callback() {
                @Override
                public void onSuccess() {
                    BaseSignUpActivity.this.updateCurrentUserProfile();
                }

                @Override
                public void onFail(MFResponse response, int errorCode) {
                    BaseSignUpActivity.this.dismissLoadingDialog();
                    AppLogger.error(BaseSignUpActivity.this.logTag, "Error Signing Up");
                    switch (errorCode) {
                        // 409 means the email is already taken and is shown inline on the email
                        // field rather than on an error screen.
                        case 409:
                            BaseSignUpActivity.this.showEmailError(R.string.error_email_is_already);
                            return;
                        // 601 is handled like a lost connection.
                        case 601:
                            ErrorOnboardingActivity.startErrorActivity(BaseSignUpActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
                            return;
                        case 503:
                        case 504:
                            ErrorOnboardingActivity.startErrorActivity(BaseSignUpActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                            return;
                        default:
                            ErrorOnboardingActivity.startErrorActivity(BaseSignUpActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                            return;
                    }
                }
            });
            return;
        }
        updateCurrentUserProfile();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_sign_up));
        // Policy text is rebuilt on resume so that a URL argument changed elsewhere is picked up.
        this.tvPolicy.setText(Html.fromHtml(getPolicyText()));
        // The button state is recomputed on resume because field values or the age can change
        // while the activity is paused.
        refreshCreateAccountButton();
    }
}
