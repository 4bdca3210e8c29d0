/*
 * Sets up the React Native application process. The ReactNativeHost lists every native package
 * that JavaScript can call and lets CodePush pick the script bundle to load. onCreate registers
 * CleverTap activity tracking, loads native libraries, enables CleverTap network reporting and
 * refreshes its location. The static isInForeground reads the process-wide lifecycle, so
 * components without an activity, such as the messaging service, can tell whether the UI is
 * visible.
 */
package com.valnevo;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import cl.json.RNSharePackage;

import com.BV.LinearGradient.LinearGradientPackage;
import com.RNFetchBlob.RNFetchBlobPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.burnweb.rnsendintent.RNSendIntentPackage;
import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.react.CleverTapPackage;
import com.dieam.reactnativepushnotification.ReactNativePushNotificationPackage;
import com.valnevo.generated.BasePackageList;
import com.valnevo.upi.UpiPaymentPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.freshchat.consumer.sdk.react.RNFreshchatSdkPackage;
import com.henninghall.date_picker.DatePickerPackage;
import com.horcrux.svg.SvgPackage;
import com.imagepicker.ImagePickerPackage;
import com.johnsonsu.rnsoundplayer.RNSoundPlayerPackage;
import com.microsoft.appcenter.reactnative.analytics.AppCenterReactNativeAnalyticsPackage;
import com.microsoft.appcenter.reactnative.appcenter.AppCenterReactNativePackage;
import com.microsoft.appcenter.reactnative.crashes.AppCenterReactNativeCrashesPackage;
import com.microsoft.codepush.react.CodePush;
import com.razorpay.rn.RazorpayPackage;
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.geolocation.GeolocationPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.picker.RNCPickerPackage;
import com.reactnativecommunity.rnpermissions.RNPermissionsPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.reactnativerestart.RestartPackage;
import com.rt2zz.reactnativecontacts.ReactNativeContacts;
import com.streem.selectcontact.SelectContactPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import io.invertase.firebase.app.ReactNativeFirebaseAppPackage;
import io.invertase.firebase.messaging.ReactNativeFirebaseMessagingPackage;
import io.invertase.notifee.NotifeePackage;

import java.util.Arrays;
import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.reactnative.camera.RNCameraPackage;
import org.unimodules.adapters.react.ModuleRegistryAdapter;
import org.unimodules.adapters.react.ReactModuleRegistryProvider;
import org.unimodules.core.interfaces.SingletonModule;

public class MainApplication extends Application implements ReactApplication, LifecycleObserver {

    /**
     * This provider is built from the generated unimodules package list with no singleton modules.
     * It is declared before the host because getPackages passes it to ModuleRegistryAdapter.
     */
    private final ReactModuleRegistryProvider mModuleRegistryProvider = new ReactModuleRegistryProvider(
            new BasePackageList().getPackageList(),
            Arrays.<SingletonModule>asList());
    /**
     * React Native calls these overrides lazily when it builds its instance manager, not when this
     * field is initialised.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected String getJSBundleFile() {
            // CodePush decides which bundle file is loaded, so an installed over-the-air update
            // takes precedence over the bundle shipped in the APK.
            return CodePush.getJSBundleFile();
        }

        @Override
        public boolean getUseDeveloperSupport() {

            // Developer support (dev menu, packager loading) follows BuildConfig.DEBUG, which is
            // false in this release build.
            return BuildConfig.DEBUG;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Every native module reachable from JavaScript must come from a package in this list.
            // The app's own packages at the end include AddContactPackage and InAppReviewPackage,
            // and a module those packages provide is not callable from JavaScript unless its
            // package is listed here. The AppCenter crash and analytics packages read their
            // behaviour settings from string resources.
            return Arrays.asList(
                    new MainReactPackage(),
                    new RazorpayPackage(),
                    new RNSendIntentPackage(),
                    new NotifeePackage(),
                    new RNSoundPlayerPackage(),
                    new GeolocationPackage(),
                    new DatePickerPackage(),
                    new RestartPackage(),
                    new RNFreshchatSdkPackage(),
                    new CleverTapPackage(),
                    new LinearGradientPackage(),
                    new RNViewShotPackage(),
                    new RNCPickerPackage(),
                    new SelectContactPackage(),
                    new NetInfoPackage(),
                    new SvgPackage(),
                    new ReactNativeFirebaseAppPackage(),
                    new ReactNativeFirebaseMessagingPackage(),
                    new AppCenterReactNativeCrashesPackage(MainApplication.this, getResources().getString(R.string.appCenterCrashes_whenToSendCrashes)),
                    new AppCenterReactNativeAnalyticsPackage(MainApplication.this, getResources().getString(R.string.appCenterAnalytics_whenToEnableAnalytics)),
                    new AppCenterReactNativePackage(MainApplication.this),
                    new RNDateTimePickerPackage(),
                    new RNFetchBlobPackage(),
                    new RNPermissionsPackage(),
                    new RNCWebViewPackage(),
                    new AsyncStoragePackage(),
                    new ReactNativePushNotificationPackage(),
                    new SafeAreaContextPackage(),
                    new ImagePickerPackage(),
                    new ReanimatedPackage(),
                    new RNGestureHandlerPackage(),
                    new RNScreensPackage(),
                    new ModuleRegistryAdapter(mModuleRegistryProvider),
                    new RNCameraPackage(),
                    new SplashScreenReactPackage(),
                    new ReactNativeContacts(),
                    new CodePush(BuildConfig.CodePushDeploymentKey, MainApplication.this, BuildConfig.DEBUG),
                    new ShareWhatsAppPackage(),
                    new RNSharePackage(),
                    new UpiPaymentPackage(),
                    new VersionNamePackage(),
                    new InAppReviewPackage(),
                    new InAppUpdatePackage(),
                    new LottiePackage(),
                    new AddContactPackage()
            );
        }

        @Override
        protected String getJSMainModuleName() {
            // This is the entry file name the packager serves when developer support is on:
            // index.js at the project root.
            return "index";
        }
    };


    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        // This runs before super.onCreate so that CleverTap's activity lifecycle callbacks are in
        // place before any activity starts.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        // SoLoader must be initialised before any React Native native library is used; false means
        // no native exopackage.
        SoLoader.init(this, /* native exopackage */ false);

        CleverTapAPI clevertapDefaultInstance = CleverTapAPI.getDefaultInstance(getApplicationContext());
        clevertapDefaultInstance.enableDeviceNetworkInfoReporting(true);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Update geolocation when application is opened
        clevertapDefaultInstance.setLocation(clevertapDefaultInstance.getLocation());
    }


    /**
     * Returns true when the process lifecycle is STARTED or RESUMED, that is when at least one
     * activity is visible. For example, with the app in the recent-apps list but no visible
     * activity, the state is CREATED and the result is false. It is static so that the messaging
     * service can call it without an application instance.
     */
    public static boolean isInForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }
}
