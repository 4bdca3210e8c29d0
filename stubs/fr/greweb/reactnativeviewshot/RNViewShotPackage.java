// Stand-in for a React Native library's package (README).
package fr.greweb.reactnativeviewshot;

public class RNViewShotPackage implements com.facebook.react.ReactPackage {
}
