package com.solrerio;

import com.evlaria.frameworks.common.enums.Gesture;

import dagger.internal.MembersInjectors;

/**
 * Builds a CommuteTimePresenter from seven providers and then runs member injection on it.
 */
public final class CommuteTimePresenterFactory implements Factory<CommuteTimePresenter> {
    public final MembersInjector<CommuteTimePresenter> membersInjector;
    public final Provider<String> microAppId;
    public final Provider<DurationApi> durationUseCase;
    public final Provider<Gesture> gesture;
    public final Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetUseCase;
    public final Provider<SetActiveMappingSetUseCase> setFeatureUseCase;
    public final Provider<UseCaseHandler> useCaseHandler;
    public final Provider<CommuteView> view;

    /**
     * The parameter order differs from field declaration order; create, this constructor and get
     * must agree on it.
     */
    public CommuteTimePresenterFactory(MembersInjector<CommuteTimePresenter> membersInjector, Provider<CommuteView> viewProvider, Provider<String> microAppIdProvider, Provider<Gesture> gestureProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetProvider, Provider<DurationApi> durationProvider, Provider<SetActiveMappingSetUseCase> setFeatureProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        this.membersInjector = membersInjector;
        this.view = viewProvider;
        this.microAppId = microAppIdProvider;
        this.gesture = gestureProvider;
        this.getActiveMappingSetUseCase = getActiveMappingSetProvider;
        this.durationUseCase = durationProvider;
        this.setFeatureUseCase = setFeatureProvider;
        this.useCaseHandler = useCaseHandlerProvider;
    }

    public static Factory<CommuteTimePresenter> create(MembersInjector<CommuteTimePresenter> membersInjector, Provider<CommuteView> viewProvider, Provider<String> microAppIdProvider, Provider<Gesture> gestureProvider, Provider<GetActiveFavoriteMappingSetUseCase> getActiveMappingSetProvider, Provider<DurationApi> durationProvider, Provider<SetActiveMappingSetUseCase> setFeatureProvider, Provider<UseCaseHandler> useCaseHandlerProvider) {
        return new CommuteTimePresenterFactory(membersInjector, viewProvider, microAppIdProvider, gestureProvider, getActiveMappingSetProvider, durationProvider, setFeatureProvider, useCaseHandlerProvider);
    }

    @Override
    public CommuteTimePresenter get() {
        MembersInjector<CommuteTimePresenter> injector = this.membersInjector;
        // Each provider's get is called on every invocation, so every presenter receives whatever
        // those providers hand out at that moment.
        CommuteTimePresenter commuteTimePresenter = new CommuteTimePresenter(this.view.get(), this.microAppId.get(), this.gesture.get(), this.getActiveMappingSetUseCase.get(), this.durationUseCase.get(), this.setFeatureUseCase.get(), this.useCaseHandler.get());
        // Member injection runs after construction, so injected fields are not yet set inside the
        // constructor.
        MembersInjectors.injectMembers(injector, commuteTimePresenter);
        return commuteTimePresenter;
    }
}
