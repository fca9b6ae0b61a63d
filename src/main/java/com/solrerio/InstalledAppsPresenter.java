package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.model.InstalledApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for choosing installed apps on a device. installedApps holds the apps that were
 * selected when the list was loaded, and selectedCount tracks the current selection.
 */
public class InstalledAppsPresenter
  implements InstalledAppsContract
{
  public static final String TAG = "ev1";
  public ArrayList<InstalledApp> installedApps;
  public final GetInstalledAppsUseCase getAppsUseCase;
  public final String deviceId;
  // Stays -1 until the app list has been loaded once.
  public int selectedCount = -1;
  public final SaveInstalledAppsUseCase saveAppsUseCase;
  public final UseCaseHandler useCaseHandler;
  public final SyncView view;
  
  public InstalledAppsPresenter(SyncView syncView, String id, UseCaseHandler handler, GetInstalledAppsUseCase getApps, SaveInstalledAppsUseCase saveApps)
  {
    Preconditions2.checkNotNullWithMessage(syncView, "view cannot be null!");
    this.view = syncView;
    Preconditions2.checkNotNullWithMessage(id, "deviceId cannot be null!");
    this.deviceId = id;
    Preconditions2.checkNotNullWithMessage(handler, "useCaseHandler cannot be null!");
    this.useCaseHandler = handler;
    Preconditions2.checkNotNullWithMessage(getApps, "getApps cannot be null!");
    this.getAppsUseCase = getApps;
    Preconditions2.checkNotNullWithMessage(saveApps, "saveApps cannot be null!");
    this.saveAppsUseCase = saveApps;
  }
  
  // Accessors used by the anonymous use case callbacks.
  public static SyncView getView(InstalledAppsPresenter presenter)
  {
    return presenter.view;
  }
  
  public static String getTag()
  {
    return TAG;
  }
  
  /**
   * Post-increment, so this returns the count before it was raised. For example, 2 becomes 3 and 2
   * is returned.
   */
  public static int incrementSelectedCount(InstalledAppsPresenter presenter)
  {
    return presenter.selectedCount++;
  }
  
  public static ArrayList getInstalledApps(InstalledAppsPresenter presenter)
  {
    return presenter.installedApps;
  }
  
  /**
   * Returns the value it stores.
   */
  public static int setSelectedCount(InstalledAppsPresenter presenter, int count)
  {
    presenter.selectedCount = count;
    return count;
  }
  
  public static int getSelectedCount(InstalledAppsPresenter presenter)
  {
    return presenter.selectedCount;
  }
  
  public static ArrayList setInstalledApps(InstalledAppsPresenter presenter, ArrayList apps)
  {
    presenter.installedApps = apps;
    return apps;
  }
  
  /**
   * Rebinds this presenter to the view.
   */
  public void refresh()
  {
    this.view.setPresenter(this);
  }
  
  @Override
  public void saveSelectedApps(List<InstalledAppsAdapter.AppItem> items)
  {
    MFLogger.d(TAG, "SaveApps");
    // The new selection is sent together with the apps that were selected at load time.
    this.useCaseHandler.execute(this.saveAppsUseCase, new SaveInstalledAppsUseCase.RequestValues(this.deviceId, items, this.installedApps), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>()
    {
      @Override
      public void onError(UseCase.ErrorValue error)
      {
        MFLogger.d(InstalledAppsPresenter.getTag(), "SaveApps onError");
      }
      
      @Override
      public void onSuccess(UseCase.ResponseValue response)
      {
        MFLogger.d(InstalledAppsPresenter.getTag(), "SaveApps onSuccess");
        // The view is finished only on success. After an error it stays open.
        InstalledAppsPresenter.getView(InstalledAppsPresenter.this).finish();
      }
    });
  }
  
  @Override
  public void start()
  {
    Object tag = TAG;
    MFLogger.d((String)tag, "start");
    // The list loads only while the count is still -1. Once a load has succeeded, later start()
    // calls do nothing.
    if (this.selectedCount == -1)
    {
      this.view.hideLoading();
      tag = TAG;
      MFLogger.d((String)tag, "start GetApps");
      GetInstalledAppsUseCase.RequestValues requestValues = new GetInstalledAppsUseCase.RequestValues(this.deviceId);
      UseCase.UseCaseCallback<GetInstalledAppsUseCase.ResponseValue, UseCase.ErrorValue> callback = new UseCase.UseCaseCallback<GetInstalledAppsUseCase.ResponseValue, UseCase.ErrorValue>()
      {
        @Override
        public void onError(UseCase.ErrorValue error)
        {
          MFLogger.d(InstalledAppsPresenter.getTag(), "start GetApps onError");
        }
        
        @Override
        public void onSuccess(GetInstalledAppsUseCase.ResponseValue response)
        {
          MFLogger.d(InstalledAppsPresenter.getTag(), "start GetApps onSuccess");
          List<InstalledAppsAdapter.AppItem> apps = response.getApps();
          InstalledAppsPresenter.getView(InstalledAppsPresenter.this).showContent();
          // The count is reset before counting, so a repeated load does not add to the old count.
          InstalledAppsPresenter.setSelectedCount(InstalledAppsPresenter.this, 0);
          if (InstalledAppsPresenter.getInstalledApps(InstalledAppsPresenter.this) == null)
          {
            InstalledAppsPresenter.setInstalledApps(InstalledAppsPresenter.this, new ArrayList());
          }
          else
          {
            // The existing list is reused and emptied, not replaced.
            InstalledAppsPresenter.getInstalledApps(InstalledAppsPresenter.this).clear();
          }
          Iterator<InstalledAppsAdapter.AppItem> iterator = apps.iterator();
          while (iterator.hasNext())
          {
            InstalledAppsAdapter.AppItem item = iterator.next();
            // Only selected apps are counted and kept. For example, 3 selected out of 10 gives a
            // count of 3 and a three-item list.
            if (item.app.isSelected())
            {
              InstalledAppsPresenter.incrementSelectedCount(InstalledAppsPresenter.this);
              InstalledAppsPresenter.getInstalledApps(InstalledAppsPresenter.this).add(item.app);
            }
          }
          InstalledAppsPresenter.getView(InstalledAppsPresenter.this).showApps(apps);
          // The count is pushed after the full list is shown.
          InstalledAppsPresenter.getView(InstalledAppsPresenter.this).updateSelectedCount(InstalledAppsPresenter.getSelectedCount(InstalledAppsPresenter.this));
        }
      };
      this.useCaseHandler.execute(this.getAppsUseCase, requestValues, callback);
    }
  }
  
  @Override
  public void stop()
  {
    MFLogger.d(TAG, "stop");
  }
  
  @Override
  public void onContactChecked(InstalledAppsAdapter.AppItem item)
  {
    MFLogger.d(TAG, "checkContact");
    // Deselecting is always allowed, whatever the count.
    if (item.app.isSelected())
    {
      item.app.setSelected(false);
      this.selectedCount -= 1;
    }
    // At most six apps can be selected.
    else if (this.selectedCount < 6)
    {
      item.app.setSelected(true);
      this.selectedCount += 1;
    }
    // The view gets the count even when the cap blocked the change, so it redisplays the unchanged
    // value.
    this.view.updateSelectedCount(this.selectedCount);
  }
}
