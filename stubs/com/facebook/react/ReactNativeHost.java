// Stand-in for React Native (README): the host. No JS engine runs on the JVM.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
  private final Application mApplication;
  private ReactInstanceManager mReactInstanceManager;

  protected ReactNativeHost(Application application) {
    mApplication = application;
  }

  public ReactInstanceManager getReactInstanceManager() {
    if (mReactInstanceManager == null) {
      // Picks a source that is only logged; React Native loads and runs this JS.
      String jsSource = getUseDeveloperSupport() ? getJSMainModuleName() : getJSBundleFile();
      mReactInstanceManager = new ReactInstanceManager(mApplication, getPackages(), jsSource);
    }
    return mReactInstanceManager;
  }

  public abstract boolean getUseDeveloperSupport();

  protected abstract List<ReactPackage> getPackages();

  protected String getJSMainModuleName() {
    return "index.android";
  }

  protected String getJSBundleFile() {
    return null;
  }
}
