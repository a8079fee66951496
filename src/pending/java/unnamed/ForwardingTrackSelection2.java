/*
 * Wraps another track selection together with a track group. Every call goes to the delegate,
 * except that format lookups turn the delegate's indices into entries of this group's formats
 * array. Equality and hashing combine both the delegate and the group, so two wrappers around the
 * same delegate with different groups are not equal.
 */
package unnamed;

public final class ForwardingTrackSelection2 implements MediaTrackSelection {
   public final MediaTrackSelection delegate;
   public final MediaTrackGroup trackGroup;

   @Override
   public final MediaTrackGroup getTrackGroup() {
      return this.trackGroup;
   }

   @Override
   public final void setDelegateEnabled(boolean enabled) {
      this.delegate.setDelegateEnabled(enabled);
   }

   @Override
   public final Format2 getFormat(int index) {
      // The delegate's index within the group selects the format, so that index must be below
      // formats.length or the array access throws.
      return this.trackGroup.formats[this.delegate.getIndexInTrackGroup(index)];
   }

   @Override
   public final void disable() {
      this.delegate.disable();
   }

   @Override
   public final int getIndexInTrackGroup(int index) {
      return this.delegate.getIndexInTrackGroup(index);
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ForwardingTrackSelection2)) {
         return false;
      } else {
         ForwardingTrackSelection2 other = (ForwardingTrackSelection2)o;
         return this.delegate.equals(other.delegate) && this.trackGroup.equals(other.trackGroup);
      }
   }

   @Override
   public final void enable() {
      this.delegate.enable();
   }

   @Override
   public final Format2 getSelectedFormat() {
      // Uses the same mapping for the delegate's currently selected index.
      return this.trackGroup.formats[this.delegate.getSelectedIndex()];
   }

   @Override
   public final void setPlaybackSpeed(float v) {
      this.delegate.setPlaybackSpeed(v);
   }

   @Override
   public final int hashCode() {
      // Equals 31 × (group hash + 527) + delegate hash; with a group hash of 1 and a delegate hash
      // of 2, that is 528 × 31 + 2 = 16370.
      return this.delegate.hashCode() + (this.trackGroup.hashCode() + 527) * 31;
   }

   @Override
   public final void onPlaybackStart() {
      this.delegate.onPlaybackStart();
   }

   @Override
   public final void onPlaybackStop() {
      this.delegate.onPlaybackStop();
   }

   @Override
   public final int getFormatIndex(int index) {
      return this.delegate.getFormatIndex(index);
   }

   @Override
   public final int getSelectedIndex() {
      return this.delegate.getSelectedIndex();
   }

   @Override
   public final int length() {
      return this.delegate.length();
   }

   public ForwardingTrackSelection2(MediaTrackSelection delegate, MediaTrackGroup trackGroup) {
      this.delegate = delegate;
      this.trackGroup = trackGroup;
   }
}
