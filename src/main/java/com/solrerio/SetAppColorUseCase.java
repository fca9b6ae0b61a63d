package com.solrerio;

import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.portfolio.platform.data.ColorOption;

public class SetAppColorUseCase
    extends UseCase<SetAppColorUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
  public final String TAG = SetAppColorUseCase.class.getSimpleName();

  @Override
  public void executeUseCase(RequestValues requestValues) {
    AppLogger.debug(TAG, "executeUseCase");
    AppFilter appFilter = requestValues.getAppFilter();
    // Stores the enum constant name, so renaming a ColorOption constant changes saved data.
    appFilter.setColor(requestValues.getColor().name());
    AppFilterManager.getInstance().save(appFilter);
    // Flags notifications as changed so the new color is picked up later.
    SharedPreferencesHelper.getInstance().setChangedNotifications(true);
    ResponseValue responseValue = null;
    // Success carries a null response value.
    getUseCaseCallback().onSuccess(responseValue);
  }

  public static final class RequestValues implements UseCase.RequestValues {

    public AppFilter appFilter;
    public ColorOption color;

    public AppFilter getAppFilter() {
      return appFilter;
    }

    public ColorOption getColor() {
      return color;
    }
  }
}
