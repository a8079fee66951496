package unnamed;

import android.media.MediaMetadataRetriever;

/** Hands a source (file descriptor, path, ...) to a media metadata retriever. */
public interface ResourceLoader {
    void setDataSource(MediaMetadataRetriever retriever, Object source);
}
