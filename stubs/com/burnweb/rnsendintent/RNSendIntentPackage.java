// Stand-in for a React Native library's package (README).
package com.burnweb.rnsendintent;

public class RNSendIntentPackage implements com.facebook.react.ReactPackage {
}
