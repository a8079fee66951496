/*
 * Singly linked node base; each instance takes a sequence number from SequenceSource when
 * constructed.
 */
package unnamed;

public abstract class LinkedNode {
   public LinkedNode next;
   public int sequence;

   public LinkedNode() {
      this.sequence = SequenceSource.getInstance().nextValue();
   }

   public abstract void setNext(LinkedNode node);

   public abstract LinkedNode getNext();
}
