package com.evlaria.ble.obfuscated;

import java.util.List;

/**
 * Named collection of request contracts, with lookup by key.
 */
public interface ItemStore {
  String getName();

  List<RequestContract> getItems();

  RequestContract findItem(String key);
}
