package com.solrerio;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;

/**
 * Central factory handing out app services. Methods named create or provide return new objects on
 * every call; the others return shared instances, mostly from AppComponent3.
 */
public class ServiceProvider {
    public final PortfolioApp app;

    public ServiceProvider(PortfolioApp portfolioApp) {
        app = portfolioApp;
    }

    public UseCaseHandler createLogHelper() {
        return new UseCaseHandler(new UseCaseScheduler());
    }

    public SecondTimezoneManager createRequestFactory() {
        return new SecondTimezoneManager();
    }

    public AlarmHelper provideContactDataFactory() {
        return new AlarmHelper();
    }

    public AnalyticsTracker getDeviceHelper() {
        return AnalyticsTracker.getInstance(app);
    }

    public AppFilterProvider getAppFilterProvider() {
        return AppDataProvider.getInstance().getAppFilterProvider();
    }

    public PortfolioApp getApp() {
        return app;
    }

    public Context getAppContext() {
        return app.getApplicationContext();
    }

    public CodeWordProvider getCodeWordProvider() {
        return AppDataProvider.getInstance().getCodeWordProvider();
    }

    public ContactProvider getContactProvider() {
        return AppDataProvider.getInstance().getContactProvider();
    }

    public DeviceProvider getFssProvider() {
        return AppDataProvider.getInstance().getDeviceProvider();
    }

    public HourNotificationProvider getProfileProvider() {
        return AppDataProvider.getInstance().getHourNotificationProvider();
    }

    /**
     * Despite the method name, this returns the local broadcast manager.
     */
    public LocalBroadcastManager getPreferences() {
        return LocalBroadcastManager.getInstance(app);
    }

    public NotificationHelper getNotificationHelper() {
        return new NotificationHelper();
    }

    public MFNetwork getNetwork() {
        return MFNetwork.getInstance(app);
    }

    public MFProfile getProfile() {
        return MFProfile.getInstance();
    }

    public ContactGroupManager getServerHelper() {
        return ContactGroupManager.getInstance();
    }

    public FailedRequestStore getDataProvider() {
        return AppDataProvider.getInstance().getPinDatabase();
    }

    public SecondTimezoneProvider getFileProvider() {
        return AppDataProvider.getInstance().getSecondTimezoneProvider();
    }

    /**
     * Despite the method name, this returns the shared preferences helper.
     */
    public SharedPreferencesHelper getWatchAppManager() {
        return SharedPreferencesHelper.getInstance();
    }

    /**
     * Builds a new preferences manager each call, bound to the application object.
     */
    public SharedPreferencesManager createSyncHelper() {
        return new SharedPreferencesManager(app);
    }

    /**
     * Despite the method name, this returns the sound manager.
     */
    public SoundManager getBluetoothHelper() {
        return SoundManager.getInstance(app);
    }
}
