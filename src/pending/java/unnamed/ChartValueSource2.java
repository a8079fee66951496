/*
 * Adds nothing to ChartValueSource; it only names a narrower type.
 */
package unnamed;

public interface ChartValueSource2 extends ChartValueSource {

	}
