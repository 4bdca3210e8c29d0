/* Stand-in for React Native (README). */
package com.facebook.react.uimanager;

public class IllegalViewOperationException extends RuntimeException {
}
