/*
 * Wraps another TrackSelection and forwards calls to it, except that getTrackGroup returns the
 * TrackGroup given at construction rather than asking the delegate. Equality and hashing combine
 * the delegate with that group, so two wrappers match only when both parts are equal.
 */
package unnamed;

public final class ForwardingTrackSelection implements TrackSelection {
   public final TrackSelection delegate;
   public final TrackGroup trackGroup;

   public ForwardingTrackSelection(TrackSelection delegate, TrackGroup trackGroup) {
      this.delegate = delegate;
      this.trackGroup = trackGroup;
   }

   @Override
   public final TrackGroup getTrackGroup() {
      return this.trackGroup;
   }

   @Override
   public final void setMuted(boolean muted) {
      this.delegate.setMuted(muted);
   }

   @Override
   public final MediaFormat2 getFormat(int index) {
      return this.delegate.getFormat(index);
   }

   @Override
   public final void enable() {
      this.delegate.enable();
   }

   @Override
   public final int indexOf(int index) {
      return this.delegate.indexOf(index);
   }

   @Override
   public final boolean equals(Object other) {
      // The same instance is equal at once; another wrapper is equal only when its delegate and
      // group both compare equal, and any other type is unequal.
      if(this != other) {
         if(other instanceof ForwardingTrackSelection) {
            ForwardingTrackSelection selection = (ForwardingTrackSelection)other;
            if(this.delegate.equals(selection.delegate) && this.trackGroup.equals(selection.trackGroup)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final void disable() {
      this.delegate.disable();
   }

   @Override
   public final MediaFormat2 getSelectedFormat() {
      return this.delegate.getSelectedFormat();
   }

   @Override
   public final void setPlaybackSpeed(float speed) {
      this.delegate.setPlaybackSpeed(speed);
   }

   @Override
   public final int hashCode() {
      // Equals (17*31 + group hash) * 31 + delegate hash; for example group hash 0 and delegate
      // hash 5 give 527*31 + 5 = 16342.
      return this.delegate.hashCode() + (this.trackGroup.hashCode() + 527) * 31;
   }

   @Override
   public final void onPlaybackStarted() {
      this.delegate.onPlaybackStarted();
   }

   @Override
   public final void release() {
      this.delegate.release();
   }

   @Override
   public final int getIndexInTrackGroup(int index) {
      return this.delegate.getIndexInTrackGroup(index);
   }

   @Override
   public final int length() {
      return this.delegate.length();
   }
}
