/*
 * Thin wrappers over two Android APIs: one stamps a fixed player version on a PlaybackMetrics
 * builder, and one forwards a checksum request to PackageManager.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlaybackAndPackageUtils {

	public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
		return builder.setPlayerVersion("1.10.1");
	}

	public static void requestChecksums(PackageManager pm, String archivePath, ArrayList trustedInstallers, ChecksumsListener callback) throws PackageManager.NameNotFoundException, CertificateEncodingException {
		// archivePath is passed as the package name argument, with split checksums excluded
		// (false) and a required-checksum mask of 8.
		pm.requestChecksums(archivePath, false, 8, trustedInstallers, callback);
	}
}
