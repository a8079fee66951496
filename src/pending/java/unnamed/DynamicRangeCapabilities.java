/*
 * Interface reporting a camera's dynamic range profiles, its supported set, and profiles
 * compatible with a given capability.
 */
package unnamed;

import android.hardware.camera2.params.DynamicRangeProfiles;

import java.util.Set;

public interface DynamicRangeCapabilities {

    DynamicRangeProfiles getDynamicRangeProfiles();

    Set getSupportedProfiles();

    Set getCompatibleProfiles(CameraCapability cameraCapability);
}
