/*
 * Builds one shared CompositeBridge around the converter from WebkitFeatures.FACTORY when the
 * class initializes.
 */
package unnamed;

public abstract class WebkitConverterHolder {
   public static final CompositeBridge CONVERTER = new CompositeBridge(WebkitFeatures.FACTORY.getWebkitToCompatConverter());
}
