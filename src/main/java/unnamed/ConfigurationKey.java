/*
 * Value key for a camera output configuration plus mirroring, physical camera id and stream use
 * case; equals and hashCode both read all four parts, so equal keys also hash alike.
 */
package unnamed;

import android.hardware.camera2.params.OutputConfiguration;

import java.util.Objects;

/**
 * Wraps an {@link OutputConfiguration} together with its extra settings; equality is by value.
 */
public final class ConfigurationKey {

    public final OutputConfiguration outputConfiguration;
    public boolean isMirrored;
    public String physicalId;
    public long streamUseCase;

    public ConfigurationKey(OutputConfiguration outputConfiguration) {
        // New keys start with stream use case 1 until a caller changes it.
        this.streamUseCase = 1L;
        this.outputConfiguration = outputConfiguration;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof ConfigurationKey) {
            ConfigurationKey that = (ConfigurationKey) other;
            return outputConfiguration.equals(that.outputConfiguration)
                    && isMirrored == that.isMirrored
                    && streamUseCase == that.streamUseCase
                    && Objects.equals(physicalId, that.physicalId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each (hash << 5) - hash below is hash * 31; e.g. hash 2 gives 64 - 2 = 62, the usual
        // 31-multiplier mix.
        int hash = outputConfiguration.hashCode() ^ 31;
        hash = (isMirrored ? 1 : 0) ^ ((hash << 5) - hash);
        hash = (physicalId == null ? 0 : physicalId.hashCode()) ^ ((hash << 5) - hash);
        hash = (hash << 5) - hash;
        return Long.hashCode(streamUseCase) ^ hash;
    }
}
