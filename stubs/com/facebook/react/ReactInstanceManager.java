// Stand-in for React Native (README): builds each package's modules once, registered by JS name.
package com.facebook.react;

import android.content.Context;
import android.util.Log;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
  private final ReactApplicationContext mReactContext;

  ReactInstanceManager(Context context, List<ReactPackage> packages, String jsSource) {
    Log.i("ReactNative", "Loading JS from " + jsSource);
    mReactContext = new ReactApplicationContext(context);
    for (ReactPackage reactPackage : packages) {
      for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
        mReactContext.registerNativeModule(module);
      }
    }
  }

  /**
   * Never null here; React Native's is null until its background context build finishes.
   */
  public ReactContext getCurrentReactContext() {
    return mReactContext;
  }
}
