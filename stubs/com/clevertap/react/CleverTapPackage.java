// Stand-in for a React Native library's package (README).
package com.clevertap.react;

public class CleverTapPackage implements com.facebook.react.ReactPackage {
}
