package com.solrerio;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonSyntaxException;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.microapp.weather.Weather;
import com.portfolio.platform.model.microapp.weather.WeatherSettings;

/**
 * Presenter for the weather micro-app settings: loads saved settings from the active mapping set,
 * resolves a location, fetches weather and saves the settings back.
 */
public class WeatherPresenter implements WeatherContract {
    public static final String TAG = "sq1";
    public String placeId;
    public WeatherView view;
    public FindPlaceUseCase getLocationUseCase;
    public PlayVibrationUseCase locationSource;
    public Weather weather;
    public WeatherUseCase getWeatherUseCase;
    public GoogleApiClient apiClient;
    public SetActiveMappingSetUseCase saveMappingUseCase;
    public UseCaseHandler useCaseHandler;
    public String appId;
    public Gesture gesture;
    public WeatherSettings settings;
    public GetCityNameUseCase getCityNameUseCase;
    public GetActiveFavoriteMappingSetUseCase getMappingSetUseCase;

    /**
     * All collaborators except gesture must be non-null; gesture may be null and is then matched
     * as null against mapping gestures.
     */
    public WeatherPresenter(WeatherView weatherView, String appId,
            Gesture gesture,
            PlayVibrationUseCase locationSource,
            WeatherUseCase getWeatherUseCase,
            GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase,
            GetCityNameUseCase getCityNameUseCase,
            FindPlaceUseCase getLocationUseCase,
            SetActiveMappingSetUseCase setFeatureSlimUseCase,
            UseCaseHandler useCaseHandler) {
        this.view = Preconditions2.checkNotNull(weatherView);
        this.appId = Preconditions2.checkNotNull(appId);
        this.gesture = gesture;
        this.getWeatherUseCase = Preconditions2.checkNotNull(getWeatherUseCase);
        this.saveMappingUseCase = Preconditions2
                .checkNotNull(setFeatureSlimUseCase, "setFeatureSlimUseCase cannot be null!");
        this.getMappingSetUseCase = Preconditions2.checkNotNull(getActiveFavoriteMappingSetUseCase,
                "getActiveFavoriteMappingSet cannot be null!");
        this.getCityNameUseCase = Preconditions2
                .checkNotNull(getCityNameUseCase, "getCityName cannot be null!");
        this.getLocationUseCase = Preconditions2
                .checkNotNull(getLocationUseCase, "getLocation cannot be null!");
        this.locationSource = Preconditions2.checkNotNull(locationSource);
        this.useCaseHandler = Preconditions2.checkNotNull(useCaseHandler);
    }

    @Override
    public void refresh() {
        // Does nothing until settings exist, which happens only after loadWeatherSettings or
        // setSettings.
        MFLogger.d(TAG, "getmWeather location " + (settings != null ? settings.getLocation() : null));
        if (settings != null) {
            view.showLoading();
            // A stored LatLng is used directly only when current location is on; otherwise the
            // place id is resolved to coordinates first.
            if (settings.getLatLng() != null && settings.isUseCurrentLocation()) {
                fetchWeather();
            } else {
                resolvePlaceLatLng();
            }
        }
    }

    @Override
    public void setLocationName(String location) {
        MFLogger.d(TAG, "setLocation location=" + location);
        // Requires settings to be set; a null settings throws here.
        settings.setLocation(location);
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        saveMappingUseCase.registerReceiver();
        // First start loads settings from the mapping set; later starts reuse the settings already
        // held.
        if (settings == null) {
            loadMappingSet();
        } else {
            view.showSettings(settings);
        }
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
        // Unregisters the locationSource receiver even though start never registers it.
        locationSource.unregisterReceiver();
        saveMappingUseCase.unregisterReceiver();
    }

    /**
     * Requires non-null settings; its LatLng may be null when resolvePlaceLatLng had no place id.
     */
    public final void fetchWeather() {
        useCaseHandler.execute(getWeatherUseCase,
                new WeatherUseCase.WeatherRequestValues(settings.getLatLng(),
                        settings.getTempUnit()),
                new UseCase.UseCaseCallback<WeatherUseCase.WeatherResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(WeatherUseCase.WeatherResponseValue response) {
                        MFLogger.d(TAG, "getmWeather onSuccess");
                        weather = response.getWeather();
                        // A null weather leaves the loading indicator shown, since neither
                        // hideLoading nor showResult is called.
                        if (weather != null) {
                            showCurrentValue(weather);
                            // Settings are saved only after a successful fetch, so a failed fetch
                            // never overwrites the stored mapping.
                            saveMappingSet();
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "getmWeather onError");
                        view.hideLoading();
                        view.showResult(false);
                    }
                });
    }

    public WeatherSettings getSettings() {
        return settings;
    }

    public final void saveMappingSet() {
        // With no location name, nothing is saved and the loading indicator stays visible.
        if (settings.getLocation() == null || TextUtils.isEmpty(settings.getLocation())) {
            return;
        }
        MFLogger.d(TAG,
                "saveMappingSetlocation " + settings.getLocation() + " temp unit " + settings
                        .getTempUnit() + " display format" + settings.getDisplayFormat());

        GsonConverter converter = new GsonConverter();
        String jsonExtraInfo = converter.toJson(settings);
        MFLogger.d(TAG, "saveMappingSetjson string " + jsonExtraInfo);
        Bundle extras = new Bundle();
        extras.putString("microAppExtraInfo", jsonExtraInfo);
        // The settings travel as JSON in the "microAppExtraInfo" extra of the mapping for this
        // app, gesture and action 3001.
        useCaseHandler.execute(saveMappingUseCase,
                new SetActiveMappingSetUseCase.MappingRequestValues(appId,
                        3001, gesture, extras),
                new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(
                            SetActiveMappingSetUseCase.MappingResponseValues response) {
                        MFLogger.d(TAG, "saveMappingSet onSuccess");
                        view.hideLoading();
                        view.showResult(true);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "saveMappingSet onError");
                        view.hideLoading();
                        view.showResult(false);
                    }
                });
    }

    public void onViewAttached() {
        view.setPresenter(this);
    }

    public void loadMappingSet() {
        MFLogger.d(TAG, "getMappingSet");
        useCaseHandler.execute(getMappingSetUseCase,
                new GetActiveFavoriteMappingSetUseCase.RequestValues(appId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(
                            GetActiveFavoriteMappingSetUseCase.ResponseValues response) {
                        MFLogger.d(TAG, "getMappingSet onSuccess");
                        // Picks the first mapping with this gesture and action 3001; with no
                        // match, defaults are used.
                        for (Mapping mapping : response.getMappingSet().getMappingList()) {
                            if (mapping.getGesture() == gesture
                                    && mapping.getAction() == 3001) {
                                loadWeatherSettings(mapping.getExtraInfo());
                                return;
                            }
                        }
                        loadWeatherSettings("");
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        // On error the defaults are used, as with no matching mapping.
                        MFLogger.d(TAG, "getMappingSet onError");
                        loadWeatherSettings("");
                    }
                });
    }

    @Override
    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    /**
     * Empty, null, malformed or JSON-null input all fall back to a fresh WeatherSettings, so
     * settings are never null afterwards.
     */
    public final void loadWeatherSettings(String extraInfo) {
        MFLogger.d(TAG, "loadWeatherSettings");
        GsonConverter converter = new GsonConverter();
        if (extraInfo != null && !extraInfo.isEmpty()) {
            try {
                settings = converter.fromJson(extraInfo, WeatherSettings.class);
            } catch (JsonSyntaxException e) {
                settings = new WeatherSettings();
            }
            if (settings == null) {
                settings = new WeatherSettings();
            }
        } else {
            settings = new WeatherSettings();
        }
        view.showSettings(settings);
    }

    @Override
    public void setUseCurrentLocation(boolean isUseCurrentLocation) {
        settings.setIsUseCurrentLocation(isUseCurrentLocation);
    }

    public final void resolvePlaceLatLng() {
        MFLogger.d(TAG, "getLngLat placeId=" + placeId);
        // Without a place id the weather is fetched with whatever LatLng settings already hold.
        if (placeId == null || placeId.isEmpty()) {
            fetchWeather();
        } else {
            useCaseHandler.execute(getLocationUseCase,
                    new FindPlaceUseCase.RequestValues(apiClient, placeId),
                    new UseCase.UseCaseCallback<FindPlaceUseCase.Response, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(FindPlaceUseCase.Response response) {
                            settings.setLatLng(response.getLatLng());
                            // A place chosen by id replaces current-location mode.
                            settings.setIsUseCurrentLocation(false);
                            fetchWeather();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            view.hideLoading();
                            view.showResult(false);
                        }
                    });
        }
    }

    public final void showCurrentValue(Weather weather) {
        MFLogger.d(TAG, "showCurrentValue");
        // A display format outside these four cases shows nothing.
        switch (settings.getDisplayFormat()) {
            case RANGE:
                view.showTemperatureRange(String.valueOf(weather.getTemperature().getMin()),
                        String.valueOf(weather.getTemperature().getMax()));
                break;
            case MIN:
                view.showTemperature(String.valueOf(weather.getTemperature().getMin()));
                break;
            case MAX:
                view.showTemperature(String.valueOf(weather.getTemperature().getMax()));
                break;
            case CURRENT_TEMP:
                view.showTemperature(String.valueOf(weather.getTemperature().getCurrently()));
                break;
        }
    }

    @Override
    public void setDisplayFormat(WeatherSettings.DISPLAY_FORMAT displayFormat) {
        settings.setDisplayFormat(displayFormat);
        view.showDisplayFormat(displayFormat);
    }

    @Override
    public void setTempUnit(WeatherSettings.TEMP_UNIT unit) {
        settings.setTempUnit(unit);
        view.showTempUnit(unit);
    }

    public void setSettings(WeatherSettings settings) {
        this.settings = settings;
    }

    @Override
    public void updateLocation(Location lastLocation, boolean isRefreshWeather) {
        MFLogger.d(TAG, "getLocation lastLocation=" + lastLocation);
        // Ignored when current location is off, so a picked place is not overwritten by GPS.
        if (lastLocation != null && settings.isUseCurrentLocation()) {
            // The LatLng is stored before the city lookup, so it stays set even when the lookup
            // fails.
            settings.setLatLng(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
            useCaseHandler.execute(getCityNameUseCase,
                    new GetCityNameUseCase.RequestValues(lastLocation),
                    new UseCase.UseCaseCallback<GetCityNameUseCase.ResponseValues, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(
                                GetCityNameUseCase.ResponseValues response) {
                            settings.setIsUseCurrentLocation(true);
                            settings.setLocation(response.getCityName());
                            view.showCityName(response.getCityName());
                            if (isRefreshWeather) {
                                refresh();
                            }
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            // Clears the name on failure; saveMappingSet will then skip saving.
                            settings.setLocation("");
                        }
                    });
        }
    }

    @Override
    public void setGoogleApiClient(GoogleApiClient apiClient) {
        this.apiClient = apiClient;
    }
}
