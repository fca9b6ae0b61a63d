package com.portfolio.platform.ui.linkslim.add;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AddFavoritePresenter;
import com.solrerio.AddFavoriteView;
import com.solrerio.AlertDialogFragment;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BaseFragment2;
import com.solrerio.DrawerHelper;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.view.SingleLineTextView;

/**
 * Screen for naming a new favorite; the right button stays disabled while the field is empty, and
 * closing waits for the soft keyboard to hide first.
 */
public class AddFavoriteSlimFragment extends BaseFragment2 implements AddFavoriteView, TextWatcher, View.OnClickListener {
    public static final String TAG = AddFavoriteSlimFragment.class.getSimpleName();
    public AddFavoritePresenter presenter;

    public SingleLineTextView leftButton;

    public SingleLineTextView tvTitle;

    public SingleLineTextView rightButton;

    public TextView tvDescription;

    public EditText etAddFavorite;

    public ImageView ivClear;

    public View btRemoveFavorite;

    public View viewUnderline;

    /**
     * Boxed Booleans are unboxed in the if in closeScreen; they start false, so they are never
     * null.
     */
    public Boolean hasInput = Boolean.valueOf(false);
    public Boolean keyboardVisible = Boolean.valueOf(false);


    public AddFavoriteSlimFragment() {
    }

    @Override
    public void setPresenter(AddFavoritePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkslim_add_favorite, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        observeKeyboardVisibility(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // start and stop are paired with resume and pause, so the presenter is only active while
        // the screen is in the foreground.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        DrawerHelper.applyStatusBar(getActivity());
        // Clearing the text on every resume also runs afterTextChanged, so the right button is
        // disabled again.
        etAddFavorite.setText("");
        presenter.start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                etAddFavorite.setText("");
                break;
            case R.id.left_button:
                closeScreen();
                break;
            case R.id.right_button:
                // Leading and trailing spaces are trimmed here, so a name of only spaces enables
                // the button, since afterTextChanged does not trim, yet is never sent.
                String name = etAddFavorite.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    presenter.addFavorite(name);
                }
                break;
        }


    }

    public final void closeScreen(){
        // keyboardVisible is kept current by the layout listener from observeKeyboardVisibility;
        // when it is set, the back press waits 100 ms so the keyboard can hide first.
        if(keyboardVisible){
            hideKeyboard();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable may run after the fragment has detached, so the
                    // activity is checked again when it fires.
                    if(AddFavoriteSlimFragment.this.getActivity() != null) {
                        AddFavoriteSlimFragment.this.getActivity().onBackPressed();
                    }
                }
            }, 100);
        } else {
            if(AddFavoriteSlimFragment.this.getActivity() != null) {
                AddFavoriteSlimFragment.this.getActivity().onBackPressed();
            }
        }
    }

    public final void hideKeyboard() {
        // Needs both an attached activity and a created view; calling this before onCreateView or
        // after detach throws a NullPointerException.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    public final void setupViews() {
        etAddFavorite.addTextChangedListener(this);
        btRemoveFavorite.setVisibility(View.GONE);
        viewUnderline.setVisibility(View.GONE);
        rightButton.setEnabled(false);
        // 0.6 alpha marks the disabled state; afterTextChanged restores 1 when there is text.
        rightButton.setAlpha(0.6f);
        btRemoveFavorite.setVisibility(View.GONE);
        viewUnderline.setVisibility(View.GONE);
        tvTitle.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.add_favorite_title));
    }

    @Override
    public void afterTextChanged(Editable s) {
        hasInput = !TextUtils.isEmpty(etAddFavorite.getText().toString());
        rightButton.setEnabled(hasInput);
        rightButton.setAlpha(hasInput ? 1f : 0.6f);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            ((BaseConnectedActivity) getActivity()).dismissLoadingDialog();
        }
    }

    @Override
    public void showLoading() {
        if (getActivity() != null) {
            ((BaseConnectedActivity) getActivity()).showLoadingDialogNotCancelable();
        }
    }

    @Override
    public void finishWithResult() {
        if (getActivity() != null) {
            Intent intent = new Intent();
            // The result is set before the screen closes so the calling activity receives
            // RESULT_OK with this flag.
            intent.putExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            closeScreen();
        }
    }

    @Override
    public void showCannotChangeDialog() {
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(presenter.getDeviceSerial());
        String description;
        // RMM devices get one description text and every other family gets the watch text.
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                description = ResourceHelper.getString(getContext(), R.string.feature_cannot_change_description);
                break;
            default:
                description = ResourceHelper.getString(getContext(), R.string.feature_cannot_change_description_watch);
                break;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.feature_cannot_change_fragment);
        builder.addClickableView(R.id.tv_ok);
        builder.setText(R.id.tv_description, description);
        builder.show(getChildFragmentManager(), TAG);
    }

    public static AddFavoriteSlimFragment newInstance() {
        return new AddFavoriteSlimFragment();
    }

    public final void observeKeyboardVisibility(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                view.getWindowVisibleDisplayFrame(r);
                int screenHeight = view.getRootView().getHeight();
                // The rows below the visible frame count as keypad height; for example, on a 2000
                // px root view, a frame bottom of 1200 gives 800 > 300, so the keyboard is
                // visible.
                int keypadHeight = screenHeight - r.bottom;

                keyboardVisible = keypadHeight > screenHeight * 0.15; // true if keyboard is opened
            }
        });
    }
}
