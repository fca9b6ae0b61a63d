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

    NotificationColorInjector createTimeZoneHelper(TimeZoneHelperModule timeZoneHelperModule);

    HeightActivityInjector createSleepSource(ProviderModule providerModule);

    HourEditListener createLogSource(LogSourceModule logSourceModule);

    /**
     * Sync graphs take SyncModule first, so both share the sync bindings and add their own
     * task-specific module.
     */
    SyncTaskComponent createSyncTask(SyncModule syncModule, SyncTaskModule syncTaskModule);

    CommuteSyncComponent createCommuteSync(SyncModule syncModule, CommuteSyncModule commuteSyncModule);

    DeviceInfoSourceComponent createDeviceInfoSource(DeviceInfoSourceModule deviceInfoSourceModule);

    GoalProvider createSleepSummarySource(SleepSummarySourceModule sleepSummarySourceModule);

    FileSourceComponent createFileSource(FileSourceModule fileSourceModule);

    MicroAppSourceComponent createMicroAppSource(MicroAppSourceModule microAppSourceModule);

    WatchAppSourceComponent createWatchAppSource(WatchAppSourceModule watchAppSourceModule);

    RingSourceComponent createRingSource(RingSourceModule ringSourceModule);

    ChallengeSourceComponent createChallengeSource(ChallengeSourceModule challengeSourceModule);

    SettingsSourceComponent createSettingsSource(SettingsSourceModule settingsSourceModule);

    CommuteActivityInjector createAccountSource(AccountSourceModule accountSourceModule);

    /**
     * GoalTrackerModule appears here and in createFullSync, so full sync reuses the goal tracker
     * bindings rather than defining its own.
     */
    GoalTrackerComponent createGoalTracker(CommonModule commonModule, GoalTrackerModule goalTrackerModule);

    /**
     * Full sync combines five modules: common, sync, goal tracker, pairing and watch-app bindings.
     * Every argument must be non-null for the graph to be built.
     */
    FullSyncComponent createFullSync(CommonModule commonModule, FullSyncModule fullSyncModule, GoalTrackerModule goalTrackerModule, PairingTaskModule pairingTaskModule, WatchAppSourceModule watchAppSourceModule);

    AlarmSessionComponent createAlarmSession(CommonModule commonModule, AlarmSessionModule alarmSessionModule);

    FirmwareUpdaterComponent createFirmwareUpdater(AlarmMainModule alarmMainModule);

    TrackerSourceComponent createTrackerSource(TrackerSourceModule trackerSourceModule);

    DeviceSourceComponent createDeviceSource(DeviceSourceModule deviceSourceModule);

    NotificationHourView createAppSource(AppSourceModule appSourceModule);

    SettingProfileInjector createWeatherSource(WeatherSourceModule weatherSourceModule);

    NotificationsSearchListener createWearableProvider(WearableProviderModule wearableProviderModule);

    HeartRateSourceComponent createHeartRateSource(HeartRateSourceModule heartRateSourceModule);

    SocialSourceComponent createSocialSource(SocialSourceModule socialSourceModule);

    NotificationHandlerComponent createNotificationHandler(NotificationHandlerModule notificationHandlerModule);

    NotificationsInjector createWorkoutSource(WorkoutSourceModule workoutSourceModule);

    AssignFeatureCallback createComplicationSource(AssignFeatureModule assignFeatureModule);

    /**
     * Takes no module, so the handler depends only on bindings already in this root graph.
     */
    UseCaseHandler createUseCaseHandler();

    LinkSlimEditFavoriteSetupComponent createPairingTask(CommonModule commonModule, PairingTaskModule pairingTaskModule);

    ApplicationSubcomponent getSubcomponent();

    /**
     * The inject methods below target classes the system instantiates, such as receivers,
     * services, activities and fragments, which cannot receive constructor injection.
     */
    void injectLoadDeviceManager(LoadDeviceManager loadDeviceManager);
    void injectUpgradeReceiver(UpgradeReceiver upgradeReceiver);

    void injectNotificationListenerService(PortfolioNotificationListenerService portfolioNotificationListenerService);

    void injectCommuteTimeService(CommuteTimeService commuteTimeService);

    void injectWeatherService(WeatherService weatherService);

    void injectSecondTimeZoneAddActivity(SecondTimeZoneAddActivity secondTimeZoneAddActivity);

    void injectDayViewHistoryFragment(DayViewHistoryFragment dayViewHistoryFragment);

    void injectConnectionManager(ConnectionManager connectionManager);

    void injectBaseActivity(BaseActivity baseActivity);

    void injectLinkMappingManager(LinkMappingManager linkMappingManager);

    void injectWatchManager(WatchManager watchManager);

    void injectProfileManager(ProfileManager profileManager);

    /**
     * These getters hand out the repositories and preferences held by this graph to callers
     * outside injection.
     */
    SharedPreferencesManager getPreferences();

    UserRepository getUserRepository();

    GoalsRepository getGoalsRepository();

    MappingsRepository getMappingsRepository();

    AlarmsRepository getAlarmsRepository();

    MappingSetRepository getMappingSetRepository();
}
