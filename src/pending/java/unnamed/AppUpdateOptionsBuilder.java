/*
 * Builder whose flags byte records which required properties have been set: bit 1 for
 * appUpdateType and bit 2 for allowAssetPackDeletion.
 */
package unnamed;

public final class AppUpdateOptionsBuilder {
    public int appUpdateType;
    public byte flags;

    public final AppUpdateOptions build() {
        // Both bits must be set (3). With flags = 1, the message reads "Missing required
        // properties: allowAssetPackDeletion".
        if (this.flags != 3) {
            StringBuilder sb = new StringBuilder();
            if ((this.flags & 1) == 0) {
                sb.append(" appUpdateType");
            }
            if ((this.flags & 2) == 0) {
                sb.append(" allowAssetPackDeletion");
            }
            SwitchDispatcher.throwIllegalState("Missing required properties:".concat(sb.toString()));
            return null;
        }
        // Only appUpdateType is passed on; the second flag only gates the build.
        return new AppUpdateOptions(this.appUpdateType);
    }
}
