// Stand-in for a React Native library's package (README).
package com.reactnativecommunity.geolocation;

public class GeolocationPackage implements com.facebook.react.ReactPackage {
}
