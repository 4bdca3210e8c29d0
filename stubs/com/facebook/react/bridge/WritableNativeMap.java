/* Stand-in for React Native (README): a map handed to JS, kept in Java (no native library). */
package com.facebook.react.bridge;

import java.util.HashMap;

public class WritableNativeMap implements ReadableMap {
  private final HashMap<String, Object> mValues = new HashMap<>();

  public void putString(String key, String value) {
    mValues.put(key, value);
  }

  public void putBoolean(String key, boolean value) {
    mValues.put(key, value);
  }

  @Override
  public String getString(String name) {
    return (String) mValues.get(name);
  }

  public HashMap<String, Object> toHashMap() {
    return new HashMap<>(mValues);
  }
}
