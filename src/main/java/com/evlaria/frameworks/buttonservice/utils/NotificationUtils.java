package com.evlaria.frameworks.buttonservice.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import android.support.v4.app.NotificationCompat;
import android.view.View;
import com.evlaria.frameworks.buttonservice.R;
import com.evlaria.frameworks.common.log.MFLogger;

public class NotificationUtils {
   public static final String CHANNEL_WATCH_SERVICE = "com.solrerio.wearables.fossil.channel.deviceservice";
   public static final String CHANNEL_WATCH_SERVICE_NAME = "Device Status";
   public static final int DEVICE_STATUS_NOTIFICATION_ID = 1;
   public static NotificationUtils INSTANCE = null;
   public static final int LAYOUT_DEFAULT = 0;
   public static final int LAYOUT_LARGE = 2;
   public static final int LAYOUT_SMALL = 1;
   public static final String TAG;
   public String mAsleep = "";
   public String mAsleepUnit = "";
   public String mAwake = "";
   public String mAwakeUnit = "";
   public String mCalories = "";
   public String mCaloriesUnit = "";
   public String mDistance = "";
   public String mDistanceUnit = "";
   public String mLastContent = "";
   public NotificationCompat.Builder mNotificationBuilder = null;
   public int mSleep = 0;
   public int mSleepGoal = 0;
   public String mSleepGoalString = "";
   public String mSleepString = "";
   public int mSteps = 0;
   public int mStepsGoal = 0;
   public String mStepsGoalString = "";
   public String mStepsString = "";

   static {
      TAG = "NotificationUtils";
   }

   private final RemoteViews buildLayout(Context context, String content, int styleLayout, int steps, int stepsGoal, String stepsString, String stepsGoalString, String distance, String distanceUnit, String calories, String caloriesUnit, int sleep, int sleepGoal, String sleepString, String sleepGoalString, String awake, String awakeUnit, String asleep, String asleepUnit, PendingIntent pendingIntent) {
      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append("buildLayout - context=");
      logBuilder.append(context);
      logBuilder.append(", content=");
      logBuilder.append(content);
      logBuilder.append(", styleLayout=");
      logBuilder.append(styleLayout);
      logBuilder.append(", steps=");
      logBuilder.append(steps);
      logBuilder.append(", stepsGoal=");
      logBuilder.append(stepsGoal);
      logBuilder.append(", sleep=");
      logBuilder.append(sleep);
      logBuilder.append(", stepsString=");
      logBuilder.append(stepsString);
      logBuilder.append(", stepsGoalString=");
      logBuilder.append(stepsGoalString);
      logBuilder.append(", distance=");
      logBuilder.append(distance);
      logBuilder.append(", distanceUnit=");
      logBuilder.append(distanceUnit);
      logBuilder.append(", calories=");
      logBuilder.append(calories);
      logBuilder.append(", caloriesUnit=");
      logBuilder.append(caloriesUnit);
      logBuilder.append(", sleep=");
      logBuilder.append(sleep);
      logBuilder.append(", sleepGoal=");
      logBuilder.append(sleepGoal);
      logBuilder.append(", sleepString=");
      logBuilder.append(sleepString);
      logBuilder.append(", sleepGoalString=");
      logBuilder.append(sleepGoalString);
      logBuilder.append(", awake=");
      logBuilder.append(awake);
      logBuilder.append(", awakeUnit=");
      logBuilder.append(awakeUnit);
      logBuilder.append(", asleep=");
      logBuilder.append(asleep);
      logBuilder.append(", asleepUnit=");
      logBuilder.append(asleepUnit);
      MFLogger.d(TAG, logBuilder.toString());
      RemoteViews views;
      // Any styleLayout other than LAYOUT_SMALL or LAYOUT_LARGE, including LAYOUT_DEFAULT, falls
      // to the small layout with the steps and sleep views hidden.
      if(styleLayout != LAYOUT_SMALL) {
         if(styleLayout == LAYOUT_LARGE) {
            views = new RemoteViews(context.getPackageName(), R.layout.layout_notification_large);
            views.setTextViewText(R.id.tvStepsGoal, stepsGoalString);
            views.setTextViewText(R.id.tvDistance, distance);
            views.setTextViewText(R.id.tvDistanceUnit, distanceUnit);
            views.setTextViewText(R.id.tvCalories, calories);
            views.setTextViewText(R.id.tvCaloriesUnit, caloriesUnit);
            views.setTextViewText(R.id.tvSleepGoal, sleepGoalString);
            views.setTextViewText(R.id.tvAwake, awake);
            views.setTextViewText(R.id.tvAwakeUnit, awakeUnit);
            views.setTextViewText(R.id.tvAsleep, asleep);
            views.setTextViewText(R.id.tvAsleepUnit, asleepUnit);
         } else {
            // Default layout: small layout with the progress views hidden
            views = new RemoteViews(context.getPackageName(), R.layout.layout_notification_small);
            // INVISIBLE keeps the hidden views' space in the layout; the
            // text and progress set on them further down are not shown.
            views.setViewVisibility(R.id.tvSteps, View.INVISIBLE);
            views.setViewVisibility(R.id.pbSteps, View.INVISIBLE);
            views.setViewVisibility(R.id.tvSleep, View.INVISIBLE);
            views.setViewVisibility(R.id.pbSleep, View.INVISIBLE);
         }
      } else {
         views = new RemoteViews(context.getPackageName(), R.layout.layout_notification_small);
      }

      // With a null pendingIntent the container gets no click handler, and tapping the
      // notification does nothing.
      if(pendingIntent != null) {
         views.setOnClickPendingIntent(R.id.llContainer, pendingIntent);
      }

      // These calls run for every layout, which is why the small layout ids must also exist in the
      // large layout.
      views.setTextViewText(R.id.tvContent, content);
      views.setTextViewText(R.id.tvSteps, stepsString);
      // Progress uses the goal as the maximum, so a goal of 10000 with 2500 steps fills a quarter
      // of the bar; a goal of 0 gives an empty bar.
      views.setProgressBar(R.id.pbSteps, stepsGoal, steps, false);
      views.setTextViewText(R.id.tvSleep, sleepString);
      views.setProgressBar(R.id.pbSleep, sleepGoal, sleep, false);
      return views;
   }

   /**
    * Builds the expanded status notification: the small views serve as the collapsed content, the
    * large views as the expanded content, and a refresh action is added.
    */
   private final Notification createDeviceStatusNotification(Context context, String content, PendingIntent pendingIntent, String refreshText, PendingIntent refreshIntent, int steps, int stepsGoal, String stepsString, String stepsGoalString, String distance, String distanceUnit, String calories, String caloriesUnit, int sleep, int sleepGoal, String sleepString, String sleepGoalString, String awake, String awakeUnit, String asleep, String asleepUnit) {
      RemoteViews smallViews = this.buildLayout(context, content, LAYOUT_SMALL, steps, stepsGoal, stepsString, stepsGoalString, distance, distanceUnit, calories, caloriesUnit, sleep, sleepGoal, sleepString, sleepGoalString, awake, awakeUnit, asleep, asleepUnit, pendingIntent);
      RemoteViews largeViews = this.buildLayout(context, content, LAYOUT_LARGE, steps, stepsGoal, stepsString, stepsGoalString, distance, distanceUnit, calories, caloriesUnit, sleep, sleepGoal, sleepString, sleepGoalString, awake, awakeUnit, asleep, asleepUnit, pendingIntent);
      // An empty content does not replace mLastContent here, but the views built above still show
      // the empty content.
      if(!TextUtils.isEmpty((CharSequence)content)) {
         this.mLastContent = content;
      }

      // The builder is created once and reused, so settings from an earlier call stay in place
      // unless they are set again.
      if(this.mNotificationBuilder == null) {
         this.mNotificationBuilder = new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice");
      }

      // Drop actions added by earlier updates before adding the refresh action again
      this.mNotificationBuilder.mActions.clear();
      NotificationCompat.Builder builder = this.mNotificationBuilder;
      builder.setCustomContentView(smallViews);
      builder.setCustomBigContentView(largeViews);
      builder.setSmallIcon(R.drawable.ic_launcher);
      // Opaque black is used as the accent color.
      builder.setColor(Color.BLACK);
      builder.addAction(R.drawable.ic_refresh, refreshText, refreshIntent);
      builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
      // The same false is passed on every path, so every notification built here uses that
      // setting.
      builder.setShowWhen(false);
      return builder.build();
   }

   /**
    * Lazy singleton without synchronization; calls from two threads at once can create two
    * instances.
    */
   public static NotificationUtils getInstance() {
      if(INSTANCE == null) {
         INSTANCE = new NotificationUtils();
      }

      return INSTANCE;
   }

   /**
    * Simple text notification sharing the reused builder; custom views, actions and style set by
    * the stats overload are never cleared here and may remain.
    */
   public Notification createDeviceStatusNotification(Context context, String content) {
      if(this.mNotificationBuilder == null) {
         this.mNotificationBuilder = new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice");
      }

      // Below Android N the app name goes in as the title and content as the text; from N on only
      // content is set, because the system header already shows the app name.
      if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
         NotificationCompat.Builder builder = this.mNotificationBuilder;
         builder.setContentTitle(context.getResources().getString(R.string.app_name));
         builder.setContentText((CharSequence)content);
         builder.setSmallIcon(R.drawable.ic_launcher);
         builder.setColor(Color.BLACK);
         builder.setShowWhen(false);
         return builder.build();
      } else {
         NotificationCompat.Builder builder = this.mNotificationBuilder;
         builder.setContentTitle(content);
         builder.setSmallIcon(R.drawable.ic_launcher);
         builder.setColor(Color.BLACK);
         builder.setShowWhen(false);
         return builder.build();
      }
   }

   /**
    * Returns the NotificationManager on every API level; the channel is only created on Android O
    * and later, where it is required before posting.
    */
   public NotificationManager createDeviceStatusNotificationChannels(Context context) {
      NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
      if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
         NotificationChannel currentChannel = notificationManager.getNotificationChannel("com.solrerio.wearables.fossil.channel.deviceservice");
         StringBuilder logBuilder = new StringBuilder();
         logBuilder.append("createDeviceStatusNotificationChannels currentChannel=");
         logBuilder.append(currentChannel);
         MFLogger.d(TAG, logBuilder.toString());
         // The channel is created only once; once it exists the user may change its settings, and
         // it is never recreated or updated here.
         if(currentChannel == null) {
            // Low importance, so the status shows without sound.
            notificationManager.createNotificationChannel(new NotificationChannel("com.solrerio.wearables.fossil.channel.deviceservice", "Device Status", NotificationManager.IMPORTANCE_LOW));
         }
      }

      return notificationManager;
   }

   public void startForegroundNotification(Context context, Service service, String content) {
      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append("startForegroundNotification - context=");
      logBuilder.append(context);
      logBuilder.append(", service=");
      logBuilder.append(service);
      logBuilder.append(", content=");
      logBuilder.append(content);
      MFLogger.d(TAG, logBuilder.toString());
      this.createDeviceStatusNotificationChannels(context);
      // The channel must exist before startForeground, or on Android O and later the notification
      // is rejected.
      service.startForeground(DEVICE_STATUS_NOTIFICATION_ID, this.createDeviceStatusNotification(context, content));
   }

   public void updateNotification(Context context, int notificationId, String content) {
      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append("updateNotification - content=");
      logBuilder.append(content);
      logBuilder.append(", notificationId=");
      logBuilder.append(notificationId);
      logBuilder.append(", content=");
      logBuilder.append(content);
      MFLogger.d(TAG, logBuilder.toString());
      // Going through the channel setup makes sure the channel exists even when this runs before
      // startForegroundNotification.
      NotificationManager notificationManager = this.createDeviceStatusNotificationChannels(context);
      Notification notification = this.createDeviceStatusNotification(context, content);
      notificationManager.notify(notificationId, notification);
   }

   /**
    * Merges the new values into the cached state and posts the result; steps and sleep are cached
    * so a lower reading from a late sync does not roll the display back.
    */
   public void updateNotification(Context context, int notificationId, String content, PendingIntent pendingIntent, String refreshText, PendingIntent refreshIntent, int steps, int stepsGoal, String stepsString, String stepsGoalString, String distance, String distanceUnit, String calories, String caloriesUnit, int sleep, int sleepGoal, String sleepString, String sleepGoalString, String awake, String awakeUnit, String asleep, String asleepUnit, boolean isReset) {
      StringBuilder logBuilder = new StringBuilder();
      logBuilder.append("updateNotification - context=");
      logBuilder.append(context);
      logBuilder.append(", notificationId=");
      logBuilder.append(notificationId);
      logBuilder.append(", content=");
      logBuilder.append(content);
      logBuilder.append(", steps=");
      logBuilder.append(steps);
      logBuilder.append(", stepsGoal=");
      logBuilder.append(stepsGoal);
      logBuilder.append(", sleep=");
      logBuilder.append(sleep);
      logBuilder.append(", stepsString=");
      logBuilder.append(stepsString);
      logBuilder.append(", stepsGoalString=");
      logBuilder.append(stepsGoalString);
      logBuilder.append(", distance=");
      logBuilder.append(distance);
      logBuilder.append(", distanceUnit=");
      logBuilder.append(distanceUnit);
      logBuilder.append(", calories=");
      logBuilder.append(calories);
      logBuilder.append(", caloriesUnit=");
      logBuilder.append(caloriesUnit);
      logBuilder.append(", sleep=");
      logBuilder.append(sleep);
      logBuilder.append(", sleepGoal=");
      logBuilder.append(sleepGoal);
      logBuilder.append(", sleepString=");
      logBuilder.append(sleepString);
      logBuilder.append(", sleepGoalString=");
      logBuilder.append(sleepGoalString);
      logBuilder.append(", awake=");
      logBuilder.append(awake);
      logBuilder.append(", awakeUnit=");
      logBuilder.append(awakeUnit);
      logBuilder.append(", asleep=");
      logBuilder.append(asleep);
      logBuilder.append(", asleepUnit=");
      logBuilder.append(asleepUnit);
      logBuilder.append(", isReset=");
      logBuilder.append(isReset);
      MFLogger.d(TAG, logBuilder.toString());
      // A reset stores content even when it is empty, clearing the last content.
      if(!TextUtils.isEmpty((CharSequence)content) || isReset) {
         this.mLastContent = content;
      }

      // Steps and sleep only grow, unless a reset is requested
      if(this.mSteps <= steps || isReset) {
         this.mSteps = steps;
         this.mStepsString = stepsString;
      }

      // Goals, distance, calories and awake/asleep values are always overwritten, even when the
      // steps or sleep counts are kept.
      this.mStepsGoal = stepsGoal;
      this.mStepsGoalString = stepsGoalString;
      this.mDistance = distance;
      this.mCalories = calories;
      if(this.mSleep <= sleep || isReset) {
         this.mSleep = sleep;
         this.mSleepString = sleepString;
      }

      this.mSleepGoal = sleepGoal;
      this.mSleepGoalString = sleepGoalString;
      this.mAwake = awake;
      this.mAsleep = asleep;
      this.mDistanceUnit = distanceUnit;
      this.mCaloriesUnit = caloriesUnit;
      this.mAwakeUnit = awakeUnit;
      this.mAsleepUnit = asleepUnit;
      NotificationManager notificationManager = this.createDeviceStatusNotificationChannels(context);
      // The cached fields are passed in, not the arguments, so a rejected lower count still shows
      // the previous maximum.
      Notification notification = this.createDeviceStatusNotification(context, content, pendingIntent, refreshText, refreshIntent, this.mSteps, this.mStepsGoal, this.mStepsString, this.mStepsGoalString, this.mDistance, this.mDistanceUnit, this.mCalories, this.mCaloriesUnit, this.mSleep, this.mSleepGoal, this.mSleepString, this.mSleepGoalString, this.mAwake, this.mAwakeUnit, this.mAsleep, this.mAsleepUnit);
      notificationManager.notify(notificationId, notification);
   }
}
