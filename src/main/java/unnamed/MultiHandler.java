/*
 * One class serves three callback interfaces, and its int type only changes toString: 7 yields
 * "RectangleShape", while any other value falls back to Object's default. The scroll callbacks do
 * nothing. setDataSource points a MediaMetadataRetriever at the descriptor inside a
 * ParcelFileDescriptor.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;

public final class MultiHandler implements Interpolator2, ScrollFeedback, RetrieverInitializer {

    public final int type;

    public static MultiHandler instance;

    public MultiHandler(int type) {
        this.type = type;
    }

    @Override
    public void setDataSource(MediaMetadataRetriever retriever, Object v) {
        // Throws ClassCastException when v is not a ParcelFileDescriptor.
        retriever.setDataSource(((ParcelFileDescriptor) v).getFileDescriptor());
    }

    @Override
    public void onScrollLimit(int dimension, int constraints, int baseline, boolean weight) {
    }

    @Override
    public void onScrollProgress(int dy, int consumed, int overscrollX, int x) {
    }

    @Override
    public String toString() {
        return switch (this.type) {
            case 7 -> "RectangleShape";
            default -> super.toString();
        };
    }
}
