/*
 * Wraps an immutable copy of a list as a payload, with a shared empty instance.
 */
package unnamed;

import java.util.List;

public final class ImmutableListHolder implements Payload {

	public static final ImmutableListHolder EMPTY;
	public final ImmutableList2 items;

	/**
	 * The long argument is ignored; only the list contents matter.
	 */
	public ImmutableListHolder(long _IGNORED, List src) {
			this.items = ImmutableList2.copyOfCollection(src);
	}

	static {
		// read only for its side effect of initializing ImmutableList2
		ReadOnlyListIterator emptyIterator = ImmutableList2.EMPTY_ITERATOR;
		EMPTY = new ImmutableListHolder(0L, ArrayImmutableList.EMPTY);
		}

}
