package com.portfolio.platform.ui.microapp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ApiException2;
import com.solrerio.ApiOption;
import com.solrerio.BaseFragment2;
import com.solrerio.CommutePresenter;
import com.solrerio.CommuteView;
import com.solrerio.DrawableUtils;
import com.solrerio.GoogleApiClient;
import com.solrerio.LocationApiSpec;
import com.solrerio.LocationServices;
import com.solrerio.PlacesAdapter;
import com.solrerio.PlacesItem;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Commute settings screen. It reads and writes settings through the presenter and uses a
 * GoogleApiClient for place autocomplete and the last known location.
 */
public class CommuteFragment extends BaseFragment2 implements CommuteView, View.OnClickListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, AdapterView.OnItemClickListener {
    public static String TAG = CommuteFragment.class.getSimpleName();
    /**
     * Fixed bounds passed to the autocomplete adapter for every search, whatever the device
     * location is.
     */
    public static final LatLngBounds sydneyBounds = new LatLngBounds(new LatLng(-34.041458d, 150.790100d), new LatLng(-33.682247d, 151.383362d));
    public AutoCompleteTextView mAutocompleteView;
    public CheckBox mAvoidTollsCb;
    public FlexibleTextView mCurrentValue;
    public CheckBox mEtaCb;
    public CheckBox mMinsCb;
    public FlexibleTextView mSetBtn;
    public PlacesAdapter autocompleteAdapter;
    public GoogleApiClient googleApiClient;
    public CommutePresenter presenter;

    public static CommuteFragment newInstance() {
        return new CommuteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commute_time_fragment, container, false);
        ButterKnife.bind(this, view);
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getContext());
        // Auto-management ties the client to the host activity's lifecycle. The client is built
        // and connected every time the view is created.
        builder.enableAutoManage(getActivity(), 0, this);
        builder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        builder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        builder.addApi(LocationApiSpec.API);
        builder.addApi((ApiOption) LocationServices.API);
        this.googleApiClient = builder.build();
        this.googleApiClient.connect();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mMinsCb.setOnClickListener(this);
        this.mEtaCb.setOnClickListener(this);
        this.mAvoidTollsCb.setOnClickListener(this);
        this.mAutocompleteView.setOnItemClickListener(this);
        // Needs googleApiClient, which is created in onCreateView, so this must run after it.
        this.autocompleteAdapter = new PlacesAdapter(getContext(), this.googleApiClient, sydneyBounds, null);
        this.mAutocompleteView.setAdapter(this.autocompleteAdapter);
    }

    @Override
    public void setPresenter(CommutePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        MFLogger.d(TAG, "onResume");
        super.onResume();
        // The presenter must be set through setPresenter before the first resume, or this throws a
        // NullPointerException.
        this.presenter.start();
    }

    @Override
    public void onPause() {
        MFLogger.d(TAG, "onPause");
        super.onPause();
        this.presenter.stop();
        // Disconnects on every pause, but the client is reconnected only when the view is created
        // again.
        this.googleApiClient.disconnect();
    }

    public final void uncheckTimeFormats() {
        this.mMinsCb.setChecked(false);
        this.mEtaCb.setChecked(false);
    }

    @Override
    public void showSettings(CommuteTimeSettings commuteTimeSettings) {
        MFLogger.d(TAG, "showCommuteTimeSettings");
        this.mAutocompleteView.setText(commuteTimeSettings.getDestination(), null);
        showTimeFormat(commuteTimeSettings.getTimeFormat());
        this.mAvoidTollsCb.setChecked(commuteTimeSettings.isIsAvoidTolls());
        // Asks for the button to be disabled, but the check below re-enables it once the loaded
        // destination is non-empty.
        updateSetButton(true);
    }

    /**
     * Sets the Set button's enabled look and clickability together. A non-empty destination text
     * always wins, so passing true only disables the button while the field is empty.
     */
    public final void updateSetButton(boolean disable) {
        MFLogger.d(TAG, "disableSetBtn");
        if (disable) {
            this.mSetBtn.setAlpha(0.5f);
            this.mSetBtn.setClickable(false);
        } else {
            this.mSetBtn.setAlpha(1.0f);
            this.mSetBtn.setClickable(true);
        }
        // A destination already entered keeps the button enabled
        if (!TextUtils.isEmpty(this.mAutocompleteView.getEditableText().toString())) {
            this.mSetBtn.setAlpha(1.0f);
            this.mSetBtn.setClickable(true);
        }
    }

    @Override
    public void showTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat) {
        MFLogger.d(TAG, "showTimeFormat timeFormat " + timeFormat);
        // Both boxes are cleared first, so at most one format stays checked; any other format
        // value leaves both unchecked.
        uncheckTimeFormats();
        switch (timeFormat) {
            case MINUTE:
                this.mMinsCb.setChecked(true);
                return;
            case ETA:
                this.mEtaCb.setChecked(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void moveHands(int hour, int min) {
        // The minutes are not zero-padded, so 9 and 5 display as "9:5".
        this.mCurrentValue.setText(hour + ":" + min);
    }

    @Override
    public void showResult(boolean shouldSync) {
        if (shouldSync) {
            getActivity().setResult(Activity.RESULT_OK);
        } else {
            getActivity().setResult(Activity.RESULT_CANCELED);
        }
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        // Clicks only notify the presenter. The check state is then redrawn through
        // showTimeFormat.
        switch (view.getId()) {
            case R.id.eta_cb:
                this.presenter.setTimeFormat(CommuteTimeSettings.TIME_FORMAT.ETA);
                return;
            case R.id.mins_cb:
                this.presenter.setTimeFormat(CommuteTimeSettings.TIME_FORMAT.MINUTE);
                return;
            case R.id.avoid_tolls:
                this.presenter.setAvoidTolls(this.mAvoidTollsCb.isChecked());
                return;
            default:
                return;
        }
    }

    public void onSetClick() {
        this.presenter.saveMappingSet();
    }

    public void onCancelClick() {
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        MFLogger.d(TAG, "onConnected");
        // Returns without a location only when both fine and coarse location permissions are
        // denied; either one is enough to continue.
        if (DrawableUtils.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED && DrawableUtils.checkSelfPermission(getActivity(), "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Location location = LocationServices.FusedLocationApi.getLastLocation(this.googleApiClient);
        // getLastLocation can return null when no fix is cached, and in that case the presenter is
        // not told anything.
        if (location != null) {
            MFLogger.d(TAG, "onConnected location long " + location.getLongitude() + ", lat " + location.getLatitude());
            this.presenter.setLastLocation(location);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        MFLogger.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(ApiException2 commandStatus) {
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlacesItem item = this.autocompleteAdapter.getItem(position);
        if (item != null) {
            // Although this variable is named placeId, it holds the prediction's display text, and
            // that text is what becomes the destination.
            CharSequence placeId = item.getFullText(null);
            this.presenter.setDestination(placeId.toString());
            MFLogger.i(TAG, new StringBuilder().append("Autocomplete item selected: ").append(placeId).toString());
            // A picked place enables the Set button even if the current settings are unchanged.
            updateSetButton(false);
        }
    }

    @Override
    public void hideLoading() {
        MFLogger.d(TAG, "hideLoading");
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        MFLogger.d(TAG, "showLoading");
        showLoadingDialog();
    }
}
