/* Stand-in for React Native (README): a JS function handed to a @ReactMethod. */
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
