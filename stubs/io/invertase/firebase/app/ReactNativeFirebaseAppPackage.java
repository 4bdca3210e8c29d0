// Stand-in for a React Native library's package (README).
package io.invertase.firebase.app;

public class ReactNativeFirebaseAppPackage implements com.facebook.react.ReactPackage {
}
