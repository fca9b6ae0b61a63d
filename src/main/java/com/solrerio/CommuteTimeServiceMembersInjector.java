package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.microapp.CommuteTimeService;

/**
 * This fills the CommuteTimeService fields from the six providers passed in.
 */
public final class CommuteTimeServiceMembersInjector implements MembersInjector<CommuteTimeService> {
    public final Provider<UseCaseHandler> useCaseHandlerProvider;
    public final Provider<LocalBroadcastManager> localBroadcastManagerProvider;
    public final Provider<DurationApi> durationApiProvider;
    public final Provider<PortfolioApp> portfolioAppProvider;
    public final Provider<ReleaseHandControlUseCase> releaseHandControlUseCaseProvider;
    public final Provider<RequestHandsRequest> requestHandsRequestProvider;

    /**
     * Providers are stored, not resolved. Each injectMembers call asks them again, so each
     * provider decides whether instances are shared between services.
     */
    public CommuteTimeServiceMembersInjector(Provider<UseCaseHandler> useCaseHandler, Provider<LocalBroadcastManager> localBroadcastManager, Provider<DurationApi> durationApi, Provider<PortfolioApp> portfolioApp, Provider<ReleaseHandControlUseCase> releaseHandControlUseCase, Provider<RequestHandsRequest> requestHandsRequest) {
        this.useCaseHandlerProvider = useCaseHandler;
        this.localBroadcastManagerProvider = localBroadcastManager;
        this.durationApiProvider = durationApi;
        this.portfolioAppProvider = portfolioApp;
        this.releaseHandControlUseCaseProvider = releaseHandControlUseCase;
        this.requestHandsRequestProvider = requestHandsRequest;
    }

    public static MembersInjector<CommuteTimeService> create(Provider<UseCaseHandler> useCaseHandler, Provider<LocalBroadcastManager> localBroadcastManager, Provider<DurationApi> durationApi, Provider<PortfolioApp> portfolioApp, Provider<ReleaseHandControlUseCase> releaseHandControlUseCase, Provider<RequestHandsRequest> requestHandsRequest) {
        return new CommuteTimeServiceMembersInjector(useCaseHandler, localBroadcastManager, durationApi, portfolioApp, releaseHandControlUseCase, requestHandsRequest);
    }

    @Override
    public void injectMembers(CommuteTimeService commuteTimeService) {
        // Checking first means a null target fails before any provider is called.
        if (commuteTimeService == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are called in this order. If one throws, the fields before it stay assigned
        // and the later fields are left untouched.
        commuteTimeService.useCaseHandler = this.useCaseHandlerProvider.get();
        commuteTimeService.localBroadcastManager = this.localBroadcastManagerProvider.get();
        commuteTimeService.durationApi = this.durationApiProvider.get();
        commuteTimeService.portfolioApp = this.portfolioAppProvider.get();
        commuteTimeService.releaseHandControlUseCase = this.releaseHandControlUseCaseProvider.get();
        commuteTimeService.requestHandsRequest = this.requestHandsRequestProvider.get();
    }
}
