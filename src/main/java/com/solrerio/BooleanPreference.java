package com.solrerio;

import android.content.SharedPreferences;

/**
 * Boolean preference read once from storage and cached afterwards.
 */
public final class BooleanPreference
{
  public boolean loaded;
  public boolean cachedValue;
  public final PreferencesProvider preferencesProvider;
  public final String key;
  public final boolean defaultValue;

  public BooleanPreference(PreferencesProvider preferencesProvider, String key, boolean defaultValue)
  {
    this.preferencesProvider = preferencesProvider;
    Preconditions.checkNotEmpty(key);
    this.key = key;
    this.defaultValue = defaultValue;
  }

  public final boolean getValue()
  {
    // Later reads use the cached value, so changes made elsewhere to the stored preference are not
    // seen.
    if (!this.loaded)
    {
      this.loaded = true;
      this.cachedValue = PreferencesProvider.getPreferences(this.preferencesProvider).getBoolean(this.key, this.defaultValue);
    }
    return this.cachedValue;
  }

  public final void setValue(boolean value)
  {
    SharedPreferences.Editor editor = PreferencesProvider.getPreferences(this.preferencesProvider).edit();
    editor.putBoolean(this.key, value);
    editor.apply();
    // The cache is updated at once, while the write to storage completes asynchronously.
    this.cachedValue = value;
  }
}
