// Stand-in for a React Native library's package (README).
package com.microsoft.appcenter.reactnative.crashes;

public class AppCenterReactNativeCrashesPackage implements com.facebook.react.ReactPackage {
  public AppCenterReactNativeCrashesPackage(android.app.Application application, String startupMode) {
  }
}
