package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.portfolio.platform.PortfolioApp;

import dagger.internal.MembersInjectors;

/**
 * Builds a new ToggleAllNotificationsUseCase on every get(); nothing is cached, so each caller
 * receives its own instance.
 */
public final class MemberInjectorFactory implements Factory<ToggleAllNotificationsUseCase> {
    public final Provider<AppFilterProvider> appFilterProvider;
    public final Provider<PortfolioApp> appProvider;
    public final Provider<CodeWordProvider> codeWordProvider;
    public final Provider<ContactProvider> contactProvider;
    public final dagger.MembersInjector<ToggleAllNotificationsUseCase> membersInjector;

    public MemberInjectorFactory(dagger.MembersInjector<ToggleAllNotificationsUseCase> membersInjector, Provider<PortfolioApp> appProvider, Provider<AppFilterProvider> appFilterProvider, Provider<ContactProvider> contactProvider, Provider<CodeWordProvider> codeWordProvider) {
        this.membersInjector = membersInjector;
        this.appProvider = appProvider;
        this.appFilterProvider = appFilterProvider;
        this.contactProvider = contactProvider;
        this.codeWordProvider = codeWordProvider;
    }

    public static Factory<ToggleAllNotificationsUseCase> create(dagger.MembersInjector<ToggleAllNotificationsUseCase> membersInjector, Provider<PortfolioApp> appProvider, Provider<AppFilterProvider> appFilterProvider, Provider<ContactProvider> contactProvider, Provider<CodeWordProvider> codeWordProvider) {
        return new MemberInjectorFactory(membersInjector, appProvider, appFilterProvider, contactProvider, codeWordProvider);
    }

    @Override
    public ToggleAllNotificationsUseCase get() {
        dagger.MembersInjector<ToggleAllNotificationsUseCase> injector = this.membersInjector;
        // Each provider is asked once per call, in this order, for the constructor arguments.
        ToggleAllNotificationsUseCase toggleAllNotificationsUseCase = new ToggleAllNotificationsUseCase(this.appProvider.get(), this.appFilterProvider.get(), this.contactProvider.get(), this.codeWordProvider.get());
        // Member injection happens only after the constructor returns, so the constructor cannot
        // rely on injected members.
        MembersInjectors.injectMembers(injector, toggleAllNotificationsUseCase);
        return toggleAllNotificationsUseCase;
    }
}
