/*
 * A volatile flag guards against use after release; checkNotReleased reports "Already released"
 * once the flag is set.
 */
package unnamed;

public final class ReleaseGuard {
   public volatile boolean released;

   public final void checkNotReleased() {
      if (this.released) {
         SwitchDispatcher.throwIllegalState("Already released");
      }
   }
}
