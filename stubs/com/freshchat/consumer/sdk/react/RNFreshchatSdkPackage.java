// Stand-in for a React Native library's package (README).
package com.freshchat.consumer.sdk.react;

public class RNFreshchatSdkPackage implements com.facebook.react.ReactPackage {
}
