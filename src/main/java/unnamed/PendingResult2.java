/*
 * Marker interface that adds nothing to Guava's raw ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface PendingResult2 extends ListenableFuture {
}
