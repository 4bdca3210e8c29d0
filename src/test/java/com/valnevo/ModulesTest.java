/*
 * Robolectric tests of each native module, fetched from the running React context as JS would
 * reach it, with results gathered by a Callback that keeps its first argument. They cover contact
 * creation and duplicate detection, WhatsApp sharing with and without a downloaded image, the
 * version lookup, Play in-app review and update, and UPI payments reported as device events. setUp
 * installs the shared providers and grants only READ_CONTACTS, so a test that writes contacts
 * grants WRITE_CONTACTS itself. tearDown resets the static EasyUpiPayment answer and closes any
 * activity a test left in running.
 */
package com.valnevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.sun.net.httpserver.HttpServer;
import com.valnevo.upi.UpiPaymentModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The app's modules, as the started app's React host registered them and JS calls them. */
@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> results = new ArrayList<>();
    /**
     * Each invocation appends only args[0]; further arguments are dropped.
     */
    private final Callback callback = args -> results.add(args[0]);
    /**
     * Set by tests that launch MainActivity, so tearDown can close it.
     */
    private ActivityController<MainActivity> running;

    @Before
    public void setUp() {
        AppTest.installProviders();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void tearDown() {
        // Static, so without this reset one test's payment-app answer would leak into the next.
        EasyUpiPayment.paymentAppResponse = null;
        if (running != null) {
            AppTest.close(running);
        }
    }

    private void installPlayStore() {
        PackageInfo store = new PackageInfo();
        // A package named com.android.vending is what lets the Play review and update requests
        // succeed in these tests; without it they end in FLOW_FAILED.
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
    }

    private static void storeAnswers() {
        // Runs what is queued on the paused main looper, which is where the store's answers and
        // module events get delivered in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createContactSavesANewNumberOnceAndFindsItAgainInAnyFormat() {
        // The contacts provider enforces WRITE_CONTACTS on every insert, and setUp granted only
        // reading.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        AddContactModule contacts = AppTest.react().getNativeModule(AddContactModule.class);
        contacts.createContact("Store 12", "98765 43210", callback);
        // The second number differs only by country code, spaces and a dash, yet counts as the
        // same, so it answers exists and stores nothing.
        contacts.createContact("Store 13", "+91 98765-43210", callback);
        assertEquals(List.of("success", "exists"), results);
        try (Cursor phone = app.getContentResolver().query(Phone.CONTENT_URI, null, null, null, null)) {
            // One phone row shows the duplicate was not stored.
            assertEquals(1, phone.getCount());
            phone.moveToFirst();
            // The module prefixes the given name with "digi ".
            assertEquals("digi Store 12", phone.getString(phone.getColumnIndex(Phone.DISPLAY_NAME)));
            assertEquals("98765 43210", phone.getString(phone.getColumnIndex(Phone.NUMBER)));
            assertEquals(Phone.TYPE_MOBILE, phone.getInt(phone.getColumnIndex(Phone.TYPE)));
        }
    }

    @Test
    public void createContactFailsWhenTheProviderRefusesTheBatch() {
        // Without WRITE_CONTACTS the provider's permission check throws on insert, and the module
        // answers failed.
        AppTest.react().getNativeModule(AddContactModule.class).createContact("Store 12", "98765 43210", callback);
        assertEquals(List.of("failed"), results);
    }

    /** A media store whose disk is full. */
    public static class FullMediaStore extends MediaProvider {
        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            throw new FileNotFoundException();
        }
    }

    @Test
    public void shareMessageSendsTheDownloadedImageOrTheTextAloneToWhatsApp() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG, served below, so the module downloads a real image.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system choose a free port, read back through getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/offer.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/offer.png";
        ShareWhatsAppModule share = AppTest.react().getNativeModule(ShareWhatsAppModule.class);
        // Fails the test if the module reports any error through its callback.
        share.shareMessage(args -> fail(), url, "20% off", "png");
        Intent sent = shadowOf(app).getNextStartedActivity();
        // Package, action, MIME type, caption and the read-URI grant are compared as one string,
        // so a mismatch shows all values at once.
        assertEquals("com.whatsapp " + Intent.ACTION_SEND + " image/png 20% off true", sent.getPackage() + " "
                + sent.getAction() + " " + sent.getType() + " " + sent.getStringExtra(Intent.EXTRA_TEXT) + " "
                + ((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0));
        try (InputStream saved = app.getContentResolver().openInputStream(sent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class))) {
            // A PNG file would start with 0x89; 0xFF shows the saved copy was re-encoded as JPEG.
            assertEquals(0xFF, saved.read()); // a JPEG
        }
        // Same authority, so the second share resolves to the failing provider.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        share.shareMessage(args -> fail(), url, "20% off", "png");
        server.stop(0);
        // Saving failed, yet WhatsApp is still started, with the text and no stream.
        assertNull(shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void shareMessageReportsWhenWhatsAppIsNotInstalled() {
        // Makes startActivity throw when nothing resolves the intent, as with WhatsApp not
        // installed.
        shadowOf(app).checkActivities(true);
        AppTest.react().getNativeModule(ShareWhatsAppModule.class).shareMessage(callback, "http://127.0.0.1:9/", "hi", "png");
        assertNull(shadowOf(app).getNextStartedActivity());
        // Only that the callback fired once is checked, not what it said.
        assertEquals(1, results.size());
    }

    @Test
    public void getAppVersionGivesTheInstalledPackagesVersion() {
        AppTest.react().getNativeModule(VersionNameModule.class).getAppVersion(callback);
        // Version code and name, taken from the installed package's info, come back as one JSON
        // string.
        assertEquals(List.of("{\"code\":5000002,\"version\":\"2.0.9\"}"), results);
    }

    @Test
    public void inAppReviewFailsWithoutTheStoreAndCompletesOverMainActivityWithIt() {
        InAppReviewModule review = AppTest.react().getNativeModule(InAppReviewModule.class);
        // Before the store is installed and before any activity runs, this first request fails.
        review.showInAppReview(callback);
        storeAnswers();
        installPlayStore();
        // The second review needs a current activity to complete over, so MainActivity is launched
        // first.
        running = AppTest.launch();
        review.showInAppReview(callback);
        storeAnswers();
        assertEquals(List.of("FLOW_FAILED", "FLOW_COMPLETE"), results);
    }

    @Test
    public void inAppUpdateFailsWithoutTheStoreAndFindsNoUpdateWithIt() {
        InAppUpdateModule update = AppTest.react().getNativeModule(InAppUpdateModule.class);
        update.showInAppUpdate(callback);
        storeAnswers();
        installPlayStore();
        // With the store installed the real manager answers, but it offers no update.
        update.showInAppUpdate(callback);
        storeAnswers();
        assertEquals(List.of("FLOW_FAILED", "UPDATE_NOT_AVAILABLE"), results);
    }

    @Test
    public void inAppUpdateStartsAnOfferedUpdateOverTheCurrentActivity() {
        installPlayStore();
        InAppUpdateModule update = AppTest.react().getNativeModule(InAppUpdateModule.class);
        // Kept so the replacement below can pass starting the flow back to the real manager.
        AppUpdateManager store = update.manager;
        // showInAppUpdate reads this field on each call, so the swap takes effect at once.
        update.manager = new AppUpdateManager() { // only this test's store offers an update
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                return Task.completeLater(new AppUpdateInfo(UpdateAvailability.UPDATE_AVAILABLE), null);
            }

            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode)
                    throws android.content.IntentSender.SendIntentException {
                return store.startUpdateFlowForResult(info, type, activity, requestCode);
            }
        };
        // Launched nothing yet, so there is no current activity and this call ends in FLOW_FAILED.
        update.showInAppUpdate(callback);
        storeAnswers();
        running = AppTest.launch();
        update.showInAppUpdate(callback);
        storeAnswers();
        assertEquals(List.of("FLOW_FAILED", "FLOW_STARTED"), results);
    }

    private void installUpiApp() {
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "in.bank.upi";
        upiApp.activityInfo.name = "in.bank.upi.PayActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay")), upiApp);
    }

    /** JS pays, then listens for the outcome. */
    private List<Map<String, Object>> pay(String upiId, String amount) {
        List<Map<String, Object>> events = new ArrayList<>();
        // Each device event is taken to carry a WritableNativeMap and flattened to a plain map for
        // comparison.
        AppTest.react().addDeviceEventListener((name, data) -> events.add(((WritableNativeMap) data).toHashMap()));
        WritableNativeMap upiData = new WritableNativeMap();
        upiData.putString("upiId", upiId);
        upiData.putString("upiName", "Valnevo Store");
        upiData.putString("merchantCode", "5912");
        upiData.putString("description", "Order 42");
        upiData.putString("amount", amount);
        AppTest.react().getNativeModule(UpiPaymentModule.class).makePayment(upiData);
        // Outcomes are read from device events once the looper has run.
        storeAnswers();
        return events;
    }

    @Test
    public void unpaidPaymentIsCancelled() {
        installUpiApp();
        running = AppTest.launch();
        // No payment-app answer is set, so the flow ends as cancelled.
        assertEquals(List.of(Map.of("isCancelled", "true")), pay("store@bank", "149.50"));
    }

    @Test
    public void completedPaymentReportsThePaymentAppsAnswer() {
        installUpiApp();
        running = AppTest.launch();
        // The answer a payment app returns; its fields appear in the event, while tranAmount comes
        // from the request, not from this string.
        EasyUpiPayment.paymentAppResponse = "txnId=T1&responseCode=00&Status=SUCCESS&txnRef=R1";
        assertEquals(List.of(Map.of("isCancelled", "false", "tranId", "T1", "tranRefId", "R1", "tranAmount", "149.50",
                "responseCode", "00", "tranStatus", "SUCCESS")), pay("store@bank", "149.50"));
    }

    @Test
    public void paymentsThatCantStartReportWhy() {
        running = AppTest.launch();
        // No UPI app is registered yet, so the module reports AppNotFound.
        assertEquals(List.of(Map.of("AppNotFound", "true")), pay("store@bank", "149.50"));
        installUpiApp();
        // An id without @ and, below, an amount with three decimals each give an errorMessage.
        assertEquals("Payee VPA must be an address such as name@bank", pay("store", "149.50").get(0).get("errorMessage"));
        assertEquals("Amount must be a number with at most two decimals", pay("store@bank", "1.005").get(0).get("errorMessage"));
        running.pause(); // no current activity
        // Without a current activity the event carries error true rather than an errorMessage.
        assertEquals(true, pay("store@bank", "149.50").get(0).get("error"));
        // Resumed so tearDown's close, which begins with pause, starts from a resumed activity.
        running.resume();
    }
}
