package com.portfolio.platform.ui.notification;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.NotificationSettingsAdapter;
import com.solrerio.HourNotification;
import com.solrerio.AlertDialogFragment;
import com.solrerio.NotificationPresenter;
import com.solrerio.HandAnglesView;
import com.solrerio.BaseFragment2;
import com.solrerio.ChartUtils;
import com.solrerio.NotificationSettingsAdapter2;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.wearables.fsl.shared.BaseFeatureModel;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.AppActivity;
import com.portfolio.platform.activity.CodeWordsActivity;
import com.portfolio.platform.activity.NotificationGoalTrackingSettingActivity;
import com.portfolio.platform.activity.notifications.NotificationsOnboardingActivity;
import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import com.portfolio.platform.activity.NotificationWarningActivity;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.NotificationType;
import com.portfolio.platform.model.WrapperBaseFeatureModel;
import com.portfolio.platform.view.ChooseColorHapticDrawerLayout;

import java.util.List;

/**
 * Screen for per-item notification color and vibration settings, with a right-edge drawer holding
 * the four color swatches and the vibration button.
 */
public class NotificationFragment extends BaseFragment2
        implements HandAnglesView, CompoundButton.OnCheckedChangeListener, AlertDialogFragment.DialogListener {

    public static final String TAG = NotificationFragment.class.getSimpleName();
    public NotificationSettingsAdapter2 adapter;
    public NotificationPresenter        presenter;

    public SwitchCompat mSwitch;

    public View mMainPanel;

    public RecyclerView mRecyclerView;

    public ChooseColorHapticDrawerLayout mDrawerLayout;

    public ImageView mColor0;

    public ImageView mColor1;

    public ImageView mColor2;

    public ImageView mColor3;

    public Button mVibrationBtn;

    public boolean isDrawerOpened;

    public NotificationFragment() {
        // Created and discarded; the result is not kept.
        new Paint();
    }

    /**
     * The gesture value goes into the arguments under "key_gesture" so it survives the fragment
     * being recreated; this class never reads it back.
     */
    public static NotificationFragment newInstance(int gesture) {
        Bundle args = new Bundle();
        args.putInt("key_gesture", gesture);
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showProgress() {
        adapter.notifyItemChanged(adapter.getSelectedPosition());
    }

    @Override
    public void hideProgress() {
        NotificationsOnboardingActivity.start(this, 0);
    }

    /**
     * Called while the hand angles are still unknown, before they are fetched.
     */
    @Override
    public void refresh() {
        showLoadingDialog();
    }

    /**
     * Called once the hand angles have arrived.
     */
    @Override
    public void showError() {
        hideLoadingDialog();
    }

    public void close() {
        getActivity().finish();
    }

    @Override
    public void showEmpty() {
        ErrorDialogHelper.showBluetoothClosedDialog(this);
    }

    @Override
    public void setCalibrating(boolean calibrating) {
        mVibrationBtn.setClickable(calibrating);
    }

    @Override
    public void setHandAngles(HandAngles angles) {
    }

    @Override
    public void setHandsMoving(boolean moving) {
        adapter.setContactsEnabled(moving);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.enableNotification(isChecked);
        if (!isChecked) {
            mDrawerLayout.closeDrawers();
        }
        adapter.setEnabled(isChecked);
        mRecyclerView.setEnabled(isChecked);
    }

    public void onClickImageView0() {
        // The cast assumes the selected item is a WrapperBaseFeatureModel, which holds while the
        // drawer is open because only such items open it.
        presenter.selectHandAngleSetting((WrapperBaseFeatureModel) adapter.getSelectedItem(), 0);
        unselectColors();
        mColor0.setSelected(true);
    }

    public void onClickImageView1() {
        presenter.selectHandAngleSetting((WrapperBaseFeatureModel) adapter.getSelectedItem(), 1);
        unselectColors();
        mColor1.setSelected(true);
    }

    public void onClickImageView2() {
        presenter.selectHandAngleSetting((WrapperBaseFeatureModel) adapter.getSelectedItem(), 2);
        unselectColors();
        mColor2.setSelected(true);
    }

    public void onClickImageView3() {
        presenter.selectHandAngleSetting((WrapperBaseFeatureModel) adapter.getSelectedItem(), 3);
        unselectColors();
        mColor3.setSelected(true);
    }

    public void onClickVibration() {
        presenter.playVibration((WrapperBaseFeatureModel) adapter.getSelectedItem());
        unselectColors();
        mVibrationBtn.setSelected(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notification_fragment, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
        presenter.fetchHandAngles();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Listeners and the adapter are set here because ButterKnife fills the view fields just
        // above; setting them earlier would hit null views.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NotificationSettingsAdapter2(getContext());
        mRecyclerView.setAdapter(adapter);
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        // The drawer stays locked closed until an item opens it in code, so it cannot be swiped
        // open with nothing selected.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mSwitch.setOnCheckedChangeListener(this);
        mDrawerLayout.setDrawerListener(new ChooseColorHapticDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                ChooseColorHapticDrawerLayout.LayoutParams relativeParams =
                        (ChooseColorHapticDrawerLayout.LayoutParams) mMainPanel.getLayoutParams();
                // The main panel shifts by one swatch width times the slide fraction; with a 120px
                // swatch at half open, the end margin is 60px.
                relativeParams.setMarginEnd((int) (mColor0.getMeasuredWidth() * slideOffset));
                mMainPanel.setLayoutParams(relativeParams);
                // The list fades as the drawer opens: alpha 1 when closed, 0 when fully open.
                adapter.setAlphaOffset(Math.abs(1.0f - slideOffset));
                // Remaining drawer distance, scaled by 75dp in pixels
                float remaining = (1.0f - slideOffset) * ChartUtils.dpToPx(75.0f);
                // While the drawer is moving, isDrawerOpened is true so clicks on NotificationType
                // rows are ignored mid-slide.
                if (!isDrawerOpened && remaining >= 0.5f) {
                    isDrawerOpened = true;
                } else if (remaining == 0.0f) {
                    isDrawerOpened = false;
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (adapter.getSelectedItem() != null && adapter.getSelectedItem() instanceof BaseFeatureModel) {
                    BaseFeatureModel baseFeatureModel = (BaseFeatureModel) adapter.getSelectedItem();
                }
                // Lock closed again and clear the selection so no row stays highlighted after the
                // drawer shuts.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
                isDrawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked only while open so the user can swipe the drawer shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                adapter.notifyDataSetChanged();
                if (adapter.getSelectedItem() != null && adapter.getSelectedItem() instanceof WrapperBaseFeatureModel) {
                    WrapperBaseFeatureModel wrapperBaseFeatureModel = (WrapperBaseFeatureModel) adapter.getSelectedItem();
                    unselectColors();
                    updateColorSelection(wrapperBaseFeatureModel.getNotification());
                }
                // Reset to false once fully open so list rows accept clicks again.
                isDrawerOpened = false;
            }
        });
        adapter.setListeners(new NotificationSettingsAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Guards against a stale or missing position.
                if (position == -1
                        || position >= adapter.getItems().size()) {
                    return;
                }
                Object object = adapter.getItems().get(position);
                if (object != null) {
                    if (object instanceof NotificationType) {
                        // Navigation rows do nothing while the drawer is sliding.
                        if (isDrawerOpened) {
                            return;
                        }
                        if (mDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                            mDrawerLayout.closeDrawer(GravityCompat.END);
                        }
                        NotificationType notificationType = (NotificationType) object;
                        switch (notificationType) {
                            case CONTACT:
                                NotificationsSearchContactActivity.launch(getContext(), PortfolioApp.getInstance().getActiveDeviceSerial(), false);
                                break;
                            case CODE_WORD:
                                CodeWordsActivity.launch(getContext());
                                break;
                            case APP_FILTER:
                                AppActivity.start(getContext());
                                break;
                            case FITNESS_GOAL_ACHIEVED:
                                NotificationGoalTrackingSettingActivity.start(getContext());
                                break;
                        }
                    } else {
                        // Any row that is neither a NotificationType nor a WrapperBaseFeatureModel
                        // still becomes the selected position, but no drawer opens.
                        WrapperBaseFeatureModel wrapperBaseFeatureModel = null;
                        if (object instanceof WrapperBaseFeatureModel) {
                            wrapperBaseFeatureModel = (WrapperBaseFeatureModel) object;
                        }
                        if (wrapperBaseFeatureModel != null) {
                            // Presenter and adapter both record the position so later color picks
                            // apply to this row.
                            presenter.onPageSelected(position);
                            mDrawerLayout.openDrawer(GravityCompat.END);
                            unselectColors();
                            updateColorSelection(wrapperBaseFeatureModel.getNotification());
                        }
                        adapter.setSelectedPosition(position);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }, new NotificationSettingsAdapter.OnItemTouchListener() {
            @Override
            public void onItemTouched(int position) {

            }
        });
    }

    @Override
    public void setLoadingVisible(boolean isAppFilterLoading) {
        adapter.setAppFiltersEnabled(isAppFilterLoading);
    }

    @Override
    public void setSaving(boolean isSaving) {
        if (isSaving) {
            // Cerulean marks vibration as the active choice; cool grey marks it as not chosen.
            mVibrationBtn.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.cerulean));
        } else {
            mVibrationBtn.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.coolGrey));
        }
    }

    public final void unselectColors() {
        mColor0.setSelected(false);
        mColor1.setSelected(false);
        mColor2.setSelected(false);
        mColor3.setSelected(false);
        // Clears the vibration highlight as well, so exactly one of the five controls ends up
        // selected.
        setSaving(false);
    }

    // Types 0-3 select a color, type 4 highlights the vibration button
    public final void updateColorSelection(HourNotification hourNotification) {
        // Any other type leaves every control unselected.
        switch (hourNotification.getType()) {
        case 0:
            mColor0.setSelected(true);
            break;
        case 1:
            mColor1.setSelected(true);
            break;
        case 2:
            mColor2.setSelected(true);
            break;
        case 3:
            mColor3.setSelected(true);
            break;
        case 4:
            setSaving(true);
            break;
        }
    }

    @Override
    public void setPresenter(NotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showList(List<Object> list, boolean showProgress) {
        // Replaces the list wholesale; the showProgress argument is not used.
        adapter.clearItems();
        adapter.addItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setVisible(boolean isVisible) {
        // The listener is detached while the switch is set from code, so onCheckedChanged does not
        // send the value straight back to the presenter.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(isVisible);
        mSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDialogFragmentResult(String tag, int buttonId, Intent data) {
        // Only the Bluetooth-closed dialog is handled; other tags and buttons are ignored.
        switch (tag) {
        case "ERROR_BLUETOOTH_CLOSED": {
            switch (buttonId) {
            case R.id.bt_ok:
                MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                requestEnableBluetooth();
                break;
            case R.id.bt_settings:
                MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                openBluetoothSettings();
                break;
            }
        }
        }
    }

    public final void openBluetoothSettings() {
        // Both buttons send the same enable request with request code 888.
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 888);
    }

    public final void requestEnableBluetooth() {
        startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 888);
    }

    /**
     * Closes this screen so back navigation does not return here.
     */
    public void showNotificationWarning() {
        NotificationWarningActivity.start(getContext());
        getActivity().finish();
    }
}
