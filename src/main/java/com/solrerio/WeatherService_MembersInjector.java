/*
 * Fills five fields of WeatherService from providers that are fixed at construction. The providers
 * are asked again on every injection, so injecting the same service twice may assign new objects.
 */
package com.solrerio;

import com.portfolio.platform.service.microapp.WeatherService;

/**
 * Fills the weather service's injected fields; each injection asks the providers again.
 */
public final class WeatherService_MembersInjector implements MembersInjector<WeatherService> {
    public final Provider<WeatherUseCase> weatherUseCaseProvider;
    /**
     * Supplies an ExecuteAnimationUseCase, which is stored in the service's handAnimationUseCase
     * field.
     */
    public final Provider<ExecuteAnimationUseCase> handAnimationUseCaseProvider;
    public final Provider<ConfigUseCase> configUseCaseProvider;
    /**
     * Supplies a ReleaseHandControlUseCase, which is stored in the service's alarmUseCase field.
     */
    public final Provider<ReleaseHandControlUseCase> alarmUseCaseProvider;
    public final Provider<UseCaseHandler> useCaseHandlerProvider;

    public WeatherService_MembersInjector(Provider<WeatherUseCase> weatherUseCaseProvider, Provider<ExecuteAnimationUseCase> handAnimationUseCaseProvider, Provider<ConfigUseCase> configUseCaseProvider, Provider<ReleaseHandControlUseCase> alarmUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        this.weatherUseCaseProvider = weatherUseCaseProvider;
        this.handAnimationUseCaseProvider = handAnimationUseCaseProvider;
        this.configUseCaseProvider = configUseCaseProvider;
        this.alarmUseCaseProvider = alarmUseCaseProvider;
        this.useCaseHandlerProvider = useCaseHandlerProvider;
    }

    public static MembersInjector<WeatherService> create(Provider<WeatherUseCase> weatherUseCaseProvider, Provider<ExecuteAnimationUseCase> handAnimationUseCaseProvider, Provider<ConfigUseCase> configUseCaseProvider, Provider<ReleaseHandControlUseCase> alarmUseCaseProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        return new WeatherService_MembersInjector(weatherUseCaseProvider, handAnimationUseCaseProvider, configUseCaseProvider, alarmUseCaseProvider, useCaseHandlerProvider);
    }

    @Override
    public void injectMembers(WeatherService instance) {
        // A null service is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in this order, not constructor order: handler, weather, hand animation,
        // alarm, then config. If a provider throws, the fields after it stay unset.
        instance.useCaseHandler = useCaseHandlerProvider.get();
        instance.weatherUseCase = weatherUseCaseProvider.get();
        instance.handAnimationUseCase = handAnimationUseCaseProvider.get();
        instance.alarmUseCase = alarmUseCaseProvider.get();
        instance.configUseCase = configUseCaseProvider.get();
    }
}
