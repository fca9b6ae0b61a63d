package com.portfolio.platform.activity;

import android.view.View;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;

/**
 * Wires the sign-up hint labels and both gender buttons into the activity; each lookup is
 * required, so a layout missing any of these ids fails at bind time.
 */
public class SignUpActivity_ViewBinding<T extends SignUpActivity> extends BaseSignUpActivity_ViewBinding<T> {
  public View viewSignUpFemale;

  public View viewSignUpMale;

  public SignUpActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.tvHintFirstname = ViewFinder.findRequiredViewAsType(source, R.id.tv_hint_firstname, "field 'tvHintFirstname'", TextView.class);
    target.tvHintLastname = ViewFinder.findRequiredViewAsType(source, R.id.tv_hint_lastname, "field 'tvHintLastname'", TextView.class);
    target.tvHintEmail = ViewFinder.findRequiredViewAsType(source, R.id.tv_hint_email, "field 'tvHintEmail'", TextView.class);
    target.tvHintPassword = ViewFinder.findRequiredViewAsType(source, R.id.tv_hint_password, "field 'tvHintPassword'", TextView.class);
    target.tvHintBirthday = ViewFinder.findRequiredViewAsType(source, R.id.tv_hint_birthday, "field 'tvHintBirthday'", TextView.class);
    // Both gender buttons route to the same handler, which tells them apart by the clicked view.
    view = ViewFinder.findRequiredView(source, R.id.bt_sign_up_female, "method 'onGenderClick'");
    viewSignUpFemale = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.bt_sign_up_male, "method 'onGenderClick'");
    viewSignUpMale = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so this subclass can still clear its own fields afterwards.
    SignUpActivity target = this.target;
    super.unbind();

    target.tvHintFirstname = null;
    target.tvHintLastname = null;
    target.tvHintEmail = null;
    target.tvHintPassword = null;
    target.tvHintBirthday = null;

    // Listeners are removed before the view references are dropped so the buttons no longer hold
    // the target through the anonymous listener.
    viewSignUpFemale.setOnClickListener(null);
    viewSignUpFemale = null;
    viewSignUpMale.setOnClickListener(null);
    viewSignUpMale = null;
  }
}
