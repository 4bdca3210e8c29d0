// Stand-in for a React Native library's package (README).
package com.microsoft.appcenter.reactnative.appcenter;

public class AppCenterReactNativePackage implements com.facebook.react.ReactPackage {
  public AppCenterReactNativePackage(android.app.Application application) {
  }
}
