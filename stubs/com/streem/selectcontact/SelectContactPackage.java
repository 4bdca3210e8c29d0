// Stand-in for a React Native library's package (README).
package com.streem.selectcontact;

public class SelectContactPackage implements com.facebook.react.ReactPackage {
}
