package unnamed;

import android.media.CamcorderProfile;

/** The camcorder profiles of a camera (AdapterHub). */
public interface CamcorderProfileSource {
    boolean hasProfile(int cameraId, int quality);

    CamcorderProfile getProfile(int cameraId, int quality);
}
