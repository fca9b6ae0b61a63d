package com.portfolio.platform.service.microapp;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.solrerio.ActivityTracker;
import com.solrerio.ConfigUseCase;
import com.solrerio.ApiException2;
import android.support.v4.content.ContextCompat;
import com.solrerio.ExecuteAnimationUseCase;
import com.solrerio.GoogleApiClient;
import com.solrerio.GsonConverter;
import com.solrerio.LocationApiSpec;
import com.solrerio.LocationListener;
import com.solrerio.LocationServices;
import com.solrerio.MicroAppService;
import com.solrerio.ReleaseHandControlUseCase;
import com.solrerio.ServiceCallback;
import com.solrerio.ServiceHelper;
import com.solrerio.TemperatureUtils;
import com.solrerio.UseCase;
import com.solrerio.UseCaseHandler;
import com.solrerio.WeatherUseCase;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Micro-app service that reads the weather for the settings passed in and shows a temperature on
 * the watch hands, then stops itself.
 */
public class WeatherService extends MicroAppService implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public static final String TAG = WeatherService.class.getSimpleName();

    static {
        // The bounds are built on class load but not kept
        new LatLngBounds(new LatLng(-34.041458, 150.790100), new LatLng(-33.682247, 151.383362));
    }

    /**
     * First fix received while this run is live; once set, later location updates are ignored.
     */
    public Location currentLocation;
    public Weather weather;
    public WeatherSettings weatherSettings;
    public GoogleApiClient googleApiClient;
    public LocationRequest locationRequest;
    public String deviceSerialNumber;

    @Inject
    public UseCaseHandler useCaseHandler;
    @Inject
    public WeatherUseCase weatherUseCase;
    @Inject
    public ExecuteAnimationUseCase handAnimationUseCase;
    @Inject
    public ReleaseHandControlUseCase alarmUseCase;
    @Inject
    public ConfigUseCase configUseCase;

    /**
     * The callback is set after the start request is queued, so it should be in place before
     * onStartCommand runs on the main thread.
     */
    public static void start(Context context, Bundle extras, ServiceCallback callback) {
        Intent intent = new Intent(context, WeatherService.class);
        intent.putExtras(extras);
        ServiceHelper.startServiceWorkaround(context, intent);
        setServiceCallback(callback);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MFLogger.d(TAG, "onCreate");
        PortfolioApp.getInstance().getAppComponent().injectWeatherService(this);
        deviceSerialNumber = PortfolioApp.getInstance().getActiveSerial();
        GoogleApiClient.Builder clientBuilder = new GoogleApiClient.Builder(this);
        clientBuilder.addApi(LocationApiSpec.API);
        clientBuilder.addApi(LocationServices.API);
        clientBuilder.addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) this);
        clientBuilder.addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) this);
        googleApiClient = clientBuilder.build();
        googleApiClient.connect();
        createLocationRequest();
        handAnimationUseCase.registerReceiver();
        alarmUseCase.registerReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MFLogger.d(TAG, "onStartCommand");
        // Must be set before onServiceStarted so the base class sees this service's id.
        serviceId = 3001;
        super.onServiceStarted();
        // Settings are parsed only once per instance; a second start while running does not
        // replace them or trigger another request.
        if (weatherSettings == null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String json = extras.getString("extra_info");
                MFLogger.d(TAG, "Inside SteamingAction .run - WEATHER_ACTION json " + json);
                // A null or missing "extra_info" string leaves the parsed settings null or empty,
                // which the later calls do not check.
                weatherSettings = new GsonConverter().fromJson(json, WeatherSettings.class);
                getWeatherBaseOnLocation();
            }
        }
        // Not sticky: if the process is killed the service is not restarted with a null intent.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        MFLogger.d(TAG, "onDestroy");
        super.onDestroy();
        handAnimationUseCase.unregisterReceiver();
        alarmUseCase.unregisterReceiver();
    }

    @Override
    public void finish() {
        MFLogger.d(TAG, "finish");
        super.finish();
        stopSelf();
    }

    @Override
    public void onLocationChanged(Location location) {
        MFLogger.d(TAG, "onLocationChanged location=lat: " + location.getLatitude() + " long: " + location.getLongitude());
        if (currentLocation == null) {
            currentLocation = location;
            // A copy is cached app-wide so a later run can compare distance without holding this
            // object.
            PortfolioApp.lastWeatherLocation = new Location(location);
            // The request goes out with the device position in place of any stored location.
            weatherSettings.setLatLng(new LatLng(location.getLatitude(), location.getLongitude()));
            requestWeather();
        }
    }

    @Override
    public void onConnectionFailed(ApiException2 connectionResult) {
        Log.e(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = " + connectionResult.getErrorCode());
    }

    @Override
    public void onConnected(Bundle bundle) {
        MFLogger.d(TAG, "onConnected");
        // Both location permissions and the tracker check must pass; otherwise the service ends
        // without showing anything.
        if (ContextCompat.checkSelfPermission(PortfolioApp.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(PortfolioApp.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityTracker.hasUsableLocationProvider()) {
            if (weatherSettings.isUseCurrentLocation()) {
                Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
                MFLogger.d(TAG, "onConnected - lastLocation=" + lastLocation);
                // The cached result is reused only if a previous run stored time, degrees and
                // location and a last fix exists.
                if (PortfolioApp.lastWeatherTime != -1 && PortfolioApp.lastWeatherDegrees != null
                        && lastLocation != null && PortfolioApp.lastWeatherLocation != null) {
                    float distance = lastLocation.distanceTo(PortfolioApp.lastWeatherLocation);
                    long timeLapse = Calendar.getInstance().getTimeInMillis() - PortfolioApp.lastWeatherTime;
                    // Reuse applies within 5000 m and 30 minutes (1,800,000 ms); otherwise a fresh
                    // fix is requested.
                    if (distance < 5000 && timeLapse < 1800000) {
                        HandAnimationEnum.HandId[] handsIds = {HandAnimationEnum.HandId.HOUR, HandAnimationEnum.HandId.MINUTE};
                        // Same hands, 8000 ms duration and delay (240 for "w0m20" serials, else 0)
                        // as showTemperature, so a cached replay looks the same.
                        playHand(handsIds, 8000, PortfolioApp.lastWeatherDegrees, deviceSerialNumber.toLowerCase().startsWith("w0m20") ? 240 : 0);
                        return;
                    }
                }
                startLocationUpdates();
            }
        } else {
            // Without permission the connection stays open until onDestroy.
            finish();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        MFLogger.d(TAG, "onConnectionSuspended");
        // Updates stop only while connected; a suspended client may already have dropped them.
        stopLocationUpdates();
    }

    @Override
    public ComponentName startService(Intent service) {
        return super.startService(service);
    }

    public final void getWeatherBaseOnLocation() {
        // The settings are dereferenced here before the null check below.
        MFLogger.d(TAG, "getWeatherBaseOnLocation - location=" + weatherSettings.getLocation());
        if (weatherSettings != null) {
            if (!weatherSettings.isUseCurrentLocation()) {
                requestWeather();
            } else {
                if (googleApiClient.isConnected()) {
                    // Already connected: only the location request is rebuilt
                    createLocationRequest();
                } else if (!googleApiClient.isConnecting()) {
                    // Connect again unless a connection is in progress; onConnected goes on from there
                    googleApiClient.connect();
                }
            }
        }
    }

    /**
     * 1000 ms interval and fastest interval, high accuracy, and a 50 m smallest displacement.
     */
    public final void createLocationRequest() {
        MFLogger.d(TAG, "createLocationRequest");
        locationRequest = new LocationRequest();
        locationRequest.b(1*1000);
        locationRequest.a(1*1000);
        locationRequest.c(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.a(50.0F);
    }

    /**
     * Requests location request.
     */

    @SuppressWarnings("MissingPermission")
    public void startLocationUpdates() {
        MFLogger.d(TAG, "startLocationUpdates");
        if ((ContextCompat.checkSelfPermission(PortfolioApp.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(PortfolioApp.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && ActivityTracker.hasUsableLocationProvider()) {
            LocationServices.FusedLocationApi
                    .requestLocationUpdates(googleApiClient, locationRequest, this);
        } else {
            finish();
        }
    }

    public void stopLocationUpdates() {
        MFLogger.d(TAG, "stopLocationUpdates");
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
        }
    }

    /**
     * Returns the hand angle in degrees. Older faces use a fixed scale: 20 °C gives 120, 70 °F
     * gives 210. Casting truncates toward zero, so -2.5 °C gives -15.
     */
    public final int convertTemperature(double temperature, WeatherSettings.TEMP_UNIT tempUnit, boolean isNewWatchFaces) {
        if (tempUnit == WeatherSettings.TEMP_UNIT.CELSIUS) {
            if (isNewWatchFaces) {
                return TemperatureUtils.celsiusToDegree(temperature);
            } else {
                return (int) (temperature * 6);
            }
        } else {
            if (isNewWatchFaces) {
                return TemperatureUtils.fahrenheitToDegree(temperature);
            } else {
                return (int) (temperature * 3);
            }
        }
    }

    /**
     * Either result ends the service, so one run plays the hands at most once.
     */
    public final void playHand(HandAnimationEnum.HandId[] handIds, int duration, int[] degreeList, int timeDelaySpeed) {
        // The log reads two entries; degreeList needs length 2 or more.
        MFLogger.d(TAG, "playHand - duration" + duration + " degreeList[0] " + degreeList[0] + " degreeList[1] " + degreeList[1]);
        ExecuteAnimationUseCase.AnimationRequestValues requestValues = new ExecuteAnimationUseCase.AnimationRequestValues(deviceSerialNumber, timeDelaySpeed, handIds, degreeList, duration);
        useCaseHandler.execute(handAnimationUseCase, requestValues, new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                MFLogger.d(TAG, "playHand - onSuccess");
                finish();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "playHand - onError");
                finish();
            }
        });
    }

    public final void requestWeather() {
        useCaseHandler.execute(weatherUseCase, new WeatherUseCase.WeatherRequestValues(weatherSettings.getLatLng(), weatherSettings.getTempUnit()), new UseCase.UseCaseCallback<WeatherUseCase.WeatherResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(WeatherUseCase.WeatherResponseValue responseValue) {
                MFLogger.d(TAG, "getWeather - onSuccess");
                weather = responseValue.getWeather();
                // A null weather result calls neither showTemperature nor finish, so the service
                // stays running.
                if (weather != null) {
                    showTemperature();
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(TAG, "getWeather - onError");
                finish();
            }
        });
    }

    public final void showTemperature() {
        MFLogger.d(TAG, "showTemperature - displayFormat=" + weatherSettings.getDisplayFormat());
        int[] degreeList = new int[2];
        HandAnimationEnum.HandId[] handIds = {HandAnimationEnum.HandId.HOUR, HandAnimationEnum.HandId.MINUTE};
        // Serials starting with "w0m20", in any case, count as the new watch faces for both scale
        // and delay.
        boolean isNewWatchFace = deviceSerialNumber.toLowerCase().startsWith("w0m20");
        switch (weatherSettings.getDisplayFormat()) {
            // RANGE puts min on the hour hand and max on the minute hand; all other formats point
            // both hands at one value.
            case RANGE:
                degreeList[0] = convertTemperature(weather.getTemperature().getMin(), weatherSettings.getTempUnit(), isNewWatchFace);
                degreeList[1] = convertTemperature(weather.getTemperature().getMax(), weatherSettings.getTempUnit(), isNewWatchFace);
                break;
            case MIN:
                int minTemp = convertTemperature(weather.getTemperature().getMin(), weatherSettings.getTempUnit(), isNewWatchFace);
                degreeList[0] = minTemp;
                degreeList[1] = minTemp;
                break;
            case MAX:
                int maxTemp = convertTemperature(weather.getTemperature().getMax(), weatherSettings.getTempUnit(), isNewWatchFace);
                degreeList[0] = maxTemp;
                degreeList[1] = maxTemp;
                break;
            case CURRENT_TEMP:
                int temp = convertTemperature(weather.getTemperature().getCurrently(), weatherSettings.getTempUnit(), isNewWatchFace);
                degreeList[0] = temp;
                degreeList[1] = temp;
                break;
            default:
                int defaultTemp = convertTemperature(weather.getTemperature().getCurrently(), weatherSettings.getTempUnit(), isNewWatchFace);
                degreeList[0] = defaultTemp;
                degreeList[1] = defaultTemp;
                break;
        }

        // Stored before the animation runs, so a failed animation still leaves a cached result for
        // the next 30 minutes.
        PortfolioApp.lastWeatherDegrees = new int[]{degreeList[0], degreeList[1]};
        PortfolioApp.lastWeatherTime = Calendar.getInstance().getTimeInMillis();
        playHand(handIds, 8000, degreeList, isNewWatchFace ? 240 : 0);
    }
}
