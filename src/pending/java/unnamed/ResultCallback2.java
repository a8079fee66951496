/*
 * Callback with one method that receives a Result.
 */
package unnamed;

public interface ResultCallback2 {
    void onResult(Result result);
}
