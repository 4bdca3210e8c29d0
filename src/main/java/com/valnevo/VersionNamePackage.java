/*
 * Offers React Native a single native module, a VersionNameModule built on the passed-in React
 * application context.
 */
package com.valnevo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public class VersionNamePackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return List.of(new VersionNameModule(reactContext));
  }
}
