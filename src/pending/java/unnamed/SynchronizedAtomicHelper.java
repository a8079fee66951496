/*
 * Implements the atomic updates a future needs using synchronized blocks on the target object: the
 * take methods swap in a CLOSED node and return the previous one, and the compareAndSet methods
 * replace a field only while it still holds the expected reference. Each access to the target's a,
 * b or c field here happens under that object's monitor, so concurrent callers see each change
 * whole.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzcm;

// Compare-and-set operations done under the target's lock
public final class SynchronizedAtomicHelper extends Bitmaps {
	@Override
	public final ListenerNode takeListeners(zzcm zzcmVar) {
		ListenerNode current;
		ListenerNode closed = ListenerNode.CLOSED;
		synchronized (zzcmVar) {
			current = zzcmVar.b;
			// If the field already holds CLOSED it is left alone and CLOSED is returned, so a
			// second call gets CLOSED.
			if (closed != current) {
				zzcmVar.b = closed;
			}
		}
		return current;
	}

	@Override
	public final WaiterNode takeWaiters(zzcm zzcmVar) {
		WaiterNode current;
		WaiterNode closed = WaiterNode.CLOSED;
		synchronized (zzcmVar) {
			current = zzcmVar.c;
			if (closed != current) {
				zzcmVar.c = closed;
			}
		}
		return current;
	}

	@Override
	public final void linkNext(WaiterNode waiter, WaiterNode next) {
		waiter.next = next;
	}

	@Override
	public final void assignThread(WaiterNode waiter, Thread thread) {
		waiter.thread = thread;
	}

	@Override
	public final boolean compareAndSetListeners(zzcm zzcmVar, ListenerNode expected, ListenerNode update) {
		synchronized (zzcmVar) {
			if (zzcmVar.b != expected) {
				return false;
			}
			zzcmVar.b = update;
		}
		return true;
	}

	@Override
	public final boolean compareAndSetValue(FutureState state, Object expected, Object update) {
		synchronized (state) {
			if (state.a != expected) {
				return false;
			}
			state.a = update;
		}
		return true;
	}

	@Override
	public final boolean compareAndSetWaiters(FutureState state, WaiterNode expected, WaiterNode update) {
		synchronized (state) {
			if (state.c != expected) {
				return false;
			}
			state.c = update;
		}
		return true;
	}
}
