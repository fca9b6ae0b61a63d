package com.portfolio.platform.ui.setting.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.portfolio.platform.view.FlexibleEditText;

/**
 * Wires the views of a SettingProfileFragment layout to the fragment's fields and handler methods.
 * It holds the target and every view that got a listener, so that unbind() can detach those
 * listeners and drop all references once the view is gone.
 */
public class SettingProfileFragment_ViewBinding<T extends SettingProfileFragment> implements Unbinder {
    public T target;
    public View firstNameView;
    public View lastNameView;
    public View maleButtonView;
    public View femaleButtonView;
    public View otherButtonView;
    public View leftButtonView;
    public View changePasswordView;
    public View profilePicView;
    public View heightView;
    public View weightView;
    public View deleteAccountView;

    public SettingProfileFragment_ViewBinding(final T object, View view) {
        this.target = object;
        // Each required lookup fails at bind time if the id is missing from the layout or the view
        // has another type. The string names the field or method for that error message.
        object.profilePicIv = Utils.findRequiredViewAsType(view, R.id.iv_profile_pic, "field 'profilePicIv'", ImageView.class);
        this.firstNameView = Utils.findRequiredView(view, R.id.et_first_name, "field 'mFirstNameEt' and method 'onFirstNameFocusChange'");
        // The same view object serves as both the field and the listener host. The listener is
        // kept on firstNameView because unbind() needs it there to detach it.
        object.mFirstNameEt = Utils.castView(this.firstNameView, R.id.et_first_name, "field 'mFirstNameEt'", FlexibleEditText.class);
        // Focus changes go straight to the fragment with no debouncing. Both gaining and losing
        // focus are forwarded, since hasFocus is passed through unchanged.
        this.firstNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                object.onFirstNameFocusChange(hasFocus);
            }
        });
        this.lastNameView = Utils.findRequiredView(view, R.id.et_last_name, "field 'mLastNameEt' and method 'onLastNameFocusChange'");
        object.mLastNameEt = Utils.castView(this.lastNameView, R.id.et_last_name, "field 'mLastNameEt'", EditText.class);
        this.lastNameView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                object.onLastNameFocusChange(hasFocus);
            }
        });
        object.mEmailTv = Utils.findRequiredViewAsType(view, R.id.tv_email, "field 'mEmailTv'", TextView.class);
        object.mHeightTv = Utils.findRequiredViewAsType(view, R.id.tv_height, "field 'mHeightTv'", TextView.class);
        object.mWeightTv = Utils.findRequiredViewAsType(view, R.id.tv_weight, "field 'mWeightTv'", TextView.class);
        object.mBirthdayTv = Utils.findRequiredViewAsType(view, R.id.tv_birthday, "field 'mBirthdayTv'", TextView.class);
        object.mErrorInfoTv = Utils.findRequiredViewAsType(view, R.id.tv_birthday_error, "field 'mErrorInfoTv'", TextView.class);
        this.maleButtonView = Utils.findRequiredView(view, R.id.bt_male, "field 'mMaleBtn' and method 'onMaleButtonClick'");
        object.mMaleBtn = Utils.castView(this.maleButtonView, R.id.bt_male, "field 'mMaleBtn'", Button.class);
        // DebouncingOnClickListener is used for every click binding, so rapid repeat taps call the
        // fragment handler through doClick rather than onClick.
        this.maleButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onMaleButtonClick();
            }
        });
        this.femaleButtonView = Utils.findRequiredView(view, R.id.bt_female, "field 'mFemaleBtn' and method 'onFemaleButtonClick'");
        object.mFemaleBtn = Utils.castView(this.femaleButtonView, R.id.bt_female, "field 'mFemaleBtn'", Button.class);
        this.femaleButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onFemaleButtonClick();
            }
        });
        this.otherButtonView = Utils.findRequiredView(view, R.id.bt_other, "field 'mOtherBtn' and method 'onOtherButtonClick'");
        object.mOtherBtn = Utils.castView(this.otherButtonView, R.id.bt_other, "field 'mOtherBtn'", Button.class);
        this.otherButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onOtherButtonClick();
            }
        });
        object.mEmailRl = Utils.findRequiredViewAsType(view, R.id.rl_email, "field 'mEmailRl'", RelativeLayout.class);
        // The title id comes from the Facebook SDK's R class rather than the app's own, so the
        // layout must use that id for this lookup to succeed.
        object.mTitleTv = Utils.findRequiredViewAsType(view, com.facebook.R.id.title, "field 'mTitleTv'", TextView.class);
        this.leftButtonView = Utils.findRequiredView(view, R.id.left_button, "field 'mLeftBtn' and method 'onClickBackButton'");
        object.mLeftBtn = Utils.castView(this.leftButtonView, R.id.left_button, "field 'mLeftBtn'", ImageView.class);
        this.leftButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onClickBackButton();
            }
        });
        this.changePasswordView = Utils.findRequiredView(view, R.id.rl_change_password, "field 'mChangePasswordSection' and method 'onChangePasswordLayoutClick'");
        // The section is kept as a plain View with no cast, because its handler only needs a click
        // target.
        object.mChangePasswordSection = this.changePasswordView;
        this.changePasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onChangePasswordLayoutClick();
            }
        });
        // The profile picture, height, weight and delete-account views are bound only for their
        // click handlers. No fragment field is assigned, so unbind() clears just the listener and
        // the reference held here.
        this.profilePicView = Utils.findRequiredView(view, R.id.rl_profile_pic, "method 'onProfilePictureClick'");
        this.profilePicView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onProfilePictureClick();
            }
        });
        this.heightView = Utils.findRequiredView(view, R.id.rl_height, "method 'onChangeHeightClick'");
        this.heightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onChangeHeightClick();
            }
        });
        this.weightView = Utils.findRequiredView(view, R.id.rl_weight, "method 'onChangeWeightClick'");
        this.weightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onChangeWeightClick();
            }
        });
        this.deleteAccountView = Utils.findRequiredView(view, R.id.tv_delete_account, "method 'onDeleteAccountClick'");
        this.deleteAccountView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                object.onDeleteAccountClick();
            }
        });
    }

    @Override
    public void unbind() {
        // target is set to null only at the end of this method, so a second call fails here
        // instead of clearing the fields twice.
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.profilePicIv = null;
        t.mFirstNameEt = null;
        t.mLastNameEt = null;
        t.mEmailTv = null;
        t.mHeightTv = null;
        t.mWeightTv = null;
        t.mBirthdayTv = null;
        t.mErrorInfoTv = null;
        t.mMaleBtn = null;
        t.mFemaleBtn = null;
        t.mOtherBtn = null;
        t.mEmailRl = null;
        t.mTitleTv = null;
        t.mLeftBtn = null;
        t.mChangePasswordSection = null;
        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the fragment, so a view that outlives this binding would otherwise keep the
        // fragment reachable.
        this.firstNameView.setOnFocusChangeListener(null);
        this.firstNameView = null;
        this.lastNameView.setOnFocusChangeListener(null);
        this.lastNameView = null;
        this.maleButtonView.setOnClickListener(null);
        this.maleButtonView = null;
        this.femaleButtonView.setOnClickListener(null);
        this.femaleButtonView = null;
        this.otherButtonView.setOnClickListener(null);
        this.otherButtonView = null;
        this.leftButtonView.setOnClickListener(null);
        this.leftButtonView = null;
        this.changePasswordView.setOnClickListener(null);
        this.changePasswordView = null;
        this.profilePicView.setOnClickListener(null);
        this.profilePicView = null;
        this.heightView.setOnClickListener(null);
        this.heightView = null;
        this.weightView.setOnClickListener(null);
        this.weightView = null;
        this.deleteAccountView.setOnClickListener(null);
        this.deleteAccountView = null;
        // Clearing target last is what makes any later call to unbind() throw.
        this.target = null;
    }
}
