package com.portfolio.platform.ui.linkslim.main;

import com.solrerio.ResourceHelper;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppInfoUtils;
import com.solrerio.AlertDialogFragment;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.BaseFragment2;
import com.solrerio.BluetoothUtils2;
import com.solrerio.DrawableUtils;
import com.solrerio.FavoriteSetUpdatedEvent;
import com.solrerio.FeaturedFavoritesAdapter;
import android.support.v4.app.FragmentActivity;
import com.solrerio.LinkSlimMainPresenter;
import com.solrerio.LinkSlimMainView;
import com.solrerio.SavedFavoritesAdapter;
import com.solrerio.ApiConstants;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.link.select.LinkSelectActivity;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;
import com.portfolio.platform.model.link.PusherConfiguration;
import com.portfolio.platform.view.ButtonFeatureView;
import com.portfolio.platform.view.FlexibleTextView;

import java.util.List;
import java.util.Locale;

/**
 * Main link screen: shows what each physical button does for the active device, and switches
 * between featured and saved favorite sets.
 */
public class LinkSlimMainFragment extends BaseFragment2 implements FeaturedFavoritesAdapter.FeaturedFavoritesListener, CompoundButton.OnCheckedChangeListener, LinkSlimMainView, ButtonFeatureView.ActionListener, View.OnClickListener, SavedFavoritesAdapter.SavedFavoritesListener, AlertDialogFragment.DialogResultListener {
    public static final String TAG = LinkSlimMainFragment.class.getSimpleName();
    public View btnBottomButton;
    public View btnMiddleButton;
    public View btnTopButton;
    public TextView feature;
    public FeaturedFavoritesAdapter featuredAdapter;
    public ImageView ivSaveFavor;
    public ImageView mBottomIcon;
    public TextView mBottomTitle;
    public NestedScrollView mainLinkContainer;
    public ImageView mMiddleIcon;
    public TextView mMiddleTitle;
    public ImageView mTopIcon;
    public TextView mTopTitle;
    public boolean noFavorites;
    public LinearLayout noDeviceContainer;
    public LinkSlimMainPresenter presenter;
    public TextView saved;
    public RecyclerView rvFeaturedFavorites;
    public RecyclerView rvSavedFavorites;
    public SavedFavoritesAdapter savedAdapter;
    public boolean showingFeatured;
    public TextView tvEdit;
    public TextView tvFavoriteSetName;
    public TextView tvNoFavoriteContent;
    public FlexibleTextView tvResetDefault;
    public TextView tvSaveFavor;
    public TextView tvShopDevices;

    public static LinkSlimMainFragment newInstance() {
        return new LinkSlimMainFragment();
    }

    @Override
    public void setPresenter(LinkSlimMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_linkslim_main, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.start();
        // With no active device serial, only the no-device view shows; the presenter is still
        // started either way.
        if (TextUtils.isEmpty(PortfolioApp.getInstance().getActiveDeviceSerial())) {
            this.mainLinkContainer.setVisibility(View.GONE);
            this.noDeviceContainer.setVisibility(View.VISIBLE);
            return;
        }
        this.mainLinkContainer.setVisibility(View.VISIBLE);
        this.noDeviceContainer.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAdapters();
        setClickListeners();
    }

    public final void setClickListeners() {
        this.btnTopButton.setOnClickListener(this);
        this.btnMiddleButton.setOnClickListener(this);
        this.btnBottomButton.setOnClickListener(this);
        this.tvEdit.setOnClickListener(this);
        this.tvSaveFavor.setOnClickListener(this);
        this.tvShopDevices.setOnClickListener(this);
        this.tvResetDefault.setOnClickListener(this);
        this.feature.setOnClickListener(this);
        this.saved.setOnClickListener(this);
    }

    public final void setupAdapters() {
        this.savedAdapter = new SavedFavoritesAdapter(getContext(), this);
        this.rvSavedFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvSavedFavorites.setAdapter(this.savedAdapter);
        this.featuredAdapter = new FeaturedFavoritesAdapter(getContext(), this);
        this.rvFeaturedFavorites.setLayoutManager(new LinearLayoutManager(getContext()));
        this.rvFeaturedFavorites.setAdapter(this.featuredAdapter);
        // Despite its name, passing true selects the saved tab, so the screen opens on saved
        // favorites.
        setFeaturedTabSelected(true);
    }

    // true shows the saved favorites, false the featured ones
    public final void setFeaturedTabSelected(boolean isSavedSelected) {
        // Visibility is held in a byte and widened back to int.
        byte noContentVisibility;
        boolean showFeatured = !isSavedSelected;
        this.showingFeatured = showFeatured;
        // Featured tab: saved list is INVISIBLE rather than GONE, and showFavoriteMappingSets uses
        // the featured list's visibility to decide whether to show it.
        if (this.showingFeatured) {
            this.rvFeaturedFavorites.setVisibility(View.VISIBLE);
            this.rvSavedFavorites.setVisibility(View.INVISIBLE);
            this.tvEdit.setVisibility(View.GONE);
            this.tvResetDefault.setVisibility(View.GONE);
            this.tvNoFavoriteContent.setVisibility(View.GONE);
            this.presenter.loadFeaturedMappingSetsIfEmpty();
            this.feature.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_link_main_feature_on));
            this.feature.setTextColor(DrawableUtils.getColor(getContext(), R.color.color_818181));
            this.saved.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_link_main_saved_off));
            this.saved.setTextColor(DrawableUtils.getColor(getContext(), R.color.white));
            return;
        }
        this.rvFeaturedFavorites.setVisibility(View.GONE);
        this.rvSavedFavorites.setVisibility(View.VISIBLE);
        this.tvEdit.setVisibility(View.VISIBLE);
        // Editing is disabled while there are no saved favorites; noFavorites comes from the last
        // showFavoriteMappingSets call.
        this.tvEdit.setEnabled(!this.noFavorites);
        this.tvResetDefault.setVisibility(View.VISIBLE);
        TextView textView = this.tvNoFavoriteContent;
        if (this.noFavorites) {
            noContentVisibility = (byte) View.VISIBLE;
        } else {
            noContentVisibility = (byte) View.GONE;
        }
        textView.setVisibility(noContentVisibility);
        this.feature.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_link_main_feature_off));
        this.feature.setTextColor(DrawableUtils.getColor(getContext(), R.color.white));
        this.saved.setBackground(DrawableUtils.getDrawable(getContext(), R.drawable.bg_link_main_saved_on));
        this.saved.setTextColor(DrawableUtils.getColor(getContext(), R.color.color_818181));
    }

    @Override
    public void refreshDevice(String deviceId) {
        if (getActivity() != null) {
            LinkSlimEditFavoriteSetupActivity.start(this, deviceId, 1997);
        }
    }

    public void onErrorMessage(String messageId) {
        this.presenter.deleteFavoriteMappingSet(messageId);
    }

    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof BaseConnectedActivity)) {
            ((BaseConnectedActivity) activity).showLoadingDialogNotCancelable();
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && (activity instanceof BaseConnectedActivity)) {
            ((BaseConnectedActivity) activity).dismissLoadingDialog();
        }
    }

    @Override
    public void showFavoriteMappingSets(List<FavoriteMappingSet> favoriteMappingSets) {
        boolean hideNoContent = false;
        // An empty list marks the saved tab as empty; this also governs the edit button and the
        // empty-content text.
        this.noFavorites = favoriteMappingSets.size() == 0;
        RecyclerView recyclerView = this.rvSavedFavorites;
        // The saved list stays hidden when empty or
        // while the featured list is visible.
        byte savedVisibility = (this.noFavorites || this.rvFeaturedFavorites.getVisibility() == View.VISIBLE) ? (byte) View.INVISIBLE : (byte) View.VISIBLE;
        recyclerView.setVisibility(savedVisibility);
        TextView textView = this.tvNoFavoriteContent;
        // The empty-content text shows only when the list is empty and the saved tab is selected.
        if (!this.noFavorites || this.showingFeatured) {
            hideNoContent = true;
        }
        textView.setVisibility(hideNoContent ? View.GONE : View.VISIBLE);
        this.savedAdapter.setItems(favoriteMappingSets);
        this.tvEdit.setEnabled(!this.noFavorites);
    }

    @Override
    public void showFeaturedMappingSets(List<FavoriteMappingSet> favoriteMappingSets) {
        this.featuredAdapter.setItems(favoriteMappingSets);
    }

    @Override
    public void updateStepsGoal(MFDeviceFamily deviceFamily, int progress) {
    }

    @Override
    public void onFeaturedSetSelected(String setId) {
        this.presenter.activateFavoriteMappingSet(setId);
    }

    @Override
    public void onMappingNameChanged(String newName) {
        this.presenter.activateFavoriteMappingSet(newName);
    }

    @Override
    public void showActiveMappingSet(FavoriteMappingSet mappingSet, MFDeviceFamily deviceFamily, boolean isSaved) {
        // The update event is posted on every call, even when the fragment is not active.
        PortfolioApp.postEvent(new FavoriteSetUpdatedEvent());
        List<Mapping> mappingList = mappingSet.getMappingList();
        List<PusherConfiguration> pusherConfigList = DeviceHelper.getPusherConfigurations(deviceFamily);
        // Every button this device family has is hidden first; only buttons that receive a mapping
        // below are shown again, so unmapped buttons stay hidden.
        if (!pusherConfigList.isEmpty()) {
            for (PusherConfiguration pusherConfiguration : pusherConfigList) {
                switch (pusherConfiguration.getPusher()) {
                    case TOP_PUSHER:
                        this.btnTopButton.setVisibility(View.GONE);
                        break;
                    case MID_PUSHER:
                        this.btnMiddleButton.setVisibility(View.GONE);
                        break;
                    case BOTTOM_PUSHER:
                        this.btnBottomButton.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        if (!mappingList.isEmpty()) {
            for (Mapping mapping : mappingList) {
                FeatureLink featureLink = FeatureLink.getFeatureLinkByAction(deviceFamily, mapping.getAction());
                // Mappings with no known feature link are skipped, and nothing is drawn while the
                // fragment is inactive, leaving those buttons hidden.
                if (featureLink != null && isActive()) {
                    Drawable drawable = DrawableUtils.getDrawable(getContext(), featureLink.getThumb());
                    // mutate keeps the white tint from changing the shared drawable used elsewhere
                    // for the same thumbnail.
                    drawable.mutate().setColorFilter(DrawableUtils.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);
                    switch (mapping.getGesture()) {
                        case SAM_BT1_PRESSED:
                        case SAM_BT1_SINGLE_PRESS:
                            this.btnTopButton.setVisibility(View.VISIBLE);
                            // The gesture is stored on the button so onClick can pass it to the
                            // presenter; a button clicked without a tag passes null.
                            this.btnTopButton.setTag(mapping.getGesture());
                            this.mTopIcon.setImageDrawable(drawable);
                            this.mTopTitle.setText(featureLink.getName());
                            break;
                        case SAM_BT2_PRESSED:
                        case SAM_BT2_SINGLE_PRESS:
                            this.btnMiddleButton.setVisibility(View.VISIBLE);
                            this.btnMiddleButton.setTag(mapping.getGesture());
                            this.mMiddleIcon.setImageDrawable(drawable);
                            this.mMiddleTitle.setText(featureLink.getName());
                            break;
                        case SAM_BT3_PRESSED:
                        case SAM_BT3_SINGLE_PRESS:
                            this.btnBottomButton.setVisibility(View.VISIBLE);
                            this.btnBottomButton.setTag(mapping.getGesture());
                            this.mBottomIcon.setImageDrawable(drawable);
                            this.mBottomTitle.setText(featureLink.getName());
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        if (isActive()) {
            FavoriteMappingSet.MappingSetType mappingSetType = mappingSet.getType();
            // Default and feature sets show a localized name; user sets show the name as stored.
            if (mappingSetType == FavoriteMappingSet.MappingSetType.DEFAULT || mappingSetType == FavoriteMappingSet.MappingSetType.FEATURE) {
                this.tvFavoriteSetName.setText(mappingSet.getLocalizedName());
            } else {
                this.tvFavoriteSetName.setText(mappingSet.getName());
            }
            this.featuredAdapter.notifyDataSetChanged();
            updateSaveFavoriteButton(mappingSet.getType(), isSaved);
        }
    }

    /**
     * Default and feature sets can always be saved. A user set that is already saved turns off the
     * save click and shows the saved star.
     */
    public void updateSaveFavoriteButton(FavoriteMappingSet.MappingSetType mappingSetType, boolean isSaved) {
        if (mappingSetType == FavoriteMappingSet.MappingSetType.FEATURE || mappingSetType == FavoriteMappingSet.MappingSetType.DEFAULT) {
            this.tvSaveFavor.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.save_to_favorite_mapping_list));
            this.tvSaveFavor.setOnClickListener(this);
            this.ivSaveFavor.setImageResource(R.drawable.ic_custom_save_star);
            return;
        }
        if (isSaved) {
            this.tvSaveFavor.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.saved_to_favorite_mapping_list));
            this.tvSaveFavor.setOnClickListener(null);
            this.ivSaveFavor.setImageResource(R.drawable.ic_custom_saved_star);
        } else {
            this.tvSaveFavor.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.save_to_favorite_mapping_list));
            this.tvSaveFavor.setOnClickListener(this);
            this.ivSaveFavor.setImageResource(R.drawable.ic_custom_save_star);
        }
    }

    @Override
    public void setDeviceAvailable(boolean isLoading) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked button selects the saved tab, following the inverted meaning of
        // setFeaturedTabSelected.
        setFeaturedTabSelected(isChecked);
    }

    @Override
    public void showEmptyMapping() {
    }

    @Override
    public void showGestureMapping(Mapping mapping, String favoriteSetName) {
        if (getActivity() != null) {
            LinkSelectActivity.start(getContext(), mapping, favoriteSetName);
        }
    }

    @Override
    public void showActivateMappingSetFailed() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_set_mapping);
        builder.addClickableView(R.id.iv_close);
        builder.addClickableView(R.id.bt_continue);
        builder.show(getChildFragmentManager(), "ERROR_SET_MAPPINGS");
    }

    @Override
    public void showGeneralError() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.error_general_dialog_fragment);
        builder.addClickableView(R.id.ok);
        builder.show(getChildFragmentManager(), "GENERAL_ERROR_TAG");
    }

    public final void openCallNowUrl() {
        MFLogger.d(TAG, "callNow");
        // The URL pattern is filled with the user id and active serial; Locale.US keeps the
        // formatting independent of the device locale.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.CALL_SUPPORT_URL_FORMAT, AppInfoUtils.getUrlParam(getActivity()), PortfolioApp.getInstance().getActiveDeviceSerial()))));
    }

    public void showLockedFeatureError() {
        // RMM devices get their own wording; every other family shares the watch message.
        MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(PortfolioApp.getInstance().getActiveDeviceSerial());
        String errorText;
        switch (deviceFamily) {
            case DEVICE_FAMILY_RMM:
                errorText = ResourceHelper.getString(getContext(), R.string.feature_cannot_change_description);
                break;
            default:
                errorText = ResourceHelper.getString(getContext(), R.string.feature_cannot_change_description_watch);
                break;
        }
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.feature_cannot_change_fragment);
        builder.addClickableView(R.id.tv_ok);
        builder.setText(R.id.tv_description, errorText);
        builder.show(getChildFragmentManager(), "ERROR_LOCKED_FEATURE");
    }

    @Override
    public void syncActiveMappingSet(FavoriteMappingSet favoriteMappingSet, String newName) {
        if (getActivity() != null) {
            AddFavoriteSlimActivity.start(this, favoriteMappingSet, newName, false, 1996);
        }
    }

    @Override
    public void onAction(boolean isLockedGesture, String gestureName, Mapping mapping, Gesture gesture, String favoriteSetName) {
        if (getActivity() != null) {
            // Locked gestures only show an error and never reach the presenter; nothing happens
            // while detached.
            if (isLockedGesture) {
                showLockedFeatureError();
            } else {
                this.presenter.triggerGesture(gesture);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Results of the add/edit mapping set screens
            case 1996:
            case 1997:
            case 1998:
                if (data == null || !data.getBooleanExtra("RESULT_ADD_OR_EDIT_MAPPING_SET_SUCCESSFULLY", false)) {
                    this.presenter.onVisibilityChanged(false);
                    return;
                } else {
                    this.presenter.onVisibilityChanged(true);
                    return;
                }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                return;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom_button:
                this.presenter.triggerGesture((Gesture) this.btnBottomButton.getTag());
                return;
            case R.id.btn_middle_button:
                this.presenter.triggerGesture((Gesture) this.btnMiddleButton.getTag());
                return;
            case R.id.btn_reset_to_default_setup:
                this.presenter.resetToDefault();
                return;
            case R.id.btn_top_button:
                this.presenter.triggerGesture((Gesture) this.btnTopButton.getTag());
                return;
            // Tapping feature passes false, which selects the featured tab; saved passes true.
            case R.id.feature:
                setFeaturedTabSelected(false);
                return;
            case R.id.saved:
                setFeaturedTabSelected(true);
                return;
            case R.id.tv_browse_devices:
                if (getActivity() != null) {
                    // This button is registered as tvShopDevices and opens the browse-devices page
                    // for the current user and serial.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(Locale.US, ApiConstants.BROWSE_DEVICES_URL, AppInfoUtils.getUrlParam(getActivity()), PortfolioApp.getInstance().getActiveDeviceSerial()))));
                    return;
                }
                return;
            case R.id.tv_edit_favorite:
                this.presenter.refreshDevice();
                return;
            case R.id.tv_save_to_favorites:
                this.presenter.syncActiveMappingSet();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDialogResult(String tag, int id, Intent data) {
        switch (tag) {
            case "ERROR_SET_MAPPINGS":
                switch (id) {
                    // The error dialog registers iv_close, not tv_close, so this branch may never
                    // match; either way it only logs.
                    case R.id.tv_close:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.tv_close");
                        return;
                    case R.id.bt_continue:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_SET_MAPPINGS - R.id.bt_continue");
                        openCallNowUrl();
                        return;
                    default:
                        return;
                }
            // No dialog is shown with this tag in this class; the branch handles results from such
            // a dialog if one is created with this fragment as listener.
            case "ERROR_BLUETOOTH_CLOSED":
                switch (id) {
                    case R.id.bt_ok:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_ok");
                        BluetoothUtils2.requestEnableBluetooth(getActivity());
                        return;
                    case R.id.bt_settings:
                        MFLogger.d(TAG, "onDialogFragmentResult ERROR_BLUETOOTH_CLOSED - R.id.bt_settings");
                        BluetoothUtils2.openBluetoothSettings(getActivity());
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }
}
