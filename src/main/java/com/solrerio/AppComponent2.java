package com.solrerio;

import android.app.Activity;
import android.content.Context;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;
import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;
import com.portfolio.platform.activity.assign.AssignFeatureToWatchActivity;
import com.portfolio.platform.activity.authenticate.login.LoginActivity;
import com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity;
import com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity;
import com.portfolio.platform.activity.goal.add.GoalAddActivity;
import com.portfolio.platform.activity.goal.celebration.GoalCelebrationActivity;
import com.portfolio.platform.activity.goal.detail.GoalDetailActivity;
import com.portfolio.platform.activity.goal.edit.GoalEditActivity;
import com.portfolio.platform.activity.link.LinkActivity;
import com.portfolio.platform.activity.link.LinkOnboardingModeActivity;
import com.portfolio.platform.activity.link.select.LinkSelectActivity;
import com.portfolio.platform.activity.linkslim.add.AddFavoriteSlimActivity;
import com.portfolio.platform.activity.linkslim.edit.LinkSlimEditFavoriteSetupActivity;
import com.portfolio.platform.activity.linkslim.onboarding.LinkSlimOnboardingActivity;
import com.portfolio.platform.activity.linkslim.select.SelectFeatureSlimActivity;
import com.portfolio.platform.activity.microapp.commute.CommuteActivity;
import com.portfolio.platform.activity.microapp.weather.WeatherActivity;
import com.portfolio.platform.activity.notification.NotificationActivity;
import com.portfolio.platform.activity.notification.hour.NotificationHourActivity;
import com.portfolio.platform.activity.notifications.edit.color.NotificationsEditColorActivity;
import com.portfolio.platform.activity.notifications.edit.hour.NotificationsEditHourActivity;
import com.portfolio.platform.activity.notifications.main.NotificationsMainActivity;
import com.portfolio.platform.activity.notifications.search.app.NotificationsSearchAppActivity;
import com.portfolio.platform.activity.notifications.search.contact.NotificationsSearchContactActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneAddActivity;
import com.portfolio.platform.activity.setting.profile.SettingProfileActivity;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.AlarmsRepositoryModule;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory;
import com.portfolio.platform.data.source.AlarmsRepository_Factory;
import com.portfolio.platform.data.source.AlarmsSettingDataSource;
import com.portfolio.platform.data.source.AlarmsSettingRepository;
import com.portfolio.platform.data.source.AlarmsSettingRepository_Factory;
import com.portfolio.platform.data.source.GoalsDataSource;
import com.portfolio.platform.data.source.GoalsRepository;
import com.portfolio.platform.data.source.GoalsRepositoryModule;
import com.portfolio.platform.data.source.GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory;
import com.portfolio.platform.data.source.GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory;
import com.portfolio.platform.data.source.GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory;
import com.portfolio.platform.data.source.GoalsRepository_Factory;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.HandAnglesRepositoryModule;
import com.portfolio.platform.data.source.HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory;
import com.portfolio.platform.data.source.HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory;
import com.portfolio.platform.data.source.HandAnglesRepository_Factory;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingSetRepositoryModule;
import com.portfolio.platform.data.source.MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory;
import com.portfolio.platform.data.source.MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory;
import com.portfolio.platform.data.source.MappingSetRepository_Factory;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.MappingsRepositoryModule;
import com.portfolio.platform.data.source.MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory;
import com.portfolio.platform.data.source.MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory;
import com.portfolio.platform.data.source.MappingsRepository_Factory;
import com.portfolio.platform.data.source.SecondTimezonesDataSource;
import com.portfolio.platform.data.source.SecondTimezonesRepository;
import com.portfolio.platform.data.source.SecondTimezonesRepositoryModule;
import com.portfolio.platform.data.source.SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory;
import com.portfolio.platform.data.source.SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory;
import com.portfolio.platform.data.source.SecondTimezonesRepository_Factory;
import com.portfolio.platform.data.source.UserDataSource;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.data.source.UserRepositoryModule;
import com.portfolio.platform.data.source.UserRepositoryModule_ProvideUserLocalDataSourceFactory;
import com.portfolio.platform.data.source.UserRepositoryModule_ProvideUserRemoteDataSourceFactory;
import com.portfolio.platform.data.source.UserRepository_Factory;
import com.portfolio.platform.data.source.local.GoalTrackingEventLocalDataSource;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.receiver.UpgradeReceiver;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.service.microapp.WeatherService;

import dagger.internal.MembersInjectors;

import java.util.List;

/**
 * Wires the app's object graph. Fields that wrap a factory in DoubleCheck hold one lazily built
 * instance per AppComponent2, so every screen and service injected from the same component shares
 * it. Fields built from a bare factory return a new object on every get(). Each private inner
 * class is a per-screen child graph that reads the parent's fields through AppComponent2.this, so
 * it shares the parent's single instances and builds its own presenter and use cases.
 */
public final class AppComponent2 implements AppComponent {
    private Provider<PortfolioApp> portfolioApp;

    private Provider<Context> context;

    private Provider<MappingsDataSource> mappingsRemoteDataSource;

    private Provider<MappingsDataSource> mappingsLocalDataSource;

    private Provider<FailedRequestStore> pinStore;

    private Provider<MappingsRepository> mappingsRepository;

    private Provider<MappingSetDataSource> mappingSetRemoteDataSource;

    private Provider<MappingSetDataSource> mappingSetLocalDataSource;

    private Provider<MappingSetRepository> mappingSetRepository;

    private Provider<DeviceProvider> deviceProvider;

    private Provider<HandAnglesDataSource> handAnglesRemoteDataSource;

    private Provider<HandAnglesDataSource> handAnglesLocalDataSource;

    private Provider<HandAnglesRepository> handAnglesRepository;

    private Provider<UseCaseHandler> useCaseHandler;

    private Provider<AlarmsDataSource> alarmsRemoteDataSource;

    private Provider<AlarmsDataSource> alarmsLocalDataSource;

    private Provider<AlarmsSettingDataSource> alarmsSettingLocalDataSource;

    private Provider<AlarmsSettingDataSource> alarmsSettingRemoteDataSource;

    private Provider<AlarmsSettingRepository> alarmsSettingRepository;

    private Provider<SharedPreferencesManager> alarmsSettingProvider;

    private Provider<AlarmsRepository> alarmsRepository;

    private MembersInjector<LoadDeviceManager> loadDeviceManagerMembersInjector;

    private MembersInjector<UpgradeReceiver> upgradeReceiverMembersInjector;

    private MembersInjector<SecondTimezoneFragment> secondTimezoneFragmentMembersInjector;

    private MembersInjector<DayViewHistoryFragment> dayViewHistoryFragmentMembersInjector;

    private MembersInjector<NotificationRepository> notificationRepositoryMembersInjector;

    private Provider<GetWeatherUseCase> getWeatherUseCase;

    private Provider<LocalBroadcastManager> stateProvider;

    private Provider<ExecuteAnimationUseCase> executeAnimationUseCase;

    private Provider<AnimateHandsUseCase> animateHandsUseCase;

    private Provider<ReleaseHandControlUseCase> releaseHandControlUseCase;

    private MembersInjector<WeatherService> weatherServiceMembersInjector;

    private Provider<DurationApi> durationApi;

    private Provider<RequestHandsRequest> requestHandsRequest;

    private MembersInjector<CommuteTimeService> commuteTimeServiceMembersInjector;

    private MembersInjector<PortfolioNotificationListenerService> portfolioNotificationListenerServiceMembersInjector;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

    private Provider<DeviceRepository> deviceRepositoryProvider;

    private Provider<UserDataSource> userLocalDataSource;

    private Provider<UserDataSource> userRemoteDataSource;

    private Provider<UserRepository> userRepository;

    private Provider<GoalsDataSource> goalsRemoteDataSource;

    private Provider<GoalsDataSource> goalsLocalDataSource;

    private Provider<GoalsRepository> goalsRepository;

    private Provider<AppFilterProvider> appFilterProvider;

    private Provider<ContactProvider> contactProvider;

    private Provider<CodeWordProvider> codeWordProvider;

    private Provider<ToggleAllNotificationsUseCase> toggleAllNotificationsUseCaseProvider;

    private MembersInjector<LinkMappingManager> linkMappingManagerMembersInjector;

    private Provider<AnalyticsTracker> analyticsTracker;

    private Provider<SoundManager> soundManager;

    private Provider<GoalTrackingEventLocalDataSource> goalTrackingEventLocalDataSource;

    private Provider<GatewayDependency> gatewayDependencyMembersProvider;

    private Provider<AppSettingsManager> appSettingsManagerProvider;

    private Provider<SecondTimezoneManager> secondTimezoneManagerProvider;

    private Provider<ContactGroupManager> contactGroupManagerProvider;

    private Provider<MFNetwork> httpClientProvider;

    private Provider<SecondTimezonesDataSource> secondTimezonesRemoteDataSource;

    private Provider<SecondTimezoneProvider> secondTimezoneProvider;

    private Provider<SecondTimezonesDataSource> secondTimezonesLocalDataSource;

    private Provider<SecondTimezonesRepository> secondTimezonesRepository;

    /**
     * Only the Builder calls this, after build() has checked that the required modules are set and
     * filled in defaults for the rest. initialize therefore never sees a null module reference.
     */
    private AppComponent2(Builder builder) {
        initialize(builder);
    }

    /**
     * Callers must set module, alarmsRepositoryModule and userRepositoryModule before build().
     * Otherwise build() throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters in this method. Each factory captures the provider fields passed to it at the
     * moment it is created. A field read here before its own assignment is still null and stays
     * null inside that factory, which fails only when get() is later called. A new binding must be
     * assigned below everything it depends on and above everything that uses it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // DoubleCheck builds the value on the first get() and returns that same instance
        // afterwards, even when several threads ask at once. Nothing here is created until some
        // caller asks for it.
        this.portfolioApp = DoubleCheck.provider(PortfolioAppProviderFactory.create(builder.module));
        this.context = DoubleCheck.provider(ContextProviderFactory.create(builder.module));
        // The remote mappings source needs context, so context must already be assigned above this
        // line.
        this.mappingsRemoteDataSource = DoubleCheck.provider(MappingsRepositoryModule_ProvideMappingsRemoteDataSourceFactory.create(builder.mappingsRepositoryModule, context));
        this.mappingsLocalDataSource = DoubleCheck.provider(MappingsRepositoryModule_ProvideMappingsLocalDataSourceFactory.create(builder.mappingsRepositoryModule));
        this.pinStore = DoubleCheck.provider(PinStoreProviderFactory.create(builder.module));
        // pinStore is one shared instance, and the mappings, mapping set, alarms setting, alarms
        // and second timezones repositories all receive it. Changing its scoping would give each
        // repository its own copy.
        this.mappingsRepository = DoubleCheck.provider(MappingsRepository_Factory.create(mappingsRemoteDataSource, mappingsLocalDataSource, pinStore));
        this.mappingSetRemoteDataSource = DoubleCheck.provider(MappingSetRepositoryModule_ProvideMappingSetRemoteDataSourceFactory.create(builder.mappingSetRepositoryModule, context));
        this.mappingSetLocalDataSource = DoubleCheck.provider(MappingSetRepositoryModule_ProvideMappingSetLocalDataSourceFactory.create(builder.mappingSetRepositoryModule));
        // The mapping set repository depends on mappingsRepository, so that line has to stay above
        // this one.
        this.mappingSetRepository = DoubleCheck.provider(MappingSetRepository_Factory.create(mappingSetRemoteDataSource, mappingSetLocalDataSource, mappingsRepository, pinStore));
        this.deviceProvider = DoubleCheck.provider(DeviceProviderFactory.create(builder.module));
        this.handAnglesRemoteDataSource = DoubleCheck.provider(HandAnglesRepositoryModule_ProvideHandAnglesRemoteDataSourceFactory.create(builder.handAnglesRepositoryModule));
        this.handAnglesLocalDataSource = DoubleCheck.provider(HandAnglesRepositoryModule_ProvideHandAnglesLocalDataSourceFactory.create(builder.handAnglesRepositoryModule));
        // The remote and local hand angles sources take only the module and no other binding. They
        // can move anywhere above this repository line.
        this.handAnglesRepository = DoubleCheck.provider(HandAnglesRepository_Factory.create(handAnglesRemoteDataSource, handAnglesLocalDataSource));
        // One UseCaseHandler is shared by every presenter, service and child component below. It
        // is also what createUseCaseHandler returns.
        this.useCaseHandler = DoubleCheck.provider(ProvidesUseCaseHandlerFactory.create(builder.module));
        this.alarmsRemoteDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmRemoteDataSourceFactory.create(builder.alarmsRepositoryModule));
        this.alarmsLocalDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmLocalDataSourceFactory.create(builder.alarmsRepositoryModule));
        this.alarmsSettingLocalDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmsSettingLocalDataSourceFactory.create(builder.alarmsRepositoryModule));
        this.alarmsSettingRemoteDataSource = DoubleCheck.provider(AlarmsRepositoryModule_ProvideAlarmsSettingRemoteDataSourceFactory.create(builder.alarmsRepositoryModule));
        // The alarms setting repository takes its local source before its remote one. The alarms
        // and goals repositories take them the other way round, and the order is fixed by each
        // factory's parameter list.
        this.alarmsSettingRepository = DoubleCheck.provider(AlarmsSettingRepository_Factory.create(alarmsSettingLocalDataSource, alarmsSettingRemoteDataSource, pinStore));
        // The same shared SharedPreferencesManager is returned by getPreferences. Several
        // presenters and the upgrade receiver receive it too, so they all read and write the same
        // preferences object.
        this.alarmsSettingProvider = DoubleCheck.provider(AlarmsSettingProviderFactory.create(builder.module));
        // This needs alarmsSettingRepository and alarmsSettingProvider, both assigned on the two
        // lines above. Moving it higher would hand this factory null providers.
        this.alarmsRepository = DoubleCheck.provider(AlarmsRepository_Factory.create(alarmsRemoteDataSource, alarmsLocalDataSource, alarmsSettingRepository, pinStore, alarmsSettingProvider));
        // A members injector only fills fields on an object someone else has built. It keeps the
        // providers and calls get() on each one at injection time, so the scoped ones still come
        // back as their shared instances.
        this.loadDeviceManagerMembersInjector = LoadDeviceManager_MembersInjector.create(portfolioApp, mappingsRepository, mappingSetRepository, deviceProvider, handAnglesRepository, useCaseHandler, alarmsRepository);
        // The upgrade receiver is handed the same alarms, mapping set, mappings and preferences
        // instances as the rest of the app, not its own copies.
        this.upgradeReceiverMembersInjector = UpgradeReceiverMembersInjector.create(alarmsRepository, mappingSetRepository, mappingsRepository, context, alarmsSettingProvider);
        this.secondTimezoneFragmentMembersInjector = SecondTimezoneFragment_MembersInjector.create(mappingSetRepository);
        this.dayViewHistoryFragmentMembersInjector = DayViewHistoryFragment_MembersInjector.create(mappingSetRepository);
        this.notificationRepositoryMembersInjector = NotificationRepository_MembersInjector.create(portfolioApp, handAnglesRepository);
        // This has no DoubleCheck around it, so every get() builds a new GetWeatherUseCase. The
        // same holds for the animation, hand and request use cases below. MembersInjectors.noOp()
        // means no fields of the new object are filled after it is built.
        this.getWeatherUseCase = GetWeatherUseCase_Factory.create(MembersInjectors.noOp(), portfolioApp);
        // stateProvider is scoped and must be assigned before the three hand and animation use
        // cases that follow. It is also read by many child components.
        this.stateProvider = DoubleCheck.provider(StateProviderFactory.create(builder.module));
        this.executeAnimationUseCase = ExecuteAnimationUseCase_Factory.create(MembersInjectors.noOp(), stateProvider);
        this.animateHandsUseCase = AnimateHandsUseCase_Factory.create(MembersInjectors.noOp(), stateProvider);
        this.releaseHandControlUseCase = ReleaseHandControlUseCase_Factory.create(MembersInjectors.noOp(), stateProvider);
        // The weather service gets providers, not instances. Each use case it pulls is therefore
        // new, while useCaseHandler stays the shared one.
        this.weatherServiceMembersInjector = WeatherService_MembersInjector.create(getWeatherUseCase, executeAnimationUseCase, animateHandsUseCase, releaseHandControlUseCase, useCaseHandler);
        this.durationApi = DurationApi_Factory.create(MembersInjectors.noOp());
        this.requestHandsRequest = RequestHandsRequest_Factory.create(MembersInjectors.noOp(), stateProvider);
        // The commute service takes stateProvider and the two unscoped request and release
        // factories created above. All of them have to be assigned before this line.
        this.commuteTimeServiceMembersInjector = CommuteTimeServiceMembersInjector.create(useCaseHandler, stateProvider, durationApi, portfolioApp, releaseHandControlUseCase, requestHandsRequest);
        this.portfolioNotificationListenerServiceMembersInjector = PortfolioNotificationListenerService_MembersInjector.create(portfolioApp, handAnglesRepository);
        this.sessionManagerProvider = DoubleCheck.provider(SessionManagerProviderFactory.create(builder.module));
        // The field name and the factory name differ. The factory supplies the
        // SharedPreferencesHelper used by the notification settings load, save and delete use
        // cases in the child components.
        this.sharedPreferencesHelperProvider = DoubleCheck.provider(UserHelperProviderFactory.create(builder.module));
        // getSubcomponent returns this scoped DeviceRepository, and the device map screen reads
        // the same instance.
        this.deviceRepositoryProvider = DoubleCheck.provider(DeviceRepositoryProviderFactory.create(builder.module));
        this.userLocalDataSource = DoubleCheck.provider(UserRepositoryModule_ProvideUserLocalDataSourceFactory.create(builder.userRepositoryModule));
        this.userRemoteDataSource = DoubleCheck.provider(UserRepositoryModule_ProvideUserRemoteDataSourceFactory.create(builder.userRepositoryModule));
        // The user repository takes its local source before its remote one. Both lines above must
        // stay ahead of it.
        this.userRepository = DoubleCheck.provider(UserRepository_Factory.create(userLocalDataSource, userRemoteDataSource));
        // The remote goals source needs context, just as the remote mappings and mapping set
        // sources do.
        this.goalsRemoteDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalsRemoteDataSourceFactory.create(builder.goalsRepositoryModule, context));
        this.goalsLocalDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalsLocalDataSourceFactory.create(builder.goalsRepositoryModule));
        this.goalsRepository = DoubleCheck.provider(GoalsRepository_Factory.create(goalsRemoteDataSource, goalsLocalDataSource));
        this.appFilterProvider = DoubleCheck.provider(AppFilterProviderFactory.create(builder.module));
        this.contactProvider = DoubleCheck.provider(ContactProviderFactory.create(builder.module));
        this.codeWordProvider = DoubleCheck.provider(CodeWordProviderFactory.create(builder.module));
        // Unscoped. The link mapping manager, the notifications main screen and the notification
        // screen each get a new toggle-all use case on every get(). The app filter, contact and
        // code word providers it uses are shared.
        this.toggleAllNotificationsUseCaseProvider = ToggleAllNotificationsUseCase_Factory.create(MembersInjectors.noOp(), portfolioApp, appFilterProvider, contactProvider, codeWordProvider);
        this.linkMappingManagerMembersInjector = LinkMappingManager_MembersInjector.create(useCaseHandler, handAnglesRepository, mappingSetRepository, toggleAllNotificationsUseCaseProvider);
        this.analyticsTracker = DoubleCheck.provider(AnalyticsModule_AnalyticsTrackerProviderFactory.create(builder.module));
        this.soundManager = DoubleCheck.provider(SoundManagerProviderFactory.create(builder.module));
        // This is shared with every child graph that builds GetGoalTrackingEventsUseCase, so they
        // all read the same local store.
        this.goalTrackingEventLocalDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory.create(builder.goalsRepositoryModule));
        // A scoped instance with noOp member injection. Only the notification hour presenter
        // consumes it.
        this.gatewayDependencyMembersProvider = DoubleCheck.provider(GatewayDependency_Members_Factory.create(MembersInjectors.noOp()));
        this.appSettingsManagerProvider = DoubleCheck.provider(AppSettingsManagerProviderFactory.create(builder.module));
        this.secondTimezoneManagerProvider = DoubleCheck.provider(ProvidesFactory.create(builder.module));
        this.contactGroupManagerProvider = DoubleCheck.provider(ContactGroupManagerProviderFactory.create(builder.module));
        // The HTTP client is scoped and is passed only to the remote second timezones source on
        // the next line, so it must stay above that line.
        this.httpClientProvider = DoubleCheck.provider(HttpClientProviderFactory.create(builder.module));
        this.secondTimezonesRemoteDataSource = DoubleCheck.provider(SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory.create(builder.secondTimezonesRepositoryModule, context, httpClientProvider));
        this.secondTimezoneProvider = DoubleCheck.provider(SecondTimezoneProviderFactory.create(builder.module));
        // The local second timezones source takes secondTimezoneProvider, which is assigned on the
        // line above.
        this.secondTimezonesLocalDataSource = DoubleCheck.provider(SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory.create(builder.secondTimezonesRepositoryModule, secondTimezoneProvider));
        // This must come last among the second timezone bindings because it consumes both sources.
        // The select-feature use cases in the child graphs read it.
        this.secondTimezonesRepository = DoubleCheck.provider(SecondTimezonesRepository_Factory.create(secondTimezonesRemoteDataSource, secondTimezonesLocalDataSource, pinStore));
    }

    @Override
    public MappingSetRepository getMappingSetRepository() {
        // Every call returns the same instance, because the field is DoubleCheck-scoped. The same
        // is true for the other repository getters below.
        return mappingSetRepository.get();
    }

    @Override
    public GoalsRepository getGoalsRepository() {
        return goalsRepository.get();
    }

    /**
     * Despite the name, this returns the shared DeviceRepository and does not create a child
     * component.
     */
    @Override
    public DeviceRepository getSubcomponent() {
        return deviceRepositoryProvider.get();
    }

    @Override
    public SharedPreferencesManager getPreferences() {
        // This returns the SharedPreferencesManager bound under the alarmsSettingProvider field,
        // the same object the alarms repository uses.
        return alarmsSettingProvider.get();
    }

    @Override
    public UserRepository getUserRepository() {
        return userRepository.get();
    }

    @Override
    public MappingsRepository getMappingsRepository() {
        return mappingsRepository.get();
    }

    @Override
    public AlarmsRepository getAlarmsRepository() {
        return alarmsRepository.get();
    }

    @Override
    public void injectLoadDeviceManager(LoadDeviceManager loadDeviceManager) {
        loadDeviceManagerMembersInjector.injectMembers(loadDeviceManager);
    }

    @Override
    public void injectDeviceSyncDetailActivity(DeviceSyncDetailActivity activity) {
        // This fills no fields. The activity receives nothing from this component even though the
        // call succeeds.
        MembersInjectors.<DeviceSyncDetailActivity>noOp().injectMembers(activity);
    }

    @Override
    public void injectUpgradeReceiver(UpgradeReceiver upgradeReceiver) {
        upgradeReceiverMembersInjector.injectMembers(upgradeReceiver);
    }

    @Override
    public void injectSecondTimeZoneAddActivity(SecondTimeZoneAddActivity activity) {
        // This fills no fields on the activity. It is kept so callers can call it the same way as
        // the other inject methods.
        MembersInjectors.<SecondTimeZoneAddActivity>noOp().injectMembers(activity);
    }

    @Override
    public void injectSecondTimezoneFragment(SecondTimezoneFragment fragment) {
        secondTimezoneFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectDayViewHistoryFragment(DayViewHistoryFragment fragment) {
        dayViewHistoryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectNotificationRepository(NotificationRepository notificationRepository) {
        notificationRepositoryMembersInjector.injectMembers(notificationRepository);
    }

    @Override
    public void injectSyncGatewayMembers(SyncGatewayMembers instance) {
        // This does nothing to the instance. It exists so callers can use the same pattern for
        // every injectable type.
        MembersInjectors.<SyncGatewayMembers>noOp().injectMembers(instance);
    }

    @Override
    public void injectWeatherService(WeatherService weatherService) {
        weatherServiceMembersInjector.injectMembers(weatherService);
    }

    @Override
    public void injectCommuteTimeService(CommuteTimeService commuteTimeService) {
        commuteTimeServiceMembersInjector.injectMembers(commuteTimeService);
    }

    @Override
    public void injectNotificationListenerService(PortfolioNotificationListenerService instance) {
        portfolioNotificationListenerServiceMembersInjector.injectMembers(instance);
    }

    /**
     * Returns the shared UseCaseHandler; no new handler is built.
     */
    @Override
    public UseCaseHandler createUseCaseHandler() {
        return useCaseHandler.get();
    }

    @Override
    public void injectLinkMappingManager(LinkMappingManager linkMappingManager) {
        linkMappingManagerMembersInjector.injectMembers(linkMappingManager);
    }

    @Override
    public LinkComponent createLinkComponent(LinkModule linkModule) {
        // Each call builds a fresh child graph, so presenters and use cases are new per screen
        // instance. Passing a null module throws NullPointerException from
        // Preconditions.checkNotNull.
        return new LinkComponentImpl(linkModule);
    }

    @Override
    public LinkSelectComponent createLinkSelectComponent(LinkSelectModule linkSelectModule) {
        return new LinkSelectComponentImpl(linkSelectModule);
    }

    @Override
    public GoalAddComponent createGoalAddComponent(GoalAddModule goalAddModule) {
        return new GoalAddComponentImpl(goalAddModule);
    }

    @Override
    public GoalEditComponent createGoalEditComponent(GoalEditModule goalEditModule) {
        return new GoalEditComponentImpl(goalEditModule);
    }

    @Override
    public LoginComponent createLoginComponent(LoginModule loginModule) {
        return new LoginComponentImpl(loginModule);
    }

    @Override
    public GoalDetailComponent createGoalDetailComponent(GoalDetailModule goalDetailModule) {
        return new GoalDetailComponentImpl(goalDetailModule);
    }

    @Override
    public SettingProfileComponent createSettingProfileComponent(SettingProfileModule settingProfileModule) {
        return new SettingProfileComponentImpl(settingProfileModule);
    }

    @Override
    public DeviceLocateComponent createDeviceLocateComponent(DeviceDetailModule deviceDetailModule, DeviceLocateModule deviceLocateModule) {
        // The device detail module supplies the device id, and the locate module supplies the
        // view. Both must be non-null.
        return new DeviceLocateComponentImpl(deviceDetailModule, deviceLocateModule);
    }

    @Override
    public DeviceMapComponent createDeviceMapComponent(DeviceDetailModule deviceDetailModule, DeviceMapModule deviceMapModule) {
        // This reuses the same DeviceDetailModule type as the locate screen for the device id. The
        // map module supplies only the view.
        return new DeviceMapComponentImpl(deviceDetailModule, deviceMapModule);
    }

    @Override
    public AlarmMainComponent createAlarmMainComponent(AlarmMainModule alarmMainModule) {
        return new AlarmMainComponentImpl(alarmMainModule);
    }

    @Override
    public AlarmSetComponent createAlarmSetComponent(AlarmSetModule alarmSetModule) {
        return new AlarmSetComponentImpl(alarmSetModule);
    }

    @Override
    public LinkSlimOnboardingComponent createLinkSlimOnboardingComponent(LinkSlimOnboardingModule linkSlimOnboardingModule) {
        return new LinkSlimOnboardingComponentImpl(linkSlimOnboardingModule);
    }

    @Override
    public FitnessOnboardingSetHeightComponent createFitnessOnboardingSetHeightComponent(FitnessOnboardingSetHeightModule fitnessOnboardingSetHeightModule) {
        return new FitnessOnboardingSetHeightComponentImpl(fitnessOnboardingSetHeightModule);
    }

    @Override
    public NotificationHourComponent createNotificationHourComponent(NotificationHourModule notificationHourModule) {
        return new NotificationHourComponentImpl(notificationHourModule);
    }

    @Override
    public AssignFeatureComponent createAssignFeatureComponent(AssignFeatureModule assignFeatureModule) {
        return new AssignFeatureComponentImpl(assignFeatureModule);
    }

    @Override
    public NotificationComponent createNotificationComponent(NotificationModule notificationModule) {
        return new NotificationComponentImpl(notificationModule);
    }

    @Override
    public LinkSlimMainComponent createLinkSlimMainComponent(LinkSlimModule linkSlimModule, LinkSlimFavoritesModule linkSlimFavoritesModule, SelectFeatureSlimModule selectFeatureSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule, LinkSlimOnboardingModule linkSlimOnboardingModule) {
        // Five modules feed one activity that holds four presenters. All five must be non-null,
        // even when a flow never shows one of the pages.
        return new LinkSlimMainComponentImpl(linkSlimModule, linkSlimFavoritesModule, selectFeatureSlimModule, linkSlimEditFavoriteSetupModule, linkSlimOnboardingModule);
    }

    @Override
    public AddFavoriteSlimComponent createAddFavoriteSlimComponent(LinkSlimModule linkSlimModule, AddFavoriteSlimModule addFavoriteSlimModule) {
        // LinkSlimModule supplies only the device id here. The favorite mapping set and the view
        // come from AddFavoriteSlimModule.
        return new AddFavoriteSlimComponentImpl(linkSlimModule, addFavoriteSlimModule);
    }

    @Override
    public LinkSlimEditFavoriteSetupComponent createLinkSlimEditFavoriteSetupComponent(LinkSlimModule linkSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule) {
        return new LinkSlimEditFavoriteSetupComponentImpl(linkSlimModule, linkSlimEditFavoriteSetupModule);
    }

    @Override
    public SelectFeatureSlimComponent createSelectFeatureSlimComponent(LinkSlimModule linkSlimModule, SelectFeatureSlimModule selectFeatureSlimModule) {
        return new SelectFeatureSlimComponentImpl(linkSlimModule, selectFeatureSlimModule);
    }

    @Override
    public WeatherComponent createWeatherComponent(WeatherModule weatherModule) {
        return new WeatherComponentImpl(weatherModule);
    }

    @Override
    public CommuteComponent createCommuteComponent(CommuteModule commuteModule) {
        return new CommuteComponentImpl(commuteModule);
    }

    @Override
    public GoalCelebrationComponent createGoalCelebrationComponent(GoalCelebrationModule goalCelebrationModule) {
        return new GoalCelebrationComponentImpl(goalCelebrationModule);
    }

    @Override
    public NotificationsMainComponent createNotificationsMainComponent(NotificationsMainModule notificationsMainModule) {
        return new NotificationsMainComponentImpl(notificationsMainModule);
    }

    @Override
    public NotificationsSearchContactComponent createNotificationsSearchContactComponent(NotificationsSearchContactModule notificationsSearchContactModule) {
        return new NotificationsSearchContactComponentImpl(notificationsSearchContactModule);
    }

    @Override
    public NotificationsSearchAppComponent createNotificationsSearchAppComponent(NotificationsSearchAppModule notificationsSearchAppModule) {
        return new NotificationsSearchAppComponentImpl(notificationsSearchAppModule);
    }

    @Override
    public NotificationsEditColorComponent createNotificationsEditColorComponent(NotificationsEditColorModule notificationsEditColorModule) {
        return new NotificationsEditColorComponentImpl(notificationsEditColorModule);
    }

    @Override
    public NotificationsEditHourComponent createNotificationsEditHourComponent(NotificationsEditHourModule notificationsEditHourModule) {
        return new NotificationsEditHourComponentImpl(notificationsEditHourModule);
    }

    @Override
    public LinkOnboardingModeComponent createLinkOnboardingModeComponent(LinkOnboardingModeModule linkOnboardingModeModule) {
        return new LinkOnboardingModeComponentImpl(linkOnboardingModeModule);
    }

    /**
     * This is the child graph for the link onboarding mode screen. Device id, link mode and view
     * come from the module. Context, analytics and preferences are the parent's shared instances.
     */
    private final class LinkOnboardingModeComponentImpl implements LinkOnboardingModeComponent {
        private MembersInjector<LinkOnboardingModePresenter> presenterMembersInjector;

        private Provider<String> deviceIdProvider;

        private Provider<LinkMode> linkModeProvider;

        private Provider<LinkOnboardingModeView> viewProvider;

        private Provider<LinkOnboardingModePresenter> presenterProvider;

        private MembersInjector<LinkOnboardingModeActivity> activityMembersInjector;

        private final LinkOnboardingModeModule module;

        /**
         * The module is stored before initialize runs, because the factories in initialize read
         * it.
         */
        private LinkOnboardingModeComponentImpl(LinkOnboardingModeModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = LinkOnboardingModePresenter_MembersInjector.create();
            this.deviceIdProvider = LinkOnboardingModeModule_ProvideDeviceIdFactory.create(module);
            this.linkModeProvider = LinkOnboardingModeModule_ProvideLinkModeFactory.create(module);
            this.viewProvider = LinkOnboardingModeModule_ProvideViewFactory.create(module);
            // This is unscoped, so each get() builds a new presenter with the current module
            // values. The injector on the next line calls get() once for each activity it injects.
            this.presenterProvider = LinkOnboardingModePresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, AppComponent2.this.alarmsSettingProvider, deviceIdProvider, linkModeProvider, viewProvider);
            this.activityMembersInjector = LinkOnboardingModeActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkOnboardingModeActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for editing notification hours. Load, save and delete settings use
     * the parent's shared SharedPreferencesHelper. Every other use case here is new for each
     * presenter.
     */
    private final class NotificationsEditHourComponentImpl implements NotificationsEditHourComponent {
        private MembersInjector<NotificationsEditHourPresenter> presenterMembersInjector;

        private Provider<NotificationsEditHourView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<BaseModel> baseModelProvider;

        private Provider<NotificationHourSetting> hourSettingProvider;

        private Provider<LoadNotificationSettingsUseCase> loadNotificationSettingsUseCaseProvider;

        private Provider<UpdateNotificationHourUseCase> updateNotificationHourUseCaseProvider;

        private Provider<LoadNotificationAppsUseCase> loadNotificationAppsUseCaseProvider;

        private Provider<LoadNotificationContactsUseCase> loadNotificationContactsUseCaseProvider;

        private Provider<SaveNotificationSettingsUseCase> saveNotificationSettingsUseCaseProvider;

        private Provider<SaveNotificationHourUseCase> saveNotificationHourUseCaseProvider;

        private Provider<DeleteNotificationSettingsUseCase> deleteNotificationSettingsUseCaseProvider;

        private Provider<NotificationsEditHourPresenter> presenterProvider;

        private MembersInjector<NotificationsEditHourActivity> activityMembersInjector;

        private final NotificationsEditHourModule module;

        private NotificationsEditHourComponentImpl(NotificationsEditHourModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationsEditHourPresenter_MembersInjector.create();
            this.viewProvider = NotificationsEditHourModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationsEditHourModule_ProvideDeviceIdFactory.create(module);
            this.baseModelProvider = NotificationsEditHourModule_ProvideBaseModelFactory.create(module);
            this.hourSettingProvider = NotificationsEditHourModule_ProvideHourSettingFactory.create(module);
            // The load, save and delete settings use cases all receive the same helper provider,
            // so they work on one shared preferences object.
            this.loadNotificationSettingsUseCaseProvider = LoadNotificationSettingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.sharedPreferencesHelperProvider);
            this.updateNotificationHourUseCaseProvider = UpdateNotificationHourUseCase_Factory.create(MembersInjectors.noOp());
            this.loadNotificationAppsUseCaseProvider = LoadNotificationAppsUseCase_Factory.create(MembersInjectors.noOp());
            this.loadNotificationContactsUseCaseProvider = LoadNotificationContactsUseCase_Factory.create(MembersInjectors.noOp());
            this.saveNotificationSettingsUseCaseProvider = SaveNotificationSettingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.sharedPreferencesHelperProvider);
            this.saveNotificationHourUseCaseProvider = SaveNotificationHourUseCase_Factory.create(MembersInjectors.noOp());
            this.deleteNotificationSettingsUseCaseProvider = DeleteNotificationSettingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.sharedPreferencesHelperProvider);
            // The argument order must match the presenter factory's parameter list. Several
            // arguments have the same declared type, so swapping two of them would still compile
            // but inject the wrong object.
            this.presenterProvider = NotificationsEditHourPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, baseModelProvider, hourSettingProvider, AppComponent2.this.useCaseHandler, loadNotificationSettingsUseCaseProvider, updateNotificationHourUseCaseProvider, loadNotificationAppsUseCaseProvider, loadNotificationContactsUseCaseProvider, saveNotificationSettingsUseCaseProvider, saveNotificationHourUseCaseProvider, deleteNotificationSettingsUseCaseProvider);
            this.activityMembersInjector = NotificationsEditHourActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsEditHourActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for editing a notification color. It has the same settings wiring as
     * the hour editor but no hour setting from the module.
     */
    private final class NotificationsEditColorComponentImpl implements NotificationsEditColorComponent {
        private MembersInjector<NotificationsEditColorPresenter> presenterMembersInjector;

        private Provider<NotificationsEditColorView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<BaseModel> baseModelProvider;

        private Provider<LoadNotificationSettingsUseCase> loadNotificationSettingsUseCaseProvider;

        private Provider<LoadNotificationAppsUseCase> loadNotificationAppsUseCaseProvider;

        private Provider<UpdateNotificationColorUseCase> updateNotificationColorUseCaseProvider;

        private Provider<DeleteNotificationSettingsUseCase> deleteNotificationSettingsUseCaseProvider;

        private Provider<LoadNotificationContactsUseCase> loadNotificationContactsUseCaseProvider;

        private Provider<SaveNotificationSettingsUseCase> saveNotificationSettingsUseCaseProvider;

        private Provider<NotificationsEditColorPresenter> presenterProvider;

        private MembersInjector<NotificationsEditColorActivity> activityMembersInjector;

        private final NotificationsEditColorModule module;

        private NotificationsEditColorComponentImpl(NotificationsEditColorModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationsEditColorPresenter_MembersInjector.create();
            this.viewProvider = NotificationsEditColorModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationsEditColorModule_ProvideDeviceIdFactory.create(module);
            this.baseModelProvider = NotificationsEditColorModule_ProvideBaseModelFactory.create(module);
            this.loadNotificationSettingsUseCaseProvider = LoadNotificationSettingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.sharedPreferencesHelperProvider);
            this.loadNotificationAppsUseCaseProvider = LoadNotificationAppsUseCase_Factory.create(MembersInjectors.noOp());
            this.updateNotificationColorUseCaseProvider = UpdateNotificationColorUseCase_Factory.create(MembersInjectors.noOp());
            this.deleteNotificationSettingsUseCaseProvider = DeleteNotificationSettingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.sharedPreferencesHelperProvider);
            this.loadNotificationContactsUseCaseProvider = LoadNotificationContactsUseCase_Factory.create(MembersInjectors.noOp());
            this.saveNotificationSettingsUseCaseProvider = SaveNotificationSettingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.sharedPreferencesHelperProvider);
            // As with the hour editor, the use case arguments follow the factory's parameter
            // order, not the field order above.
            this.presenterProvider = NotificationsEditColorPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, baseModelProvider, AppComponent2.this.useCaseHandler, loadNotificationSettingsUseCaseProvider, loadNotificationAppsUseCaseProvider, updateNotificationColorUseCaseProvider, deleteNotificationSettingsUseCaseProvider, loadNotificationContactsUseCaseProvider, saveNotificationSettingsUseCaseProvider);
            this.activityMembersInjector = NotificationsEditColorActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsEditColorActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the app search screen. Installed apps are read through the
     * parent's shared context.
     */
    private final class NotificationsSearchAppComponentImpl implements NotificationsSearchAppComponent {
        private MembersInjector<NotificationsSearchAppPresenter> presenterMembersInjector;

        private Provider<NotificationsSearchAppView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetInstalledAppsUseCase> getInstalledAppsUseCaseProvider;

        private Provider<SaveAppFiltersUseCase> saveAppFiltersUseCaseProvider;

        private Provider<NotificationsSearchAppPresenter> presenterProvider;

        private MembersInjector<NotificationsSearchAppActivity> activityMembersInjector;

        private final NotificationsSearchAppModule module;

        private NotificationsSearchAppComponentImpl(NotificationsSearchAppModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationsSearchAppPresenter_MembersInjector.create();
            this.viewProvider = NotificationsSearchAppModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationsSearchAppModule_ProvideDeviceIdFactory.create(module);
            this.getInstalledAppsUseCaseProvider = GetInstalledAppsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.context);
            this.saveAppFiltersUseCaseProvider = SaveAppFiltersUseCase_Factory.create(MembersInjectors.noOp());
            this.presenterProvider = NotificationsSearchAppPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, getInstalledAppsUseCaseProvider, saveAppFiltersUseCaseProvider);
            this.activityMembersInjector = NotificationsSearchAppActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsSearchAppActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the contact search screen. The module's boolean decides whether
     * only one contact may be chosen.
     */
    private final class NotificationsSearchContactComponentImpl implements NotificationsSearchContactComponent {
        private MembersInjector<NotificationsSearchContactPresenter> presenterMembersInjector;

        private Provider<NotificationsSearchContactView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Boolean> singleChoiceProvider;

        private Provider<GetPhoneContactsUseCase> getPhoneContactsUseCaseProvider;

        private Provider<SaveContactFiltersUseCase> saveContactFiltersUseCaseProvider;

        private Provider<NotificationsSearchContactPresenter> presenterProvider;

        private MembersInjector<NotificationsSearchContactActivity> activityMembersInjector;

        private final NotificationsSearchContactModule module;

        private NotificationsSearchContactComponentImpl(NotificationsSearchContactModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationsSearchContactPresenter_MembersInjector.create();
            this.viewProvider = NotificationsSearchContactModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationsSearchContactModule_ProvideDeviceIdFactory.create(module);
            this.singleChoiceProvider = NotificationsSearchContactModule_ProvideSingleChoiceFactory.create(module);
            this.getPhoneContactsUseCaseProvider = GetPhoneContactsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.context);
            // Saving contact filters goes through the parent's shared ContactGroupManager. The
            // notification screen's contact group loading uses that same manager.
            this.saveContactFiltersUseCaseProvider = SaveContactFiltersUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.context, AppComponent2.this.contactGroupManagerProvider);
            this.presenterProvider = NotificationsSearchContactPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, singleChoiceProvider, AppComponent2.this.useCaseHandler, getPhoneContactsUseCaseProvider, saveContactFiltersUseCaseProvider);
            this.activityMembersInjector = NotificationsSearchContactActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsSearchContactActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the main notifications screen. The toggle-all use case comes
     * from the parent's unscoped factory, so this presenter gets its own instance.
     */
    private final class NotificationsMainComponentImpl implements NotificationsMainComponent {
        private MembersInjector<NotificationsMainPresenter> presenterMembersInjector;

        private Provider<NotificationsMainView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetNotificationFiltersUseCase> getNotificationFiltersUseCaseProvider;

        private Provider<NotificationsMainPresenter> presenterProvider;

        private MembersInjector<NotificationsMainActivity> activityMembersInjector;

        private final NotificationsMainModule module;

        private NotificationsMainComponentImpl(NotificationsMainModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationsMainPresenter_MembersInjector.create();
            this.viewProvider = NotificationsMainModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationsMainModule_ProvideDeviceIdFactory.create(module);
            this.getNotificationFiltersUseCaseProvider = GetNotificationFiltersUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.portfolioApp);
            this.presenterProvider = NotificationsMainPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, AppComponent2.this.portfolioApp, AppComponent2.this.analyticsTracker, AppComponent2.this.useCaseHandler, getNotificationFiltersUseCaseProvider, AppComponent2.this.toggleAllNotificationsUseCaseProvider);
            this.activityMembersInjector = NotificationsMainActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsMainActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the goal celebration screen. Goal progress is computed through
     * the tracking events use case built just above it.
     */
    private final class GoalCelebrationComponentImpl implements GoalCelebrationComponent {
        private MembersInjector<GoalCelebrationPresenter> presenterMembersInjector;

        private Provider<GoalCelebrationView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetGoalsUseCase> getGoalsUseCaseProvider;

        private Provider<GetGoalTrackingEventsUseCase> getGoalTrackingEventsUseCaseProvider;

        private Provider<GetGoalProgressUseCase> getGoalProgressUseCaseProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<GoalCelebrationPresenter> presenterProvider;

        private MembersInjector<GoalCelebrationActivity> activityMembersInjector;

        private final GoalCelebrationModule module;

        private GoalCelebrationComponentImpl(GoalCelebrationModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalCelebrationPresenter_MembersInjector.create();
            this.viewProvider = GoalCelebrationModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = GoalCelebrationModule_ProvideDeviceIdFactory.create(module);
            this.getGoalsUseCaseProvider = GetGoalsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            // This factory takes no members injector argument, unlike its neighbours. It reads the
            // parent's shared local tracking event store and the goals repository.
            this.getGoalTrackingEventsUseCaseProvider = GetGoalTrackingEventsUseCase_Factory.create(AppComponent2.this.goalTrackingEventLocalDataSource, AppComponent2.this.goalsRepository);
            // Progress depends on the tracking events provider from the line above, so that line
            // must stay above this one.
            this.getGoalProgressUseCaseProvider = GetGoalProgressUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository, getGoalTrackingEventsUseCaseProvider);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = GoalCelebrationPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.portfolioApp, viewProvider, deviceIdProvider, getGoalsUseCaseProvider, getGoalProgressUseCaseProvider, getMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
            this.activityMembersInjector = GoalCelebrationActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(GoalCelebrationActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the commute feature screen. The parent's unscoped DurationApi
     * factory gives each presenter a new DurationApi.
     */
    private final class CommuteComponentImpl implements CommuteComponent {
        private MembersInjector<CommutePresenter> presenterMembersInjector;

        private Provider<CommuteView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Gesture> gestureProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<CommutePresenter> presenterProvider;

        private MembersInjector<CommuteActivity> activityMembersInjector;

        private final CommuteModule module;

        private CommuteComponentImpl(CommuteModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = CommutePresenter_MembersInjector.create();
            this.viewProvider = CommuteModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = CommuteModule_ProvideDeviceIdFactory.create(module);
            this.gestureProvider = CommuteModule_ProvideGestureFactory.create(module);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            // Saving a mapping set also takes the shared stateProvider. Reading a mapping set does
            // not.
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.presenterProvider = CommutePresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, gestureProvider, getMappingSetUseCaseProvider, AppComponent2.this.durationApi, saveMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
            this.activityMembersInjector = CommuteActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(CommuteActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the weather feature screen. The shared parent GetWeatherUseCase
     * factory is used here, and it still builds a new use case for each get().
     */
    private final class WeatherComponentImpl implements WeatherComponent {
        private MembersInjector<WeatherPresenter> presenterMembersInjector;

        private Provider<WeatherView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Gesture> gestureProvider;

        private Provider<MoveHandsUseCase> moveHandsUseCaseProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<GetWeatherSettingUseCase> getWeatherSettingUseCaseProvider;

        private Provider<SaveWeatherSettingUseCase> saveWeatherSettingUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<WeatherPresenter> presenterProvider;

        private MembersInjector<WeatherActivity> activityMembersInjector;

        private final WeatherModule module;

        private WeatherComponentImpl(WeatherModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = WeatherPresenter_MembersInjector.create();
            this.viewProvider = WeatherModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = WeatherModule_ProvideDeviceIdFactory.create(module);
            this.gestureProvider = WeatherModule_ProvideGestureFactory.create(module);
            this.moveHandsUseCaseProvider = MoveHandsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getWeatherSettingUseCaseProvider = GetWeatherSettingUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.portfolioApp);
            this.saveWeatherSettingUseCaseProvider = SaveWeatherSettingUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.portfolioApp);
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.presenterProvider = WeatherPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, gestureProvider, moveHandsUseCaseProvider, AppComponent2.this.getWeatherUseCase, getMappingSetUseCaseProvider, getWeatherSettingUseCaseProvider, saveWeatherSettingUseCaseProvider, saveMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
            this.activityMembersInjector = WeatherActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(WeatherActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the standalone select-feature screen. It builds the same presenter wiring that
     * LinkSlimMainComponentImpl builds for its embedded page, but with its own modules and
     * providers.
     */
    private final class SelectFeatureSlimComponentImpl implements SelectFeatureSlimComponent {
        private MembersInjector<SelectFeatureSlimPresenter> presenterMembersInjector;

        private Provider<SelectFeatureSlimView> viewProvider;

        private Provider<Mapping> mappingProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<GetSecondTimezonesUseCase> getSecondTimezonesUseCaseProvider;

        private Provider<GetAvailableFeaturesUseCase> getAvailableFeaturesUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<GetTrackedGoalsUseCase> getTrackedGoalsUseCaseProvider;

        private Provider<String> deviceIdProvider;

        private Provider<SelectFeatureSlimPresenter> presenterProvider;

        private MembersInjector<SelectFeatureSlimActivity> activityMembersInjector;

        private final LinkSlimModule linkSlimModule;

        private final SelectFeatureSlimModule selectFeatureSlimModule;

        private SelectFeatureSlimComponentImpl(LinkSlimModule linkSlimModule, SelectFeatureSlimModule selectFeatureSlimModule) {
            this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
            this.selectFeatureSlimModule = Preconditions.checkNotNull(selectFeatureSlimModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = SelectFeatureSlimPresenter_MembersInjector.create();
            this.viewProvider = SelectFeatureSlimModule_ProvideViewFactory.create(selectFeatureSlimModule);
            this.mappingProvider = SelectFeatureSlimModule_ProvideMappingFactory.create(selectFeatureSlimModule);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getSecondTimezonesUseCaseProvider = GetSecondTimezonesUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.secondTimezonesRepository);
            this.getAvailableFeaturesUseCaseProvider = GetAvailableFeaturesUseCase_Factory.create(MembersInjectors.noOp());
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.getTrackedGoalsUseCaseProvider = GetTrackedGoalsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            // The device id comes from LinkSlimModule, not from SelectFeatureSlimModule. A caller
            // must pass a LinkSlimModule for the right device.
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            // Analytics, sound manager and use case handler are the parent's shared instances.
            // Everything else is new for each presenter.
            this.presenterProvider = SelectFeatureSlimPresenter_Factory.create(presenterMembersInjector, viewProvider, mappingProvider, getMappingSetUseCaseProvider, getSecondTimezonesUseCaseProvider, getAvailableFeaturesUseCaseProvider, AppComponent2.this.soundManager, saveMappingSetUseCaseProvider, getTrackedGoalsUseCaseProvider, AppComponent2.this.useCaseHandler, deviceIdProvider, AppComponent2.this.analyticsTracker);
            this.activityMembersInjector = SelectFeatureSlimActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(SelectFeatureSlimActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the standalone editor for a favorite mapping set. It takes the device id from
     * LinkSlimModule and the view from its own module.
     */
    private final class LinkSlimEditFavoriteSetupComponentImpl implements LinkSlimEditFavoriteSetupComponent {
        private MembersInjector<LinkSlimEditFavoriteSetupPresenter> presenterMembersInjector;

        private Provider<LinkSlimEditFavoriteSetupView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetFavoriteMappingSetUseCase> getFavoriteMappingSetUseCaseProvider;

        private Provider<SetFavoriteMappingSetUseCase> setFavoriteMappingSetUseCaseProvider;

        private Provider<DeleteFavoriteMappingSetUseCase> deleteFavoriteMappingSetUseCaseProvider;

        private Provider<UpdateFavoriteMappingSetUseCase> updateFavoriteMappingSetUseCaseProvider;

        private Provider<LinkSlimEditFavoriteSetupPresenter> presenterProvider;

        private MembersInjector<LinkSlimEditFavoriteSetupActivity> activityMembersInjector;

        private final LinkSlimModule linkSlimModule;

        private final LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule;

        private LinkSlimEditFavoriteSetupComponentImpl(LinkSlimModule linkSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule) {
            this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
            this.linkSlimEditFavoriteSetupModule = Preconditions.checkNotNull(linkSlimEditFavoriteSetupModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = LinkSlimEditFavoriteSetupPresenter_MembersInjector.create();
            this.viewProvider = LinkSlimEditFavoriteSetupModule_ProvideViewFactory.create(linkSlimEditFavoriteSetupModule);
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            this.getFavoriteMappingSetUseCaseProvider = GetFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            // Setting a favorite also takes stateProvider. Getting, deleting and updating a
            // favorite use only the mapping set repository.
            this.setFavoriteMappingSetUseCaseProvider = SetFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.deleteFavoriteMappingSetUseCaseProvider = DeleteFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.updateFavoriteMappingSetUseCaseProvider = UpdateFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = LinkSlimEditFavoriteSetupPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.useCaseHandler, viewProvider, deviceIdProvider, getFavoriteMappingSetUseCaseProvider, setFavoriteMappingSetUseCaseProvider, deleteFavoriteMappingSetUseCaseProvider, updateFavoriteMappingSetUseCaseProvider);
            this.activityMembersInjector = LinkSlimEditFavoriteSetupActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkSlimEditFavoriteSetupActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the add-favorite screen. The favorite mapping set being added comes from
     * AddFavoriteSlimModule.
     */
    private final class AddFavoriteSlimComponentImpl implements AddFavoriteSlimComponent {
        private MembersInjector<AddFavoriteSlimPresenter> presenterMembersInjector;

        private Provider<AddFavoriteSlimView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<FavoriteMappingSet> favoriteMappingSetProvider;

        private Provider<DeleteFavoriteMappingSetUseCase> deleteFavoriteMappingSetUseCaseProvider;

        private Provider<AddFavoriteMappingSetUseCase> addFavoriteMappingSetUseCaseProvider;

        private Provider<SetFavoriteMappingSetUseCase> setFavoriteMappingSetUseCaseProvider;

        private Provider<AddFavoriteSlimPresenter> presenterProvider;

        private MembersInjector<AddFavoriteSlimActivity> activityMembersInjector;

        private final LinkSlimModule linkSlimModule;

        private final AddFavoriteSlimModule addFavoriteSlimModule;

        private AddFavoriteSlimComponentImpl(LinkSlimModule linkSlimModule, AddFavoriteSlimModule addFavoriteSlimModule) {
            this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
            this.addFavoriteSlimModule = Preconditions.checkNotNull(addFavoriteSlimModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = AddFavoriteSlimPresenter_MembersInjector.create();
            this.viewProvider = AddFavoriteSlimModule_ProvideViewFactory.create(addFavoriteSlimModule);
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            this.favoriteMappingSetProvider = AddFavoriteSlimModule_ProvideFavoriteMappingSetFactory.create(addFavoriteSlimModule);
            this.deleteFavoriteMappingSetUseCaseProvider = DeleteFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.addFavoriteMappingSetUseCaseProvider = AddFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.setFavoriteMappingSetUseCaseProvider = SetFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.presenterProvider = AddFavoriteSlimPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, favoriteMappingSetProvider, deleteFavoriteMappingSetUseCaseProvider, addFavoriteMappingSetUseCaseProvider, setFavoriteMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
            this.activityMembersInjector = AddFavoriteSlimActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(AddFavoriteSlimActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * One activity hosts four presenters: onboarding, favorites, select feature and edit favorite.
     * Some use case providers are built once here and passed to more than one presenter, so the
     * order of initialize matters for them.
     */
    private final class LinkSlimMainComponentImpl implements LinkSlimMainComponent {
        private MembersInjector<LinkSlimOnboardingPresenter> onboardingPresenterMembersInjector;

        private Provider<LinkSlimOnboardingView> onboardingViewProvider;

        private Provider<LinkSlimOnboardingPresenter> onboardingPresenterProvider;

        private MembersInjector<LinkSlimFavoritesPresenter> favoritesPresenterMembersInjector;

        private Provider<LinkSlimFavoritesView> favoritesViewProvider;

        private Provider<UpdateFavoriteMappingSetUseCase> updateFavoriteMappingSetUseCaseProvider;

        private Provider<ActivateMappingSetUseCase> activateMappingSetUseCaseProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<GetMappingSetListUseCase> getMappingSetListUseCaseProvider;

        private Provider<SetFavoriteMappingSetUseCase> setFavoriteMappingSetUseCaseProvider;

        private Provider<DeleteFavoriteMappingSetUseCase> deleteFavoriteMappingSetUseCaseProvider;

        private Provider<RenameMappingSetUseCase> renameMappingSetUseCaseProvider;

        private Provider<MFUser> userProvider;

        private Provider<LinkSlimFavoritesPresenter> favoritesPresenterProvider;

        private MembersInjector<SelectFeatureSlimPresenter> selectFeaturePresenterMembersInjector;

        private Provider<SelectFeatureSlimView> selectFeatureViewProvider;

        private Provider<Mapping> mappingProvider;

        private Provider<GetSecondTimezonesUseCase> getSecondTimezonesUseCaseProvider;

        private Provider<GetAvailableFeaturesUseCase> getAvailableFeaturesUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<GetTrackedGoalsUseCase> getTrackedGoalsUseCaseProvider;

        private Provider<String> deviceIdProvider;

        private Provider<SelectFeatureSlimPresenter> selectFeaturePresenterProvider;

        private MembersInjector<LinkSlimEditFavoriteSetupPresenter> editFavoritePresenterMembersInjector;

        private Provider<LinkSlimEditFavoriteSetupView> editFavoriteViewProvider;

        private Provider<GetFavoriteMappingSetUseCase> getFavoriteMappingSetUseCaseProvider;

        private Provider<LinkSlimEditFavoriteSetupPresenter> editFavoritePresenterProvider;

        private MembersInjector<LinkSlimMainActivity> activityMembersInjector;

        private final LinkSlimModule linkSlimModule;

        private final LinkSlimFavoritesModule linkSlimFavoritesModule;

        private final SelectFeatureSlimModule selectFeatureSlimModule;

        private final LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule;

        private final LinkSlimOnboardingModule linkSlimOnboardingModule;

        private LinkSlimMainComponentImpl(LinkSlimModule linkSlimModule, LinkSlimFavoritesModule linkSlimFavoritesModule, SelectFeatureSlimModule selectFeatureSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule, LinkSlimOnboardingModule linkSlimOnboardingModule) {
            this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
            this.linkSlimFavoritesModule = Preconditions.checkNotNull(linkSlimFavoritesModule);
            this.selectFeatureSlimModule = Preconditions.checkNotNull(selectFeatureSlimModule);
            this.linkSlimEditFavoriteSetupModule = Preconditions.checkNotNull(linkSlimEditFavoriteSetupModule);
            this.linkSlimOnboardingModule = Preconditions.checkNotNull(linkSlimOnboardingModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The onboarding presenter depends only on its view and can move anywhere in this
            // method.
            this.onboardingPresenterMembersInjector = LinkSlimOnboardingPresenter_MembersInjector.create();
            this.onboardingViewProvider = LinkSlimOnboardingModule_ProvideViewFactory.create(linkSlimOnboardingModule);
            this.onboardingPresenterProvider = LinkSlimOnboardingPresenter_Factory.create(onboardingPresenterMembersInjector, onboardingViewProvider);
            this.favoritesPresenterMembersInjector = LinkSlimFavoritesPresenter_MembersInjector.create();
            this.favoritesViewProvider = LinkSlimFavoritesModule_ProvideViewFactory.create(linkSlimFavoritesModule);
            // The update favorite provider is used by both the favorites presenter and the edit
            // favorite presenter further down. It must be assigned before both of them.
            this.updateFavoriteMappingSetUseCaseProvider = UpdateFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.activateMappingSetUseCaseProvider = ActivateMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            // The get mapping set provider is shared by the favorites and select feature
            // presenters. Each get() still builds a new use case.
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getMappingSetListUseCaseProvider = GetMappingSetListUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            // The set and delete favorite providers on this line and the next are reused by the
            // edit favorite presenter below.
            this.setFavoriteMappingSetUseCaseProvider = SetFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.deleteFavoriteMappingSetUseCaseProvider = DeleteFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.renameMappingSetUseCaseProvider = RenameMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            // The user handed to the favorites presenter comes from LinkSlimFavoritesModule. This
            // component does not read it from the user repository.
            this.userProvider = LinkSlimFavoritesModule_ProvideUserFactory.create(linkSlimFavoritesModule);
            this.favoritesPresenterProvider = LinkSlimFavoritesPresenter_Factory.create(favoritesPresenterMembersInjector, favoritesViewProvider, AppComponent2.this.useCaseHandler, updateFavoriteMappingSetUseCaseProvider, activateMappingSetUseCaseProvider, getMappingSetUseCaseProvider, getMappingSetListUseCaseProvider, setFavoriteMappingSetUseCaseProvider, deleteFavoriteMappingSetUseCaseProvider, renameMappingSetUseCaseProvider, userProvider, AppComponent2.this.analyticsTracker);
            this.selectFeaturePresenterMembersInjector = SelectFeatureSlimPresenter_MembersInjector.create();
            this.selectFeatureViewProvider = SelectFeatureSlimModule_ProvideViewFactory.create(selectFeatureSlimModule);
            this.mappingProvider = SelectFeatureSlimModule_ProvideMappingFactory.create(selectFeatureSlimModule);
            this.getSecondTimezonesUseCaseProvider = GetSecondTimezonesUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.secondTimezonesRepository);
            this.getAvailableFeaturesUseCaseProvider = GetAvailableFeaturesUseCase_Factory.create(MembersInjectors.noOp());
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.getTrackedGoalsUseCaseProvider = GetTrackedGoalsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            // This device id provider is used by both the select feature presenter and the edit
            // favorite presenter. It has to be assigned above both.
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            this.selectFeaturePresenterProvider = SelectFeatureSlimPresenter_Factory.create(selectFeaturePresenterMembersInjector, selectFeatureViewProvider, mappingProvider, getMappingSetUseCaseProvider, getSecondTimezonesUseCaseProvider, getAvailableFeaturesUseCaseProvider, AppComponent2.this.soundManager, saveMappingSetUseCaseProvider, getTrackedGoalsUseCaseProvider, AppComponent2.this.useCaseHandler, deviceIdProvider, AppComponent2.this.analyticsTracker);
            this.editFavoritePresenterMembersInjector = LinkSlimEditFavoriteSetupPresenter_MembersInjector.create();
            this.editFavoriteViewProvider = LinkSlimEditFavoriteSetupModule_ProvideViewFactory.create(linkSlimEditFavoriteSetupModule);
            this.getFavoriteMappingSetUseCaseProvider = GetFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            // This reuses the set, delete and update favorite providers built for the favorites
            // page above. Only the view and the get favorite use case are new here.
            this.editFavoritePresenterProvider = LinkSlimEditFavoriteSetupPresenter_Factory.create(editFavoritePresenterMembersInjector, AppComponent2.this.useCaseHandler, editFavoriteViewProvider, deviceIdProvider, getFavoriteMappingSetUseCaseProvider, setFavoriteMappingSetUseCaseProvider, deleteFavoriteMappingSetUseCaseProvider, updateFavoriteMappingSetUseCaseProvider);
            // The four providers are passed in this order. Each is unscoped, so every injection
            // gives the activity new presenters.
            this.activityMembersInjector = LinkSlimMainActivity_MembersInjector.create(onboardingPresenterProvider, favoritesPresenterProvider, selectFeaturePresenterProvider, editFavoritePresenterProvider);
        }

        @Override
        public void inject(LinkSlimMainActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the notification screen. Activity, view, device id and
     * PermissionManager come from the module. Hand movement and angle use cases use the parent's
     * shared state and hand angles repository.
     */
    private final class NotificationComponentImpl implements NotificationComponent {
        private MembersInjector<NotificationPresenter> presenterMembersInjector;

        private Provider<NotificationView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Activity> activityProvider;

        private Provider<LoadContactGroupsUseCase> loadContactGroupsUseCaseProvider;

        private Provider<GetAllAppsUseCase> getAllAppsUseCaseProvider;

        private Provider<GetAllContactsUseCase> getAllContactsUseCaseProvider;

        private Provider<PermissionManager> permissionManagerProvider;

        private Provider<CheckNotificationAccessUseCase> checkNotificationAccessUseCaseProvider;

        private Provider<PlayNotificationAnimationUseCase> playNotificationAnimationUseCaseProvider;

        private Provider<MoveHandsUseCase> moveHandsUseCaseProvider;

        private Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;

        private Provider<NotificationPresenter> presenterProvider;

        private MembersInjector<NotificationActivity> activityMembersInjector;

        private final NotificationModule module;

        private NotificationComponentImpl(NotificationModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationPresenter_MembersInjector.create();
            this.viewProvider = NotificationModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationModule_ProvideDeviceIdFactory.create(module);
            this.activityProvider = NotificationModule_ProvideActivityFactory.create(module);
            this.loadContactGroupsUseCaseProvider = LoadContactGroupsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.contactGroupManagerProvider);
            this.getAllAppsUseCaseProvider = GetAllAppsUseCase_Factory.create(MembersInjectors.noOp());
            this.getAllContactsUseCaseProvider = GetAllContactsUseCase_Factory.create(MembersInjectors.noOp());
            this.permissionManagerProvider = NotificationModule_ProvidePermissionManagerFactory.create(module);
            // The access check uses the module's PermissionManager, which is assigned on the line
            // above.
            this.checkNotificationAccessUseCaseProvider = CheckNotificationAccessUseCase_Factory.create(MembersInjectors.noOp(), permissionManagerProvider);
            this.playNotificationAnimationUseCaseProvider = PlayNotificationAnimationUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.moveHandsUseCaseProvider = MoveHandsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.getHandAnglesUseCaseProvider = GetHandAnglesUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.handAnglesRepository);
            this.presenterProvider = NotificationPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, activityProvider, AppComponent2.this.useCaseHandler, loadContactGroupsUseCaseProvider, AppComponent2.this.toggleAllNotificationsUseCaseProvider, getAllAppsUseCaseProvider, getAllContactsUseCaseProvider, checkNotificationAccessUseCaseProvider, playNotificationAnimationUseCaseProvider, moveHandsUseCaseProvider, getHandAnglesUseCaseProvider);
            this.activityMembersInjector = NotificationActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for assigning a feature to the watch. The feature id comes from the
     * module. The app settings and second timezone managers are the parent's shared instances.
     */
    private final class AssignFeatureComponentImpl implements AssignFeatureComponent {
        private MembersInjector<AssignFeaturePresenter> presenterMembersInjector;

        private Provider<String> deviceIdProvider;

        private Provider<String> featureIdProvider;

        private Provider<AssignFeatureView> viewProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<AssignFeaturePresenter> presenterProvider;

        private MembersInjector<AssignFeatureToWatchActivity> activityMembersInjector;

        private final AssignFeatureModule module;

        private AssignFeatureComponentImpl(AssignFeatureModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = AssignFeaturePresenter_MembersInjector.create();
            this.deviceIdProvider = AssignFeatureModule_ProvideDeviceIdFactory.create(module);
            this.featureIdProvider = AssignFeatureModule_ProvideFeatureIdFactory.create(module);
            this.viewProvider = AssignFeatureModule_ProvideViewFactory.create(module);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.presenterProvider = AssignFeaturePresenter_Factory.create(presenterMembersInjector, deviceIdProvider, featureIdProvider, viewProvider, AppComponent2.this.useCaseHandler, getMappingSetUseCaseProvider, saveMappingSetUseCaseProvider, AppComponent2.this.appSettingsManagerProvider, AppComponent2.this.secondTimezoneManagerProvider);
            this.activityMembersInjector = AssignFeatureToWatchActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(AssignFeatureToWatchActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for per-hour notifications. It also receives the parent's shared
     * session manager and GatewayDependency instance.
     */
    private final class NotificationHourComponentImpl implements NotificationHourComponent {
        private MembersInjector<NotificationHourPresenter> presenterMembersInjector;

        private Provider<NotificationHourView> viewProvider;

        private Provider<BaseModel> baseModelProvider;

        private Provider<String> deviceIdProvider;

        private Provider<ReleaseHandsUseCase> releaseHandsUseCaseProvider;

        private Provider<MoveHandsUseCase> moveHandsUseCaseProvider;

        private Provider<GetHourNotificationsUseCase> getHourNotificationsUseCaseProvider;

        private Provider<GetAllContactsUseCase> getAllContactsUseCaseProvider;

        private Provider<SaveHourNotificationUseCase> saveHourNotificationUseCaseProvider;

        private Provider<PlayNotificationAnimationUseCase> playNotificationAnimationUseCaseProvider;

        private Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;

        private Provider<DeleteHourNotificationUseCase> deleteHourNotificationUseCaseProvider;

        private Provider<GetAllAppsUseCase> getAllAppsUseCaseProvider;

        private Provider<Activity> activityProvider;

        private Provider<NotificationHourPresenter> presenterProvider;

        private MembersInjector<NotificationHourActivity> activityMembersInjector;

        private final NotificationHourModule module;

        private NotificationHourComponentImpl(NotificationHourModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationHourPresenter_MembersInjector.create();
            this.viewProvider = NotificationHourModule_ProvideViewFactory.create(module);
            this.baseModelProvider = NotificationHourModule_ProvideBaseModelFactory.create(module);
            this.deviceIdProvider = NotificationHourModule_ProvideDeviceIdFactory.create(module);
            this.releaseHandsUseCaseProvider = ReleaseHandsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.moveHandsUseCaseProvider = MoveHandsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.getHourNotificationsUseCaseProvider = GetHourNotificationsUseCase_Factory.create(MembersInjectors.noOp());
            this.getAllContactsUseCaseProvider = GetAllContactsUseCase_Factory.create(MembersInjectors.noOp());
            this.saveHourNotificationUseCaseProvider = SaveHourNotificationUseCase_Factory.create(MembersInjectors.noOp());
            this.playNotificationAnimationUseCaseProvider = PlayNotificationAnimationUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.getHandAnglesUseCaseProvider = GetHandAnglesUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.handAnglesRepository);
            this.deleteHourNotificationUseCaseProvider = DeleteHourNotificationUseCase_Factory.create(MembersInjectors.noOp());
            this.getAllAppsUseCaseProvider = GetAllAppsUseCase_Factory.create(MembersInjectors.noOp());
            this.activityProvider = NotificationHourModule_ProvideActivityFactory.create(module);
            // The argument order follows the presenter factory's parameters. The activity provider
            // is assigned just above so it is ready here.
            this.presenterProvider = NotificationHourPresenter_Factory.create(presenterMembersInjector, viewProvider, baseModelProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, AppComponent2.this.sessionManagerProvider, AppComponent2.this.gatewayDependencyMembersProvider, releaseHandsUseCaseProvider, moveHandsUseCaseProvider, getHourNotificationsUseCaseProvider, getAllContactsUseCaseProvider, saveHourNotificationUseCaseProvider, playNotificationAnimationUseCaseProvider, getHandAnglesUseCaseProvider, deleteHourNotificationUseCaseProvider, getAllAppsUseCaseProvider, activityProvider);
            this.activityMembersInjector = NotificationHourActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationHourActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for setting height during onboarding. The unit string comes from the
     * module, and no parent bindings are used.
     */
    private final class FitnessOnboardingSetHeightComponentImpl implements FitnessOnboardingSetHeightComponent {
        private MembersInjector<FitnessOnboardingSetHeightPresenter> presenterMembersInjector;

        private Provider<FitnessOnboardingSetHeightView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<String> unitProvider;

        private Provider<FitnessOnboardingSetHeightPresenter> presenterProvider;

        private MembersInjector<FitnessOnboardingSetHeightActivity> activityMembersInjector;

        private final FitnessOnboardingSetHeightModule module;

        private FitnessOnboardingSetHeightComponentImpl(FitnessOnboardingSetHeightModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = FitnessOnboardingSetHeightPresenter_MembersInjector.create();
            this.viewProvider = FitnessOnboardingSetHeightModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = FitnessOnboardingSetHeightModule_ProvideDeviceIdFactory.create(module);
            this.unitProvider = FitnessOnboardingSetHeightModule_ProvideUnitFactory.create(module);
            this.presenterProvider = FitnessOnboardingSetHeightPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, unitProvider);
            this.activityMembersInjector = FitnessOnboardingSetHeightActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(FitnessOnboardingSetHeightActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the standalone onboarding screen. Its wiring matches the onboarding page inside
     * LinkSlimMainComponentImpl.
     */
    private final class LinkSlimOnboardingComponentImpl implements LinkSlimOnboardingComponent {
        private MembersInjector<LinkSlimOnboardingPresenter> presenterMembersInjector;

        private Provider<LinkSlimOnboardingView> viewProvider;

        private Provider<LinkSlimOnboardingPresenter> presenterProvider;

        private MembersInjector<LinkSlimOnboardingActivity> activityMembersInjector;

        private final LinkSlimOnboardingModule module;

        private LinkSlimOnboardingComponentImpl(LinkSlimOnboardingModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = LinkSlimOnboardingPresenter_MembersInjector.create();
            this.viewProvider = LinkSlimOnboardingModule_ProvideViewFactory.create(module);
            this.presenterProvider = LinkSlimOnboardingPresenter_Factory.create(presenterMembersInjector, viewProvider);
            this.activityMembersInjector = LinkSlimOnboardingActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkSlimOnboardingActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for setting an alarm. The module supplies both the full alarm list
     * and the single alarm being edited.
     */
    private final class AlarmSetComponentImpl implements AlarmSetComponent {
        private MembersInjector<AlarmSetPresenter> presenterMembersInjector;

        private Provider<AlarmSetView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<List<Alarm>> alarmsProvider;

        private Provider<Alarm> alarmProvider;

        private Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;

        private Provider<AlarmSetPresenter> presenterProvider;

        private MembersInjector<AlarmSetActivity> activityMembersInjector;

        private final AlarmSetModule module;

        private AlarmSetComponentImpl(AlarmSetModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = AlarmSetPresenter_MembersInjector.create();
            this.viewProvider = AlarmSetModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = AlarmSetModule_ProvideDeviceIdFactory.create(module);
            this.alarmsProvider = AlarmSetModule_ProvideAlarmsFactory.create(module);
            this.alarmProvider = AlarmSetModule_ProvideAlarmFactory.create(module);
            // Setting alarms goes through the parent's shared alarms repository and state, the
            // same ones the alarm main screen uses.
            this.setAlarmsUseCaseProvider = SetAlarmsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider, AppComponent2.this.alarmsRepository);
            this.presenterProvider = AlarmSetPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, viewProvider, deviceIdProvider, alarmsProvider, alarmProvider, AppComponent2.this.useCaseHandler, setAlarmsUseCaseProvider);
            this.activityMembersInjector = AlarmSetActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(AlarmSetActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the alarm list screen. The gesture comes from the module and is
     * passed last to the presenter.
     */
    private final class AlarmMainComponentImpl implements AlarmMainComponent {
        private MembersInjector<AlarmMainPresenter> presenterMembersInjector;

        private Provider<AlarmMainView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<GetAlarmsUseCase> getAlarmsUseCaseProvider;

        private Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;

        private Provider<DeleteAlarmUseCase> deleteAlarmUseCaseProvider;

        private Provider<Gesture> gestureProvider;

        private Provider<AlarmMainPresenter> presenterProvider;

        private MembersInjector<AlarmMainActivity> activityMembersInjector;

        private final AlarmMainModule module;

        private AlarmMainComponentImpl(AlarmMainModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = AlarmMainPresenter_MembersInjector.create();
            this.viewProvider = AlarmMainModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = AlarmMainModule_ProvideDeviceIdFactory.create(module);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getAlarmsUseCaseProvider = GetAlarmsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.alarmsRepository);
            this.setAlarmsUseCaseProvider = SetAlarmsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider, AppComponent2.this.alarmsRepository);
            this.deleteAlarmUseCaseProvider = DeleteAlarmUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider, AppComponent2.this.alarmsRepository);
            this.gestureProvider = AlarmMainModule_ProvideGestureFactory.create(module);
            this.presenterProvider = AlarmMainPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, viewProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, getMappingSetUseCaseProvider, getAlarmsUseCaseProvider, setAlarmsUseCaseProvider, deleteAlarmUseCaseProvider, gestureProvider);
            this.activityMembersInjector = AlarmMainActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(AlarmMainActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the device map screen. Device location is read through the
     * parent's shared DeviceRepository.
     */
    private final class DeviceMapComponentImpl implements DeviceMapComponent {
        private MembersInjector<DeviceMapPresenter> presenterMembersInjector;

        private Provider<String> deviceIdProvider;

        private Provider<DeviceMapView> viewProvider;

        private Provider<GetAddressUseCase> getAddressUseCaseProvider;

        private Provider<GetDeviceLocationUseCase> getDeviceLocationUseCaseProvider;

        private Provider<GetCurrentLocationUseCase> getCurrentLocationUseCaseProvider;

        private Provider<DeviceMapPresenter> presenterProvider;

        private MembersInjector<DeviceMapActivity> activityMembersInjector;

        private final DeviceDetailModule deviceDetailModule;

        private final DeviceMapModule deviceMapModule;

        private DeviceMapComponentImpl(DeviceDetailModule deviceDetailModule, DeviceMapModule deviceMapModule) {
            this.deviceDetailModule = Preconditions.checkNotNull(deviceDetailModule);
            this.deviceMapModule = Preconditions.checkNotNull(deviceMapModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = DeviceMapPresenter_MembersInjector.create();
            this.deviceIdProvider = DeviceDetailModule_ProvideDeviceIdFactory.create(deviceDetailModule);
            this.viewProvider = DeviceMapModule_ProvideViewFactory.create(deviceMapModule);
            this.getAddressUseCaseProvider = GetAddressUseCase_Factory.create(MembersInjectors.noOp());
            this.getDeviceLocationUseCaseProvider = GetDeviceLocationUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.deviceRepositoryProvider);
            this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory.create(MembersInjectors.noOp());
            this.presenterProvider = DeviceMapPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.analyticsTracker, AppComponent2.this.stateProvider, deviceIdProvider, viewProvider, AppComponent2.this.useCaseHandler, getAddressUseCaseProvider, getDeviceLocationUseCaseProvider, getCurrentLocationUseCaseProvider);
            this.activityMembersInjector = DeviceMapActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(DeviceMapActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the locate device screen. Locating goes through the parent's
     * shared stateProvider.
     */
    private final class DeviceLocateComponentImpl implements DeviceLocateComponent {
        private MembersInjector<DeviceLocatePresenter> presenterMembersInjector;

        private Provider<String> deviceIdProvider;

        private Provider<DeviceLocateView> viewProvider;

        private Provider<LocateDeviceUseCase> locateDeviceUseCaseProvider;

        private Provider<DeviceLocatePresenter> presenterProvider;

        private MembersInjector<DeviceLocateActivity> activityMembersInjector;

        private final DeviceDetailModule deviceDetailModule;

        private final DeviceLocateModule deviceLocateModule;

        private DeviceLocateComponentImpl(DeviceDetailModule deviceDetailModule, DeviceLocateModule deviceLocateModule) {
            this.deviceDetailModule = Preconditions.checkNotNull(deviceDetailModule);
            this.deviceLocateModule = Preconditions.checkNotNull(deviceLocateModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = DeviceLocatePresenter_MembersInjector.create();
            this.deviceIdProvider = DeviceDetailModule_ProvideDeviceIdFactory.create(deviceDetailModule);
            this.viewProvider = DeviceLocateModule_ProvideViewFactory.create(deviceLocateModule);
            this.locateDeviceUseCaseProvider = LocateDeviceUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.presenterProvider = DeviceLocatePresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, AppComponent2.this.alarmsSettingProvider, deviceIdProvider, viewProvider, AppComponent2.this.useCaseHandler, locateDeviceUseCaseProvider);
            this.activityMembersInjector = DeviceLocateActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(DeviceLocateActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the profile settings screen. Every user update goes through the
     * one shared user repository.
     */
    private final class SettingProfileComponentImpl implements SettingProfileComponent {
        private MembersInjector<SettingProfilePresenter> presenterMembersInjector;

        private Provider<SettingProfileView> viewProvider;

        private Provider<SettingProfileHost> hostProvider;

        private Provider<SaveUserProfileUseCase> saveUserProfileUseCaseProvider;

        private Provider<FetchUserUseCase> fetchUserUseCaseProvider;

        private Provider<UpdateHeightUseCase> updateHeightUseCaseProvider;

        private Provider<UpdateWeightUseCase> updateWeightUseCaseProvider;

        private Provider<UpdateBirthdayUseCase> updateBirthdayUseCaseProvider;

        private Provider<UpdateGenderUseCase> updateGenderUseCaseProvider;

        private Provider<LogoutUseCase> logoutUseCaseProvider;

        private Provider<SettingProfilePresenter> presenterProvider;

        private MembersInjector<SettingProfileActivity> activityMembersInjector;

        private final SettingProfileModule module;

        private SettingProfileComponentImpl(SettingProfileModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = SettingProfilePresenter_MembersInjector.create();
            this.viewProvider = SettingProfileModule_ProvideViewFactory.create(module);
            this.hostProvider = SettingProfileModule_ProvideHostFactory.create(module);
            // Saving the profile and logging out both receive the module's host, which is assigned
            // above.
            this.saveUserProfileUseCaseProvider = SaveUserProfileUseCase_Factory.create(MembersInjectors.noOp(), hostProvider, AppComponent2.this.userRepository);
            this.fetchUserUseCaseProvider = FetchUserUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.userRepository);
            this.updateHeightUseCaseProvider = UpdateHeightUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.userRepository);
            this.updateWeightUseCaseProvider = UpdateWeightUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.userRepository);
            this.updateBirthdayUseCaseProvider = UpdateBirthdayUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.userRepository);
            this.updateGenderUseCaseProvider = UpdateGenderUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.userRepository);
            // Logout also takes the shared mappings repository, alongside the user repository.
            this.logoutUseCaseProvider = LogoutUseCase_Factory.create(MembersInjectors.noOp(), hostProvider, AppComponent2.this.userRepository, AppComponent2.this.mappingsRepository);
            this.presenterProvider = SettingProfilePresenter_Factory.create(presenterMembersInjector, viewProvider, AppComponent2.this.context, AppComponent2.this.useCaseHandler, saveUserProfileUseCaseProvider, fetchUserUseCaseProvider, updateHeightUseCaseProvider, updateWeightUseCaseProvider, updateBirthdayUseCaseProvider, updateGenderUseCaseProvider, logoutUseCaseProvider);
            this.activityMembersInjector = SettingProfileActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(SettingProfileActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the goal detail screen. The goal id comes from the module as a
     * Long.
     */
    private final class GoalDetailComponentImpl implements GoalDetailComponent {
        private MembersInjector<GoalDetailPresenter> presenterMembersInjector;

        private Provider<GoalDetailView> viewProvider;

        private Provider<Long> goalIdProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetGoalUseCase> getGoalUseCaseProvider;

        private Provider<DeleteGoalUseCase> deleteGoalUseCaseProvider;

        private Provider<GetGoalHistoryUseCase> getGoalHistoryUseCaseProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<SaveMappingsUseCase> saveMappingsUseCaseProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<GetGoalsUseCase> getGoalsUseCaseProvider;

        private Provider<GetGoalTrackingEventsUseCase> getGoalTrackingEventsUseCaseProvider;

        private Provider<GetGoalProgressUseCase> getGoalProgressUseCaseProvider;

        private Provider<GoalDetailPresenter> presenterProvider;

        private MembersInjector<GoalDetailActivity> activityMembersInjector;

        private final GoalDetailModule module;

        private GoalDetailComponentImpl(GoalDetailModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalDetailPresenter_MembersInjector.create();
            this.viewProvider = GoalDetailModule_ProvideViewFactory.create(module);
            this.goalIdProvider = GoalDetailModule_ProvideGoalIdFactory.create(module);
            this.deviceIdProvider = GoalDetailModule_ProvideDeviceIdFactory.create(module);
            this.getGoalUseCaseProvider = GetGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.deleteGoalUseCaseProvider = DeleteGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getGoalHistoryUseCaseProvider = GetGoalHistoryUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.saveMappingsUseCaseProvider = SaveMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.getGoalsUseCaseProvider = GetGoalsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getGoalTrackingEventsUseCaseProvider = GetGoalTrackingEventsUseCase_Factory.create(AppComponent2.this.goalTrackingEventLocalDataSource, AppComponent2.this.goalsRepository);
            // Progress depends on the tracking events provider from the previous line, so that
            // line must stay above this one.
            this.getGoalProgressUseCaseProvider = GetGoalProgressUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository, getGoalTrackingEventsUseCaseProvider);
            this.presenterProvider = GoalDetailPresenterFactory.create(presenterMembersInjector, viewProvider, goalIdProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, getGoalUseCaseProvider, deleteGoalUseCaseProvider, getGoalHistoryUseCaseProvider, getMappingsUseCaseProvider, saveMappingsUseCaseProvider, getMappingSetUseCaseProvider, saveMappingSetUseCaseProvider, getGoalsUseCaseProvider, getGoalProgressUseCaseProvider);
            this.activityMembersInjector = GoalDetailActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(GoalDetailActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the login screen. The callback manager comes from the module.
     * The session manager is the parent's shared instance.
     */
    private final class LoginComponentImpl implements LoginComponent {
        private MembersInjector<LoginPresenter> presenterMembersInjector;

        private Provider<LoginView> viewProvider;

        private Provider<SocialLoginUseCase> socialLoginUseCaseProvider;

        private Provider<EmailLoginUseCase> emailLoginUseCaseProvider;

        private Provider<FetchAuthTokenUseCase> fetchAuthTokenUseCaseProvider;

        private Provider<SaveUserUseCase> saveUserUseCaseProvider;

        private Provider<FetchUserUseCase> fetchUserUseCaseProvider;

        private Provider<LoginCallbackManager> callbackManagerProvider;

        private Provider<LoginPresenter> presenterProvider;

        private MembersInjector<LoginActivity> activityMembersInjector;

        private final LoginModule module;

        private LoginComponentImpl(LoginModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = LoginPresenter_MembersInjector.create();
            this.viewProvider = LoginModule_ProvideViewFactory.create(module);
            this.socialLoginUseCaseProvider = SocialLoginUseCase_Factory.create(MembersInjectors.noOp());
            this.emailLoginUseCaseProvider = EmailLoginUseCase_Factory.create(MembersInjectors.noOp());
            this.fetchAuthTokenUseCaseProvider = FetchAuthTokenUseCase_Factory.create(MembersInjectors.noOp());
            this.saveUserUseCaseProvider = SaveUserUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.userRepository);
            this.fetchUserUseCaseProvider = FetchUserUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.userRepository);
            this.callbackManagerProvider = LoginModule_ProvideCallbackManagerFactory.create(module);
            this.presenterProvider = LoginPresenterFactory.create(presenterMembersInjector, viewProvider, AppComponent2.this.portfolioApp, AppComponent2.this.context, socialLoginUseCaseProvider, emailLoginUseCaseProvider, fetchAuthTokenUseCaseProvider, saveUserUseCaseProvider, fetchUserUseCaseProvider, AppComponent2.this.useCaseHandler, AppComponent2.this.sessionManagerProvider, callbackManagerProvider);
            this.activityMembersInjector = LoginActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LoginActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for editing a goal. The goal name and id come from the module.
     */
    private final class GoalEditComponentImpl implements GoalEditComponent {
        private MembersInjector<GoalEditPresenter> presenterMembersInjector;

        private Provider<GoalEditView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<String> goalNameProvider;

        private Provider<Long> goalIdProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<GetGoalHistoryUseCase> getGoalHistoryUseCaseProvider;

        private Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

        private Provider<SaveGoalTrackingEventUseCase> saveGoalTrackingEventUseCaseProvider;

        private Provider<GetGoalTrackingEventsUseCase> getGoalTrackingEventsUseCaseProvider;

        private Provider<GetGoalProgressUseCase> getGoalProgressUseCaseProvider;

        private Provider<ApplyMappingsUseCase> applyMappingsUseCaseProvider;

        private Provider<SaveMappingsUseCase> saveMappingsUseCaseProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<GoalEditPresenter> presenterProvider;

        private MembersInjector<GoalEditActivity> activityMembersInjector;

        private final GoalEditModule module;

        private GoalEditComponentImpl(GoalEditModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalEditPresenter_MembersInjector.create();
            this.viewProvider = GoalEditModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = GoalEditModule_ProvideDeviceIdFactory.create(module);
            this.goalNameProvider = GoalEditModule_ProvideGoalNameFactory.create(module);
            this.goalIdProvider = GoalEditModule_ProvideGoalIdFactory.create(module);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.getGoalHistoryUseCaseProvider = GetGoalHistoryUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.updateGoalUseCaseProvider = UpdateGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.saveGoalTrackingEventUseCaseProvider = SaveGoalTrackingEventUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getGoalTrackingEventsUseCaseProvider = GetGoalTrackingEventsUseCase_Factory.create(AppComponent2.this.goalTrackingEventLocalDataSource, AppComponent2.this.goalsRepository);
            // This must stay below the tracking events line, which it consumes.
            this.getGoalProgressUseCaseProvider = GetGoalProgressUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository, getGoalTrackingEventsUseCaseProvider);
            this.applyMappingsUseCaseProvider = ApplyMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.saveMappingsUseCaseProvider = SaveMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.presenterProvider = GoalEditPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, goalNameProvider, goalIdProvider, AppComponent2.this.alarmsSettingProvider, AppComponent2.this.useCaseHandler, getMappingsUseCaseProvider, getGoalHistoryUseCaseProvider, updateGoalUseCaseProvider, saveGoalTrackingEventUseCaseProvider, getGoalProgressUseCaseProvider, applyMappingsUseCaseProvider, saveMappingsUseCaseProvider, getMappingSetUseCaseProvider, saveMappingSetUseCaseProvider);
            this.activityMembersInjector = GoalEditActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(GoalEditActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for adding a goal. It has no goal id, and AddGoalUseCase creates the
     * goal.
     */
    private final class GoalAddComponentImpl implements GoalAddComponent {
        private MembersInjector<GoalAddPresenter> presenterMembersInjector;

        private Provider<GoalAddView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<AddGoalUseCase> addGoalUseCaseProvider;

        private Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

        private Provider<GetGoalUseCase> getGoalUseCaseProvider;

        private Provider<SaveMappingsUseCase> saveMappingsUseCaseProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<GoalAddPresenter> presenterProvider;

        private MembersInjector<GoalAddActivity> activityMembersInjector;

        private final GoalAddModule module;

        private GoalAddComponentImpl(GoalAddModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalAddPresenter_MembersInjector.create();
            this.viewProvider = GoalAddModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = GoalAddModule_ProvideDeviceIdFactory.create(module);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.addGoalUseCaseProvider = AddGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.updateGoalUseCaseProvider = UpdateGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getGoalUseCaseProvider = GetGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.saveMappingsUseCaseProvider = SaveMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.presenterProvider = GoalAddPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, AppComponent2.this.analyticsTracker, AppComponent2.this.alarmsSettingProvider, AppComponent2.this.useCaseHandler, getMappingsUseCaseProvider, addGoalUseCaseProvider, updateGoalUseCaseProvider, getGoalUseCaseProvider, saveMappingsUseCaseProvider, getMappingSetUseCaseProvider, saveMappingSetUseCaseProvider);
            this.activityMembersInjector = GoalAddActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(GoalAddActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the older link select screen. The mapping being changed comes
     * from the module.
     */
    private final class LinkSelectComponentImpl implements LinkSelectComponent {
        private MembersInjector<LinkSelectPresenter> presenterMembersInjector;

        private Provider<LinkSelectView> viewProvider;

        private Provider<Mapping> mappingProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SaveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<GetTrackedGoalsUseCase> getTrackedGoalsUseCaseProvider;

        private Provider<GetAvailableFeaturesUseCase> getAvailableFeaturesUseCaseProvider;

        private Provider<LinkSelectPresenter> presenterProvider;

        private MembersInjector<LinkSelectActivity> activityMembersInjector;

        private final LinkSelectModule module;

        private LinkSelectComponentImpl(LinkSelectModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = LinkSelectPresenter_MembersInjector.create();
            this.viewProvider = LinkSelectModule_ProvideViewFactory.create(module);
            this.mappingProvider = LinkSelectModule_ProvideMappingFactory.create(module);
            this.deviceIdProvider = LinkSelectModule_ProvideDeviceIdFactory.create(module);
            this.getMappingSetUseCaseProvider = GetMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SaveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.getTrackedGoalsUseCaseProvider = GetTrackedGoalsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getAvailableFeaturesUseCaseProvider = GetAvailableFeaturesUseCase_Factory.create(MembersInjectors.noOp());
            this.presenterProvider = LinkSelectPresenter_Factory.create(presenterMembersInjector, viewProvider, mappingProvider, deviceIdProvider, AppComponent2.this.portfolioApp, AppComponent2.this.useCaseHandler, getMappingSetUseCaseProvider, saveMappingSetUseCaseProvider, getTrackedGoalsUseCaseProvider, getAvailableFeaturesUseCaseProvider, AppComponent2.this.soundManager);
            this.activityMembersInjector = LinkSelectActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkSelectActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the link screen. Device id and model come from the module.
     * Default mappings are read through the shared context.
     */
    private final class LinkComponentImpl implements LinkComponent {
        private MembersInjector<LinkPresenter> presenterMembersInjector;

        private Provider<String> deviceIdProvider;

        private Provider<String> deviceModelProvider;

        private Provider<LinkView> viewProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<GetDefaultMappingsUseCase> getDefaultMappingsUseCaseProvider;

        private Provider<SaveMappingsUseCase> saveMappingsUseCaseProvider;

        private Provider<ApplyMappingsUseCase> applyMappingsUseCaseProvider;

        private Provider<RemoveMappingsUseCase> removeMappingsUseCaseProvider;

        private Provider<GetGoalsUseCase> getGoalsUseCaseProvider;

        private Provider<LinkPresenter> presenterProvider;

        private MembersInjector<LinkActivity> activityMembersInjector;

        private final LinkModule module;

        private LinkComponentImpl(LinkModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = LinkPresenter_MembersInjector.create();
            this.deviceIdProvider = LinkModule_ProvideDeviceIdFactory.create(module);
            this.deviceModelProvider = LinkModule_ProvideDeviceModelFactory.create(module);
            this.viewProvider = LinkModule_ProvideViewFactory.create(module);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.getDefaultMappingsUseCaseProvider = GetDefaultMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.context);
            this.saveMappingsUseCaseProvider = SaveMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.applyMappingsUseCaseProvider = ApplyMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.removeMappingsUseCaseProvider = RemoveMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.getGoalsUseCaseProvider = GetGoalsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            // The arguments follow the factory's parameter order: the shared parent instances
            // first, then module values, then use cases.
            this.presenterProvider = LinkPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, AppComponent2.this.alarmsSettingProvider, AppComponent2.this.soundManager, AppComponent2.this.useCaseHandler, deviceIdProvider, deviceModelProvider, viewProvider,
                    getMappingsUseCaseProvider, getDefaultMappingsUseCaseProvider, saveMappingsUseCaseProvider, applyMappingsUseCaseProvider, removeMappingsUseCaseProvider, getGoalsUseCaseProvider);
            this.activityMembersInjector = LinkActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * ServiceProvider, AlarmsRepositoryModule and UserRepositoryModule have public setters and are
     * required. The other repository modules have no setter and are always default-constructed in
     * build().
     */
    public static final class Builder {
        private ServiceProvider module;
        private MappingsRepositoryModule mappingsRepositoryModule;
        private MappingSetRepositoryModule mappingSetRepositoryModule;
        private HandAnglesRepositoryModule handAnglesRepositoryModule;
        private AlarmsRepositoryModule alarmsRepositoryModule;
        private UserRepositoryModule userRepositoryModule;
        private GoalsRepositoryModule goalsRepositoryModule;
        private SecondTimezonesRepositoryModule secondTimezonesRepositoryModule;

        private Builder() {
        }

        /**
         * The checks run before the component is constructed, so a missing required module throws
         * IllegalStateException and no partial component is ever built. Each call creates a
         * separate component with its own scoped instances.
         */
        public AppComponent build() {
            if (module == null) {
                // The message is the module's canonical class name followed by "must be set".
                throw new IllegalStateException(ServiceProvider.class.getCanonicalName() + " must be set");
            }
            if (mappingsRepositoryModule == null) {
                // There is no setter for this module, so it is always the default instance. The
                // same applies to the mapping set, hand angles, goals and second timezones modules
                // below.
                this.mappingsRepositoryModule = new MappingsRepositoryModule();
            }
            if (mappingSetRepositoryModule == null) {
                this.mappingSetRepositoryModule = new MappingSetRepositoryModule();
            }
            if (handAnglesRepositoryModule == null) {
                this.handAnglesRepositoryModule = new HandAnglesRepositoryModule();
            }
            if (alarmsRepositoryModule == null) {
                // There is no default for this module. build() fails unless
                // alarmsRepositoryModule(...) was called first.
                throw new IllegalStateException(AlarmsRepositoryModule.class.getCanonicalName() + " must be set");
            }
            if (userRepositoryModule == null) {
                // There is no default for this module either, so userRepositoryModule(...) must be
                // called before build().
                throw new IllegalStateException(UserRepositoryModule.class.getCanonicalName() + " must be set");
            }
            if (goalsRepositoryModule == null) {
                this.goalsRepositoryModule = new GoalsRepositoryModule();
            }
            if (secondTimezonesRepositoryModule == null) {
                this.secondTimezonesRepositoryModule = new SecondTimezonesRepositoryModule();
            }
            return new AppComponent2(this);
        }

        public Builder module(ServiceProvider module) {
            // A null argument throws NullPointerException right away, before build() is reached.
            // The same holds for the other setters. Calling a setter again replaces the earlier
            // value.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder alarmsRepositoryModule(AlarmsRepositoryModule alarmsRepositoryModule) {
            this.alarmsRepositoryModule = Preconditions.checkNotNull(alarmsRepositoryModule);
            return this;
        }

        public Builder userRepositoryModule(UserRepositoryModule userRepositoryModule) {
            this.userRepositoryModule = Preconditions.checkNotNull(userRepositoryModule);
            return this;
        }
    }
}
