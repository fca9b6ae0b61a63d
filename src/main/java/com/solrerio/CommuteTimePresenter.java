package com.solrerio;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.microapp.CommuteTimeSettings;

import java.util.Calendar;

/**
 * Loads the commute settings from the active mapping set, fetches the travel duration and moves
 * the watch hands to match.
 */
public class CommuteTimePresenter
  implements CommutePresenter
{
  public static String TAG = "zp1";
  public CommuteView view;
  public String microAppId;
  public Gesture gesture;
  public CommuteTimeSettings settings;
  public DurationApi getDurationUseCase;
  public GetActiveFavoriteMappingSetUseCase getActiveMappingSetUseCase;
  public SetActiveMappingSetUseCase setFeatureUseCase;
  public UseCaseHandler useCaseHandler;
  public Location lastLocation;
  public long duration;

  public CommuteTimePresenter(CommuteView view, String microAppId, Gesture gesture, GetActiveFavoriteMappingSetUseCase getActiveMappingSetUseCase, DurationApi getDurationUseCase, SetActiveMappingSetUseCase setFeatureUseCase, UseCaseHandler useCaseHandler)
  {
    this.view = Preconditions2.checkNotNull(view);
    this.microAppId = Preconditions2.checkNotNull(microAppId);
    this.gesture = gesture;
    this.setFeatureUseCase = Preconditions2.checkNotNull(setFeatureUseCase, "setFeatureSlimUseCase cannot be null!");
    this.getActiveMappingSetUseCase = Preconditions2.checkNotNull(getActiveMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
    this.getDurationUseCase = Preconditions2.checkNotNull(getDurationUseCase);
    this.useCaseHandler = Preconditions2.checkNotNull(useCaseHandler);
  }

  public final void loadMappingSet()
  {
    MFLogger.d(TAG, "getMappingSet");
    this.useCaseHandler.execute(this.getActiveMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.microAppId), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>()
    {
      @Override
      public void onError(UseCase.ErrorValue errorValue)
      {
        MFLogger.d(CommuteTimePresenter.TAG, "getMappingSet onError");
        CommuteTimePresenter.this.loadSettings("");
      }

      @Override
      public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValues)
      {
        MFLogger.d(CommuteTimePresenter.TAG, "getMappingSet onSuccess");
        for (Mapping mapping : responseValues.getMappingSet().getMappingList())
        {
          // Only the mapping for this presenter's gesture with action 3005 carries the commute
          // settings.
          if ((mapping.getGesture() != CommuteTimePresenter.this.gesture) || (mapping.getAction() != 3005))
            continue;
          CommuteTimePresenter.this.loadSettings(mapping.getExtraInfo());
          return;
        }
        // With no matching mapping, empty input makes loadSettings fall back to default settings.
        CommuteTimePresenter.this.loadSettings("");
      }
    });
  }

  /**
   * Null, empty or malformed JSON all yield default settings, so settings is never null after this
   * runs.
   */
  public final void loadSettings(String extraInfo)
  {
    if ((extraInfo == null) || (extraInfo.isEmpty()))
    {
      this.settings = new CommuteTimeSettings();
      this.view.showSettings(this.settings);
      return;
    }
    Gson gson = new Gson();
    try
    {
      this.settings = gson.fromJson(extraInfo, CommuteTimeSettings.class);
    }
    catch (JsonSyntaxException e)
    {
      this.settings = new CommuteTimeSettings();
    }
    // Gson can return null for JSON that parses to nothing, such as a literal null.
    if (this.settings == null)
      this.settings = new CommuteTimeSettings();
    this.view.showSettings(this.settings);
  }

  public final void playHands()
  {
    MFLogger.d(TAG, "playHands");
    if (this.settings.getTimeFormat() == CommuteTimeSettings.TIME_FORMAT.MINUTE)
    {
      playHandsMinute();
      return;
    }
    playHandsEta();
  }

  public final void playHandsEta()
  {
    long arrival = this.duration;
    // Duration is in seconds; for example 1800 adds 30 minutes to the current time to give the
    // arrival time.
    arrival = System.currentTimeMillis() + 1000L * arrival;
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(arrival);
    // Converts to a 12-hour dial, so 14:30 moves the hands to 2 and 30.
    int hour = calendar.get(Calendar.HOUR_OF_DAY) % 12;
    int minute = calendar.get(Calendar.MINUTE);
    MFLogger.d(TAG, "playHandsETA - duration=" + this.duration + ", hour=" + hour + ", minute=" + minute);
    this.view.moveHands(hour, minute);
  }

  public final void playHandsMinute()
  {
    long seconds = this.duration;
    // For example, 5400 seconds gives hour 1 and minute 30; 1500 seconds gives hour 0 and minute
    // 25.
    int hour = (int)(seconds / 3600L);
    // With at least one full hour, the minute hand shows only the remaining minutes
    int minute = (int)(hour != 0 ? seconds % 3600L / 60L : seconds / 60L);
    MFLogger.d(TAG, "playHandsMinute - hour=" + hour + ", minute=" + minute);
    this.view.moveHands(hour, minute);
  }

  public void saveMappingSet()
  {
    MFLogger.d(TAG, "saveMappingSet - duration=" + this.duration + ", timeFormat=" + this.settings.getTimeFormat());
    // A fresh settings object is serialised so only destination, time format and toll choice are
    // stored.
    Object json = new CommuteTimeSettings(this.settings.getDestination(), this.settings.getTimeFormat(), this.settings.isIsAvoidTolls());
    json = new Gson().toJson(json);
    MFLogger.d(TAG, "saveMappingSet - jsonString=" + (String)json);
    Bundle bundle = new Bundle();
    bundle.putString("microAppExtraInfo", (String)json);
    // Saves the settings as extra info of action 3005 on this presenter's gesture.
    this.useCaseHandler.execute(this.setFeatureUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(this.microAppId, 3005, this.gesture, bundle), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>()
    {
      @Override
      public void onError(UseCase.ErrorValue errorValue)
      {
        MFLogger.d(CommuteTimePresenter.TAG, "saveMappingSet - onError");
        CommuteTimePresenter.this.view.hideLoading();
        CommuteTimePresenter.this.view.showResult(false);
      }

      @Override
      public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues responseValues)
      {
        MFLogger.d(CommuteTimePresenter.TAG, "saveMappingSet - onSuccess");
        CommuteTimePresenter.this.view.hideLoading();
        CommuteTimePresenter.this.view.showResult(true);
      }
    });
  }

  public void attach()
  {
    this.view.setPresenter(this);
  }

  @Override
  public void getDuration()
  {
    MFLogger.d(TAG, "getDurationTime");
    // No request is made without a destination; lastLocation must be set beforehand or this
    // throws.
    if ((this.settings.getDestination() != null) && (!TextUtils.isEmpty(this.settings.getDestination())))
    {
      this.view.showLoading();
      this.useCaseHandler.execute(this.getDurationUseCase, new DurationApi.DurationRequestValues(this.lastLocation.getLatitude(), this.lastLocation.getLongitude(), this.settings.getDestination(), this.settings.isIsAvoidTolls()), new UseCase.UseCaseCallback<DurationApi.DurationResponse, UseCase.ErrorValue>()
      {
        @Override
        public void onError(UseCase.ErrorValue errorValue)
        {
          MFLogger.d(CommuteTimePresenter.TAG, "getDurationTime onError");
          CommuteTimePresenter.this.view.hideLoading();
          CommuteTimePresenter.this.view.showResult(false);
        }

        @Override
        public void onSuccess(DurationApi.DurationResponse response)
        {
          MFLogger.d(CommuteTimePresenter.TAG, "getDurationTime onSuccess duration " + response.getDuration());
          // Hands are moved and settings saved only after a successful duration lookup.
          CommuteTimePresenter.this.duration = response.getDuration();
          CommuteTimePresenter.this.playHands();
          CommuteTimePresenter.this.saveMappingSet();
        }
      });
    }
  }

  public CommuteTimeSettings getSettings()
  {
    return this.settings;
  }

  @Override
  public void setAvoidTolls(boolean avoidTolls)
  {
    this.settings.setIsAvoidTolls(avoidTolls);
  }

  @Override
  public void setDestination(String destination)
  {
    this.settings.setDestination(destination);
  }

  @Override
  public void setLastLocation(Location location)
  {
    this.lastLocation = location;
  }

  public void setSettings(CommuteTimeSettings settings)
  {
    this.settings = settings;
  }

  @Override
  public void setTimeFormat(CommuteTimeSettings.TIME_FORMAT timeFormat)
  {
    this.settings.setTimeFormat(timeFormat);
    this.view.showTimeFormat(timeFormat);
  }

  @Override
  public void start()
  {
    MFLogger.d(TAG, "start");
    this.setFeatureUseCase.registerReceiver();
    // Settings already held, for example after a restart, are shown directly instead of being
    // reloaded.
    if (this.settings == null)
    {
      loadMappingSet();
      return;
    }
    this.view.showSettings(this.settings);
  }

  @Override
  public void stop()
  {
    MFLogger.d(TAG, "stop");
    this.setFeatureUseCase.unregisterReceiver();
  }
}
