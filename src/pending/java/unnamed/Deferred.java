/*
 * Result of an asynchronous computation that can be awaited, read once completed, or queried for
 * its failure.
 */
package unnamed;

public interface Deferred extends CoroutineContextHolder {

    Object getCompleted();

    Throwable getCompletionExceptionOrNull();


    Object await(Continuation2 continuation2);
}
