package com.portfolio.platform.ui.setting.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.AlertDialogFragment;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BaseFragment2;
import com.solrerio.DisplayUtils3;
import com.solrerio.DrawableUtils;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.KeyboardUtils;
import com.solrerio.PickerDataHelper;
import com.solrerio.ProfilePresenter;
import com.solrerio.ProfileView;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseFitnessOnboarding1Activity;
import com.portfolio.platform.activity.BaseFitnessOnboarding2Activity;
import com.portfolio.platform.activity.setting.SettingChangePasswordActivity;
import com.portfolio.platform.view.FlexibleEditText;

/**
 * Profile editing screen. The ProfileView method names do not match what each one displays; the
 * log tag in each method names the field it really shows.
 */
public class SettingProfileFragment extends BaseFragment2 implements ProfileView, AlertDialogFragment.DialogListener {

    public static final String TAG = SettingProfileFragment.class.getSimpleName();

    public ImageView mLeftBtn;

    public ImageView profilePicIv;

    public TextView mTitleTv;

    public FlexibleEditText mFirstNameEt;

    public EditText mLastNameEt;

    public TextView mEmailTv;

    public TextView mBirthdayTv;

    public TextView mHeightTv;

    public TextView mWeightTv;

    public RelativeLayout mEmailRl;

    public TextView mErrorInfoTv;

    public Button mMaleBtn;

    public Button mFemaleBtn;

    public Button mOtherBtn;

    public View mChangePasswordSection;

    public Unbinder unbinder;
    public ProfilePresenter presenter;
    public boolean isFromSettings;

    @Override
    public void showTimeText(String heightStr) {
        MFLogger.d(TAG, "showHeight - heightStr: " + heightStr);
        mHeightTv.setText(heightStr);
    }

    @Override
    public void showSubtitle(String weightStr) {
        MFLogger.d(TAG, "showWeight - weightStr: " + weightStr);
        mWeightTv.setText(weightStr);
    }

    @Override
    public void showInfo(String birthday) {
        MFLogger.d(TAG, "showBirthday - birthday: " + birthday);
        mBirthdayTv.setText(birthday);
    }

    @Override
    public void showWarning(String firstName) {
        MFLogger.d(TAG, "showFirstName - firstName: " + firstName);
        mFirstNameEt.setText(firstName);
    }

    @Override
    public void showTitle(String lastName) {
        MFLogger.d(TAG, "showLastName - lastName: " + lastName);
        mLastNameEt.setText(lastName);
    }

    @Override
    public void showErrorMessage(String email) {
        MFLogger.d(TAG, "showEmail - email: " + email);
        // An empty email hides the whole email row instead of showing a blank value.
        if (TextUtils.isEmpty(email)) {
            mEmailRl.setVisibility(View.GONE);
        } else {
            mEmailTv.setText(email);
        }
    }

    @Override
    public void showDeviceName(String urlProfilePicture) {
        MFLogger.d(TAG, "buildProfilePicture - urlProfilePicture: " + urlProfilePicture);
        // Without a picture URL, an avatar is drawn from the display name in place of a remote
        // image.
        if (TextUtils.isEmpty(urlProfilePicture)) {
            String personalName = PickerDataHelper.getInitials();
            DisplayUtils3.loadInitialsPicture(getActivity(),
                    personalName, R.color.setting_picture_name_color,
                    R.dimen.text_size_picture_name_default,
                    R.string.settings_picture_font_name,
                    R.dimen.setting_profile_picture_size_default,
                    R.color.setting_picture_name_color_background, profilePicIv);
        } else {
            DisplayUtils3.loadProfilePicture(getActivity(), urlProfilePicture, profilePicIv);
        }
    }

    @Override
    public void setGender(MFUser.Gender gender) {
        MFLogger.d(TAG, "showGender - gender: " + gender);
        // Exactly one button is highlighted, with white text on the lighter background;
        // RATHER_NOT_SAY leaves all three buttons dimmed.
        switch (gender) {
            case MALE:
                mMaleBtn.setTextColor(getColorCompat(R.color.white));
                mFemaleBtn.setTextColor(getColorCompat(R.color.silver));
                mOtherBtn.setTextColor(getColorCompat(R.color.silver));
                mMaleBtn.setBackgroundColor(getColorCompat(R.color.hex9A9A9A));
                mFemaleBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                mOtherBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                break;
            case FEMALE:
                mMaleBtn.setTextColor(getColorCompat(R.color.silver));
                mFemaleBtn.setTextColor(getColorCompat(R.color.white));
                mOtherBtn.setTextColor(getColorCompat(R.color.silver));
                mMaleBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                mFemaleBtn.setBackgroundColor(getColorCompat(R.color.hex9A9A9A));
                mOtherBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                break;
            case OTHER:
                mMaleBtn.setTextColor(getColorCompat(R.color.silver));
                mFemaleBtn.setTextColor(getColorCompat(R.color.silver));
                mOtherBtn.setTextColor(getColorCompat(R.color.white));
                mMaleBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                mFemaleBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                mOtherBtn.setBackgroundColor(getColorCompat(R.color.hex9A9A9A));
                break;
            case RATHER_NOT_SAY:
                mMaleBtn.setTextColor(getColorCompat(R.color.silver));
                mFemaleBtn.setTextColor(getColorCompat(R.color.silver));
                mOtherBtn.setTextColor(getColorCompat(R.color.silver));
                mMaleBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                mFemaleBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                mOtherBtn.setBackgroundColor(getColorCompat(R.color.color_525252));
                break;
        }
    }
    public final int getColorCompat(int color) {
        // From API 23 on, the theme-aware getColor overload is used; older versions go through the
        // helper.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return getActivity().getResources().getColor(color,getActivity().getTheme());
        } else {
            return DrawableUtils.getColor(getContext(), color);
        }
    }
    /**
     * The account is signed out or deleted: the app starts over from its first screen.
     */
    @Override
    public void showDialog() {
        PortfolioApp.getInstance().clearDataAndRestart();
    }

    @Override
    public void showLoading() {
        requestActivityUpdate();
    }

    @Override
    public void hideLoading() {
        requestActivityRefresh();
    }

    @Override
    public void setProgressVisible(boolean visible) {
        mChangePasswordSection.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStep(int errorCode) {
        MFLogger.d(TAG, "showErrorDialog - errorCode: " + errorCode);
        switch (errorCode) {
            // 503 and 504 bring up the server dialog and 601 the connection dialog. 404 is ignored
            // without a message, and any other code shows the generic network dialog.
            case 503:
            case 504:
                ErrorDialogHelper.showServerErrorDialog(this);
                break;
            case 601:
                ErrorDialogHelper.showConnectionErrorDialog(this);
                break;
            case 404:
                break;
            default:
                ErrorDialogHelper.showNetworkErrorDialog(this);
                break;
        }
    }

    @Override
    public void finishView() {
        Intent openGalleryIntent = DisplayUtils3.createPickImageIntent(getActivity());
        // 2345 has to match the case in onActivityResult that shows the picked image.
        startActivityForResult(openGalleryIntent, 2345);
    }

    @Override
    public void setPresenter(ProfilePresenter presenter) {
        MFLogger.d(TAG, "setPresenter");
        this.presenter = presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Any other permission request code is ignored.
            case 23:
                finishView();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.setting_profile_fragment");
        View view = inflater.inflate(R.layout.setting_profile_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // isFromSettings must be read here, before onViewCreated uses it to pick the back or close
        // icon.
        if (getArguments() != null) {
            isFromSettings = getArguments().getBoolean("IS_FROM_SETTING", false);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        presenter.start();
        // The keyboard is hidden after 100 ms, not right away, so it closes even if it was opened
        // while the screen was resuming.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideKeyboard(getActivity());
            }
        }, 100);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MFLogger.d(TAG, "onViewCreated");
        mTitleTv.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_my_profile));
        int imageResource = isFromSettings ? R.drawable.ic_back_actionbar : R.drawable.ic_close_actionbar;
        mLeftBtn.setImageResource(imageResource);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MFLogger.d(TAG, "onDestroy");
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2345:
                    final Uri uri = DisplayUtils3.getImageUri(data, getContext());
                    final int imageSize = (int) getContext().getResources().getDimension(R.dimen.setting_header_profile_picture_size);
                    final android.support.v4.app.FragmentActivity activity = getActivity();
                    // The picked picture is shown only when the host activity is a
                    // BaseConnectedActivity; otherwise the result is dropped.
                    if (activity instanceof BaseConnectedActivity) {
                        DisplayUtils3.loadImage(activity, profilePicIv, uri, imageSize, imageSize, new DisplayUtils3.OnImageLoadedListener() {
                            @Override
                            public void onImageLoaded() {
                                profilePicIv.setImageBitmap(DisplayUtils3.prepareProfileBitmap(DisplayUtils3.decodeBitmap(activity, uri, imageSize, imageSize)));
                            }
                        });
                    }
                    break;
                case 1001:
                    // After an edit the raw stored value is shown: centimetres for height and
                    // grams for weight, with no unit conversion.
                    showTimeText(String.valueOf(presenter.getUser().getHeightInCentimeters()));
                    break;
                case 1002:
                    showSubtitle(String.valueOf(presenter.getUser().getWeightInGrams()));
                    break;
            }
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int event, Intent data) {
        // This is a string switch on "ACCOUNT_DELETE" written as a hash check followed by equals.
        // A hash collision falls through to the default and returns, so any other tag is ignored.
        switch (tag.hashCode()) {
            case 875882525:
                if (tag.equals("ACCOUNT_DELETE")) {
                    break;
                }
            default:
                return;
        }
        // Only btn_yes does anything; btn_not_now simply lets the dialog close.
        switch (event) {
            case R.id.btn_not_now:
                break;
            case R.id.btn_yes:
                MFLogger.d(TAG, "onDialogFragmentResult ACCOUNT_DELETE - R.id.btn_yes");
                presenter.deleteAccount();
                break;
        }
    }

    public void onClickBackButton() {
        getActivity().finish();
    }

    public void onProfilePictureClick() {
        MFLogger.d(TAG, "onProfilePictureClick");
        presenter.pickProfilePicture();
    }

    /**
     * The first name is saved only when the field loses focus, so text still being typed is not
     * committed.
     */
    public void onFirstNameFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            MFLogger.d(TAG, "onFirstNameFocusChange false");
            presenter.setFirstName(mFirstNameEt.getText().toString());
        }
    }

    public void onLastNameFocusChange(boolean hasFocus) {
        if (!hasFocus) {
            MFLogger.d(TAG, "onLastNameFocusChange false");
            presenter.setLastName(mLastNameEt.getText().toString());
        }
    }

    public void onMaleButtonClick() {
        MFLogger.d(TAG, "onMaleButtonClick");
        presenter.setGender(MFUser.Gender.MALE);
    }

    public void onFemaleButtonClick() {
        MFLogger.d(TAG, "onFemaleButtonClick");
        presenter.setGender(MFUser.Gender.FEMALE);
    }

    public void onOtherButtonClick() {
        MFLogger.d(TAG, "onOtherButtonClick");
        presenter.setGender(MFUser.Gender.OTHER);
    }

    public void onChangeHeightClick() {
        MFLogger.d(TAG, "onChangeHeightClick");
        // 1001 and 1002 have to match the cases in onActivityResult that refresh the height and
        // weight text.
        BaseFitnessOnboarding1Activity.startHeightActivity(getActivity(), 1001);
    }

    public void onChangeWeightClick() {
        MFLogger.d(TAG, "onChangeWeightClick");
        BaseFitnessOnboarding2Activity.launchForResult(getActivity(), 1002);
    }

    public void onChangePasswordLayoutClick() {
        MFLogger.d(TAG, "onChangePasswordLayoutClick");
        SettingChangePasswordActivity.start(getActivity());
    }

    public void onDeleteAccountClick() {
        MFLogger.d(TAG, "onDeleteAccountClick");
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.delete_account_dialog_fragment);
        builder.addClickableView(R.id.btn_not_now);
        builder.addClickableView(R.id.btn_yes);
        // The "ACCOUNT_DELETE" tag is the key onDialogFragmentResult uses to route the answer back
        // to this screen.
        builder.show(getChildFragmentManager(), "ACCOUNT_DELETE");
    }
}
