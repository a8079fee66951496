/*
 * Orders entries by ascending priority only. The payload is ignored, so equal priorities compare
 * as 0, and an argument that is not a PriorityEntry fails the cast.
 */
package unnamed;

public final class PriorityEntry implements Comparable {
   public final EntryPayload payload;
   public final int priority;

   public PriorityEntry(int priority, EntryPayload payload) {
      this.priority = priority;
      this.payload = payload;
   }

   @Override
   public final int compareTo(Object other) {
      PriorityEntry entry = (PriorityEntry)other;
      return Integer.compare(this.priority, entry.priority);
   }
}
