/*
 * Collects the missing profile fields of the current user and saves them. onCreate reads the
 * current user from MFProfile, binds the views and wires their listeners, fills the fields, then
 * sets the continue button's state; every text change, gender tap and birthday pick runs
 * refreshContinueButton again. The birthday lives in the shared calendar field: the dialog is
 * seeded from it, setBirthday writes it and saveUserInfo formats it. Continue passes through
 * validateInputs and a network check before saveUserInfo sends the user to the API and opens the
 * email-progress step on success.
 */
package com.portfolio.platform.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.MFUserValidation;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DateSelectionDialog;
import com.solrerio.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Profile entry for a signed-in user whose profile is not complete yet (a new sign-in service
 * user): names, email when the service gave none, birthday and gender, on the sign-up layout
 * without its password and policy rows. Continue stores them on the user and moves on as sign-up
 * does (the email-progress step then marks the registration complete).
 */
public class BaseSetupUserInfoActivity extends BaseConnectedActivity {
    /** Same formats as sign-up: ISO for the profile, dd/MM/yyyy in the field. */
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    /**
     * Holds the picked birthday and is the only source of the birthday that is saved; it starts at
     * the current date, so the dialog opens on today until a date is picked.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * The profile's current user, edited in place: gender is set on it as soon as a button is
     * tapped, the other fields only in saveUserInfo.
     */
    public MFUser user;
    public EditText firstNameEdit;
    public EditText lastNameEdit;
    public EditText emailEdit;
    public EditText birthdayEdit;
    public TextView emailError;
    public TextView genderError;
    public TextView birthdayError;
    public Button maleButton;
    public Button femaleButton;
    public Button otherButton;
    public Button continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Must come before initViews, which reads the names and email from this user.
        this.user = MFProfile.getInstance().getCurrentUser();
        // Views must be bound before initViews and refreshContinueButton touch them; the watchers
        // are attached here, so the setText calls in initViews already run refreshContinueButton.
        bindViews();
        initViews();
        // Sets the button's state once more after every field has its first value, including the
        // birthday, which has no watcher.
        refreshContinueButton();
    }

    public void bindViews() {
        firstNameEdit = (EditText) findViewById(R.id.et_sign_up_firstname);
        lastNameEdit = (EditText) findViewById(R.id.et_signup_lastname);
        emailEdit = (EditText) findViewById(R.id.et_signup_email);
        birthdayEdit = (EditText) findViewById(R.id.et_signup_birthday);
        emailError = (TextView) findViewById(R.id.email_error);
        genderError = (TextView) findViewById(R.id.gender_error);
        birthdayError = (TextView) findViewById(R.id.birthday_error);
        maleButton = (Button) findViewById(R.id.bt_sign_up_male);
        femaleButton = (Button) findViewById(R.id.bt_sign_up_female);
        otherButton = (Button) findViewById(R.id.bt_sign_up_other);
        continueButton = (Button) findViewById(R.id.bt_sign_up_create_account);
        // One listener for all three gender buttons; onGenderClick tells them apart by view id.
        View.OnClickListener genderListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGenderClick(view);
            }
        };
        maleButton.setOnClickListener(genderListener);
        femaleButton.setOnClickListener(genderListener);
        otherButton.setOnClickListener(genderListener);
        // Only the two names and the email are watched; the birthday field changes through
        // setBirthday, which refreshes the button itself.
        TextWatcher fieldWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshContinueButton();
            }
        };
        firstNameEdit.addTextChangedListener(fieldWatcher);
        lastNameEdit.addTextChangedListener(fieldWatcher);
        emailEdit.addTextChangedListener(fieldWatcher);
        // The birthday is picked through a dialog on click rather than typed.
        birthdayEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBirthdayPick();
            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onContinue();
            }
        });
        findViewById(R.id.bt_sign_up_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Fills the fields from the profile the sign-in service gave; the email field is hidden when
     * the profile has an email already. Back is shown only when the starter asked for it.
     */
    public void initViews() {
        firstNameEdit.setText(user.getFirstName());
        lastNameEdit.setText(user.getLastName());
        // TextUtils.isEmpty treats null and empty alike, so either leaves the field visible and
        // empty for the user to fill; a profile email fills the field and still goes through the
        // same validation and save.
        if (!TextUtils.isEmpty(user.getEmail())) {
            emailEdit.setText(user.getEmail());
            emailEdit.setVisibility(View.GONE);
        }
        // The sign-up layout's password, policy and data sync rows have no use on this screen.
        findViewById(R.id.et_signup_password).setVisibility(View.GONE);
        findViewById(R.id.tv_hint_password).setVisibility(View.GONE);
        findViewById(R.id.view_error_password).setVisibility(View.GONE);
        findViewById(R.id.cb_policy).setVisibility(View.GONE);
        findViewById(R.id.tv_policy).setVisibility(View.GONE);
        findViewById(R.id.cb_data_sync).setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        findViewById(R.id.bt_sign_up_back).setVisibility(getIntent().getBooleanExtra("SHOW_BACK_BUTTON", false) ? View.VISIBLE : View.INVISIBLE);
        genderError.setVisibility(View.GONE);
        birthdayError.setVisibility(View.GONE);
        emailError.setVisibility(View.GONE);
    }

    /**
     * Any id other than the male and female buttons falls to OTHER; the index passed on is 0, 1 or
     * 2 to match.
     */
    public void onGenderClick(View view) {
        int index;
        if (view.getId() == R.id.bt_sign_up_male) {
            user.setGender(MFUser.Gender.MALE);
            index = 0;
        } else if (view.getId() == R.id.bt_sign_up_female) {
            user.setGender(MFUser.Gender.FEMALE);
            index = 1;
        } else {
            user.setGender(MFUser.Gender.OTHER);
            index = 2;
        }
        updateGenderButtons(index);
        refreshContinueButton();
    }

    /** Marks the gender button at index (0 male, 1 female, 2 other) as picked. */
    public void updateGenderButtons(int index) {
    }

    public final void onBirthdayPick() {
        // Calendar.MONTH is 0-based and the dialog takes a 1-based month, hence the + 1: January
        // (0) opens as 1.
        DateSelectionDialog.create(this, calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR), new DateSelectionDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Map<String, Object> resultDate) {
                // The dialog's result map holds the picked date under year, month and day, with
                // the month 1-based.
                setBirthday((Integer) resultDate.get("year"), (Integer) resultDate.get("month"), (Integer) resultDate.get("day"));
            }
        }).show();
    }

    /** month is 1-based, as the date dialog gives it. */
    public void setBirthday(int year, int month, int day) {
        // All three fields are set before getTime, so the date is computed once from the new
        // values. Example: setBirthday(1990, 3, 15) sets MONTH to 2 and the field shows
        // 15/03/1990.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        birthdayEdit.setText(displayDateFormat.format(calendar.getTime()));
        refreshContinueButton();
    }

    public void refreshContinueButton() {
        // Both names must be non-blank after trimming, the birthday field must hold any text and
        // the email must pass MFUserValidation; a hidden email field still counts, since its text
        // came from the profile.
        boolean ready = !TextUtils.isEmpty(firstNameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(lastNameEdit.getText().toString().trim())
                && !TextUtils.isEmpty(birthdayEdit.getText().toString())
                && MFUserValidation.isEmailValid(emailEdit.getText().toString().trim());
        setContinueEnabled(Boolean.valueOf(ready));
    }

    public void setContinueEnabled(Boolean isEnabled) {
        continueButton.setEnabled(isEnabled.booleanValue());
    }

    /** The screen's rules; the subclass shows which field failed. */
    public boolean validateInputs() {
        // Only the email is checked here; a failure shows its error row and stops the save, and a
        // pass hides the row again.
        if (!MFUserValidation.isEmailValid(emailEdit.getText().toString().trim())) {
            emailError.setVisibility(View.VISIBLE);
            return false;
        }
        emailError.setVisibility(View.GONE);
        return true;
    }

    /**
     * Uses the passed calendar, not the field of the same name, and lets DateUtil work out the age
     * from its date.
     */
    public int getAge(Calendar calendar) {
        return DateUtil.getAge(calendar.getTime());
    }

    public final void onContinue() {
        // Validation comes first, so a bad email shows its error even offline; the network error
        // screen opens only for input that passed.
        if (!validateInputs()) {
            return;
        }
        if (!isNetworkConnected()) {
            ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_GENERAL_NETWORK);
            return;
        }
        saveUserInfo();
    }

    /** Stores the entered values on the user and sends the profile to the API. */
    public final void saveUserInfo() {
        // Names are trimmed, matching the trimmed check that enabled the button.
        user.setFirstName(firstNameEdit.getText().toString().trim());
        user.setLastName(lastNameEdit.getText().toString().trim());
        // The email is lowercased as well as trimmed before it is stored.
        user.setEmail(emailEdit.getText().toString().trim().toLowerCase());
        // ISO form of the picked date, for example 1990-03-15.
        user.setBirthday(isoDateFormat.format(calendar.getTime()));
        // Not cancelable, so the user cannot leave or tap again while the update is in flight;
        // both callback branches dismiss it.
        showLoadingDialogNotCancelable();
        MFProfile.getInstance().updateCurrentUser(user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                // finish takes this screen off the stack, so back from the next step does not
                // return here.
                BaseEmailMyProgressActivity.start(BaseSetupUserInfoActivity.this);
                finish();
            }

            @Override
            public void onFail(MFResponse response, int errorCode) {
                dismissLoadingDialog();
                // 503 and 504 open the maintenance error and any other code the general one; in
                // both cases this screen stays open for another try.
                if (errorCode == 503 || errorCode == 504) {
                    ErrorOnboardingActivity.startErrorActivity(BaseSetupUserInfoActivity.this, ErrorOnboardingActivity.Error.ERROR_SERVER_MAINTENANCE);
                } else {
                    ErrorOnboardingActivity.startErrorActivity(BaseSetupUserInfoActivity.this, ErrorOnboardingActivity.Error.ERROR_GENERAL);
                }
            }
        });
    }
}
