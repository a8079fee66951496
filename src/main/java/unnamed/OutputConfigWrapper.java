/*
 * Pairs a camera2 OutputConfiguration with a mutable videoType tag that starts at 1, so two
 * wrappers are equal only when their configurations are equal and their tags match.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

public final class OutputConfigWrapper {
    public long videoType = 1L;
    public final OutputConfiguration config;

    public OutputConfigWrapper(OutputConfiguration outputConfiguration) {
        this.config = outputConfiguration;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals = false;
        if (!(obj instanceof OutputConfigWrapper)) {
            return false;
        }

        if (this.config.equals(((OutputConfigWrapper) obj).config)) {
            long videoType1 = this.videoType;
            long videoType2 = ((OutputConfigWrapper) obj).videoType;
            equals = videoType1 == videoType2;
        }

        return equals;
    }

    @Override
    public final int hashCode() {
        int hash = this.config.hashCode() ^ 31;
        // (hash << 5) - hash is hash*31; because videoType is mutable, changing it after the
        // wrapper is stored in a hashed collection changes the hash it would be looked up under.
        return Long.hashCode(this.videoType) ^ ((hash << 5) - hash);
    }
}
