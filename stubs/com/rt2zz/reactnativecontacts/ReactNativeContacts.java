// Stand-in for a React Native library's package (README).
package com.rt2zz.reactnativecontacts;

public class ReactNativeContacts implements com.facebook.react.ReactPackage {
}
