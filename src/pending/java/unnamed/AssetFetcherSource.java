package unnamed;

import android.content.res.AssetManager;

/** Makes the fetcher that reads one asset file (CameraGuard). */
public interface AssetFetcherSource {
    TaskHandle buildFetcher(AssetManager assets, String path);
}
