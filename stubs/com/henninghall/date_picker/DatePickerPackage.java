// Stand-in for a React Native library's package (README).
package com.henninghall.date_picker;

public class DatePickerPackage implements com.facebook.react.ReactPackage {
}
