// Stand-in for an Expo module's package (README).
package expo.modules.location;

public class LocationPackage implements org.unimodules.core.interfaces.Package {
}
