/*
 * Describes an audio capability as an encoding plus a maximum channel count, optionally backed by
 * an immutable set of channel masks from which that count is derived. DEFAULT uses encoding 2 and,
 * from API 33, the values zzfm.e(1) through zzfm.e(10) as masks, otherwise a plain count of 10.
 */
package unnamed;

import android.os.Build;

import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzgxv;
import com.google.android.gms.internal.ads.zzgxw;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public final class AudioProfile {
  public final int encoding;
  public final int maxChannelCount;
  public final zzgxw channelMasks;

  static {
    AudioProfile audioProfile2;
    // On API levels below 33 no mask set is built, so DEFAULT.channelMasks stays null there.
    if (Build.VERSION.SDK_INT >= 33) {
      zzgxv maskBuilder = new zzgxv(4);
      for (int i = 1; i <= 10; i++) {
        maskBuilder.f(zzfm.e(i));
      }
      audioProfile2 = new AudioProfile(2, maskBuilder.h());
    } else {
      audioProfile2 = new AudioProfile(2, 10);
    }
    DEFAULT = audioProfile2;
  }

  public static final AudioProfile DEFAULT;

  public AudioProfile(int encoding, int maxChannelCount) {
    this.encoding = encoding;
    this.maxChannelCount = maxChannelCount;
    this.channelMasks = null;
  }

  /**
   * maxChannelCount becomes the largest bit count among the masks: masks 0b11 and 0b111111 give 6,
   * and an empty set leaves it 0.
   */
  public AudioProfile(int encoding, Set channelMasks) {
    this.encoding = encoding;
    this.channelMasks = zzgxw.r((Set) channelMasks);
    Iterator iterator = this.channelMasks.d_4();
    int n = 0;
    while (iterator.hasNext()) {
      n = Math.max(n, Integer.bitCount(((Integer) iterator.next()).intValue()));
    }
    this.maxChannelCount = n;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AudioProfile)) {
      return false;
    }
    AudioProfile otherAudioProfile = (AudioProfile) o;
    return encoding == otherAudioProfile.encoding
        && maxChannelCount == otherAudioProfile.maxChannelCount
        && Objects.equals(channelMasks, otherAudioProfile.channelMasks);
  }

  @Override
  public final int hashCode() {
    // A null mask set hashes as 0, which keeps hashCode consistent with Objects.equals treating
    // two null sets as equal.
    int hashCode = channelMasks == null ? 0 : channelMasks.hashCode();
    return ((((encoding * 31) + maxChannelCount) * 31) + hashCode);
  }

  @Override
  public final String toString() {
    String valueOf = String.valueOf(channelMasks);
    int format = encoding;
    int channels = maxChannelCount;
    // The 38 is the length of "AudioProfile[format=" (20) plus ", maxChannelCount=" (18), 15 is
    // that of ", channelMasks=", and the extra 1 covers the closing bracket.
    StringBuilder sb =
        new StringBuilder(
            CapacityCalculator.computeCapacity(
                    String.valueOf(format).length(),
                    38,
                    String.valueOf(channels).length(),
                    15,
                    valueOf.length())
                + 1);
    TextAppender.appendPair(format, channels, "AudioProfile[format=", ", maxChannelCount=", sb);
    return ErrorFactory.joinParts(", channelMasks=", valueOf, sb, "]");
  }
}
