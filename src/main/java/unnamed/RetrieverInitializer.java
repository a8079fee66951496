package unnamed;

import android.media.MediaMetadataRetriever;

/**
 * Points a metadata retriever at its data (MultiHandler, TypedDispatcher2).
 * The implementing classes name the one method setDataSource or initializeRetriever: each name hands on to the other.
 */
public interface RetrieverInitializer {
    default void setDataSource(MediaMetadataRetriever retriever, Object data) {
        initializeRetriever(retriever, data);
    }

    default void initializeRetriever(MediaMetadataRetriever retriever, Object data) {
        setDataSource(retriever, data);
    }
}
