// Stand-in for a React Native library's package (README).
package io.invertase.notifee;

public class NotifeePackage implements com.facebook.react.ReactPackage {
}
