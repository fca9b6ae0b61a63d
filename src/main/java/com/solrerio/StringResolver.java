package com.solrerio;

/**
 * A config flag whose value is accepted only when it is a String.
 */
public final class StringResolver extends ConfigFlag {
  public StringResolver(ConfigFlagFactory factory, String str, String str2) {
    super(factory, str, str2, null);
  }

  @Override
  public final Object convertValue(Object obj) {
    // Any other type, including null, converts to null.
    if (obj instanceof String) {
      return (String) obj;
    }
    return null;
  }
}
