package com.solrerio;

import com.portfolio.platform.activity.secondtimezone.SecondTimeZoneAddActivity;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.GoalsRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.data.source.UserRepository;
import com.portfolio.platform.fragment.goal.DayViewHistoryFragment;
import com.portfolio.platform.manager.LoadDeviceManager;
import com.portfolio.platform.receiver.UpgradeReceiver;
import com.portfolio.platform.service.PortfolioNotificationListenerService;
import com.portfolio.platform.service.microapp.CommuteTimeService;
import com.portfolio.platform.service.microapp.WeatherService;

/**
 * Root injection graph. Methods that take modules build child graphs configured by those modules,
 * inject methods fill the fields of objects the framework creates itself, and plain getters expose
 * shared instances to code that cannot be injected.
 */
public interface AppComponent {

    /**
     * Takes no module, so the handler depends only on bindings already in this root graph.
     */
    UseCaseHandler createUseCaseHandler();

    LinkComponent createLinkComponent(LinkPresenterModule linkModule);

    LinkSelectComponent createLinkSelectComponent(LinkSelectModule linkSelectModule);

    GoalAddComponent createGoalAddComponent(GoalAddPresenterModule goalAddPresenterModule);

    GoalEditComponent createGoalEditComponent(GoalEditPresenterModule goalEditPresenterModule);

    LoginComponent createLoginComponent(LoginPresenterModule loginPresenterModule);

    GoalDetailComponent createGoalDetailComponent(GoalProvider goalProvider);

    SettingProfileComponent createSettingProfileComponent(Module module);

    DeviceLocateComponent createDeviceLocateComponent(DeviceModule deviceModule, DeviceLocatePresenterModule deviceLocatePresenterModule);

    DeviceMapComponent createDeviceMapComponent(DeviceModule deviceModule, DeviceMapPresenterModule deviceMapPresenterModule);

    AlarmMainComponent createAlarmMainComponent(AlarmMainModule alarmMainModule);

    AlarmSetComponent createAlarmSetComponent(AlarmEntry alarmEntry);

    LinkSlimOnboardingComponent createLinkSlimOnboardingComponent(LinkSlimOnboardingModule linkSlimOnboardingModule);

    FitnessOnboardingSetHeightComponent plus(ProviderModule providerModule);

    NotificationHourComponent createNotificationHourComponent(ProviderModule2 providerModule2);

    AssignFeatureComponent createAssignFeatureComponent(AssignFeatureModule assignFeatureModule);

    NotificationActivityInjector createNotificationComponent(NotificationModule notificationModule);

    LinkSlimMainComponent createLinkSlimMainComponent(LinkSlimModule linkSlimModule, LinkSlimMainModule linkSlimFavoritesModule, SelectFeatureSlimModule selectFeatureSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule, LinkSlimOnboardingModule linkSlimOnboardingModule);

    AddFavoriteSlimComponent createAddFavoriteSlimComponent(LinkSlimModule linkSlimModule, AddFavoriteSlimPresenterModule addFavoriteSlimModule);

    LinkSlimEditFavoriteSetupComponent createLinkSlimEditFavoriteSetupComponent(LinkSlimModule linkSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule);

    SelectFeatureSlimComponent createSelectFeatureSlimComponent(LinkSlimModule linkSlimModule, SelectFeatureSlimModule selectFeatureSlimModule);

    WeatherComponent createWeatherComponent(WeatherModule weatherModule);

    CommuteComponent createCommuteComponent(CommuteModule commuteModule);

    GoalCelebrationComponent createGoalCelebrationComponent(GoalCelebrationPresenterModule goalCelebrationPresenterModule);

    NotificationsMainComponent plus(NotificationsModule notificationsModule);

    NotificationsSearchContactComponent plus(SearchContactModule searchContactModule);

    NotificationsSearchAppComponent plus(DeviceViewParams deviceViewParams);

    NotificationsEditColorComponent plus(ModuleProvider moduleProvider);

    NotificationsEditHourComponent plus(DeviceViewModel deviceViewModel);

    LinkOnboardingModeComponent createLinkOnboardingModeComponent(LinkOnboardingModeModule linkOnboardingModeModule);

    /**
     * The inject methods below target classes the system instantiates, such as receivers,
     * services, activities and fragments, which cannot receive constructor injection.
     */
    void injectLoadDeviceManager(LoadDeviceManager loadDeviceManager);

    void injectDeviceSyncDetailActivity(DeviceSyncDetailActivity activity);

    void injectUpgradeReceiver(UpgradeReceiver upgradeReceiver);

    void injectSecondTimeZoneAddActivity(SecondTimeZoneAddActivity activity);

    void injectDayViewHistoryFragment(DayViewHistoryFragment fragment);

    void injectNotificationRepository(NotificationRepository notificationRepository);

    void injectWeatherService(WeatherService weatherService);

    void injectCommuteTimeService(CommuteTimeService commuteTimeService);

    void injectNotificationListenerService(PortfolioNotificationListenerService instance);

    void injectLinkMappingManager(LinkMappingManager linkMappingManager);

    /**
     * These getters hand out the repositories and preferences held by this graph to callers
     * outside injection.
     */
    MappingSetRepository getMappingSetRepository();
    GoalsRepository getGoalsRepository();
    DeviceProvider getSubcomponent();
    SharedPreferencesManager getPreferences();
    UserRepository getUserRepository();
    MappingsRepository getMappingsRepository();
    AlarmsRepository getAlarmsRepository();
}
