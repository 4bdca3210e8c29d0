// Stand-in for EasyUpiPayment (README). No payment app answers here: unpaid, so cancelled.
package com.shreyaspatil.easyupipayment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;
import com.shreyaspatil.easyupipayment.model.TransactionStatus;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class EasyUpiPayment {
  /** The payment app's answer in UPI's format (txnId=...&responseCode=...&Status=...&txnRef=...). */
  public static String paymentAppResponse;

  private final Activity mActivity;
  private final Map<String, String> mPayment;
  private PaymentStatusListener mListener;

  private EasyUpiPayment(Activity activity, Map<String, String> payment) {
    mActivity = activity;
    mPayment = payment;
  }

  public void setPaymentStatusListener(PaymentStatusListener listener) {
    mListener = listener;
  }

  public void startPayment() {
    Uri.Builder uri = new Uri.Builder().scheme("upi").authority("pay");
    for (Map.Entry<String, String> field : mPayment.entrySet()) {
      uri.appendQueryParameter(field.getKey(), field.getValue());
    }
    // The answer is the static paymentAppResponse, posted at once; the library reads the payment
    // app's activity result instead.
    mActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri.appendQueryParameter("cu", "INR").build()));
    // The payment app answers once the user leaves it.
    new Handler(Looper.getMainLooper()).post(() -> onResponse(paymentAppResponse));
  }

  private void onResponse(String response) {
    if (mListener == null) {
      return;
    }
    if (response == null) {
      mListener.onTransactionCancelled();
      return;
    }
    Map<String, String> fields = new HashMap<>();
    for (String field : response.split("&")) {
      String[] pair = field.split("=", 2);
      fields.put(pair[0].toLowerCase(Locale.ROOT), pair.length > 1 ? pair[1] : null);
    }
    TransactionStatus status = TransactionStatus.FAILURE;
    for (TransactionStatus value : TransactionStatus.values()) {
      if (value.name().equalsIgnoreCase(fields.get("status"))) {
        status = value;
      }
    }
    mListener.onTransactionCompleted(new TransactionDetails(fields.get("txnid"), fields.get("txnref"),
        mPayment.get("am"), fields.get("responsecode"), status));
  }

  public static class Builder {
    private final Activity activity;
    private final Map<String, String> payment = new LinkedHashMap<>();

    public Builder(Activity activity) {
      this.activity = activity;
    }

    /**
     * The app choice is ignored here; the library uses it to pick which payment app opens.
     */
    public Builder with(PaymentApp paymentApp) {
      return this;
    }

    private Builder set(String field, String value) {
      payment.put(field, value);
      return this;
    }

    public Builder setPayeeVpa(String payeeVpa) {
      return set("pa", payeeVpa);
    }

    public Builder setPayeeName(String payeeName) {
      return set("pn", payeeName);
    }

    public Builder setPayeeMerchantCode(String payeeMerchantCode) {
      return set("mc", payeeMerchantCode);
    }

    public Builder setTransactionId(String transactionId) {
      return set("tid", transactionId);
    }

    public Builder setTransactionRefId(String transactionRefId) {
      return set("tr", transactionRefId);
    }

    public Builder setDescription(String description) {
      return set("tn", description);
    }

    public Builder setAmount(String amount) {
      return set("am", amount);
    }

    public EasyUpiPayment build() {
      check(payment.getOrDefault("pa", "").contains("@"), "Payee VPA must be an address such as name@bank");
      for (String field : new String[] {"pn", "tid", "tr", "tn"}) {
        check(payment.getOrDefault(field, "").trim().length() > 0, "Payment field " + field + " is missing");
      }
      check(payment.getOrDefault("am", "").matches("\\d+(\\.\\d{1,2})?"), "Amount must be a number with at most two decimals");
      return new EasyUpiPayment(activity, payment);
    }

    private static void check(boolean valid, String message) {
      if (!valid) {
        throw new IllegalStateException(message);
      }
    }
  }
}
