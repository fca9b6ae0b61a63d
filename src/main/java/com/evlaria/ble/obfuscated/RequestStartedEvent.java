package com.evlaria.ble.obfuscated;

import com.evlaria.ble.shine.ShineProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestStartedEvent extends BaseEvent {
  public String eventName;
  public long timestamp;
  public ShineProfile.State state;
  public String name;
  public JSONObject value;

  public RequestStartedEvent(String eventName, ShineProfile.State state, String name, JSONObject... value) {
    super(eventName);

    this.eventName = eventName;
    this.timestamp = System.currentTimeMillis();
    this.state = state;
    this.name = name;
    // Only the first JSON value is kept. With none, value stays null.
    if (value != null && value.length > 0) {
      this.value = value[0];
    }
  }

  @Override
  public JSONObject toJson() {
    JSONObject eventJSON = new JSONObject();

    try {
      eventJSON.put("event", eventName);

      JSONObject requestStartedJSON = new JSONObject();
      // Milliseconds become fractional seconds, e.g. 1500 ms gives 1.5.
      requestStartedJSON.put("timestamp", ((double)timestamp) * 1.0 / 1000.0);
      requestStartedJSON.put("state", state);
      requestStartedJSON.put("name", name);
      // JSONObject.put with a null value removes the key, so a missing value or state leaves its
      // key out.
      requestStartedJSON.put("value", value);
      eventJSON.put("requestStarted", requestStartedJSON);

    } catch (JSONException e) {
      // On failure, the partly built object is still returned.
      e.printStackTrace();
    }

    return eventJSON;
  }
}
