package unnamed;

import android.media.CamcorderProfile;

/** The camcorder profiles of the cameras (CamcorderProfile, made replaceable). */
public interface CamcorderProfileProvider {
    CamcorderProfile getProfile(int cameraId, int quality);

    boolean supportsProfile(int cameraId, int quality);
}
