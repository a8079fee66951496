package unnamed;

import java.util.ListIterator;

/** The iterator of a TransformedList that maps through a zzgub (mode 1): the walk is TransformedListIterator's. */
public final class MappedListIterator extends TransformedListIterator {

    public MappedListIterator(TransformedList owner, ListIterator backing, int kind) {
        super(owner, backing, kind);
    }
}
