/*
 * TextListener that also receives either an error message or a list of results.
 */
package unnamed;

import java.util.ArrayList;

public interface ResultCallback7 extends TextListener {
    void onError(String message);

    void onResults(ArrayList results);
}
