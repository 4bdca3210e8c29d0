/* Stand-in for Expo unimodules (README): the registry of Expo packages. */
package org.unimodules.adapters.react;

import org.unimodules.core.interfaces.Package;
import org.unimodules.core.interfaces.SingletonModule;

import java.util.List;

public class ReactModuleRegistryProvider {
  public ReactModuleRegistryProvider(List<Package> initialPackages, List<SingletonModule> singletonModules) {
  }
}
