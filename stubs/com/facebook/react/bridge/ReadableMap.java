/* Stand-in for React Native (README): a JS object handed to a module. */
package com.facebook.react.bridge;

public interface ReadableMap {
  String getString(String name);
}
