package com.evlaria.ble.obfuscated;

public interface Identifiable {
  int getId();
  /**
   * The signature matches Enum.name(), so an enum only has to add getId().
   */
  String name();
}
