// Stand-in for a React Native library's package (README).
package org.unimodules.adapters.react;

public class ModuleRegistryAdapter implements com.facebook.react.ReactPackage {
  public ModuleRegistryAdapter(ReactModuleRegistryProvider moduleRegistryProvider) {
  }
}
