package com.valnevo.upi;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;

import org.jetbrains.annotations.NotNull;

import java.util.Objects;

public class UpiPaymentModule extends ReactContextBaseJavaModule {
    /**
     * Replaced on each successful makePayment call and attached to that call's payment object.
     */
    private PaymentStatusListener paymentStatusListener;
    private String MOBIKWIK = "";
    /**
     * Written only by onTransactionCompleted and read by fetchTranDetails and the cancel log, so a
     * cancel can log details left from an earlier completed payment.
     */
    private TransactionDetails tranDetails;

    public UpiPaymentModule(@Nullable ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "UpiPaymentModule";
    }

    @ReactMethod
    public void makePayment(ReadableMap upiData) {
        // The intent is used only to test whether any installed app resolves UPI links. The
        // payment itself is launched by the library.
        Uri uri= Uri.parse("upi://pay").buildUpon().build();
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);
        // Only start the payment if some app can handle UPI intents
        if (null != upiPayIntent.resolveActivity(getReactApplicationContext().getPackageManager())) {
            try {
                // Objects.requireNonNull throws NullPointerException when there is no current
                // activity or a map value is null. The catch below turns that into an error event.
                EasyUpiPayment easyUpiPayment = new EasyUpiPayment.Builder(Objects.requireNonNull(getCurrentActivity()))
                        .with(PaymentApp.ALL)
                        .setPayeeVpa(Objects.requireNonNull(upiData.getString("upiId")))
                        .setPayeeName(Objects.requireNonNull(upiData.getString("upiName")))
                        .setPayeeMerchantCode(Objects.requireNonNull(upiData.getString("merchantCode")))
                        .setTransactionId(String.valueOf(System.currentTimeMillis()))
                        .setTransactionRefId(String.valueOf(System.currentTimeMillis() + 1))
                        .setDescription(Objects.requireNonNull(upiData.getString("description")))
                        .setAmount(Objects.requireNonNull(upiData.getString("amount")))
                        .build();
                easyUpiPayment.startPayment();

                paymentStatusListener = new PaymentStatusListener() {

                    @Override
                    public void onTransactionCompleted(@NotNull TransactionDetails transactionDetails) {
                        Log.e("Transaction Status", "Transaction Status - COMPLETED " + transactionDetails);
                        tranDetails = transactionDetails;
                        // tranDetails is set on the line above, so fetchTranDetails never reads a
                        // stale or null value on this path.
                        sendDataToJS(fetchTranDetails());
                    }

                    @Override
                    public void onTransactionCancelled() {
                        Log.e("Transaction Status", "Transaction Status - CANCELLED " + tranDetails);
                        sendDataToJS(setCancelled());
                    }
                };
                easyUpiPayment.setPaymentStatusListener(paymentStatusListener);
            } catch (Exception e) {
                // The event carries the exception message, which can be null for some exceptions.
                sendDataToJS(getErrorMessage(e.getMessage()));
                e.printStackTrace();
            }
        } else {
            sendDataToJS(setAppNotFound());
        }
    }

    /**
     * Unlike the other responses, "error" is a real boolean, not the string "true".
     */
    private WritableNativeMap getErrorMessage(String errMsg) {
        WritableNativeMap response = new WritableNativeMap();
        response.putBoolean("error", true);
        response.putString("errorMessage", errMsg);
        return response;
    }

    private WritableNativeMap setCancelled() {
        WritableNativeMap response = new WritableNativeMap();
        // "true" and "false" are sent as strings, so JS must compare against string values.
        response.putString("isCancelled", String.valueOf(true));
        return response;
    }

    private WritableNativeMap setAppNotFound() {
        WritableNativeMap response = new WritableNativeMap();
        response.putString("AppNotFound", String.valueOf(true));
        return response;
    }

    private WritableNativeMap fetchTranDetails() {
        WritableNativeMap response = new WritableNativeMap();
        response.putString("isCancelled", String.valueOf(false));
        response.putString("tranId", tranDetails.getTransactionId());
        response.putString("tranRefId", tranDetails.getTransactionRefId());
        response.putString("tranAmount", tranDetails.getAmount());
        response.putString("responseCode", tranDetails.getResponseCode());
        // getTransactionStatus() is passed as its enum constant name.
        response.putString("tranStatus", tranDetails.getTransactionStatus().name());
        return response;
    }

    public void sendDataToJS(WritableNativeMap params) {
        // Every response goes to the same event name. Nothing is returned to the caller of
        // makePayment.
        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("TransactionStatus", params);
    }

}
