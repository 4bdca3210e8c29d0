// Stand-in for a React Native library's package (README).
package com.microsoft.appcenter.reactnative.analytics;

public class AppCenterReactNativeAnalyticsPackage implements com.facebook.react.ReactPackage {
  public AppCenterReactNativeAnalyticsPackage(android.app.Application application, String startupMode) {
  }
}
