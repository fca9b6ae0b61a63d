package com.solrerio;

/**
 * A config flag whose value is accepted only when it is a String.
 */
public final class StringResolver extends PhenotypeFlag {
  public StringResolver(PhenotypeFactory factory, String str, String str2) {
    super(factory, str, str2, null);
  }

  @Override
  public final Object parseValue(Object obj) {
    // Any other type, including null, converts to null.
    if (obj instanceof String) {
      return (String) obj;
    }
    return null;
  }
}
