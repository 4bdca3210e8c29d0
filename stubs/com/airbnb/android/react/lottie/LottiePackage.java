// Stand-in for a React Native library's package (README).
package com.airbnb.android.react.lottie;

public class LottiePackage implements com.facebook.react.ReactPackage {
}
