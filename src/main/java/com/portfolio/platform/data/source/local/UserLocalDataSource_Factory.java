package com.portfolio.platform.data.source.local;

import com.solrerio.Factory;
import com.solrerio.Provider;
import com.evlaria.frameworks.profile.MFProfile;

/**
 * Creates a fresh UserLocalDataSource on each get(), taking the profile from the provider each
 * time.
 */
public final class UserLocalDataSource_Factory implements Factory<UserLocalDataSource> {
  public final Provider<MFProfile> mfProfileProvider;

  public  UserLocalDataSource_Factory(Provider<MFProfile> mfProfileProvider) {  
    this.mfProfileProvider = mfProfileProvider;
  }

  @Override
  public UserLocalDataSource get() {  
    // A null profile from the provider fails the constructor's not-null check.
    return new UserLocalDataSource(mfProfileProvider.get());
  }

  public static Factory<UserLocalDataSource> create(Provider<MFProfile> mfProfileProvider) {  
    return new UserLocalDataSource_Factory(mfProfileProvider);
  }
}
