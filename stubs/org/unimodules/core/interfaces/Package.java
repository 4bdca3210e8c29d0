/* Stand-in for Expo unimodules (README): a package of Expo modules. */
package org.unimodules.core.interfaces;

public interface Package {
}
