// Stand-in for Firebase Storage's progress listener of a transfer task (outside SDK, not served).
package transfer;

public interface ProgressListener<T> {
    void onProgress(T snapshot);
}
