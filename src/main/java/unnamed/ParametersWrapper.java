/*
 * Map of string lists, built on the given map, that also acts as a ParametersView and prints as
 * "Parameters" followed by its entries.
 */
package unnamed;

import java.util.Map;

public final class ParametersWrapper extends StringListMap implements ParametersView {
    @Override
    public final String toString() {
        return "Parameters " + entries();
    }

    public ParametersWrapper(Map map) {
        super(map);
    }
}
