/*
 * Slot guarded by an owner reference: allocate succeeds only while the reference is null and fills
 * it with a placeholder, and free clears it and returns no continuations.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ExclusiveOwnerState extends FlowSlot {
   public final AtomicReference owner = new AtomicReference((Object)null);

   @Override
   public final boolean allocate(SlotOwner slotOwner) {
      AtomicReference ownerRef = this.owner;
      if (ownerRef.get() != null) {
         return false;
      } else {
         ownerRef.set(Placeholders.NONE);
         return true;
      }
   }

   @Override
   public final Continuation2[] free(SlotOwner slotOwner) {
      this.owner.set(null);
      return CollectionUtils3.EMPTY_ARRAY;
   }
}
