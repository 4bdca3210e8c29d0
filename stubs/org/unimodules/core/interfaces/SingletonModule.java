/* Stand-in for Expo unimodules (README): a module shared by every React instance. */
package org.unimodules.core.interfaces;

public interface SingletonModule {
}
