// Stand-in for a React Native library's package (README).
package org.reactnative.camera;

public class RNCameraPackage implements com.facebook.react.ReactPackage {
}
