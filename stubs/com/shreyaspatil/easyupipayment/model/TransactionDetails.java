/* Stand-in for EasyUpiPayment (README): a payment app's answer. */
package com.shreyaspatil.easyupipayment.model;

public class TransactionDetails {
  private final String transactionId, transactionRefId, amount, responseCode;
  private final TransactionStatus transactionStatus;

  public TransactionDetails(String transactionId, String transactionRefId, String amount, String responseCode,
      TransactionStatus transactionStatus) {
    this.transactionId = transactionId;
    this.transactionRefId = transactionRefId;
    this.amount = amount;
    this.responseCode = responseCode;
    this.transactionStatus = transactionStatus;
  }

  public String getTransactionId() {
    return transactionId;
  }

  public String getTransactionRefId() {
    return transactionRefId;
  }

  public String getAmount() {
    return amount;
  }

  public String getResponseCode() {
    return responseCode;
  }

  public TransactionStatus getTransactionStatus() {
    return transactionStatus;
  }
}
