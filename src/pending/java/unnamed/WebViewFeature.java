/*
 * Base for named features: each constructed instance adds itself to the static FEATURES set,
 * subclasses implement isSupportedByDevice, and isSupported looks up fallbackName, not name, in
 * FeatureRegistry.NAMES.
 */
package unnamed;

import java.util.HashSet;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public abstract class WebViewFeature {
   public static final HashSet FEATURES = new HashSet();
   public final String fallbackName;
   public final String name;

   public WebViewFeature(String name, String fallbackName) {
      this.name = name;
      this.fallbackName = fallbackName;
      FEATURES.add(this);
   }

   public abstract boolean isSupportedByDevice();

   public boolean isSupported() {
      return BoundaryInterfaceReflectionUtil.containsFeature(FeatureRegistry.NAMES, this.fallbackName);
   }
}
