// Stand-in for a React Native library's package (README).
package com.reactnativecommunity.rnpermissions;

public class RNPermissionsPackage implements com.facebook.react.ReactPackage {
}
