/* Stand-in for React Native (README): the app that owns the React host. */
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
