/*
 * Performs atomic field updates on a future and its waiter nodes through sun.misc.Unsafe, using
 * field offsets computed once when the class loads. The compare-and-set methods pass those offsets
 * to zzcp.a, the get-and-set methods retry compare-and-set in a loop, and putNext and putThread
 * are plain writes.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzcm;
import com.google.android.gms.internal.play_billing.zzcp;
import com.google.android.gms.internal.play_billing.zzcq;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class UnsafeAtomicHelper extends Bitmaps {
   public static final Unsafe UNSAFE;
   public static final long listenersOffset;
   public static final long nextOffset;
   public static final long threadOffset;
   public static final long valueOffset;
   public static final long waitersOffset;

   static {
      Unsafe initialized = null;
      long waiters = 0L;
      long listeners = 0L;
      long value = 0L;
      long thread = 0L;
      long next = 0L;
      // Unsafe.getUnsafe throws SecurityException outside the boot class path, so a privileged
      // action is tried next. On either failure path initialized is never assigned, so UNSAFE ends
      // up null.
      init: {
         Unsafe unsafe;
         try {
            unsafe = Unsafe.getUnsafe();
         } catch (SecurityException securityException) {
            try {
               unsafe = (Unsafe)AccessController.doPrivileged(new zzcq());
            } catch (PrivilegedActionException actionException) {
               TypedDispatcher.throwRuntimeWithCause("Could not initialize intrinsics", actionException.getCause());
               break init;
            }
         }

         try {
            // Offsets of FutureNode fields c, b and a (waiters, listeners, value) and of
            // WaiterNode fields a and b (thread, next). Renaming any of these fields makes
            // getDeclaredField fail.
            waiters = unsafe.objectFieldOffset(FutureNode.class.getDeclaredField("c"));
            listeners = unsafe.objectFieldOffset(FutureNode.class.getDeclaredField("b"));
            value = unsafe.objectFieldOffset(FutureNode.class.getDeclaredField("a"));
            thread = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("a"));
            next = unsafe.objectFieldOffset(WaiterNode.class.getDeclaredField("b"));
            initialized = unsafe;
         } catch (NoSuchFieldException fieldException) {
            TypedDispatcher.throwRuntimeFromCause(fieldException);
         }
      }

      waitersOffset = waiters;
      listenersOffset = listeners;
      valueOffset = value;
      threadOffset = thread;
      nextOffset = next;
      UNSAFE = initialized;
   }

   public UnsafeAtomicHelper() {
   }

   @Override
   public final ListenerNode gasListeners(zzcm future) {
      ListenerNode current;
      while(true) {
         ListenerNode tombstone = ListenerNode.TOMBSTONE;
         current = future.b;
         if (tombstone == current || this.casListeners(future, current, tombstone)) {
            return current;
         }
      }
   }

   @Override
   public final WaiterNode gasWaiters(zzcm future) {
      WaiterNode current;
      while(true) {
         WaiterNode tombstone = WaiterNode.TOMBSTONE;
         current = future.c;
         if (tombstone == current || this.casWaiters(future, current, tombstone)) {
            return current;
         }
      }
   }

   @Override
   public final void putNext(WaiterNode waiter, WaiterNode next) {
      UNSAFE.putObject(waiter, nextOffset, next);
   }

   @Override
   public final void putThread(WaiterNode waiter, Thread thread) {
      UNSAFE.putObject(waiter, threadOffset, thread);
   }

   @Override
   public final boolean casListeners(zzcm future, ListenerNode expect, ListenerNode update) {
      return zzcp.a(UNSAFE, future, listenersOffset, expect, update);
   }

   @Override
   public final boolean casValue(FutureNode future, Object expect, Object update) {
      return zzcp.a(UNSAFE, future, valueOffset, expect, update);
   }

   @Override
   public final boolean casWaiters(FutureNode future, WaiterNode expect, WaiterNode update) {
      return zzcp.a(UNSAFE, future, waitersOffset, expect, update);
   }
}
