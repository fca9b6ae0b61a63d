package com.solrerio;

/**
 * A config flag whose value is accepted only when it is a String.
 */
public final class StringResolver extends PhenotypeFlag {
  public StringResolver(PhenotypeFactory factory, String name, String defaultValue) {
    super(factory, name, defaultValue, null);
  }

  @Override
  public final Object parseValue(Object value) {
    // Any other type, including null, converts to null.
    if (value instanceof String) {
      return (String) value;
    }
    return null;
  }
}
