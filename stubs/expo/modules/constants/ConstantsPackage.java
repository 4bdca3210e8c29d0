// Stand-in for an Expo module's package (README).
package expo.modules.constants;

public class ConstantsPackage implements org.unimodules.core.interfaces.Package {
}
