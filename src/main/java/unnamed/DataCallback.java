/*
 * Callback that receives either a list of items or a message string.
 */
package unnamed;

import java.util.List;

public interface DataCallback extends TextListener {
    void onItems(List items);

    void onMessage(String message);
}
