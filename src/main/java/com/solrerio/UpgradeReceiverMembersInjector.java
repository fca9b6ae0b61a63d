package com.solrerio;

import android.content.Context;

import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.receiver.UpgradeReceiver;

/**
 * Dependency-injection members injector: fills the public fields of an UpgradeReceiver from five
 * providers, one provider per field.
 */
public final class UpgradeReceiverMembersInjector implements MembersInjector<UpgradeReceiver> {
    public final Provider<AlarmsRepository> alarmsRepositoryProvider;
    public final Provider<Context> contextProvider;
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;
    public final Provider<MappingsRepository> mappingsRepositoryProvider;
    public final Provider<SharedPreferencesManager> upgradeFlagsProvider;

    /**
     * The constructor's parameter order (alarms, mapping set, mappings, context, flags) differs
     * from the field declaration order. Callers must pass the providers in exactly this order.
     */
    public UpgradeReceiverMembersInjector(Provider<AlarmsRepository> provider, Provider<MappingSetRepository> provider2, Provider<MappingsRepository> provider3, Provider<Context> provider4, Provider<SharedPreferencesManager> provider5) {
        this.alarmsRepositoryProvider = provider;
        this.mappingSetRepositoryProvider = provider2;
        this.mappingsRepositoryProvider = provider3;
        this.contextProvider = provider4;
        this.upgradeFlagsProvider = provider5;
    }

    public static MembersInjector<UpgradeReceiver> create(Provider<AlarmsRepository> provider, Provider<MappingSetRepository> provider2, Provider<MappingsRepository> provider3, Provider<Context> provider4, Provider<SharedPreferencesManager> provider5) {
        return new UpgradeReceiverMembersInjector(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public void injectMembers(UpgradeReceiver upgradeReceiver) {
        if (upgradeReceiver != null) {
            upgradeReceiver.alarmsRepository = this.alarmsRepositoryProvider.get();
            upgradeReceiver.mappingSetRepository = this.mappingSetRepositoryProvider.get();
            upgradeReceiver.mappingsRepository = this.mappingsRepositoryProvider.get();
            upgradeReceiver.context = this.contextProvider.get();
            upgradeReceiver.upgradeFlags = this.upgradeFlagsProvider.get();
            return;
        }
        // Null receivers are rejected with an exception rather than ignored, so a missing receiver
        // fails loudly.
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
