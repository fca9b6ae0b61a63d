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
  
  public InstalledAppsPresenter(SyncView paramSyncView, String paramString, UseCaseHandler paramUseCaseHandler, GetInstalledAppsUseCase paramGetInstalledAppsUseCase, SaveInstalledAppsUseCase paramSaveInstalledAppsUseCase)
  {
    Preconditions2.checkNotNullWithMessage(paramSyncView, "view cannot be null!");
    this.view = paramSyncView;
    Preconditions2.checkNotNullWithMessage(paramString, "deviceId cannot be null!");
    this.deviceId = paramString;
    Preconditions2.checkNotNullWithMessage(paramUseCaseHandler, "useCaseHandler cannot be null!");
    this.useCaseHandler = paramUseCaseHandler;
    Preconditions2.checkNotNullWithMessage(paramGetInstalledAppsUseCase, "getApps cannot be null!");
    this.getAppsUseCase = paramGetInstalledAppsUseCase;
    Preconditions2.checkNotNullWithMessage(paramSaveInstalledAppsUseCase, "saveApps cannot be null!");
    this.saveAppsUseCase = paramSaveInstalledAppsUseCase;
  }
  
  // Accessors used by the anonymous use case callbacks.
  public static SyncView getView(InstalledAppsPresenter paramPresenter)
  {
    return paramPresenter.view;
  }
  
  public static String getTag()
  {
    return TAG;
  }
  
  /**
   * Post-increment, so this returns the count before it was raised. For example, 2 becomes 3 and 2
   * is returned.
   */
  public static int incrementSelectedCount(InstalledAppsPresenter paramPresenter)
  {
    return paramPresenter.selectedCount++;
  }
  
  public static ArrayList getInstalledApps(InstalledAppsPresenter paramPresenter)
  {
    return paramPresenter.installedApps;
  }
  
  /**
   * Returns the value it stores.
   */
  public static int setSelectedCount(InstalledAppsPresenter paramPresenter, int paramInt)
  {
    paramPresenter.selectedCount = paramInt;
    return paramInt;
  }
  
  public static int getSelectedCount(InstalledAppsPresenter paramPresenter)
  {
    return paramPresenter.selectedCount;
  }
  
  public static ArrayList setInstalledApps(InstalledAppsPresenter paramPresenter, ArrayList paramArrayList)
  {
    paramPresenter.installedApps = paramArrayList;
    return paramArrayList;
  }
  
  /**
   * Rebinds this presenter to the view.
   */
  public void refresh()
  {
    this.view.setPresenter(this);
  }
  
  @Override
  public void saveSelectedApps(List<InstalledAppsAdapter.AppItem> paramList)
  {
    String str = TAG;
    MFLogger.d(str, "SaveApps");
    // The new selection is sent together with the apps that were selected at load time.
    this.useCaseHandler.execute(this.saveAppsUseCase, new SaveInstalledAppsUseCase.RequestValues(this.deviceId, paramList, this.installedApps), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>()
    {
      @Override
      public void onError(UseCase.ErrorValue paramAnonymousErrorValue)
      {
        MFLogger.d(InstalledAppsPresenter.getTag(), "SaveApps onError");
      }
      
      @Override
      public void onSuccess(UseCase.ResponseValue paramAnonymousResponseValue)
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
    Object localObject1 = TAG;
    MFLogger.d((String)localObject1, "start");
    // The list loads only while the count is still -1. Once a load has succeeded, later start()
    // calls do nothing.
    if (this.selectedCount == -1)
    {
      this.view.hideLoading();
      localObject1 = TAG;
      MFLogger.d((String)localObject1, "start GetApps");
      GetInstalledAppsUseCase.RequestValues localRequestValues = new GetInstalledAppsUseCase.RequestValues(this.deviceId);
      UseCase.UseCaseCallback<GetInstalledAppsUseCase.ResponseValue, UseCase.ErrorValue> localCallback = new UseCase.UseCaseCallback<GetInstalledAppsUseCase.ResponseValue, UseCase.ErrorValue>()
      {
        @Override
        public void onError(UseCase.ErrorValue paramAnonymousErrorValue)
        {
          MFLogger.d(InstalledAppsPresenter.getTag(), "start GetApps onError");
        }
        
        @Override
        public void onSuccess(GetInstalledAppsUseCase.ResponseValue paramAnonymousResponseValue)
        {
          MFLogger.d(InstalledAppsPresenter.getTag(), "start GetApps onSuccess");
          List<InstalledAppsAdapter.AppItem> localList = paramAnonymousResponseValue.getApps();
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
          Iterator<InstalledAppsAdapter.AppItem> localIterator = localList.iterator();
          while (localIterator.hasNext())
          {
            InstalledAppsAdapter.AppItem localAppWrapperItem = localIterator.next();
            // Only selected apps are counted and kept. For example, 3 selected out of 10 gives a
            // count of 3 and a three-item list.
            if (localAppWrapperItem.app.isSelected())
            {
              InstalledAppsPresenter.incrementSelectedCount(InstalledAppsPresenter.this);
              InstalledAppsPresenter.getInstalledApps(InstalledAppsPresenter.this).add(localAppWrapperItem.app);
            }
          }
          InstalledAppsPresenter.getView(InstalledAppsPresenter.this).showApps(localList);
          // The count is pushed after the full list is shown.
          InstalledAppsPresenter.getView(InstalledAppsPresenter.this).updateSelectedCount(InstalledAppsPresenter.getSelectedCount(InstalledAppsPresenter.this));
        }
      };
      this.useCaseHandler.execute(this.getAppsUseCase, localRequestValues, localCallback);
    }
  }
  
  @Override
  public void stop()
  {
    String str = TAG;
    MFLogger.d(str, "stop");
  }
  
  @Override
  public void onContactChecked(InstalledAppsAdapter.AppItem paramAppWrapperItem)
  {
    String str = TAG;
    MFLogger.d(str, "checkContact");
    // Deselecting is always allowed, whatever the count.
    if (paramAppWrapperItem.app.isSelected())
    {
      paramAppWrapperItem.app.setSelected(false);
      this.selectedCount -= 1;
    }
    // At most six apps can be selected.
    else if (this.selectedCount < 6)
    {
      paramAppWrapperItem.app.setSelected(true);
      this.selectedCount += 1;
    }
    // The view gets the count even when the cap blocked the change, so it redisplays the unchanged
    // value.
    this.view.updateSelectedCount(this.selectedCount);
  }
}
