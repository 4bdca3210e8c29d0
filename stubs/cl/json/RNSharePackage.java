// Stand-in for a React Native library's package (README).
package cl.json;

public class RNSharePackage implements com.facebook.react.ReactPackage {
}
