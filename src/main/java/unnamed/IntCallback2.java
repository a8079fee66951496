/*
 * Single-method callback that receives the new int index.
 */
package unnamed;

public interface IntCallback2 {
   void onIndexChanged(int index);
}
