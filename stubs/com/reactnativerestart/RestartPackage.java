// Stand-in for a React Native library's package (README).
package com.reactnativerestart;

public class RestartPackage implements com.facebook.react.ReactPackage {
}
