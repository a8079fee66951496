/*
 * Declares a completion callback and a progress callback that takes an int code and an untyped
 * value.
 */
package unnamed;

public interface ReportListener {
    void onComplete();

    void onProgress(int code, Object value);
}
