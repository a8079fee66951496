/*
 * Single-method callback that receives an ErrorMessage through onResult.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(ErrorMessage errorMessage);
}
