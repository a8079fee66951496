/*
 * Selection state for a TrackGroupArray: per-track sampleRates and enabledFlags plus an adaptive
 * flag, with equals and hashCode over all four values.
 */
package unnamed;

import java.util.Arrays;

/** Selection state for tracks. */
public final class TrackSelectionState {

  public final TrackGroupArray group;
  public final int trackCount;
  public final int[] sampleRates;
  public final boolean enabledFlags[];
  public final boolean adaptive;

  public TrackSelectionState(
      TrackGroupArray group,
      boolean adaptive,
      int[] sampleRates,
      boolean[] enabledFlags) {
    this.trackCount = group.length;
    // Both arrays must have exactly one entry per track in the group.
    CommonUtils2.ensureTrueOrStop(trackCount == sampleRates.length && trackCount == enabledFlags.length);
    this.group = group;
    // adaptive holds only with more than one track, so passing true for a one-track group stores
    // false.
    this.adaptive = adaptive && trackCount > 1;
    // The arrays are cloned, so later changes to the caller's arrays do not alter this state or
    // its hash code.
    this.sampleRates = sampleRates.clone();
    this.enabledFlags = enabledFlags.clone();
  }

  static {
        Util2.toKeyString(0);
        Util2.toKeyString(1);
        Util2.toKeyString(3);
        Util2.toKeyString(4);
    }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    TrackSelectionState other = (TrackSelectionState) obj;
    return adaptive == other.adaptive
        && this.group.equals(other.group)
        && Arrays.equals(sampleRates, other.sampleRates)
        && Arrays.equals(enabledFlags, other.enabledFlags);
  }

  @Override
  public int hashCode() {
    int groupIndex = (group.hashCode() * 31) + (adaptive ? 1 : 0);
    groupIndex = 31 * groupIndex + Arrays.hashCode(sampleRates);
    return 31 * groupIndex + Arrays.hashCode(enabledFlags);
  }
}
