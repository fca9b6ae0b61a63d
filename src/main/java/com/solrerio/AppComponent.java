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

    LinkComponent createLinkComponent(LinkModule linkModule);

    LinkSelectComponent createLinkSelectComponent(LinkSelectModule linkSelectModule);

    GoalAddComponent createGoalAddComponent(GoalAddModule goalAddModule);

    GoalEditComponent createGoalEditComponent(GoalEditModule goalEditModule);

    LoginComponent createLoginComponent(LoginModule loginModule);

    GoalDetailComponent createGoalDetailComponent(GoalDetailModule goalDetailModule);

    SettingProfileComponent createSettingProfileComponent(SettingProfileModule settingProfileModule);

    DeviceLocateComponent createDeviceLocateComponent(DeviceDetailModule deviceDetailModule, DeviceLocateModule deviceLocateModule);

    DeviceMapComponent createDeviceMapComponent(DeviceDetailModule deviceDetailModule, DeviceMapModule deviceMapModule);

    AlarmMainComponent createAlarmMainComponent(AlarmMainModule alarmMainModule);

    AlarmSetComponent createAlarmSetComponent(AlarmSetModule alarmSetModule);

    LinkSlimOnboardingComponent createLinkSlimOnboardingComponent(LinkSlimOnboardingModule linkSlimOnboardingModule);

    FitnessOnboardingSetHeightComponent createFitnessOnboardingSetHeightComponent(FitnessOnboardingSetHeightModule fitnessOnboardingSetHeightModule);

    NotificationHourComponent createNotificationHourComponent(NotificationHourModule notificationHourModule);

    AssignFeatureComponent createAssignFeatureComponent(AssignFeatureModule assignFeatureModule);

    NotificationComponent createNotificationComponent(NotificationModule notificationModule);

    LinkSlimMainComponent createLinkSlimMainComponent(LinkSlimModule linkSlimModule, LinkSlimFavoritesModule linkSlimFavoritesModule, SelectFeatureSlimModule selectFeatureSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule, LinkSlimOnboardingModule linkSlimOnboardingModule);

    AddFavoriteSlimComponent createAddFavoriteSlimComponent(LinkSlimModule linkSlimModule, AddFavoriteSlimModule addFavoriteSlimModule);

    LinkSlimEditFavoriteSetupComponent createLinkSlimEditFavoriteSetupComponent(LinkSlimModule linkSlimModule, LinkSlimEditFavoriteSetupModule linkSlimEditFavoriteSetupModule);

    SelectFeatureSlimComponent createSelectFeatureSlimComponent(LinkSlimModule linkSlimModule, SelectFeatureSlimModule selectFeatureSlimModule);

    WeatherComponent createWeatherComponent(WeatherModule weatherModule);

    CommuteComponent createCommuteComponent(CommuteModule commuteModule);

    GoalCelebrationComponent createGoalCelebrationComponent(GoalCelebrationModule goalCelebrationModule);

    NotificationsMainComponent createNotificationsMainComponent(NotificationsMainModule notificationsMainModule);

    NotificationsSearchContactComponent createNotificationsSearchContactComponent(NotificationsSearchContactModule notificationsSearchContactModule);

    NotificationsSearchAppComponent createNotificationsSearchAppComponent(NotificationsSearchAppModule notificationsSearchAppModule);

    NotificationsEditColorComponent createNotificationsEditColorComponent(NotificationsEditColorModule notificationsEditColorModule);

    NotificationsEditHourComponent createNotificationsEditHourComponent(NotificationsEditHourModule notificationsEditHourModule);

    LinkOnboardingModeComponent createLinkOnboardingModeComponent(LinkOnboardingModeModule linkOnboardingModeModule);

    /**
     * The inject methods below target classes the system instantiates, such as receivers,
     * services, activities and fragments, which cannot receive constructor injection.
     */
    void injectLoadDeviceManager(LoadDeviceManager loadDeviceManager);

    void injectDeviceSyncDetailActivity(DeviceSyncDetailActivity activity);

    void injectUpgradeReceiver(UpgradeReceiver upgradeReceiver);

    void injectSecondTimeZoneAddActivity(SecondTimeZoneAddActivity activity);

    void injectSecondTimezoneFragment(SecondTimezoneFragment fragment);

    void injectDayViewHistoryFragment(DayViewHistoryFragment fragment);

    void injectNotificationRepository(NotificationRepository notificationRepository);

    void injectSyncGatewayMembers(SyncGatewayMembers instance);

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
    DeviceRepository getSubcomponent();
    SharedPreferencesManager getPreferences();
    UserRepository getUserRepository();
    MappingsRepository getMappingsRepository();
    AlarmsRepository getAlarmsRepository();
}
