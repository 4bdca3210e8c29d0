// Stand-in for a React Native library's package (README).
package io.invertase.firebase.messaging;

public class ReactNativeFirebaseMessagingPackage implements com.facebook.react.ReactPackage {
}
