package com.portfolio.platform.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Wires the sign-up layout's views and listeners into the target activity; unbind() undoes every
 * step so the activity and its views can be released together.
 */
public class BaseSignUpActivity_ViewBinding<T extends BaseSignUpActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind(); unbind() uses a null here to detect a second
     * call.
     */
    public T target;
    public TextWatcher firstNameWatcher;
    public View firstNameView;
    public TextWatcher lastNameWatcher;
    public View lastNameView;
    public TextWatcher emailWatcher;
    public View emailView;
    public TextWatcher passwordWatcher;
    public View passwordView;
    public View birthDayView;
    public View createAccountView;
    public View genderMaleView;
    public View genderFemaleView;
    public View genderOtherView;
    public View backView;

    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails here
     * rather than leaving a null field for later code to hit.
     */
    public BaseSignUpActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view = ViewFinder.findRequiredView(source, R.id.et_sign_up_firstname, "field 'etFisrtName' and method 'onFirstNameTextChange'");
        target.etFisrtName = ViewFinder.castView(view, R.id.et_sign_up_firstname, "field 'etFisrtName'", EditText.class);
        // The view is kept on the binding as well as the target so unbind() can still remove the
        // watcher after the target's field has been nulled.
        this.firstNameView = view;
        this.firstNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Only onTextChanged forwards the text; the other two callbacks are empty, so the
                // activity sees each change once, with the field's full current text.
                target.onFirstNameTextChange(text);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(this.firstNameWatcher);
        view = ViewFinder.findRequiredView(source, R.id.et_signup_lastname, "field 'etLastName' and method 'onLastNameTextChange'");
        target.etLastName = ViewFinder.castView(view, R.id.et_signup_lastname, "field 'etLastName'", EditText.class);
        this.lastNameView = view;
        this.lastNameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onLastNameTextChange(text);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(this.lastNameWatcher);
        view = ViewFinder.findRequiredView(source, R.id.et_signup_email, "field 'etEmail' and method 'onEmailTextChange'");
        target.etEmail = ViewFinder.castView(view, R.id.et_signup_email, "field 'etEmail'", EditText.class);
        this.emailView = view;
        this.emailWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onEmailTextChange(text);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(this.emailWatcher);
        view = ViewFinder.findRequiredView(source, R.id.et_signup_password, "field 'etPassword' and method 'onPasswordTextChange'");
        target.etPassword = ViewFinder.castView(view, R.id.et_signup_password, "field 'etPassword'", EditText.class);
        this.passwordView = view;
        this.passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                target.onPasswordTextChange(text);
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(this.passwordWatcher);
        view = ViewFinder.findRequiredView(source, R.id.et_signup_birthday, "field 'etBirthDay' and method 'onBirthDayPick'");
        target.etBirthDay = ViewFinder.castView(view, R.id.et_signup_birthday, "field 'etBirthDay'", EditText.class);
        this.birthDayView = view;
        // DebouncingClickListener is used for every click here so a fast double tap does not open
        // the birthday picker or submit twice.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onBirthDayPick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bt_sign_up_create_account, "field 'createAccount' and method 'completeSignUp'");
        target.createAccount = ViewFinder.castView(view, R.id.bt_sign_up_create_account, "field 'createAccount'", Button.class);
        this.createAccountView = view;
        // Routed through the same debouncer so a double tap on create account does not call
        // completeSignUp twice.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.completeSignUp(v);
            }
        });
        // These views are only read by the activity and get no listener, so only the target field
        // is stored and unbind() has nothing to detach.
        target.tvFirstnameError = ViewFinder.findRequiredViewAsType(source, R.id.first_name_error, "field 'tvFirstnameError'", TextView.class);
        target.tvLastnameError = ViewFinder.findRequiredViewAsType(source, R.id.last_name_error, "field 'tvLastnameError'", TextView.class);
        target.tvEmailError = ViewFinder.findRequiredViewAsType(source, R.id.email_error, "field 'tvEmailError'", TextView.class);
        target.tvPasswordError = ViewFinder.findRequiredViewAsType(source, R.id.password_error, "field 'tvPasswordError'", TextView.class);
        target.tvBirthDayError = ViewFinder.findRequiredViewAsType(source, R.id.birthday_error, "field 'tvBirthDayError'", TextView.class);
        target.scrollView = ViewFinder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.tvGenderError = ViewFinder.findRequiredViewAsType(source, R.id.gender_error, "field 'tvGenderError'", TextView.class);
        // All three gender buttons call the same onGenderClick, which has to tell them apart by
        // the view passed in.
        view = ViewFinder.findRequiredView(source, R.id.bt_sign_up_male, "field 'genderMale' and method 'onGenderClick'");
        target.genderMale = ViewFinder.castView(view, R.id.bt_sign_up_male, "field 'genderMale'", Button.class);
        this.genderMaleView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bt_sign_up_female, "field 'genderFemale' and method 'onGenderClick'");
        target.genderFemale = ViewFinder.castView(view, R.id.bt_sign_up_female, "field 'genderFemale'", Button.class);
        this.genderFemaleView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.bt_sign_up_other, "field 'genderOther' and method 'onGenderClick'");
        target.genderOther = ViewFinder.castView(view, R.id.bt_sign_up_other, "field 'genderOther'", Button.class);
        this.genderOtherView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onGenderClick(v);
            }
        });
        target.cbPolily = ViewFinder.findRequiredViewAsType(source, R.id.cb_policy, "field 'cbPolily'", CheckBox.class);
        target.tvPolicy = ViewFinder.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
        target.cbDataSync = ViewFinder.findRequiredViewAsType(source, R.id.cb_data_sync, "field 'cbDataSync'", CheckBox.class);
        // The back button is bound only for its click; the target has no field for it, so unbind()
        // clears just the stored view.
        view = ViewFinder.findRequiredView(source, R.id.bt_sign_up_back, "method 'onBackPress'");
        this.backView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackPress();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target null and throws instead of touching views that are already
        // gone.
        T target = this.target;
        if (target != null) {
            target.etFisrtName = null;
            target.etLastName = null;
            target.etEmail = null;
            target.etPassword = null;
            target.etBirthDay = null;
            target.createAccount = null;
            target.tvFirstnameError = null;
            target.tvLastnameError = null;
            target.tvEmailError = null;
            target.tvPasswordError = null;
            target.tvBirthDayError = null;
            target.scrollView = null;
            target.tvGenderError = null;
            target.genderMale = null;
            target.genderFemale = null;
            target.genderOther = null;
            target.cbPolily = null;
            target.tvPolicy = null;
            target.cbDataSync = null;
            ((TextView) this.firstNameView).removeTextChangedListener(this.firstNameWatcher);
            this.firstNameWatcher = null;
            this.firstNameView = null;
            ((TextView) this.lastNameView).removeTextChangedListener(this.lastNameWatcher);
            this.lastNameWatcher = null;
            this.lastNameView = null;
            ((TextView) this.emailView).removeTextChangedListener(this.emailWatcher);
            this.emailWatcher = null;
            this.emailView = null;
            ((TextView) this.passwordView).removeTextChangedListener(this.passwordWatcher);
            this.passwordWatcher = null;
            this.passwordView = null;
            // Clearing the click listener drops the anonymous listener's hold on the target so the
            // activity can be collected.
            this.birthDayView.setOnClickListener(null);
            this.birthDayView = null;
            this.createAccountView.setOnClickListener(null);
            this.createAccountView = null;
            this.genderMaleView.setOnClickListener(null);
            this.genderMaleView = null;
            this.genderFemaleView.setOnClickListener(null);
            this.genderFemaleView = null;
            this.genderOtherView.setOnClickListener(null);
            this.genderOtherView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
