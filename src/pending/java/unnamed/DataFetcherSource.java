/*
 * Contract for a source that reports its data class and builds a DataHandle for a model.
 */
package unnamed;

public interface DataFetcherSource {
    Class getDataClass();

    DataHandle buildLoadData(Object model);
}
