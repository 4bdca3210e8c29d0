// Stand-in for a React Native library's package (README).
package com.dieam.reactnativepushnotification;

public class ReactNativePushNotificationPackage implements com.facebook.react.ReactPackage {
}
