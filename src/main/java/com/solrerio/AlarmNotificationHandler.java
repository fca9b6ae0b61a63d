package com.solrerio;

import android.support.v4.app.TaskStackBuilder;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProvider;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.buttonservice.utils.NotificationUtils;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.SplashScreenActivity;
import com.portfolio.platform.helper.FitnessHelper;
import com.portfolio.platform.news.notifications.NotificationReceiver;

import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Snapshot of today's activity and sleep values, already formatted as text, that fills the ongoing
 * notification through NotificationUtils. The field defaults are the zero state shown when no user
 * is signed in.
 */
public class AlarmNotificationHandler {

    private static final String TAG = "WidgetsDataUtils";

    public int steps = 0;
    public int stepsGoal = 0;
    public String stepsText = "0";
    /**
     * These defaults read string resources through PortfolioApp.getInstance() during construction,
     * so the application instance must exist before any instance is created. The step goal is
     * formatted with no decimals and the sleep goal with one.
     */
    public String stepsGoalText = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_steps), NumberFormatHelper.formatWithLocale(Locale.US, 0.0F, 0)).toLowerCase();
    public String distance = "0";
    public String distanceUnit = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.km);
    public String calories = "0";
    public String caloriesLabel = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.calories).toLowerCase();
    public int sleepMinutes = 0;
    public int sleepGoal = 0;
    public String sleepText = "0";
    public String sleepGoalText = String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_hours), NumberFormatHelper.formatWithLocale(Locale.US, 0.0F, 1)).toLowerCase();
    public String awakeMinutes = "0";
    public String awakeLabel = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.awake).toLowerCase();
    public String asleepMinutes = "0";
    public String asleepLabel = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sleep_navigation_asleep).toLowerCase();

    /**
     * Keeps the zero defaults. getWidgetsData returns this when there is no current user.
     */
    public AlarmNotificationHandler() {
    }

    public AlarmNotificationHandler(int steps, int stepsGoal,
                                    String stepsText, String stepsGoalString,
                                    String distance, String distanceUnit,
                                    String calories, String caloriesLabel,
                                    int sleepMinutes,
                                    int sleepGoal, String sleepText, String sleepGoalString,
                                    String awakeMins, String awakeLabel, String asleepMins, String asleepLabel) {

        this.steps = steps;
        this.stepsGoal = stepsGoal;
        this.stepsText = stepsText;
        this.stepsGoalText = stepsGoalString;
        this.distance = distance;
        this.distanceUnit = distanceUnit;
        this.calories = calories;
        this.caloriesLabel = caloriesLabel;
        this.sleepMinutes = sleepMinutes;
        this.sleepGoal = sleepGoal;
        this.sleepText = sleepText;
        this.sleepGoalText = sleepGoalString;
        this.awakeMinutes = awakeMins;
        this.awakeLabel = awakeLabel;
        this.asleepMinutes = asleepMins;
        this.asleepLabel = asleepLabel;
    }

    /**
     * Same behaviour as resetAllWidgets: rebuilds from stored data (-1 means no override) and uses
     * the default theme. Any exception is logged and swallowed, so a failed refresh never reaches
     * the caller.
     */
    public static void resetAllContentWidgets(Context context) {
        MFLogger.d(AlarmNotificationHandler.TAG, "resetAllContentWidgetsUI");
        try {
            AlarmNotificationHandler widgetsDataUtils = AlarmNotificationHandler.getWidgetsData(-1, -1);
            updateNotification2(context, widgetsDataUtils, true);
        } catch (Exception e) {
            MFLogger.e(AlarmNotificationHandler.TAG, "resetAllContentWidgetsUI - ex=" + e);
        }
    }

    /**
     * dailySteps replaces the stored step total only when it is not lower than that total. Sleep
     * always comes from storage.
     */
    public static void updateAllWidgetsWithSteps(Context context, int dailySteps) {
        MFLogger.d(TAG, "updateAllWidgetsUI - context=" + context + ", dailySteps=" + dailySteps);
        try {
            AlarmNotificationHandler widgetsDataUtils = AlarmNotificationHandler.getWidgetsData(dailySteps, -1);
            updateNotification2(context, widgetsDataUtils, false);
        } catch (Exception e) {
            MFLogger.e(AlarmNotificationHandler.TAG, "updateAllWidgetsUI - ex=" + e);
        }
    }

    public static void updateAllWidgets(Context context) {
        MFLogger.d(AlarmNotificationHandler.TAG, "updateAllWidgetsUI - context=" + context);
        try {
            AlarmNotificationHandler widgetsDataUtils = AlarmNotificationHandler.getWidgetsData(-1, -1);
            updateNotification2(context, widgetsDataUtils, false);
        } catch (Exception e) {
            MFLogger.e(AlarmNotificationHandler.TAG, "updateAllWidgetsUI - ex=" + e);
        }
    }

    /**
     * The foreground notification is started with only the title. Data is filled in only when a
     * user is signed in; otherwise the notification keeps just the title.
     */
    public static void startForegroundNotification2(final Context context, final Service service) {
        MFLogger.d(AlarmNotificationHandler.TAG, "startForegroundNotification - context=" + context + ", service = " + service);
        try {
            NotificationUtils.getInstance().startForegroundNotification(context, service, PortfolioApp.getInstance().getNotificationTitle());
            if (MFProfile.getInstance().getCurrentUser() != null) {
                AlarmNotificationHandler.updateAllWidgets(context);
            }
        } catch (Exception e) {
            MFLogger.e(AlarmNotificationHandler.TAG, "startForegroundNotification - ex=" + e);
        }
    }

    public static void resetAllWidgets(Context context) {
        MFLogger.d(AlarmNotificationHandler.TAG, "resetAllWidgetsUI");
        try {
            AlarmNotificationHandler widgetsDataUtils = AlarmNotificationHandler.getWidgetsData(-1, -1);
            updateNotification2(context, widgetsDataUtils, true);
        } catch (Exception e) {
            MFLogger.e(AlarmNotificationHandler.TAG, "resetAllWidgetsUI - ex=" + e);
        }
    }

    /**
     * widgetsDataUtils must not be null, because it is dereferenced before the notification call.
     */
    public static void updateNotification2(Context context, AlarmNotificationHandler widgetsDataUtils, boolean useDefaultTheme) {
        MFLogger.d(AlarmNotificationHandler.TAG, "updateNotification - widgetsDataUtils.mStepsGoalString=" + widgetsDataUtils.stepsGoalText);
        NotificationUtils.getInstance().updateNotification(context, 1, PortfolioApp.getInstance().getNotificationTitle(),
                createSplashIntent(context, 2001),
                ResourceHelper.getString(context, R.string.action_sync),
                createNotificationBroadcast(context, ".news.notifications.NotificationReceiver", 1),
                widgetsDataUtils.steps, widgetsDataUtils.stepsGoal, widgetsDataUtils.stepsText, widgetsDataUtils.stepsGoalText,
                widgetsDataUtils.distance, widgetsDataUtils.distanceUnit,
                widgetsDataUtils.calories, widgetsDataUtils.caloriesLabel,
                widgetsDataUtils.sleepMinutes, widgetsDataUtils.sleepGoal, widgetsDataUtils.sleepText, widgetsDataUtils.sleepGoalText,
                widgetsDataUtils.awakeMinutes, widgetsDataUtils.awakeLabel,
                widgetsDataUtils.asleepMinutes, widgetsDataUtils.asleepLabel,
                useDefaultTheme);
    }

    /**
     * With FLAG_UPDATE_CURRENT, a later call with the same requestId reuses the existing
     * PendingIntent and replaces its extras.
     */
    public static PendingIntent createSplashIntent(Context context, int requestId) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(intent);
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(requestId, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * The PendingIntent request code is always 2003, whatever requestCode is passed; requestCode
     * only sets the ACTION_EVENT extra. PendingIntent matching ignores extras, so calls with the
     * same action share one PendingIntent, and FLAG_UPDATE_CURRENT keeps only the last extra.
     */
    public static PendingIntent createNotificationBroadcast(Context context, String action, int requestCode) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.setAction(action);
        intent.putExtra("ACTION_EVENT", requestCode);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 2003, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * Builds today's values from stored fitness samples and today's sleep day. A steps or
     * sleepMinutes value of -1 means no override. When no user is signed in, the zero-default
     * instance is returned.
     */
    public static AlarmNotificationHandler getWidgetsData(int steps, int sleepMinutes) {
        MFLogger.d(TAG, "getWidgetsData - steps=" + steps + ", sleep = " + sleepMinutes);
        MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null) {
            AppDataProvider appDataProvider = AppDataProvider.getInstance();
            // Steps are summed as a double and cast to int when the result is built. The cast
            // truncates any fraction.
            double maxDailySteps = 0;
            float minutesPerHour = 60.0F;
            int maxDailyStepsGoal = appDataProvider.getFitnessProvider().getTodayStepGoal();
            float maxDailyCalories = 0;
            float maxDailyDistance = 0;
            // A null sample list leaves distance, calories and steps at 0.
            List<SampleRaw> fitnessSampleList = FitnessHelper.getInstance().getSamplesForDay(new Date(), true);
            if (fitnessSampleList != null) {
                for (SampleRaw fitnessObj : fitnessSampleList) {
                    maxDailyDistance += fitnessObj.getDistance();
                    maxDailyCalories += fitnessObj.getCalories();
                    maxDailySteps += fitnessObj.getSteps();
                }
            }

            // A distance unit other than the two cases leaves the label empty and the summed
            // distance unconverted.
            String maxDailyDistanceUnit = "";
            switch (currentUser.getUserUnitsDistance()) {
                case METRIC:
                    maxDailyDistanceUnit = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.km);
                    maxDailyDistance = UnitConverter.millimetersToMeters(maxDailyDistance);
                    break;
                case IMPERIAL:
                    maxDailyDistanceUnit = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.mi);
                    maxDailyDistance = UnitConverter.metersToMiles(maxDailyDistance);
                    break;
            }

            int maxDailySleepGoal = 0;
            MFSleepSessionProvider sleepSessionProvider = appDataProvider.getSleepSessionProvider();
            maxDailySleepGoal = sleepSessionProvider.getLastSleepGoal();
            int maxDailySleepMinutes = 0;
            int maxDailyAsleepMinutes = 0;
            int maxDailyAwakeMinutes = 0;
            // If there is no sleep day for today, or its distribution string does not parse, all
            // three sleep values stay 0. Asleep is total minus awake: for example, a total of 420
            // with 30 awake gives 390 asleep.
            MFSleepDay sleepDay = sleepSessionProvider.getSleepDay(DateHelper2.today());
            if (sleepDay != null) {
                SleepDistribution sleepDistribution = SleepDistribution.getSleepDistributionByString(sleepDay.getSleepStateDistInMinute());
                if (sleepDistribution != null) {
                    maxDailyAwakeMinutes = sleepDistribution.getAwake();
                    maxDailySleepMinutes = sleepDistribution.getTotalMinuteBySleepDistribution();
                    maxDailyAsleepMinutes = maxDailySleepMinutes - maxDailyAwakeMinutes;
                }
            }

            // A value of -1 means "not provided"; otherwise the larger of the given and stored values wins.
            if (steps != -1 && steps >= maxDailySteps) {
                maxDailySteps = steps;
            }
            // An override replaces only the total. The awake and asleep minutes keep the stored
            // split, so they may no longer add up to the total.
            if (sleepMinutes != -1 && sleepMinutes >= maxDailySleepMinutes) {
                maxDailySleepMinutes = sleepMinutes;
            }
            // All numbers are formatted in Locale.US whatever the device locale, so 1234 steps
            // gives "1,234".
            String maxDailyDistanceText = NumberFormatHelper.formatWithLocale(Locale.US, maxDailyDistance, 1).toLowerCase();
            String maxDailyCaloriesText = NumberFormatHelper.formatWithLocale(Locale.US, maxDailyCalories, 0).toLowerCase();
            String maxDailyCaloriesTextLabelText = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.calories).toLowerCase();
            NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
            String maxDailyStepsText = nf.format(maxDailySteps).toLowerCase();
            // The singular resource is used when the goal is 0 or 1. Only goals above 1 take the
            // plural.
            String maxDailyStepsGoalText = String.format((maxDailyStepsGoal > 1 ? ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_steps) : ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_step)), NumberFormatHelper.formatWithLocale(Locale.US, maxDailyStepsGoal, 0)).toLowerCase();
            // Sleep is shown in hours with one decimal: 450 minutes gives "7.5". The goal takes
            // the singular resource up to 60 minutes and the plural above, so 90 minutes gives
            // "1.5" with the plural.
            String maxDailySleepMinutesText = NumberFormatHelper.formatWithLocale(Locale.US, ((float) maxDailySleepMinutes) / minutesPerHour, 1).toLowerCase();
            String maxDailySleepGoalText = String.format((((float) maxDailySleepGoal / minutesPerHour) > 1.0f ? ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_hours) : ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_hour)), NumberFormatHelper.formatWithLocale(Locale.US, ((float) maxDailySleepGoal) / minutesPerHour, 1)).toLowerCase();
            String awakeLabel = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.awake).toLowerCase();
            String sleepLabel = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.sleep_navigation_asleep).toLowerCase();
            String maxDailyAwakeMinutesText = String.valueOf(maxDailyAwakeMinutes);
            String maxDailyAsleepMinutesText = String.valueOf(maxDailyAsleepMinutes);
            return new AlarmNotificationHandler((int) maxDailySteps, maxDailyStepsGoal, maxDailyStepsText, maxDailyStepsGoalText, maxDailyDistanceText,
                    maxDailyDistanceUnit, maxDailyCaloriesText, maxDailyCaloriesTextLabelText, maxDailySleepMinutes, maxDailySleepGoal, maxDailySleepMinutesText, maxDailySleepGoalText,
                    maxDailyAwakeMinutesText, awakeLabel, maxDailyAsleepMinutesText, sleepLabel);
        } else {
            return new AlarmNotificationHandler();
        }
    }
}
