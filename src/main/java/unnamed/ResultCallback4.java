/*
 * Reports an outcome: onSuccess without data, or onError with its exception.
 */
package unnamed;

public interface ResultCallback4 {
    void onError(Exception exc);

    void onSuccess();
}
