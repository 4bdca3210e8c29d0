// Stand-in for a React Native library's package (README).
package com.razorpay.rn;

public class RazorpayPackage implements com.facebook.react.ReactPackage {
}
