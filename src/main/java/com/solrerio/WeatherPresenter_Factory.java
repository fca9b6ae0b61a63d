/*
 * Builds a WeatherPresenter on every get() from eleven inputs. Ten providers supply the
 * constructor arguments, and a members injector runs on the finished object. Every get() asks each
 * provider again, so whether collaborators are shared or new depends on the providers, not on this
 * class.
 */
package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;
import dagger.internal.MembersInjectors;

/**
 * Builds a new WeatherPresenter on each get(), then runs its members injector.
 */
public final class WeatherPresenter_Factory implements Factory<WeatherPresenter> {
    /**
     * Runs after construction. When this is WeatherPresenter_MembersInjector, it calls
     * onViewAttached, so a presenter returned by get() is already attached.
     */
    public final dagger.MembersInjector<WeatherPresenter> membersInjector;
    public final Provider<WeatherView> weatherViewProvider;
    /**
     * Supplies the String that becomes the presenter's second constructor argument.
     */
    public final Provider<String> appIdProvider;
    public final Provider<Gesture> gestureProvider;
    /**
     * Supplies a PlayVibrationUseCase, which becomes the presenter's fourth constructor argument.
     */
    public final Provider<PlayVibrationUseCase> locationSourceProvider;
    public final Provider<WeatherUseCase> getWeatherUseCaseProvider;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;
    public final Provider<GetCityNameUseCase> getCityNameUseCaseProvider;
    public final Provider<FindPlaceUseCase> getLocationUseCaseProvider;
    /**
     * Supplies a SetActiveMappingSetUseCase, which becomes the presenter's ninth constructor
     * argument.
     */
    public final Provider<SetActiveMappingSetUseCase> setFeatureSlimUseCaseProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;

    /**
     * Only stores the providers. No provider is asked for a value until get().
     */
    public WeatherPresenter_Factory(dagger.MembersInjector<WeatherPresenter> membersInjector, Provider<WeatherView> weatherViewProvider, Provider<String> appIdProvider, Provider<Gesture> gestureProvider, Provider<PlayVibrationUseCase> locationSourceProvider, Provider<WeatherUseCase> getWeatherUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<GetCityNameUseCase> getCityNameUseCaseProvider, Provider<FindPlaceUseCase> getLocationUseCaseProvider, Provider<SetActiveMappingSetUseCase> setFeatureSlimUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        this.membersInjector = membersInjector;
        this.weatherViewProvider = weatherViewProvider;
        this.appIdProvider = appIdProvider;
        this.gestureProvider = gestureProvider;
        this.locationSourceProvider = locationSourceProvider;
        this.getWeatherUseCaseProvider = getWeatherUseCaseProvider;
        this.getActiveFavoriteMappingSetUseCaseProvider = getActiveFavoriteMappingSetUseCaseProvider;
        this.getCityNameUseCaseProvider = getCityNameUseCaseProvider;
        this.getLocationUseCaseProvider = getLocationUseCaseProvider;
        this.setFeatureSlimUseCaseProvider = setFeatureSlimUseCaseProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
    }

    @Override
    public WeatherPresenter get() {
        // Arguments are fetched left to right in constructor order, so the providers run in that
        // order on every call. MembersInjectors.injectMembers then runs the injector on the new
        // presenter and returns it.
        return MembersInjectors.injectMembers(membersInjector, new WeatherPresenter(weatherViewProvider.get(), appIdProvider.get(), gestureProvider.get(), locationSourceProvider.get(), getWeatherUseCaseProvider.get(), getActiveFavoriteMappingSetUseCaseProvider.get(), getCityNameUseCaseProvider.get(), getLocationUseCaseProvider.get(), setFeatureSlimUseCaseProvider.get(), useCaseHandlerProvider.get()));
    }

    /**
     * Takes the same parameters in the same order as the constructor and only calls it.
     */
    public static Factory<WeatherPresenter> create(dagger.MembersInjector<WeatherPresenter> membersInjector, Provider<WeatherView> weatherViewProvider, Provider<String> appIdProvider, Provider<Gesture> gestureProvider, Provider<PlayVibrationUseCase> locationSourceProvider, Provider<WeatherUseCase> getWeatherUseCaseProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider, Provider<GetCityNameUseCase> getCityNameUseCaseProvider, Provider<FindPlaceUseCase> getLocationUseCaseProvider, Provider<SetActiveMappingSetUseCase> setFeatureSlimUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        return new WeatherPresenter_Factory(membersInjector, weatherViewProvider, appIdProvider, gestureProvider, locationSourceProvider, getWeatherUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, getCityNameUseCaseProvider, getLocationUseCaseProvider, setFeatureSlimUseCaseProvider, useCaseHandlerProvider);
    }
}
