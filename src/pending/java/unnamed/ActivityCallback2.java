/*
 * Single-method callback handed an AppCompatActivity when it is invoked.
 */
package unnamed;

public interface ActivityCallback2 {
    void onActivity(AppCompatActivity appCompatActivity);
}
