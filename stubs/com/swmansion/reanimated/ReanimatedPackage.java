// Stand-in for a React Native library's package (README).
package com.swmansion.reanimated;

public class ReanimatedPackage implements com.facebook.react.ReactPackage {
}
