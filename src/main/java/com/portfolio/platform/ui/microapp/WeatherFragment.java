package com.portfolio.platform.ui.microapp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ApiException2;
import com.solrerio.ApiOption;
import com.solrerio.BaseFragment2;
import com.solrerio.DrawableUtils;
import com.solrerio.GoogleApiClient;
import com.solrerio.LocationApiSpec;
import com.solrerio.LocationListener;
import com.solrerio.LocationServices;
import com.solrerio.PlacesAdapter;
import com.solrerio.PlacesItem;
import com.solrerio.WeatherPresenter;
import com.solrerio.WeatherView;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;
import com.portfolio.platform.model.microapp.weather.WeatherSettings.DISPLAY_FORMAT;
import com.portfolio.platform.model.microapp.weather.WeatherSettings.TEMP_UNIT;
import com.portfolio.platform.view.FlexibleTextView;

/**
 * Screen for the weather settings. Checkbox clicks and place picks go to the presenter, and the
 * presenter calls back through the WeatherView methods to redraw the checkboxes and value text.
 */
public class WeatherFragment extends BaseFragment2 implements WeatherView, View.OnClickListener, GoogleApiClient.ConnectionFailedListener, AdapterView.OnItemClickListener, LocationListener, GoogleApiClient.ConnectionCallbacks {
    // Bounds handed to the places autocomplete adapter
    public static final LatLngBounds SYDNEY_BOUNDS = new LatLngBounds(new LatLng(-34.041458d, 150.790100d), new LatLng(-33.682247d, 151.383362d));
    public static final String TAG = WeatherFragment.class.getSimpleName();
    /**
     * Registered in onResume and unregistered in onPause, so it only fires while the fragment is
     * in the foreground.
     */
    public BroadcastReceiver connectivityReceiver = new ConnectivityReceiver();
    public GoogleApiClient apiClient;
    public AutoCompleteTextView mAutocompleteView;
    public CheckBox mCelsiousCb;
    public CheckBox mCurrentLocationCb;
    public CheckBox mCurrentTempCb;
    public FlexibleTextView mCurrentValue;
    public CheckBox mFarienheitCb;
    public CheckBox mMaxCb;
    public CheckBox mMinCb;
    public FlexibleTextView mSetBtn;
    public CheckBox mRangeCb;
    public Location currentLocation;
    public LocationRequest locationRequest;
    public PlacesAdapter placesAdapter;
    public WeatherPresenter presenter;
    public Unbinder unbinder;

    // Pushes the current location to the presenter again once the network is back for a signed-in user
    class ConnectivityReceiver extends BroadcastReceiver {
        ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Needs both a signed-in user and an active connected network. A null currentLocation
            // is still passed on if no fix has arrived yet.
            if (MFUser.getCurrentUser(context) != null && WeatherFragment.this.isNetworkAvailable(context)) {
                WeatherFragment.this.presenter.updateLocation(WeatherFragment.this.currentLocation, false);
            }
        }
    }

    public static WeatherFragment newInstance() {
        return new WeatherFragment();
    }

    @Override
    public void showResult(boolean isSuccess) {
        MFLogger.d(TAG, "close isSuccess=" + isSuccess);
        // The fragment may already be detached when the presenter reports back. In that case the
        // result is dropped and nothing is finished.
        if (getActivity() != null) {
            if (isSuccess) {
                // RESULT_OK and RESULT_CANCELED let the caller tell a
                // save from a dismissal.
                getActivity().setResult(Activity.RESULT_OK);
            } else {
                getActivity().setResult(Activity.RESULT_CANCELED);
            }
            getActivity().finish();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        MFLogger.d(TAG, "onConnectionSuspended");
        stopLocationUpdates();
    }

    @Override
    public void onConnected(Bundle bundle) {
        MFLogger.d(TAG, "onConnected");
        // Either fine or coarse location permission is enough. Without one, the presenter never
        // receives the client and no location is read.
        if (DrawableUtils.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || DrawableUtils.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // On first connect, the cached last fix is used at once and may be null. Live updates
            // are started here in either case, so a later fix still arrives.
            if (this.currentLocation == null) {
                this.currentLocation = LocationServices.FusedLocationApi.getLastLocation(this.apiClient);
                this.presenter.updateLocation(this.currentLocation, false);
                startLocationUpdates();
            } else {
                startLocationUpdates();
            }
            this.presenter.setGoogleApiClient(this.apiClient);
        }
    }

    @Override
    public void showCityName(String text) {
        this.mAutocompleteView.setText(text);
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

    public void onCancelClick() {
        MFLogger.d(TAG, "onCancelClick");
        getActivity().setResult(Activity.RESULT_CANCELED);
        getActivity().finish();
    }

    @Override
    public void onClick(View view) {
        MFLogger.d(TAG, "onClick");
        switch (view.getId()) {
            case R.id.current_temp_cb:
                this.presenter.setDisplayFormat(DISPLAY_FORMAT.CURRENT_TEMP);
                return;
            case R.id.range_cb:
                this.presenter.setDisplayFormat(DISPLAY_FORMAT.RANGE);
                return;
            case R.id.celsius_cb:
                this.presenter.setTempUnit(TEMP_UNIT.CELSIUS);
                return;
            case R.id.farienheit_cb:
                this.presenter.setTempUnit(TEMP_UNIT.FARIENHEIT);
                return;
            case R.id.min_cb:
                this.presenter.setDisplayFormat(DISPLAY_FORMAT.MIN);
                return;
            case R.id.max_cb:
                this.presenter.setDisplayFormat(DISPLAY_FORMAT.MAX);
                return;
            case R.id.use_current_location:
                // The presenter gets the checkbox's new state first. The known location is only
                // pushed when the box has just been ticked.
                this.presenter.setUseCurrentLocation(this.mCurrentLocationCb.isChecked());
                if (this.mCurrentLocationCb.isChecked()) {
                    this.presenter.updateLocation(this.currentLocation, false);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.weather_fragment, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, view);
        GoogleApiClient.ClientBuilder clientBuilder = new GoogleApiClient.ClientBuilder(getContext());
        // Auto-manage ties the client's connect and disconnect to the host activity's lifecycle.
        // Connection failures are reported to this fragment.
        clientBuilder.enableAutoManage(getActivity(), 0, this);
        clientBuilder.addApi(LocationApiSpec.API);
        clientBuilder.addApi((ApiOption) LocationServices.API);
        clientBuilder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        clientBuilder.addOnConnectionFailedListener((GoogleApiClient.ConnectionFailedListener) this);
        this.apiClient = clientBuilder.build();
        // Connecting here means onConnected can run before onViewCreated has built placesAdapter.
        this.apiClient.connect();
        // Must exist before startLocationUpdates runs, because the request object is handed
        // straight to the fused provider.
        createLocationRequest();
        return view;
    }

    @Override
    public void onDestroy() {
        MFLogger.d(TAG, "onDestroy");
        super.onDestroy();
        // This runs in onDestroy rather than onDestroyView, so the view fields stay set until the
        // fragment itself is destroyed.
        this.unbinder.unbind();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PlacesItem placesItem = this.placesAdapter.getItem(position);
        if (placesItem != null) {
            // Selecting a suggested place switches off current location, both in the presenter and
            // on the checkbox, so the two sources never both stay selected.
            CharSequence fullText = placesItem.getFullText(null);
            this.presenter.setLocationName(fullText.toString());
            this.presenter.setPlaceId(placesItem.getPlaceId());
            this.presenter.setUseCurrentLocation(false);
            this.mCurrentLocationCb.setChecked(false);
            MFLogger.i(TAG, "Autocomplete item selected: " + fullText);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        MFLogger.d(TAG, "onLocationChanged location=lat: " + location.getLatitude() + " long: " + location.getLongitude());
        // Only the first fix is kept. Later updates are ignored, so moving the device does not
        // change the location sent to the presenter.
        if (this.currentLocation == null) {
            this.currentLocation = location;
            this.presenter.updateLocation(this.currentLocation, false);
        }
    }

    @Override
    public void onPause() {
        MFLogger.d(TAG, "onPause");
        super.onPause();
        this.presenter.stop();
        stopLocationUpdates();
        // Must pair with the registerReceiver in onResume. Unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(this.connectivityReceiver);
    }

    @Override
    public void onResume() {
        MFLogger.d(TAG, "onResume");
        super.onResume();
        this.presenter.start();
        // If the client is not connected yet, updates are left to onConnected instead.
        if (this.apiClient.isConnected()) {
            startLocationUpdates();
        }
        getActivity().registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    public void onSetClick() {
        // With current location ticked, the save goes through updateLocation with its flag set to
        // true. If the client is neither connected nor connecting, this click only reconnects, and
        // the user has to press Set again.
        if (this.mCurrentLocationCb.isChecked()) {
            if (this.apiClient.isConnected() || this.apiClient.isConnecting()) {
                this.presenter.updateLocation(this.currentLocation, true);
            } else {
                this.apiClient.connect();
            }
        } else {
            this.presenter.saveMappingSet();
        }
    }

    @Override
    public void onStop() {
        MFLogger.d(TAG, "onStop");
        super.onStop();
        // Because the client is auto-managed, this explicit disconnect only applies while it is
        // connected.
        if (this.apiClient.isConnected()) {
            this.apiClient.disconnect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        MFLogger.d(TAG, "onViewCreated");
        super.onViewCreated(view, bundle);
        this.mMinCb.setOnClickListener(this);
        this.mMaxCb.setOnClickListener(this);
        this.mCurrentTempCb.setOnClickListener(this);
        this.mRangeCb.setOnClickListener(this);
        this.mCelsiousCb.setOnClickListener(this);
        this.mFarienheitCb.setOnClickListener(this);
        this.mCurrentLocationCb.setOnClickListener(this);
        this.mAutocompleteView.setOnItemClickListener(this);
        // Place suggestions are biased toward SYDNEY_BOUNDS and use the same API client that was
        // built in onCreateView.
        this.placesAdapter = new PlacesAdapter(getContext(), this.apiClient, SYDNEY_BOUNDS, null);
        this.mAutocompleteView.setAdapter(this.placesAdapter);
    }

    @Override
    public void showTemperature(String currentValue) {
        MFLogger.d(TAG, "showCurrentValue currentValue=" + currentValue);
        this.mCurrentValue.setText(currentValue);
    }

    public final void createLocationRequest() {
        MFLogger.d(TAG, "createLocationRequest");
        this.locationRequest = new LocationRequest();
        // The intervals are in milliseconds, so this asks for updates about every 1000 ms (1 s).
        // 100 is LocationRequest's high-accuracy priority, and updates need at least 50 m of
        // movement.
        this.locationRequest.b(1000);
        this.locationRequest.a(1000);
        this.locationRequest.c(100);
        this.locationRequest.setSmallestDisplacement(50.0f);
    }

    public final void resetDisplayFormatCheckbox() {
        MFLogger.d(TAG, "resetDisplayFormatCheckbox");
        this.mMinCb.setChecked(false);
        this.mMaxCb.setChecked(false);
        this.mRangeCb.setChecked(false);
        this.mCurrentTempCb.setChecked(false);
    }

    public final void resetTempUnit() {
        MFLogger.d(TAG, "resetTempUnit");
        this.mCelsiousCb.setChecked(false);
        this.mFarienheitCb.setChecked(false);
    }

    public void startLocationUpdates() {
        MFLogger.d(TAG, "startLocationUpdates");
        // This is the same permission check as in onConnected. Without location permission, no
        // updates are requested and the call quietly does nothing.
        if (DrawableUtils.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED || DrawableUtils.checkSelfPermission(PortfolioApp.getInstance(), "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, this.locationRequest, (LocationListener) this);
        }
    }

    public void stopLocationUpdates() {
        MFLogger.d(TAG, "stopLocationUpdates");
        // Removing updates needs a connected client. When the client is disconnected there is
        // nothing registered, so the call is skipped.
        if (this.apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, (LocationListener) this);
        }
    }

    @Override
    public void setPresenter(WeatherPresenter weatherPresenter) {
        this.presenter = weatherPresenter;
    }

    public boolean isNetworkAvailable(Context context) {
        // A null active network means there is no connectivity at all. A network can also exist
        // but not be connected yet, which counts as unavailable too.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onConnectionFailed(ApiException2 result) {
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + result.getErrorCode());
        Toast.makeText(getActivity(), "Could not connect to Google API Client: Error " + result.getErrorCode(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDisplayFormat(DISPLAY_FORMAT displayFormat) {
        MFLogger.d(TAG, "showDisplayFormat");
        // Every format box is cleared first, so at most one stays ticked, acting like a radio
        // group. A format outside the four cases leaves all of them unticked.
        resetDisplayFormatCheckbox();
        switch (displayFormat) {
            case MIN:
                this.mMinCb.setChecked(true);
                return;
            case MAX:
                this.mMaxCb.setChecked(true);
                return;
            case RANGE:
                this.mRangeCb.setChecked(true);
                return;
            case CURRENT_TEMP:
                this.mCurrentTempCb.setChecked(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void showTempUnit(TEMP_UNIT tempUnit) {
        MFLogger.d(TAG, "showTempUnit tempUnit=" + tempUnit);
        // Both unit boxes are cleared first, so they behave as a single choice.
        resetTempUnit();
        switch (tempUnit) {
            case CELSIUS:
                this.mCelsiousCb.setChecked(true);
                return;
            case FARIENHEIT:
                this.mFarienheitCb.setChecked(true);
                return;
            default:
                return;
        }
    }

    @Override
    public void showSettings(WeatherSettings weatherSettings) {
        MFLogger.d(TAG, "showWeatherSettings weatherSetttings location=" + weatherSettings.getLocation());
        // Passing a null filter argument sets the text without opening the autocomplete dropdown.
        this.mAutocompleteView.setText(weatherSettings.getLocation(), null);
        showDisplayFormat(weatherSettings.getDisplayFormat());
        showTempUnit(weatherSettings.getTempUnit());
    }

    @Override
    public void showTemperatureRange(String minValue, String maxValue) {
        MFLogger.d(TAG, "showRangeValue minValue=" + minValue + " maxValue=" + maxValue);
        // Shown as "min - max", for example "18 - 25".
        this.mCurrentValue.setText(minValue + " - " + maxValue);
    }
}
