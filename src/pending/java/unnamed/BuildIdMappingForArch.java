/*
 * Value key that binds a library name and a build id to an architecture. Instances are compared,
 * hashed and printed using all three strings.
 */
package unnamed;

public final class BuildIdMappingForArch extends MappingKey {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    /**
     * All three strings must be non-null, because equals and hashCode call methods on them
     * directly.
     */
    public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof MappingKey) {
            BuildIdMappingForArch buildIdMappingForArch = (BuildIdMappingForArch) obj;
            if (arch.equals(buildIdMappingForArch.arch) && libraryName.equals(buildIdMappingForArch.libraryName) && buildId.equals(buildIdMappingForArch.buildId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Each field hash is mixed by XOR and multiplication with 1000003 in the order arch,
        // libraryName, buildId, so reordering the fields changes the hash.
        return ((((arch.hashCode() ^ 1000003) * 1000003) ^ libraryName.hashCode()) * 1000003) ^ buildId.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendAndClose(new StringBuilder("BuildIdMappingForArch{arch=").append(arch).append(", libraryName=").append(libraryName)
                .append(", buildId="), buildId, "}");
    }
}
