// Stand-in for an Expo module's package (README).
package expo.modules.font;

public class FontLoaderPackage implements org.unimodules.core.interfaces.Package {
}
