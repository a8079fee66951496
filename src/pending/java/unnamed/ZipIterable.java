/*
 * One iterable type with two uses, selected by kind. It can pair up two lists through ZipIterator,
 * or split a text with a splitter's strategy.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class ZipIterable implements Iterable {
	
	public final Object first, second;
	public final int kind;
	
	public ZipIterable(TextSplitter splitter, String text) {
		this.kind = 2;
		this.second = splitter;
		this.first = text;
	}
	
	/**
	 * The first argument is ignored; mask becomes the kind, which selects the iterator mode.
	 */
	public ZipIterable(Object first, List second, List third, int mask){
		this.kind=mask;
		this.first=second;
		this.second=third;
	}
	
	@Override
	public final Iterator iterator() {
		int kind = this.kind;
		Object first = this.first;
		Object second = this.second;
		
			// Kind 0 builds a ZipIterator with mode 1 and kind 1 uses mode 2. Any other kind is
			// treated as text splitting, which needs the two-argument constructor's field layout.
			switch(kind) {
			case 0: {
				final List secondList = (List) second;
                final List firstList = (List) first;
                return new ZipIterator(firstList.iterator(), secondList.iterator(), 1);
            }
			case 1: 
				 return new ZipIterator(((List) first).iterator(), ((List) second).iterator(), 2);
			default: {
				final TextSplitter splitter = (TextSplitter) second;
				final String text = (String) first;
               return ((SplitStrategy) splitter.strategy).iterator(splitter, text);
            }
		}
	}
	
	@Override
	public String toString() {
        // Only split text gets a custom form: the pieces joined with ", " inside brackets, such as
        // [a, b]. Other kinds use Object's default.
        switch (kind) {
        	default: return super.toString();
            case 2: {
				final Logger3 separator = new Logger3(", ", 2);
                final StringBuilder sb = new StringBuilder();
                sb.append('[');
                separator.append(sb, this.iterator());
                sb.append(']');
                return sb.toString();
            }
        }
    }
}
