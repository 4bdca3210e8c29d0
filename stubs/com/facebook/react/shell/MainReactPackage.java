/* Stand-in for React Native's core package (README): it contributes no modules here. */
package com.facebook.react.shell;

public class MainReactPackage implements com.facebook.react.ReactPackage {
}
