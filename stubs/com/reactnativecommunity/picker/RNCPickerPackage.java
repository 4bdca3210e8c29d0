// Stand-in for a React Native library's package (README).
package com.reactnativecommunity.picker;

public class RNCPickerPackage implements com.facebook.react.ReactPackage {
}
