/*
 * Runs the React Native app's main screen and forwards any string extra named "notifee" to JS.
 * Three paths feed sendNotifeeToJS: the intent that created the activity, intents delivered later
 * to the running activity, and local broadcasts with action "MyData". The receiver is registered
 * in onCreate and unregistered in onDestroy, so broadcasts sent outside that span reach no one.
 */
package com.valnevo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Hands an order-placed push ("notifee") to JS as a "MyData" event, whether the push launched the
 * app or reached it as a local "MyData" broadcast.
 */
public class MainActivity extends ReactActivity {
    /**
     * Held in a field so onDestroy unregisters the very instance onCreate registered.
     */
    private final BroadcastReceiver mPushOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendNotifeeToJS(intent);
        }
    };

    @Override
    protected String getMainComponentName() {
        return "valnevo";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(mPushOrderReceiver, new IntentFilter("MyData"));
        // The launch intent itself can carry the push, as when the push service starts this
        // activity from the background.
        sendNotifeeToJS(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendNotifeeToJS(intent);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mPushOrderReceiver);
        super.onDestroy();
    }

    private void sendNotifeeToJS(Intent intent) {
        String notifee = intent.getStringExtra("notifee");
        // Intents without the extra, such as a plain launcher start, emit nothing.
        if (notifee != null) {
            getReactInstanceManager().getCurrentReactContext()
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("MyData", notifee);
        }
    }
}
