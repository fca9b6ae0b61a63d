package com.solrerio;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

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
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment_MembersInjector;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.manager.LoadDeviceManager_MembersInjector;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.receiver.UpgradeReceiver;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.portfolio.platform.service.PortfolioNotificationListenerService_MembersInjector;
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

    private MembersInjector<DayViewHistoryFragment> dayViewHistoryFragmentMembersInjector;

    private MembersInjector<NotificationRepository> notificationRepositoryMembersInjector;

    private Provider<WeatherUseCase> getWeatherUseCase;

    private Provider<LocalBroadcastManager> stateProvider;

    private Provider<ExecuteAnimationUseCase> executeAnimationUseCase;

    private Provider<ConfigUseCase> configUseCase;

    private Provider<ReleaseHandControlUseCase> releaseHandControlUseCase;

    private MembersInjector<WeatherService> weatherServiceMembersInjector;

    private Provider<DurationApi> durationApi;

    private Provider<RequestHandsRequest> requestHandsRequest;

    private MembersInjector<CommuteTimeService> commuteTimeServiceMembersInjector;

    private MembersInjector<PortfolioNotificationListenerService> portfolioNotificationListenerServiceMembersInjector;

    private Provider<SharedPreferencesHelper> sharedPreferencesHelperProvider;

    private Provider<DeviceProvider> deviceRepositoryProvider;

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

    private Provider<AlarmHelper> alarmHelperProvider;

    private Provider<SecondTimezoneManager> secondTimezoneManagerProvider;

    private Provider<ContactGroupManager> contactGroupManagerProvider;

    private Provider<MFNetwork> httpClientProvider;

    private Provider<SecondTimezonesDataSource> secondTimezonesRemoteDataSource;

    private Provider<SecondTimezoneProvider> secondTimezoneProvider;

    private Provider<HourNotificationProvider> hourNotificationProvider;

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
        this.dayViewHistoryFragmentMembersInjector = DayViewHistoryFragment_MembersInjector.create(mappingSetRepository);
        this.notificationRepositoryMembersInjector = NotificationRepository_MembersInjector.create(portfolioApp, handAnglesRepository);
        // This has no DoubleCheck around it, so every get() builds a new WeatherUseCase. The
        // same holds for the animation, hand and request use cases below. MembersInjectors.noOp()
        // means no fields of the new object are filled after it is built.
        this.getWeatherUseCase = WeatherUseCaseFactory.create(MembersInjectors.noOp(), portfolioApp);
        // stateProvider is scoped and must be assigned before the three use cases that follow
        // (animation, config and hand release). It is also read by many child components.
        this.stateProvider = DoubleCheck.provider(StateProviderFactory.create(builder.module));
        this.executeAnimationUseCase = ExecuteAnimationUseCase_Factory.create(MembersInjectors.noOp(), stateProvider);
        this.configUseCase = ConfigUseCase_Factory.create(MembersInjectors.noOp(), stateProvider);
        this.releaseHandControlUseCase = MembersInjectingFactory2.create(MembersInjectors.noOp(), stateProvider);
        // The weather service gets providers, not instances. Each use case it pulls is therefore
        // new, while useCaseHandler stays the shared one.
        this.weatherServiceMembersInjector = WeatherService_MembersInjector.create(getWeatherUseCase, executeAnimationUseCase, configUseCase, releaseHandControlUseCase, useCaseHandler);
        this.durationApi = DurationApi_Factory.create(MembersInjectors.noOp());
        this.requestHandsRequest = MembersInjectingFactory3.create(MembersInjectors.noOp(), stateProvider);
        // The commute service takes stateProvider and the two unscoped request and release
        // factories created above. All of them have to be assigned before this line.
        this.commuteTimeServiceMembersInjector = CommuteTimeServiceMembersInjector.create(useCaseHandler, stateProvider, durationApi, portfolioApp, releaseHandControlUseCase, requestHandsRequest);
        this.portfolioNotificationListenerServiceMembersInjector = PortfolioNotificationListenerService_MembersInjector.create(portfolioApp, handAnglesRepository);
        // The field name and the factory name differ. The factory supplies the
        // SharedPreferencesHelper used by the notification settings load, save and delete use
        // cases in the child components.
        this.sharedPreferencesHelperProvider = DoubleCheck.provider(UserHelperProviderFactory.create(builder.module));
        // getSubcomponent returns this scoped device store (the DeviceProvider the load manager
        // calls its device repository), and the device map screen reads the same instance.
        this.deviceRepositoryProvider = deviceProvider;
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
        this.toggleAllNotificationsUseCaseProvider = MemberInjectorFactory.create(MembersInjectors.noOp(), portfolioApp, appFilterProvider, contactProvider, codeWordProvider);
        this.linkMappingManagerMembersInjector = LinkMappingManager_MembersInjector.create(useCaseHandler, handAnglesRepository, mappingSetRepository, toggleAllNotificationsUseCaseProvider);
        this.analyticsTracker = DoubleCheck.provider(AnalyticsModule_AnalyticsTrackerProviderFactory.create(builder.module));
        this.soundManager = DoubleCheck.provider(SoundManagerProviderFactory.create(builder.module));
        // This is shared with every child graph that builds GetGoalTrackingEventsUseCase, so they
        // all read the same local store.
        this.goalTrackingEventLocalDataSource = DoubleCheck.provider(GoalsRepositoryModule_ProvideGoalTrackingEventLocalDataSourceFactory.create(builder.goalsRepositoryModule));
        this.alarmHelperProvider = DoubleCheck.provider(AlarmHelper_Factory.create());
        this.secondTimezoneManagerProvider = DoubleCheck.provider(ProvidesFactory.create(builder.module));
        this.contactGroupManagerProvider = DoubleCheck.provider(ContactGroupManagerProviderFactory.create(builder.module));
        // The HTTP client is scoped and is passed only to the remote second timezones source on
        // the next line, so it must stay above that line.
        this.httpClientProvider = DoubleCheck.provider(HttpClientProviderFactory.create(builder.module));
        this.secondTimezonesRemoteDataSource = DoubleCheck.provider(SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory.create(builder.secondTimezonesRepositoryModule, context, httpClientProvider));
        this.secondTimezoneProvider = DoubleCheck.provider(SecondTimezoneProviderFactory.create(builder.module));
        this.hourNotificationProvider = ProviderFactory.create(builder.module);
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
     * Despite the name, this returns the shared device store and does not create a child
     * component.
     */
    @Override
    public DeviceProvider getSubcomponent() {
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
    public void injectDayViewHistoryFragment(DayViewHistoryFragment fragment) {
        dayViewHistoryFragmentMembersInjector.injectMembers(fragment);
    }

    @Override
    public void injectNotificationRepository(NotificationRepository notificationRepository) {
        notificationRepositoryMembersInjector.injectMembers(notificationRepository);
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
    public LinkComponent createLinkComponent(LinkPresenterModule linkModule) {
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
    public GoalAddComponent createGoalAddComponent(GoalAddPresenterModule goalAddPresenterModule) {
        return new GoalAddComponentImpl(goalAddPresenterModule);
    }

    @Override
    public GoalEditComponent createGoalEditComponent(GoalEditPresenterModule goalEditPresenterModule) {
        return new GoalEditComponentImpl(goalEditPresenterModule);
    }

    @Override
    public LoginComponent createLoginComponent(LoginPresenterModule loginPresenterModule) {
        return new LoginComponentImpl(loginPresenterModule);
    }

    @Override
    public GoalDetailComponent createGoalDetailComponent(GoalProvider goalProvider) {
        return new GoalDetailComponentImpl(goalProvider);
    }

    @Override
    public SettingProfileComponent createSettingProfileComponent(Module module) {
        return new SettingProfileComponentImpl(module);
    }

    @Override
    public DeviceLocateComponent createDeviceLocateComponent(DeviceModule deviceModule, DeviceLocatePresenterModule deviceLocatePresenterModule) {
        // The device module supplies the device id, and the presenter module supplies the view.
        // Both must be non-null.
        return new DeviceLocateComponentImpl(deviceModule, deviceLocatePresenterModule);
    }

    @Override
    public DeviceMapComponent createDeviceMapComponent(DeviceModule deviceModule, DeviceMapPresenterModule deviceMapPresenterModule) {
        // This reuses the same DeviceModule type as the locate screen for the device id. The
        // presenter module supplies only the view.
        return new DeviceMapComponentImpl(deviceModule, deviceMapPresenterModule);
    }

    @Override
    public AlarmMainComponent createAlarmMainComponent(AlarmMainModule alarmMainModule) {
        return new AlarmMainComponentImpl(alarmMainModule);
    }

    @Override
    public AlarmSetComponent createAlarmSetComponent(AlarmEntry alarmEntry) {
        return new AlarmSetComponentImpl(alarmEntry);
    }

    @Override
    public LinkSlimOnboardingComponent createLinkSlimOnboardingComponent(LinkSlimOnboardingModule linkSlimOnboardingModule) {
        return new LinkSlimOnboardingComponentImpl(linkSlimOnboardingModule);
    }

    @Override
    public FitnessOnboardingSetHeightComponent plus(ProviderModule providerModule) {
        return new FitnessOnboardingSetHeightComponentImpl(providerModule);
    }

    @Override
    public NotificationHourComponent createNotificationHourComponent(ProviderModule2 providerModule2) {
        return new NotificationHourComponentImpl(providerModule2);
    }

    @Override
    public AssignFeatureComponent createAssignFeatureComponent(AssignFeatureModule assignFeatureModule) {
        return new AssignFeatureComponentImpl(assignFeatureModule);
    }

    @Override
    public NotificationActivityInjector createNotificationComponent(NotificationModule notificationModule) {
        return new NotificationComponentImpl(notificationModule);
    }

    @Override
    public LinkSlimMainComponent createLinkSlimMainComponent(LinkSlimModule linkSlimModule, LinkSlimMainModule linkSlimFavoritesModule, SelectFeatureSlimModule selectFeatureSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule, LinkSlimOnboardingModule linkSlimOnboardingModule) {
        // Five modules feed one fragment that holds four presenters (or the main activity, which
        // takes one). All five must be non-null, even when a flow never shows one of the pages.
        return new LinkSlimMainComponentImpl(linkSlimModule, linkSlimFavoritesModule, selectFeatureSlimModule, linkSlimEditFavoriteSetupModule, linkSlimOnboardingModule);
    }

    @Override
    public AddFavoriteSlimComponent createAddFavoriteSlimComponent(LinkSlimModule linkSlimModule, AddFavoriteSlimPresenterModule addFavoriteSlimModule) {
        // LinkSlimModule supplies only the device id here. The favorite mapping set and the view
        // come from AddFavoriteSlimPresenterModule.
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
    public GoalCelebrationComponent createGoalCelebrationComponent(GoalCelebrationPresenterModule goalCelebrationPresenterModule) {
        return new GoalCelebrationComponentImpl(goalCelebrationPresenterModule);
    }

    @Override
    public NotificationsMainComponent plus(NotificationsModule notificationsModule) {
        return new NotificationsMainComponentImpl(notificationsModule);
    }

    @Override
    public NotificationsSearchContactComponent plus(SearchContactModule searchContactModule) {
        return new NotificationsSearchContactComponentImpl(searchContactModule);
    }

    @Override
    public NotificationsSearchAppComponent plus(DeviceViewParams deviceViewParams) {
        return new NotificationsSearchAppComponentImpl(deviceViewParams);
    }

    @Override
    public NotificationsEditColorComponent plus(ModuleProvider moduleProvider) {
        return new NotificationsEditColorComponentImpl(moduleProvider);
    }

    @Override
    public NotificationsEditHourComponent plus(DeviceViewModel deviceViewModel) {
        return new NotificationsEditHourComponentImpl(deviceViewModel);
    }

    @Override
    public LinkOnboardingModeComponent createLinkOnboardingModeComponent(LinkOnboardingModeModule linkOnboardingModeModule) {
        return new LinkOnboardingModeComponentImpl(linkOnboardingModeModule);
    }

    /**
     * This is the child graph for the link onboarding mode screen. Device serial, link mode and
     * view come from the module; no parent bindings are used.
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
            this.deviceIdProvider = LinkOnboardingModeModule_ProvideSerialFactory.create(module);
            this.linkModeProvider = LinkOnboardingModeModule_ProvideLinkModeFactory.create(module);
            this.viewProvider = LinkOnboardingModeModule_ProvideViewFactory.create(module);
            // This is unscoped, so each get() builds a new presenter with the current module
            // values. The injector on the next line calls get() once for each activity it injects.
            this.presenterProvider = LinkOnboardingModePresenter_Factory.create(presenterMembersInjector, deviceIdProvider, linkModeProvider, viewProvider);
            this.activityMembersInjector = LinkOnboardingMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkOnboardingModeActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for editing an hour notification. View, device id, model and hour
     * notification come from the module; every use case here is new for each presenter.
     */
    private final class NotificationsEditHourComponentImpl implements NotificationsEditHourComponent {
        private dagger.MembersInjector<NotificationSettingsPresenter> presenterMembersInjector;

        private Provider<NotificationSettingsView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<BaseModel> baseModelProvider;

        private Provider<HourNotification> hourNotificationProvider;

        private Provider<GetContactUseCase> getContactUseCaseProvider;

        private Provider<PlayHourUseCase> playHourUseCaseProvider;

        private Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;

        private Provider<RemoveAppUseCase> removeAppUseCaseProvider;

        private Provider<ContactGroupUseCase> contactGroupUseCaseProvider;

        private Provider<SaveHourUseCase> saveHourUseCaseProvider;

        private Provider<SaveContactUseCase> saveContactUseCaseProvider;

        private Provider<NotificationSettingsPresenter> presenterProvider;

        private MembersInjector<NotificationsEditHourActivity> activityMembersInjector;

        private final DeviceViewModel module;

        private NotificationsEditHourComponentImpl(DeviceViewModel module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationSettingsPresenter_MembersInjector.create();
            this.viewProvider = NotificationSettingsViewFactory.create(module);
            this.deviceIdProvider = StringProviderFactory.create(module);
            this.baseModelProvider = DeviceViewModel_GetBaseModelFactory.create(module);
            this.hourNotificationProvider = ProvidesFactory3.create(module);
            this.getContactUseCaseProvider = GetContactUseCase_Factory.create(MembersInjectors.<GetContactUseCase>noOp());
            this.playHourUseCaseProvider = PlayHourUseCase_Factory.create(MembersInjectors.<PlayHourUseCase>noOp());
            this.playVibrationUseCaseProvider = PlayVibrationUseCase_Factory.create(MembersInjectors.<PlayVibrationUseCase>noOp(), AppComponent2.this.stateProvider);
            this.removeAppUseCaseProvider = RemoveAppUseCase_Factory.create(MembersInjectors.<RemoveAppUseCase>noOp());
            this.contactGroupUseCaseProvider = ContactGroupUseCase_Factory.create(MembersInjectors.<ContactGroupUseCase>noOp(), AppComponent2.this.contactGroupManagerProvider);
            this.saveHourUseCaseProvider = SaveHourUseCase_Factory.create(MembersInjectors.<SaveHourUseCase>noOp());
            this.saveContactUseCaseProvider = SaveContactUseCase_Factory.create(MembersInjectors.<SaveContactUseCase>noOp());
            // The argument order must match the presenter's constructor. Several arguments have
            // the same declared type, so swapping two of them would still compile but inject the
            // wrong object.
            this.presenterProvider = NotificationSettingsPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, baseModelProvider, hourNotificationProvider, AppComponent2.this.useCaseHandler, getContactUseCaseProvider, playHourUseCaseProvider, playVibrationUseCaseProvider, removeAppUseCaseProvider, contactGroupUseCaseProvider, saveHourUseCaseProvider, saveContactUseCaseProvider);
            this.activityMembersInjector = NotificationsEditHourActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsEditHourActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for editing a notification color. It has the same settings wiring as
     * the hour editor but no hour notification from the module.
     */
    private final class NotificationsEditColorComponentImpl implements NotificationsEditColorComponent {
        private dagger.MembersInjector<NotificationSettingsPresenter2> presenterMembersInjector;

        private Provider<NotificationEditColorView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<BaseModel> baseModelProvider;

        private Provider<GetContactUseCase> getContactUseCaseProvider;

        private Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;

        private Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider;

        private Provider<SaveContactUseCase> saveContactUseCaseProvider;

        private Provider<RemoveAppUseCase> removeAppUseCaseProvider;

        private Provider<ContactGroupUseCase> contactGroupUseCaseProvider;

        private Provider<NotificationSettingsPresenter2> presenterProvider;

        private MembersInjector<NotificationsEditColorActivity> activityMembersInjector;

        private final ModuleProvider module;

        private NotificationsEditColorComponentImpl(ModuleProvider module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationSettingsPresenter2_MembersInjector.create();
            this.viewProvider = ModuleProvider_GetViewFactory.create(module);
            this.deviceIdProvider = ModuleProvider_GetDeviceIdFactory.create(module);
            this.baseModelProvider = BaseModelFactory.create(module);
            this.getContactUseCaseProvider = GetContactUseCase_Factory.create(MembersInjectors.<GetContactUseCase>noOp());
            this.playVibrationUseCaseProvider = PlayVibrationUseCase_Factory.create(MembersInjectors.<PlayVibrationUseCase>noOp(), AppComponent2.this.stateProvider);
            this.saveAppFilterUseCaseProvider = SaveAppFilterUseCase_Factory.create(MembersInjectors.<SaveAppFilterUseCase>noOp());
            this.saveContactUseCaseProvider = SaveContactUseCase_Factory.create(MembersInjectors.<SaveContactUseCase>noOp());
            this.removeAppUseCaseProvider = RemoveAppUseCase_Factory.create(MembersInjectors.<RemoveAppUseCase>noOp());
            this.contactGroupUseCaseProvider = ContactGroupUseCase_Factory.create(MembersInjectors.<ContactGroupUseCase>noOp(), AppComponent2.this.contactGroupManagerProvider);
            // As with the hour editor, the use case arguments follow the presenter's constructor.
            this.presenterProvider = NotificationSettingsPresenter2_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, baseModelProvider, AppComponent2.this.useCaseHandler, getContactUseCaseProvider, playVibrationUseCaseProvider, saveAppFilterUseCaseProvider, saveContactUseCaseProvider, removeAppUseCaseProvider, contactGroupUseCaseProvider);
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
        private dagger.MembersInjector<InstalledAppsPresenter> presenterMembersInjector;

        private Provider<SyncView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetInstalledAppsUseCase> getInstalledAppsUseCaseProvider;

        private Provider<SaveInstalledAppsUseCase> saveInstalledAppsUseCaseProvider;

        private Provider<InstalledAppsPresenter> presenterProvider;

        private MembersInjector<NotificationsSearchAppActivity> activityMembersInjector;

        private final DeviceViewParams module;

        private NotificationsSearchAppComponentImpl(DeviceViewParams module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = InstalledAppsPresenter_MembersInjector.create();
            this.viewProvider = DeviceViewParams_GetViewFactory.create(module);
            this.deviceIdProvider = DeviceViewParams_GetDeviceIdFactory.create(module);
            this.getInstalledAppsUseCaseProvider = GetInstalledAppsUseCase_Factory.create(MembersInjectors.<GetInstalledAppsUseCase>noOp(), AppComponent2.this.context);
            this.saveInstalledAppsUseCaseProvider = SaveInstalledAppsUseCase_Factory.create(MembersInjectors.<SaveInstalledAppsUseCase>noOp());
            this.presenterProvider = InstalledAppsPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, getInstalledAppsUseCaseProvider, saveInstalledAppsUseCaseProvider);
            this.activityMembersInjector = NotificationsSearchAppActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsSearchAppActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the contact search screen. The module's boolean tells whether
     * the screen runs during onboarding.
     */
    private final class NotificationsSearchContactComponentImpl implements NotificationsSearchContactComponent {
        private dagger.MembersInjector<SelectContactsPresenter> presenterMembersInjector;

        private Provider<NotificationContactsView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Boolean> isOnboardingProvider;

        private Provider<GetContactsUseCase> getContactsUseCaseProvider;

        private Provider<SaveContactsUseCase> saveContactsUseCaseProvider;

        private Provider<SelectContactsPresenter> presenterProvider;

        private MembersInjector<NotificationsSearchContactActivity> activityMembersInjector;

        private final SearchContactModule module;

        private NotificationsSearchContactComponentImpl(SearchContactModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = SelectContactsPresenter_MembersInjector.create();
            this.viewProvider = ModuleProviderFactory3.create(module);
            this.deviceIdProvider = SearchContactModule_ProvideDeviceIdFactory.create(module);
            this.isOnboardingProvider = SearchContactModule_ProvideIsOnboardingFactory.create(module);
            this.getContactsUseCaseProvider = ContextInjectedFactory.create(MembersInjectors.<GetContactsUseCase>noOp(), AppComponent2.this.context);
            // Saved contacts get their hour notifications from the app's hour notification store.
            this.saveContactsUseCaseProvider = SaveContactsUseCase_Factory.create(MembersInjectors.<SaveContactsUseCase>noOp(), AppComponent2.this.context, AppComponent2.this.hourNotificationProvider);
            this.presenterProvider = SettingsInjectorFactory.create(presenterMembersInjector, viewProvider, deviceIdProvider, isOnboardingProvider, AppComponent2.this.useCaseHandler, getContactsUseCaseProvider, saveContactsUseCaseProvider);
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
        private dagger.MembersInjector<NotificationsPresenter> presenterMembersInjector;

        private Provider<NotificationsView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetNotificationsUseCase> getNotificationsUseCaseProvider;

        private Provider<NotificationsPresenter> presenterProvider;

        private MembersInjector<NotificationsMainActivity> activityMembersInjector;

        private final NotificationsModule module;

        private NotificationsMainComponentImpl(NotificationsModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationsPresenter_MembersInjector.create();
            this.viewProvider = NotificationsModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationsModule_ProvideDeviceIdFactory.create(module);
            this.getNotificationsUseCaseProvider = GetNotificationsUseCase_Factory.create(MembersInjectors.<GetNotificationsUseCase>noOp());
            this.presenterProvider = NotificationsPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, AppComponent2.this.portfolioApp, AppComponent2.this.analyticsTracker, AppComponent2.this.useCaseHandler, getNotificationsUseCaseProvider, AppComponent2.this.toggleAllNotificationsUseCaseProvider);
            this.activityMembersInjector = NotificationsMainActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationsMainActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the goal celebration screen. It reads the active goal and ends
     * it on request.
     */
    private final class GoalCelebrationComponentImpl implements GoalCelebrationComponent {
        private MembersInjector<GoalCelebrationPresenter> presenterMembersInjector;

        private Provider<GoalCelebrationView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

        private Provider<EndGoalUseCase> endGoalUseCaseProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

        private Provider<GoalCelebrationPresenter> presenterProvider;

        private MembersInjector<GoalCelebrationActivity> activityMembersInjector;

        private final GoalCelebrationPresenterModule module;

        private GoalCelebrationComponentImpl(GoalCelebrationPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalCelebrationPresenter_MembersInjector.create();
            this.viewProvider = GoalCelebrationPresenterModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = GoalCelebrationPresenterModule_ProvideDeviceIdFactory.create(module);
            this.getActiveGoalUseCaseProvider = GetActiveGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = GoalCelebrationPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.portfolioApp, viewProvider, deviceIdProvider, getActiveGoalUseCaseProvider, endGoalUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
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
        private MembersInjector<CommuteTimePresenter> presenterMembersInjector;

        private Provider<CommuteView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Gesture> gestureProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<CommuteTimePresenter> presenterProvider;

        private MembersInjector<CommuteActivity> activityMembersInjector;

        private final CommuteModule module;

        private CommuteComponentImpl(CommuteModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = MembersInjectorImpl.create();
            this.viewProvider = CommuteModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = CommuteModule_ProvideDeviceIdFactory.create(module);
            this.gestureProvider = CommuteModule_ProvideGestureFactory.create(module);
            this.getMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = CommuteTimePresenterFactory.create(presenterMembersInjector, viewProvider, deviceIdProvider, gestureProvider, getMappingSetUseCaseProvider, AppComponent2.this.durationApi, saveMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
            this.activityMembersInjector = CommuteActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(CommuteActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the weather feature screen. The shared parent WeatherUseCase
     * factory is used here, and it still builds a new use case for each get().
     */
    private final class WeatherComponentImpl implements WeatherComponent {
        private MembersInjector<WeatherPresenter> presenterMembersInjector;

        private Provider<WeatherView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Gesture> gestureProvider;

        private Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<GetCityNameUseCase> getCityNameUseCaseProvider;

        private Provider<FindPlaceUseCase> findPlaceUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> saveMappingSetUseCaseProvider;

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
            this.playVibrationUseCaseProvider = PlayVibrationUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.stateProvider);
            this.getMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getCityNameUseCaseProvider = GetCityNameUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.context);
            this.findPlaceUseCaseProvider = FindPlaceUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.portfolioApp);
            this.saveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = WeatherPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, gestureProvider, playVibrationUseCaseProvider, AppComponent2.this.getWeatherUseCase, getMappingSetUseCaseProvider, getCityNameUseCaseProvider, findPlaceUseCaseProvider, saveMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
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
        private MembersInjector<ActionMappingPresenter> presenterMembersInjector;

        private Provider<ActionMappingView> viewProvider;

        private Provider<Mapping> mappingProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

        private Provider<GetStatusUseCase> getStatusUseCaseProvider;

        private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;

        private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

        private Provider<String> deviceIdProvider;

        private Provider<ActionMappingPresenter> presenterProvider;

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
            this.presenterMembersInjector = InjectorMembersFactory.create();
            this.viewProvider = SelectFeatureSlimModule_ProvideViewFactory.create(selectFeatureSlimModule);
            this.mappingProvider = SelectFeatureSlimModule_ProvideMappingFactory.create(selectFeatureSlimModule);
            this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getStatusUseCaseProvider = GetStatusUseCase_Factory.create(MembersInjectors.noOp());
            this.getRingtonesUseCaseProvider = MembersInjectorFactory.create(MembersInjectors.noOp());
            this.setActiveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getActiveGoalUseCaseProvider = GetActiveGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            // The device id comes from LinkSlimModule, not from SelectFeatureSlimModule. A caller
            // must pass a LinkSlimModule for the right device.
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            // Analytics, sound manager and use case handler are the parent's shared instances.
            // Everything else is new for each presenter.
            this.presenterProvider = ActionMappingPresenter_Factory.create(presenterMembersInjector, viewProvider, mappingProvider, getActiveFavoriteMappingSetUseCaseProvider, getStatusUseCaseProvider, getRingtonesUseCaseProvider, AppComponent2.this.soundManager, setActiveMappingSetUseCaseProvider, getActiveGoalUseCaseProvider, AppComponent2.this.useCaseHandler, deviceIdProvider, AppComponent2.this.analyticsTracker);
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
        private MembersInjector<LinkMappingPresenter> presenterMembersInjector;

        private Provider<LinkMappingView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider;

        private Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;

        private Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider;

        private Provider<LinkMappingPresenter> presenterProvider;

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
            this.presenterMembersInjector = LinkMappingPresenter_MembersInjector.create();
            this.viewProvider = LinkSlimEditFavoriteSetupModule_ProvideViewFactory.create(linkSlimEditFavoriteSetupModule);
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            this.getMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            // Activating a set also takes stateProvider. Getting, deleting and listing sets use
            // only the mapping set repository.
            this.setActiveMappingSetUseCaseProvider = MappingSetPresenterFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.deleteMappingSetUseCaseProvider = MappingSetInjectorFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getAllLocalMappingSetUseCaseProvider = MappingSetRepositoryMembersFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = LinkMappingPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.useCaseHandler, viewProvider, deviceIdProvider, getMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getAllLocalMappingSetUseCaseProvider);
            this.activityMembersInjector = LinkSlimEditFavoriteSetupActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkSlimEditFavoriteSetupActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the add-favorite screen. The favorite mapping set being added comes from
     * AddFavoriteSlimPresenterModule.
     */
    private final class AddFavoriteSlimComponentImpl implements AddFavoriteSlimComponent {
        private MembersInjector<AddFavoriteSlimPresenter> presenterMembersInjector;

        private Provider<AddFavoriteView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<FavoriteMappingSet> favoriteMappingSetProvider;

        private Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;

        private Provider<AddOrUpdateMappingSetUseCase> addOrUpdateMappingSetUseCaseProvider;

        private Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider;

        private Provider<AddFavoriteSlimPresenter> presenterProvider;

        private MembersInjector<AddFavoriteSlimActivity> activityMembersInjector;

        private final LinkSlimModule linkSlimModule;

        private final AddFavoriteSlimPresenterModule addFavoriteSlimModule;

        private AddFavoriteSlimComponentImpl(LinkSlimModule linkSlimModule, AddFavoriteSlimPresenterModule addFavoriteSlimModule) {
            this.linkSlimModule = Preconditions.checkNotNull(linkSlimModule);
            this.addFavoriteSlimModule = Preconditions.checkNotNull(addFavoriteSlimModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = AddFavoriteSlimPresenter_MembersInjector.create();
            this.viewProvider = ModuleProvidesFactory.create(addFavoriteSlimModule);
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            this.favoriteMappingSetProvider = AddFavoriteSlimPresenterModule_ProvideFavoriteMappingSetFactory.create(addFavoriteSlimModule);
            this.deleteMappingSetUseCaseProvider = MappingSetInjectorFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.addOrUpdateMappingSetUseCaseProvider = AddOrUpdateMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.setActiveMappingSetUseCaseProvider = MappingSetPresenterFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.presenterProvider = AddFavoritePresenterFactory.create(presenterMembersInjector, viewProvider, deviceIdProvider, favoriteMappingSetProvider, deleteMappingSetUseCaseProvider, addOrUpdateMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider, AppComponent2.this.useCaseHandler);
            this.activityMembersInjector = AddFavoriteSlimActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(AddFavoriteSlimActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * One fragment holds four presenters: onboarding, favorites, select feature and edit favorite;
     * the standalone main activity takes only the favorites presenter.
     * Some use case providers are built once here and passed to more than one presenter, so the
     * order of initialize matters for them.
     */
    private final class LinkSlimMainComponentImpl implements LinkSlimMainComponent {
        private MembersInjector<LinkSlimOnboardingPresenter> onboardingPresenterMembersInjector;

        private Provider<LinkSlimOnboardingView> onboardingViewProvider;

        private Provider<LinkSlimOnboardingPresenter> onboardingPresenterProvider;

        private MembersInjector<FavoriteMappingPresenter> favoritesPresenterMembersInjector;

        private Provider<LinkSlimMainView> favoritesViewProvider;

        private Provider<GetAllLocalMappingSetUseCase> getAllLocalMappingSetUseCaseProvider;

        private Provider<SetLinkMappingUseCase> setActiveMappingListToDeviceUseCaseProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

        private Provider<GetFavoriteMappingSetsUseCase> getFavoriteMappingSetsUseCaseProvider;

        private Provider<SetLinkMappingUseCase2> setActiveMappingSetUseCaseProvider;

        private Provider<DeleteMappingSetUseCase> deleteMappingSetUseCaseProvider;

        private Provider<GetDefaultMappingSetUseCase> getDefaultMappingSetUseCaseProvider;

        private Provider<MFUser> userProvider;

        private Provider<FavoriteMappingPresenter> favoritesPresenterProvider;

        private MembersInjector<ActionMappingPresenter> selectFeaturePresenterMembersInjector;

        private Provider<ActionMappingView> selectFeatureViewProvider;

        private Provider<Mapping> mappingProvider;

        private Provider<GetStatusUseCase> getStatusUseCaseProvider;

        private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> setFeatureUseCaseProvider;

        private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

        private Provider<String> deviceIdProvider;

        private Provider<ActionMappingPresenter> selectFeaturePresenterProvider;

        private MembersInjector<LinkMappingPresenter> editFavoritePresenterMembersInjector;

        private Provider<LinkMappingView> editFavoriteViewProvider;

        private Provider<LinkMappingPresenter> editFavoritePresenterProvider;

        private MembersInjector<LinkSlimContainerFragment> fragmentMembersInjector;

        private MembersInjector<com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity> activityMembersInjector;

        private final LinkSlimModule linkSlimModule;

        private final LinkSlimMainModule linkSlimFavoritesModule;

        private final SelectFeatureSlimModule selectFeatureSlimModule;

        private final LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule;

        private final LinkSlimOnboardingModule linkSlimOnboardingModule;

        private LinkSlimMainComponentImpl(LinkSlimModule linkSlimModule, LinkSlimMainModule linkSlimFavoritesModule, SelectFeatureSlimModule selectFeatureSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule, LinkSlimOnboardingModule linkSlimOnboardingModule) {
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
            this.favoritesPresenterMembersInjector = FavoriteMappingPresenter_MembersInjector.create();
            this.favoritesViewProvider = ProvideLinkSlimMainViewFactory.create(linkSlimFavoritesModule);
            // The list, active set, activate and delete providers are used by both the favorites
            // presenter and the edit favorite presenter further down. They must be assigned before
            // both of them. Each get() still builds a new use case.
            this.getAllLocalMappingSetUseCaseProvider = MappingSetRepositoryMembersFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.setActiveMappingListToDeviceUseCaseProvider = SetLinkMappingUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getFavoriteMappingSetsUseCaseProvider = GetFavoriteMappingSetsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.setActiveMappingSetUseCaseProvider = MappingSetPresenterFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository, AppComponent2.this.stateProvider);
            this.deleteMappingSetUseCaseProvider = MappingSetInjectorFactory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getDefaultMappingSetUseCaseProvider = GetDefaultMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            // The user handed to the favorites presenter comes from LinkSlimMainModule. This
            // component does not read it from the user repository.
            this.userProvider = LinkSlimMainModule_ProvideUserFactory.create(linkSlimFavoritesModule);
            this.favoritesPresenterProvider = FavoriteMappingPresenter_Factory.create(favoritesPresenterMembersInjector, favoritesViewProvider, AppComponent2.this.useCaseHandler, getAllLocalMappingSetUseCaseProvider, setActiveMappingListToDeviceUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, getFavoriteMappingSetsUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getDefaultMappingSetUseCaseProvider, userProvider, AppComponent2.this.analyticsTracker);
            this.selectFeaturePresenterMembersInjector = InjectorMembersFactory.create();
            this.selectFeatureViewProvider = SelectFeatureSlimModule_ProvideViewFactory.create(selectFeatureSlimModule);
            this.mappingProvider = SelectFeatureSlimModule_ProvideMappingFactory.create(selectFeatureSlimModule);
            this.getStatusUseCaseProvider = GetStatusUseCase_Factory.create(MembersInjectors.noOp());
            this.getRingtonesUseCaseProvider = MembersInjectorFactory.create(MembersInjectors.noOp());
            this.setFeatureUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getActiveGoalUseCaseProvider = GetActiveGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            // This device id provider is used by both the select feature presenter and the edit
            // favorite presenter. It has to be assigned above both.
            this.deviceIdProvider = LinkSlimModule_ProvideDeviceIdFactory.create(linkSlimModule);
            this.selectFeaturePresenterProvider = ActionMappingPresenter_Factory.create(selectFeaturePresenterMembersInjector, selectFeatureViewProvider, mappingProvider, getActiveFavoriteMappingSetUseCaseProvider, getStatusUseCaseProvider, getRingtonesUseCaseProvider, AppComponent2.this.soundManager, setFeatureUseCaseProvider, getActiveGoalUseCaseProvider, AppComponent2.this.useCaseHandler, deviceIdProvider, AppComponent2.this.analyticsTracker);
            this.editFavoritePresenterMembersInjector = LinkMappingPresenter_MembersInjector.create();
            this.editFavoriteViewProvider = LinkSlimEditFavoriteSetupModule_ProvideViewFactory.create(linkSlimEditFavoriteSetupModule);
            // This reuses the active set, activate, delete and list providers built for the
            // favorites page above. Only the view is new here.
            this.editFavoritePresenterProvider = LinkMappingPresenter_Factory.create(editFavoritePresenterMembersInjector, AppComponent2.this.useCaseHandler, editFavoriteViewProvider, deviceIdProvider, getActiveFavoriteMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider, deleteMappingSetUseCaseProvider, getAllLocalMappingSetUseCaseProvider);
            // The four providers are passed in this order. Each is unscoped, so every injection
            // gives the fragment new presenters.
            this.fragmentMembersInjector = LinkSlimContainerFragment_MembersInjector.create(onboardingPresenterProvider, favoritesPresenterProvider, selectFeaturePresenterProvider, editFavoritePresenterProvider);
            // The standalone main screen shows only the favorites page.
            this.activityMembersInjector = LinkSlimMainActivity_MembersInjector.create(favoritesPresenterProvider);
        }

        @Override
        public void inject(LinkSlimContainerFragment fragment) {
            fragmentMembersInjector.injectMembers(fragment);
        }

        @Override
        public void inject(com.portfolio.platform.activity.linkslim.main.LinkSlimMainActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the notification screen. Activity, view and device id come from
     * the module. The hand angles use case uses the parent's shared hand angles repository, and
     * contacts and filters load through the parent's shared ContactGroupManager.
     */
    private final class NotificationComponentImpl implements NotificationActivityInjector {
        private dagger.MembersInjector<NotificationSettingsPresenter3> presenterMembersInjector;

        private Provider<HandAnglesView> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Activity> activityProvider;

        private Provider<LoadContactsAndFiltersUseCase> loadContactsAndFiltersUseCaseProvider;

        private Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider;

        private Provider<SetContactUseCase> setContactUseCaseProvider;

        private Provider<SaveAppFilterUseCase> saveAppFilterUseCaseProvider;

        private Provider<SaveHourUseCase> saveHourUseCaseProvider;

        private Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;

        private Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;

        private Provider<NotificationSettingsPresenter3> presenterProvider;

        private MembersInjector<NotificationActivity> activityMembersInjector;

        private final NotificationModule module;

        private NotificationComponentImpl(NotificationModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = NotificationSettingsPresenter3_MembersInjector.create();
            this.viewProvider = NotificationModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = NotificationModule_ProvideDeviceIdFactory.create(module);
            this.activityProvider = NotificationModule_ProvideActivityFactory.create(module);
            this.loadContactsAndFiltersUseCaseProvider = LoadContactsAndFiltersUseCaseMembersFactory.create(MembersInjectors.<LoadContactsAndFiltersUseCase>noOp(), AppComponent2.this.contactGroupManagerProvider);
            this.playColorHandDemoUseCaseProvider = PlayColorHandDemoUseCase_Factory.create(MembersInjectors.<PlayColorHandDemoUseCase>noOp());
            this.setContactUseCaseProvider = ProviderMembersInjector.create(MembersInjectors.<SetContactUseCase>noOp());
            this.saveAppFilterUseCaseProvider = SaveAppFilterUseCase_Factory.create(MembersInjectors.<SaveAppFilterUseCase>noOp());
            this.saveHourUseCaseProvider = SaveHourUseCase_Factory.create(MembersInjectors.<SaveHourUseCase>noOp());
            this.playVibrationUseCaseProvider = PlayVibrationUseCase_Factory.create(MembersInjectors.<PlayVibrationUseCase>noOp(), AppComponent2.this.stateProvider);
            this.getHandAnglesUseCaseProvider = GetHandAnglesUseCase_Factory.create(MembersInjectors.<GetHandAnglesUseCase>noOp(), AppComponent2.this.handAnglesRepository);
            // The argument order follows the presenter's constructor; the toggle-all use case is
            // the parent's unscoped factory, so this presenter gets its own instance.
            this.presenterProvider = PresenterFactory.create(presenterMembersInjector, viewProvider, deviceIdProvider, activityProvider, AppComponent2.this.useCaseHandler, loadContactsAndFiltersUseCaseProvider, AppComponent2.this.toggleAllNotificationsUseCaseProvider, playColorHandDemoUseCaseProvider, setContactUseCaseProvider, saveAppFilterUseCaseProvider, saveHourUseCaseProvider, playVibrationUseCaseProvider, getHandAnglesUseCaseProvider);
            this.activityMembersInjector = NotificationActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for assigning a feature to the watch. The goal id (feature id) comes
     * from the module. The alarm helper and second timezone manager are the parent's shared
     * instances.
     */
    private final class AssignFeatureComponentImpl implements AssignFeatureComponent {
        private MembersInjector<AssignFeaturePresenter> presenterMembersInjector;

        private Provider<String> deviceIdProvider;

        private Provider<String> featureIdProvider;

        private Provider<AssignFeatureView> viewProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<AssignFeaturePresenter> presenterProvider;

        private MembersInjector<AssignFeatureToWatchActivity> activityMembersInjector;

        private final AssignFeatureModule module;

        private AssignFeatureComponentImpl(AssignFeatureModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = PresenterMembersInjector.create();
            this.deviceIdProvider = AssignFeatureModule_ProvideDeviceIdFactory.create(module);
            this.featureIdProvider = AssignFeatureModule_ProvideFeatureIdFactory.create(module);
            this.viewProvider = AssignFeatureModule_ProvideViewFactory.create(module);
            this.getMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = AssignFeaturePresenter_Factory.create(presenterMembersInjector, deviceIdProvider, featureIdProvider, viewProvider, AppComponent2.this.useCaseHandler, getMappingSetUseCaseProvider, saveMappingSetUseCaseProvider, AppComponent2.this.alarmHelperProvider, AppComponent2.this.secondTimezoneManagerProvider);
            this.activityMembersInjector = AssignFeatureToWatchActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(AssignFeatureToWatchActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for per-hour notifications of a contact. Activity, view, model and
     * device id come from the module; it also receives the parent's shared preferences helper,
     * state broadcasts and hand angles repository.
     */
    private final class NotificationHourComponentImpl implements NotificationHourComponent {
        private dagger.MembersInjector<ContactNotificationPresenter> presenterMembersInjector;

        private Provider<ContactNotificationView> viewProvider;

        private Provider<BaseModel> baseModelProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetHourUseCase> getHourUseCaseProvider;

        private Provider<HourNotificationUseCase> hourNotificationUseCaseProvider;

        private Provider<PlayVibrationUseCase> playVibrationUseCaseProvider;

        private Provider<GetContactUseCase> getContactUseCaseProvider;

        private Provider<SetContactUseCase> setContactUseCaseProvider;

        private Provider<SyncContactsUseCase> syncContactsUseCaseProvider;

        private Provider<SaveHourUseCase> saveHourUseCaseProvider;

        private Provider<GetHandAnglesUseCase> getHandAnglesUseCaseProvider;

        private Provider<GetHandAnglesSettingUseCase> getHandAnglesSettingUseCaseProvider;

        private Provider<PlayColorHandDemoUseCase> playColorHandDemoUseCaseProvider;

        private Provider<Activity> activityProvider;

        private Provider<ContactNotificationPresenter> presenterProvider;

        private MembersInjector<NotificationHourActivity> activityMembersInjector;

        private final ProviderModule2 module;

        private NotificationHourComponentImpl(ProviderModule2 module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = ContactNotificationPresenter_MembersInjector.create();
            this.viewProvider = ProviderModule2_ProvideViewFactory.create(module);
            this.baseModelProvider = BaseModelProvider.create(module);
            this.deviceIdProvider = StringProviderFactory3.create(module);
            this.getHourUseCaseProvider = GetHourUseCase_Factory.create(MembersInjectors.<GetHourUseCase>noOp());
            this.hourNotificationUseCaseProvider = HourNotificationUseCase_Factory.create(MembersInjectors.<HourNotificationUseCase>noOp(), AppComponent2.this.stateProvider);
            this.playVibrationUseCaseProvider = PlayVibrationUseCase_Factory.create(MembersInjectors.<PlayVibrationUseCase>noOp(), AppComponent2.this.stateProvider);
            this.getContactUseCaseProvider = GetContactUseCase_Factory.create(MembersInjectors.<GetContactUseCase>noOp());
            this.setContactUseCaseProvider = ProviderMembersInjector.create(MembersInjectors.<SetContactUseCase>noOp());
            this.syncContactsUseCaseProvider = SyncContactsUseCase_Factory.create(MembersInjectors.<SyncContactsUseCase>noOp());
            this.saveHourUseCaseProvider = SaveHourUseCase_Factory.create(MembersInjectors.<SaveHourUseCase>noOp());
            this.getHandAnglesUseCaseProvider = GetHandAnglesUseCase_Factory.create(MembersInjectors.<GetHandAnglesUseCase>noOp(), AppComponent2.this.handAnglesRepository);
            this.getHandAnglesSettingUseCaseProvider = GetHandAnglesSettingUseCase_Factory.create(MembersInjectors.<GetHandAnglesSettingUseCase>noOp());
            this.playColorHandDemoUseCaseProvider = PlayColorHandDemoUseCase_Factory.create(MembersInjectors.<PlayColorHandDemoUseCase>noOp());
            this.activityProvider = ProviderModule2_ProvideActivityFactory.create(module);
            // The argument order follows the presenter's constructor. The activity provider is
            // assigned just above so it is ready here.
            this.presenterProvider = ContactNotificationPresenter_Factory.create(presenterMembersInjector, viewProvider, baseModelProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, AppComponent2.this.sharedPreferencesHelperProvider, getHourUseCaseProvider, hourNotificationUseCaseProvider, playVibrationUseCaseProvider, getContactUseCaseProvider, setContactUseCaseProvider, syncContactsUseCaseProvider, saveHourUseCaseProvider, getHandAnglesUseCaseProvider, getHandAnglesSettingUseCaseProvider, playColorHandDemoUseCaseProvider, activityProvider);
            this.activityMembersInjector = NotificationHourActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(NotificationHourActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for setting height during onboarding. The height and weight unit
     * strings come from the module, and no parent bindings are used.
     */
    private final class FitnessOnboardingSetHeightComponentImpl implements FitnessOnboardingSetHeightComponent {
        private MembersInjector<FitnessOnboardingSetHeightPresenter> presenterMembersInjector;

        private Provider<FitnessOnboardingSetHeightView> viewProvider;

        private Provider<String> heightUnitProvider;

        private Provider<String> weightUnitProvider;

        private Provider<FitnessOnboardingSetHeightPresenter> presenterProvider;

        private MembersInjector<FitnessOnboardingSetHeightActivity> activityMembersInjector;

        private final ProviderModule module;

        private FitnessOnboardingSetHeightComponentImpl(ProviderModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = FitnessOnboardingSetHeightPresenter_MembersInjector.create();
            this.viewProvider = ProviderModule_ProvideViewFactory.create(module);
            this.heightUnitProvider = ProviderModule_ProvideHeightUnitFactory.create(module);
            this.weightUnitProvider = ProviderModule_ProvideWeightUnitFactory.create(module);
            this.presenterProvider = FitnessOnboardingSetHeightPresenter_Factory.create(presenterMembersInjector, viewProvider, heightUnitProvider, weightUnitProvider);
            this.activityMembersInjector = SetHeightActivityMembersInjector.create(presenterProvider);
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

        private Provider<AlarmSourceType> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<List<Alarm>> alarmsProvider;

        private Provider<Alarm> alarmProvider;

        private Provider<SetAlarmsUseCase> setAlarmsUseCaseProvider;

        private Provider<AlarmSetPresenter> presenterProvider;

        private MembersInjector<AlarmSetActivity> activityMembersInjector;

        private final AlarmEntry module;

        private AlarmSetComponentImpl(AlarmEntry module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = AlarmSetPresenter_MembersInjector.create();
            this.viewProvider = AlarmEntry_GetSourceFactory.create(module);
            this.deviceIdProvider = AlarmEntry_GetNameFactory.create(module);
            this.alarmsProvider = AlarmEntry_GetAlarmsFactory.create(module);
            this.alarmProvider = AlarmFactory.create(module);
            // Setting alarms goes through the parent's shared alarms repository and state, the
            // same ones the alarm main screen uses.
            this.setAlarmsUseCaseProvider = SetAlarmsUseCase_Factory.create(MembersInjectors.<SetAlarmsUseCase>noOp(), AppComponent2.this.stateProvider, AppComponent2.this.alarmsRepository);
            this.presenterProvider = AlarmSetPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, viewProvider, deviceIdProvider, alarmsProvider, alarmProvider, AppComponent2.this.useCaseHandler, setAlarmsUseCaseProvider);
            this.activityMembersInjector = com.portfolio.platform.activity.alarm.set.AlarmSetActivity_MembersInjector.create(presenterProvider);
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

        private Provider<AlarmsView> viewProvider;

        private Provider<String> deviceIdProvider;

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
            this.deviceIdProvider = StringProviderFactory4.create(module);
            this.getAlarmsUseCaseProvider = GetAlarmsUseCase_Factory.create(MembersInjectors.<GetAlarmsUseCase>noOp(), AppComponent2.this.alarmsRepository);
            this.setAlarmsUseCaseProvider = SetAlarmsUseCase_Factory.create(MembersInjectors.<SetAlarmsUseCase>noOp(), AppComponent2.this.stateProvider, AppComponent2.this.alarmsRepository);
            this.deleteAlarmUseCaseProvider = DeleteAlarmUseCase_Factory.create(MembersInjectors.<DeleteAlarmUseCase>noOp(), AppComponent2.this.stateProvider, AppComponent2.this.alarmsRepository);
            this.gestureProvider = AlarmMainModule_ProvideGestureFactory.create(module);
            this.presenterProvider = AlarmMainPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, viewProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, getAlarmsUseCaseProvider, setAlarmsUseCaseProvider, deleteAlarmUseCaseProvider, gestureProvider);
            this.activityMembersInjector = AlarmMainActivityInjector.create(presenterProvider);
        }

        @Override
        public void inject(AlarmMainActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the device map screen. The device's last seen time is read
     * through the parent's shared device provider.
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

        private final DeviceModule deviceModule;

        private final DeviceMapPresenterModule deviceMapPresenterModule;

        private DeviceMapComponentImpl(DeviceModule deviceModule, DeviceMapPresenterModule deviceMapPresenterModule) {
            this.deviceModule = Preconditions.checkNotNull(deviceModule);
            this.deviceMapPresenterModule = Preconditions.checkNotNull(deviceMapPresenterModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = DeviceMapPresenter_MembersInjector.create();
            this.deviceIdProvider = DeviceModule_ProvideDeviceIdFactory.create(deviceModule);
            this.viewProvider = DeviceMapPresenterModule_ProvideViewFactory.create(deviceMapPresenterModule);
            this.getAddressUseCaseProvider = GetAddressUseCase_Factory.create(MembersInjectors.<GetAddressUseCase>noOp());
            // The device location use case starts listening for link drops as it is injected.
            this.getDeviceLocationUseCaseProvider = GetDeviceLocationUseCase_Factory.create(MembersInjectorImpl3.create(), AppComponent2.this.deviceRepositoryProvider);
            this.getCurrentLocationUseCaseProvider = GetCurrentLocationUseCase_Factory.create(MembersInjectors.<GetCurrentLocationUseCase>noOp());
            this.presenterProvider = DeviceMapPresenter_Factory.create(presenterMembersInjector, AppComponent2.this.analyticsTracker, deviceIdProvider, viewProvider, AppComponent2.this.useCaseHandler, getAddressUseCaseProvider, getDeviceLocationUseCaseProvider, getCurrentLocationUseCaseProvider);
            this.activityMembersInjector = com.portfolio.platform.activity.device.detail.locate.map.DeviceMapActivity_MembersInjector.create(presenterProvider);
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

        private final DeviceModule deviceModule;

        private final DeviceLocatePresenterModule deviceLocatePresenterModule;

        private DeviceLocateComponentImpl(DeviceModule deviceModule, DeviceLocatePresenterModule deviceLocatePresenterModule) {
            this.deviceModule = Preconditions.checkNotNull(deviceModule);
            this.deviceLocatePresenterModule = Preconditions.checkNotNull(deviceLocatePresenterModule);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = DeviceLocatePresenter_MembersInjector.create();
            this.deviceIdProvider = DeviceModule_ProvideDeviceIdFactory.create(deviceModule);
            this.viewProvider = DeviceLocatePresenterModule_ProvideViewFactory.create(deviceLocatePresenterModule);
            this.locateDeviceUseCaseProvider = LocateDeviceUseCase_Factory.create(MembersInjectors.<LocateDeviceUseCase>noOp(), AppComponent2.this.stateProvider);
            this.presenterProvider = DeviceLocatePresenter_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, AppComponent2.this.alarmsSettingProvider, deviceIdProvider, viewProvider, AppComponent2.this.useCaseHandler, locateDeviceUseCaseProvider);
            this.activityMembersInjector = com.portfolio.platform.activity.device.detail.locate.DeviceLocateActivity_MembersInjector.create(presenterProvider);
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
        private MembersInjector<ProfileSettingPresenter> presenterMembersInjector;

        private Provider<ProfileView> viewProvider;

        private Provider<android.support.v4.app.FragmentActivity> hostProvider;

        private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;

        private Provider<LoadUserUseCase> loadUserUseCaseProvider;

        private Provider<UpdateUserFirstNameUseCase> updateFirstNameUseCaseProvider;

        private Provider<UpdateUserLastNameUseCase> updateLastNameUseCaseProvider;

        private Provider<UpdateGenderUseCase> updateGenderUseCaseProvider;

        private Provider<UpdateUserHeightUseCase> updateHeightUseCaseProvider;

        private Provider<LogoutUseCase> logoutUseCaseProvider;

        private Provider<ProfileSettingPresenter> presenterProvider;

        private MembersInjector<SettingProfileActivity> activityMembersInjector;

        private final Module module;

        private SettingProfileComponentImpl(Module module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = ProfileSettingPresenterMembersInjector.create();
            this.viewProvider = Module_ProvideViewFactory.create(module);
            this.hostProvider = ModuleProviderFactory.create(module);
            // Deleting the account and logging out both receive the module's host, which is
            // assigned above.
            this.deleteAccountUseCaseProvider = DeleteAccountUseCase_Factory.create(MembersInjectors.<DeleteAccountUseCase>noOp(), hostProvider, AppComponent2.this.userRepository);
            this.loadUserUseCaseProvider = LoadUserUseCase_Factory.create(MembersInjectors.<LoadUserUseCase>noOp(), AppComponent2.this.userRepository);
            this.updateFirstNameUseCaseProvider = UpdateUserFirstNameUseCase_Factory.create(MembersInjectors.<UpdateUserFirstNameUseCase>noOp(), AppComponent2.this.userRepository);
            this.updateLastNameUseCaseProvider = UpdateUserLastNameUseCase_Factory.create(MembersInjectors.<UpdateUserLastNameUseCase>noOp(), AppComponent2.this.userRepository);
            this.updateGenderUseCaseProvider = InjectedUserFactory.create(MembersInjectors.<UpdateGenderUseCase>noOp(), AppComponent2.this.userRepository);
            this.updateHeightUseCaseProvider = UpdateUserHeightUseCase_Factory.create(MembersInjectors.<UpdateUserHeightUseCase>noOp(), AppComponent2.this.userRepository);
            // Logout also takes the shared mappings repository, alongside the user repository.
            this.logoutUseCaseProvider = LogoutUseCase_Factory.create(MembersInjectors.<LogoutUseCase>noOp(), hostProvider, AppComponent2.this.userRepository, AppComponent2.this.mappingsRepository);
            this.presenterProvider = ManagerFactory.create(presenterMembersInjector, viewProvider, AppComponent2.this.context, AppComponent2.this.useCaseHandler, deleteAccountUseCaseProvider, loadUserUseCaseProvider, updateFirstNameUseCaseProvider, updateLastNameUseCaseProvider, updateGenderUseCaseProvider, updateHeightUseCaseProvider, logoutUseCaseProvider);
            this.activityMembersInjector = com.portfolio.platform.activity.setting.profile.SettingProfileActivity_MembersInjector.create(presenterProvider);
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

        private Provider<GoalTrackingView> viewProvider;

        private Provider<Long> goalIdProvider;

        private Provider<String> deviceIdProvider;

        private Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider;

        private Provider<DeleteGoalUseCase> deleteGoalUseCaseProvider;

        private Provider<GetGoalUseCase2> getGoalUseCaseProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;

        private Provider<GetActiveGoalUseCase2> getActiveGoalUseCaseProvider;

        private Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

        private Provider<GoalDetailPresenter> presenterProvider;

        private MembersInjector<GoalDetailActivity> activityMembersInjector;

        private final GoalProvider module;

        private GoalDetailComponentImpl(GoalProvider module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalDetailPresenter_MembersInjector.create();
            this.viewProvider = DaggerProviderFactory.create(module);
            this.goalIdProvider = LongProviderFactory.create(module);
            this.deviceIdProvider = GoalProvider_ProvideDeviceIdFactory.create(module);
            this.resumeGoalUseCaseProvider = GoalsRepositoryMembersFactory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.deleteGoalUseCaseProvider = DeleteGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getGoalUseCaseProvider = GetGoalUseCase2_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.setMappingsUseCaseProvider = SetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.setActiveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getActiveGoalUseCaseProvider = GoalTrackingDetailFactory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.updateGoalUseCaseProvider = UpdateGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.presenterProvider = GoalDetailPresenterFactory.create(presenterMembersInjector, viewProvider, goalIdProvider, deviceIdProvider, AppComponent2.this.useCaseHandler, resumeGoalUseCaseProvider, deleteGoalUseCaseProvider, getGoalUseCaseProvider, getMappingsUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider, getActiveGoalUseCaseProvider, updateGoalUseCaseProvider);
            this.activityMembersInjector = GoalDetailActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(GoalDetailActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the login screen. The view comes from the module. The use case
     * handler is the parent's shared instance.
     */
    private final class LoginComponentImpl implements LoginComponent {
        private dagger.MembersInjector<LoginPresenter> presenterMembersInjector;

        private Provider<LoginView> viewProvider;

        private Provider<SocialLoginUseCase> socialLoginUseCaseProvider;

        private Provider<LoginPresenter> presenterProvider;

        private MembersInjector<LoginActivity> activityMembersInjector;

        private final LoginPresenterModule module;

        private LoginComponentImpl(LoginPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = MembersInjectors.noOp();
            this.viewProvider = LoginPresenterModule_ProvideViewFactory.create(module);
            this.socialLoginUseCaseProvider = MembersInjectingFactory4.create(MembersInjectors.<SocialLoginUseCase>noOp());
            this.presenterProvider = LoginPresenterFactory.create(presenterMembersInjector, viewProvider, AppComponent2.this.useCaseHandler, socialLoginUseCaseProvider);
            this.activityMembersInjector = LoginActivity_MembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LoginActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for editing a goal. The user, device and goal ids come from the
     * module.
     */
    private final class GoalEditComponentImpl implements GoalEditComponent {
        private MembersInjector<GoalTrackingPresenter> presenterMembersInjector;

        private Provider<IGoalTrackingView> viewProvider;

        private Provider<String> userIdProvider;

        private Provider<String> deviceIdProvider;

        private Provider<Long> goalIdProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<GetGoalUseCase2> getGoalUseCaseProvider;

        private Provider<PutGoalUseCase> putGoalUseCaseProvider;

        private Provider<UpdateGoalUseCase> updateGoalUseCaseProvider;

        private Provider<EndGoalUseCase> endGoalUseCaseProvider;

        private Provider<ClearDeviceMappingUseCase> clearDeviceMappingUseCaseProvider;

        private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;

        private Provider<GoalTrackingPresenter> presenterProvider;

        private MembersInjector<GoalEditActivity> activityMembersInjector;

        private final GoalEditPresenterModule module;

        private GoalEditComponentImpl(GoalEditPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalTrackingPresenter_MembersInjector.create();
            this.viewProvider = GoalEditPresenterModule_ProvideViewFactory.create(module);
            this.userIdProvider = GoalEditPresenterModule_ProvideUserIdFactory.create(module);
            this.deviceIdProvider = GoalEditPresenterModule_ProvideDeviceIdFactory.create(module);
            this.goalIdProvider = GoalEditPresenterModule_ProvideGoalIdFactory.create(module);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.getGoalUseCaseProvider = GetGoalUseCase2_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.putGoalUseCaseProvider = GoalsMembersFactory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.updateGoalUseCaseProvider = UpdateGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.endGoalUseCaseProvider = EndGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.clearDeviceMappingUseCaseProvider = ClearDeviceMappingUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.setMappingsUseCaseProvider = SetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.setActiveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = GoalTrackingPresenter_Factory.create(presenterMembersInjector, viewProvider, userIdProvider, deviceIdProvider, goalIdProvider, AppComponent2.this.alarmsSettingProvider, AppComponent2.this.useCaseHandler, getMappingsUseCaseProvider, getGoalUseCaseProvider, putGoalUseCaseProvider, updateGoalUseCaseProvider, endGoalUseCaseProvider, clearDeviceMappingUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider);
            this.activityMembersInjector = GoalEditActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(GoalEditActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for adding a goal. It has no goal id: PutGoalUseCase creates the
     * goal, or ResumeGoalUseCase resumes a matching one.
     */
    private final class GoalAddComponentImpl implements GoalAddComponent {
        private MembersInjector<GoalAddDetailPresenter> presenterMembersInjector;

        private Provider<GoalAddDetailViewContract> viewProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<GetGoalUseCase> getGoalUseCaseProvider;

        private Provider<PutGoalUseCase> putGoalUseCaseProvider;

        private Provider<ResumeGoalUseCase> resumeGoalUseCaseProvider;

        private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getActiveFavoriteMappingSetUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> setActiveMappingSetUseCaseProvider;

        private Provider<GoalAddDetailPresenter> presenterProvider;

        private MembersInjector<GoalAddActivity> activityMembersInjector;

        private final GoalAddPresenterModule module;

        private GoalAddComponentImpl(GoalAddPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = GoalAddDetailPresenter_MembersInjector.create();
            this.viewProvider = GoalAddPresenterModule_ProvideViewFactory.create(module);
            this.deviceIdProvider = GoalAddPresenterModule_ProvideDeviceIdFactory.create(module);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.getGoalUseCaseProvider = GetGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.putGoalUseCaseProvider = GoalsMembersFactory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.resumeGoalUseCaseProvider = GoalsRepositoryMembersFactory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.setMappingsUseCaseProvider = SetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.getActiveFavoriteMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.setActiveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.presenterProvider = GoalAddDetailPresenter_Factory.create(presenterMembersInjector, viewProvider, deviceIdProvider, AppComponent2.this.analyticsTracker, AppComponent2.this.alarmsSettingProvider, AppComponent2.this.useCaseHandler, getMappingsUseCaseProvider, getGoalUseCaseProvider, putGoalUseCaseProvider, resumeGoalUseCaseProvider, setMappingsUseCaseProvider, getActiveFavoriteMappingSetUseCaseProvider, setActiveMappingSetUseCaseProvider);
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
        private MembersInjector<LinkSlimEditPresenter> presenterMembersInjector;

        private Provider<LinkSlimEditView> viewProvider;

        private Provider<Mapping> mappingProvider;

        private Provider<String> deviceIdProvider;

        private Provider<GetActiveFavoriteMappingSetUseCase> getMappingSetUseCaseProvider;

        private Provider<SetActiveMappingSetUseCase> saveMappingSetUseCaseProvider;

        private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

        private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

        private Provider<LinkSlimEditPresenter> presenterProvider;

        private MembersInjector<LinkSelectActivity> activityMembersInjector;

        private final LinkSelectModule module;

        private LinkSelectComponentImpl(LinkSelectModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = ViewInjector.create();
            this.viewProvider = ModuleProviderFactory2.create(module);
            this.mappingProvider = LinkSelectModule_ProvideMappingFactory.create(module);
            this.deviceIdProvider = LinkSelectModule_ProvideSerialFactory.create(module);
            this.getMappingSetUseCaseProvider = GetActiveFavoriteMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.saveMappingSetUseCaseProvider = SetActiveMappingSetUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingSetRepository);
            this.getActiveGoalUseCaseProvider = GetActiveGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            this.getRingtonesUseCaseProvider = MembersInjectorFactory.create(MembersInjectors.noOp());
            this.presenterProvider = LinkSlimEditPresenter_Factory.create(presenterMembersInjector, viewProvider, mappingProvider, deviceIdProvider, AppComponent2.this.portfolioApp, AppComponent2.this.useCaseHandler, getMappingSetUseCaseProvider, saveMappingSetUseCaseProvider, getActiveGoalUseCaseProvider, getRingtonesUseCaseProvider, AppComponent2.this.soundManager);
            this.activityMembersInjector = LinkSelectActivityMembersInjector.create(presenterProvider);
        }

        @Override
        public void inject(LinkSelectActivity activity) {
            activityMembersInjector.injectMembers(activity);
        }
    }

    /**
     * This is the child graph for the link screen. User id, device id and view come from the
     * module.
     */
    private final class LinkComponentImpl implements LinkComponent {
        private MembersInjector<LinkPresenter2> presenterMembersInjector;

        private Provider<String> userIdProvider;

        private Provider<String> deviceIdProvider;

        private Provider<LinkView> viewProvider;

        private Provider<GetMappingsUseCase> getMappingsUseCaseProvider;

        private Provider<GetRingtonesUseCase> getRingtonesUseCaseProvider;

        private Provider<SetMappingsUseCase> setMappingsUseCaseProvider;

        private Provider<ClearDeviceMappingUseCase> disableMappingsUseCaseProvider;

        private Provider<PostRingtoneMappingUseCase> postRingtoneMappingUseCaseProvider;

        private Provider<GetActiveGoalUseCase> getActiveGoalUseCaseProvider;

        private Provider<LinkPresenter2> presenterProvider;

        private MembersInjector<LinkActivity> activityMembersInjector;

        private final LinkPresenterModule module;

        private LinkComponentImpl(LinkPresenterModule module) {
            this.module = Preconditions.checkNotNull(module);
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.presenterMembersInjector = LinkPresenter2_MembersInjector.create();
            this.userIdProvider = LinkPresenterModule_ProvideUserIdFactory.create(module);
            this.deviceIdProvider = LinkPresenterModule_ProvideDeviceIdFactory.create(module);
            this.viewProvider = LinkPresenterModule_ProvideViewFactory.create(module);
            this.getMappingsUseCaseProvider = GetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.getRingtonesUseCaseProvider = MembersInjectorFactory.create(MembersInjectors.noOp());
            this.setMappingsUseCaseProvider = SetMappingsUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.disableMappingsUseCaseProvider = ClearDeviceMappingUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository, AppComponent2.this.stateProvider);
            this.postRingtoneMappingUseCaseProvider = PostRingtoneMappingUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.mappingsRepository);
            this.getActiveGoalUseCaseProvider = GetActiveGoalUseCase_Factory.create(MembersInjectors.noOp(), AppComponent2.this.goalsRepository);
            // The arguments follow the factory's parameter order: the shared parent instances
            // first, then module values, then use cases.
            this.presenterProvider = LinkPresenter2_Factory.create(presenterMembersInjector, AppComponent2.this.context, AppComponent2.this.analyticsTracker, AppComponent2.this.alarmsSettingProvider, AppComponent2.this.soundManager, AppComponent2.this.useCaseHandler, userIdProvider, deviceIdProvider, viewProvider,
                    getMappingsUseCaseProvider, getRingtonesUseCaseProvider, setMappingsUseCaseProvider, disableMappingsUseCaseProvider, postRingtoneMappingUseCaseProvider, getActiveGoalUseCaseProvider);
            this.activityMembersInjector = LinkActivityInjector.create(presenterProvider);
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
