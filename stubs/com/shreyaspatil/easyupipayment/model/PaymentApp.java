/* Stand-in for EasyUpiPayment (README). */
package com.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
  ALL
}
