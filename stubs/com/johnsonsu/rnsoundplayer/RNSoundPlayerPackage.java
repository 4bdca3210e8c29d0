// Stand-in for a React Native library's package (README).
package com.johnsonsu.rnsoundplayer;

public class RNSoundPlayerPackage implements com.facebook.react.ReactPackage {
}
