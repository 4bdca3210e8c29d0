/*
 * Receives Firebase Cloud Messaging data messages, copies each payload into a Bundle and routes
 * it. A payload whose "notifee" value contains the order-placed marker either launches the app
 * when it is not in the foreground or becomes a local "MyData" broadcast for a running app. Other
 * payloads that CleverTap recognises as its own are rendered by CleverTap. New registration tokens
 * are passed to CleverTap. onCreate prepares the broadcast manager that onMessageReceived later
 * uses.
 */
package com.valnevo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class CustomFcmMessageListenerService extends FirebaseMessagingService {
    private LocalBroadcastManager broadcastManager;


    @Override
    public void onCreate() {
        super.onCreate();
        // The service lifecycle runs onCreate before any message callback, so this is set before
        // onMessageReceived reads it.
        broadcastManager = LocalBroadcastManager.getInstance(this);
    }


    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            // A message with an empty data map is not routed.
            if (message.getData().size() > 0) {
                Bundle bundle = new Bundle();
                for (Map.Entry<String, String> entry : message.getData().entrySet()) {
                    Log.d("MainActivity", entry.getKey() + entry.getValue());
                    bundle.putString(entry.getKey(), entry.getValue());
                }
                // The routing decision uses a substring test on this one key, so extra text around
                // the marker still matches.
                String orderStatus = (String) bundle.get("notifee");


                if (orderStatus != null && orderStatus.contains("DIGIHEALTH_ORDER_PLACED")) {
                    Intent intent = getApplicationContext().getPackageManager()
                        .getLaunchIntentForPackage("com.valnevo");
                    // The service starts the launcher intent only while the process is below
                    // STARTED, which means no activity is visible. The payload is attached as the
                    // "notifee" extra.
                    if (!MainApplication.isInForeground() && intent != null) {
                        intent.putExtra("notifee", message.getData().get("notifee"));
                        getApplicationContext().startActivity(intent);
                    } else {
                        // Used when the app is visible or the launcher intent is null, so only
                        // receivers registered in this process for action "MyData" get the
                        // payload.
                        Intent pushOrderEvent = new Intent("MyData");
                        pushOrderEvent.putExtra("notifee", message.getData().get("notifee"));
                        broadcastManager.sendBroadcast(pushOrderEvent);
                    }
                } else if (CleverTapAPI.getNotificationInfo(bundle).fromCleverTap) {
                    CleverTapAPI.createNotification(getApplicationContext(), bundle);
                }

            }
        } catch (Throwable t) {
            // Any failure during routing, including CleverTap parsing, is logged and swallowed so
            // the service survives a malformed payload.
            Log.d("MYFCMLIST", "Error parsing FCM message", t);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Forwards each refreshed token so CleverTap can keep sending pushes to this device.
        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(CustomFcmMessageListenerService.this);
        clevertapDefaultInstance.pushFcmRegistrationId(token, true);
    }
}
