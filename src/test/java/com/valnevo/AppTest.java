/*
 * Robolectric tests that run the whole app: the manifest's MainApplication, MainActivity started
 * from the launcher intent, and the FCM push service driven by hand. They check which native
 * modules are registered and in what order, foreground tracking across launch and close, the Expo
 * package count, order-placed pushes reaching JS as MyData events, CleverTap pushes becoming
 * notifications, and new tokens reaching CleverTap. The static helpers installProviders, launch,
 * close and react are shared with ModulesTest; setUp installs providers before any test body runs.
 * JS events are captured in jsEvents by a listener that pushService adds to the React context.
 */
package com.valnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.android.providers.contacts.ContactsProvider;
import com.android.providers.media.MediaProvider;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.pushnotification.PushConstants.PushType;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.google.firebase.messaging.RemoteMessage;
import com.valnevo.generated.BasePackageList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app as Android runs it: Robolectric creates MainApplication from the manifest before each test. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * A notifee payload for an order-placed push; the tests expect JS to see exactly "MyData: "
     * followed by this string.
     */
    private static final String ORDER_PLACED = "DIGIHEALTH_ORDER_PLACED:42";
    /**
     * The application Robolectric built for this test; shadowOf(app) then reveals which activities
     * the code started.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * One "name: data" entry per device event JS would receive, appended by the listener
     * pushService registers.
     */
    private final List<String> jsEvents = new ArrayList<>();

    @Before
    public void setUp() {
        installProviders();
    }

    /** What a device has before the app runs. */
    static void installProviders() {
        // Starts the androidx process lifecycle, whose delayed stop event is what close waits for.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Contacts and media are registered under their real authorities, so app code using
        // ContactsContract and MediaStore URIs reaches these in-memory providers.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    }

    /** Launches the app as the home screen does, once the device's providers are installed. */
    static ActivityController<MainActivity> launch() {
        // Resolved through the package manager from the manifest's launcher entry rather than
        // built by hand.
        Intent launchIntent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.valnevo");
        // setup() drives create, start, postCreate, resume and visible, so the activity ends
        // resumed and React has it as its current activity.
        return Robolectric.buildActivity(MainActivity.class, launchIntent).setup();
    }

    /** Leaves the app; the process lifecycle reports it 700 ms later. */
    static void close(ActivityController<MainActivity> running) {
        // Destroying also unregisters MainActivity's MyData receiver.
        running.pause().stop().destroy();
        // Advances the paused main looper's clock by 700 ms and runs what fell due, so the
        // process-stop message fires before callers check isInForeground.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** Where JS calls modules and listens for events. */
    static ReactContext react() {
        // The same instance manager MainActivity reaches through the host, so modules fetched here
        // are the ones JS would call.
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
    }

    /** The start (README). */
    @Test
    public void start() {
        ActivityController<MainActivity> running = launch();
        List<String> names = new ArrayList<>();
        for (NativeModule module : react().getNativeModules()) {
            names.add(module.getName());
        }
        System.out.println("Registered modules: " + names + "\nIn foreground: " + MainApplication.isInForeground());
        // Exact list and order; adding, dropping or reordering a module or package fails this.
        assertEquals(List.of("ShareWhatsApp", "UpiPaymentModule", "VersionNameModule", "InAppReviewModule",
                "InAppUpdateModule", "AddContactModule"), names);
        close(running);
    }

    @Test
    public void foregroundWhileMainActivityIsStarted() {
        // Before any activity starts, the app counts as in the background.
        assertFalse(MainApplication.isInForeground());
        ActivityController<MainActivity> running = launch();
        assertTrue(MainApplication.isInForeground());
        close(running);
        // Becomes false only after close's 700 ms wait, not at the moment of destroy.
        assertFalse(MainApplication.isInForeground());
    }

    @Test
    public void expoPackageListHoldsTheTenExpoPackages() {
        // Counts distinct classes, so a package listed twice counts once, and only classes under
        // expo.modules count.
        assertEquals(10, new BasePackageList().getPackageList().stream().map(Object::getClass).distinct()
                .filter(type -> type.getName().startsWith("expo.modules.")).count());
    }

    private CustomFcmMessageListenerService pushService() {
        // Added before the service is created, so events emitted while handling any later push are
        // recorded.
        react().addDeviceEventListener((name, data) -> jsEvents.add(name + ": " + data));
        return Robolectric.buildService(CustomFcmMessageListenerService.class).create().get();
    }

    private static RemoteMessage push(String... keysAndValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("1234@fcm.googleapis.com");
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key. For example push("notifee", ORDER_PLACED) adds one pair.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            message.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        return message.build();
    }

    /** CleverTap works on its own threads. */
    private static void whenCleverTapIsDone(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times, 50 ms apart, about 5 s, and returns quietly on timeout so the
        // next assertion reports the failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void orderPlacedInTheBackgroundLaunchesTheAppWhichHandsItToJs() {
        // With no activity running, the service starts MainActivity itself; the push reaches JS
        // only once that captured intent is run.
        pushService().onMessageReceived(push("notifee", ORDER_PLACED));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // Running the captured intent makes onCreate emit its notifee extra.
        close(Robolectric.buildActivity(MainActivity.class, launch).setup());
        assertEquals(List.of("MyData: " + ORDER_PLACED), jsEvents);
    }

    @Test
    public void orderPlacedInTheForegroundReachesJsByLocalBroadcast() {
        CustomFcmMessageListenerService service = pushService();
        ActivityController<MainActivity> running = launch();
        service.onMessageReceived(push("notifee", ORDER_PLACED));
        // LocalBroadcastManager delivers through the main looper, so it must be idled before
        // jsEvents holds the event.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("MyData: " + ORDER_PLACED), jsEvents);
        close(running);
    }

    @Test
    public void cleverTapPushIsShownOtherDataIgnoredAndBadMessagesSurvived() throws Exception {
        CustomFcmMessageListenerService service = pushService();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notifee value other than the order-placed one neither starts an activity nor emits an
        // event, as the final asserts check.
        service.onMessageReceived(push("notifee", "OTHER", "title", "Hi"));
        // A null message must not crash the service.
        service.onMessageReceived(null);
        // JS creates the channel that the CleverTap campaign names.
        notifications.createNotificationChannel(new NotificationChannel("orders", "Orders", NotificationManager.IMPORTANCE_DEFAULT));
        // wzrk_pn marks the data as a CleverTap push, and wzrk_cid names the channel created just
        // above.
        service.onMessageReceived(push("wzrk_pn", "true", "wzrk_cid", "orders", "nm", "Your order is on its way"));
        whenCleverTapIsDone(() -> shadowOf(notifications).size() > 0);
        // Exactly one: the earlier OTHER and null messages posted none.
        assertEquals(1, shadowOf(notifications).size());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(List.of(), jsEvents);
    }

    @Test
    public void newTokenReachesCleverTap() throws Exception {
        pushService().onNewToken("fcm-token-1");
        CleverTapAPI cleverTap = CleverTapAPI.getDefaultInstance(app);
        // CleverTap records the token on its own thread, hence the polling before the check.
        whenCleverTapIsDone(() -> cleverTap.getDevicePushToken(PushType.FCM) != null);
        assertEquals("fcm-token-1", cleverTap.getDevicePushToken(PushType.FCM));
    }
}
