// Stand-in for React Native (README): the modules, the activity in front and JS's event listeners.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  private final Map<String, NativeModule> mNativeModules = new LinkedHashMap<>();
  private final List<RCTDeviceEventEmitter> mDeviceEventListeners = new CopyOnWriteArrayList<>();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void registerNativeModule(NativeModule module) {
    mNativeModules.put(module.getName(), module);
  }

  public Collection<NativeModule> getNativeModules() {
    return mNativeModules.values();
  }

  public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : mNativeModules.values()) {
      if (moduleInterface.isInstance(module)) {
        return moduleInterface.cast(module);
      }
    }
    return null;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void onHostResume(Activity activity) {
    mCurrentActivity = activity;
  }

  /**
   * Clears the activity, which React Native keeps until onHostDestroy.
   */
  public void onHostPause() {
    mCurrentActivity = null;
  }

  /** JS's side: DeviceEventEmitter.addListener. */
  public void addDeviceEventListener(RCTDeviceEventEmitter listener) {
    mDeviceEventListeners.add(listener);
  }

  /**
   * Only a device-event emitter comes back, relaying to Java listeners; React Native returns a
   * proxy into JS.
   */
  public <T> T getJSModule(Class<T> jsInterface) {
    RCTDeviceEventEmitter emitter = (eventName, data) -> {
      for (RCTDeviceEventEmitter listener : mDeviceEventListeners) {
        listener.emit(eventName, data);
      }
    };
    return jsInterface.cast(emitter);
  }
}
