// Stand-in for React Native (README): starts the React host and tells it the activity in front.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class ReactActivity extends Activity {
  protected String getMainComponentName() {
    return null;
  }

  public ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Unlike React Native's ReactActivity, this makes no root view and runs no JS app.
    getReactInstanceManager();
    Log.i("ReactNative", "Running " + getMainComponentName());
  }

  @Override
  protected void onResume() {
    super.onResume();
    getReactInstanceManager().getCurrentReactContext().onHostResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    getReactInstanceManager().getCurrentReactContext().onHostPause();
  }
}
