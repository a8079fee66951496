/*
 * Pairs a CacheStore with a ProfileUtils value for a cache kept in a directory, and checks at
 * construction that the directory exists. getSecondary hands out the store until close marks the
 * pair closed and closes the store. Both methods are synchronized on the instance, so a close
 * cannot interleave with a get.
 */
package unnamed;

import java.io.File;

public final class DirectoryCache extends StreamPair {
	public final CacheStore fileSystem;

	public boolean closed;

	public final ProfileUtils maxSize;

	public DirectoryCache(CacheStore cacheStore, File directory, ProfileUtils maxSize) {
		this.maxSize = maxSize;
		this.fileSystem = cacheStore;
		// A missing path, or one that names a plain file, is rejected here.
		if (!directory.isDirectory()) {
            SwitchDispatcher.throwIllegalArgument("cacheDirectory must be a directory.");
            throw null;
        }
	}

	@Override
	public final ProfileUtils getPrimary() {
		return this.maxSize;
	}

	@Override
	public final synchronized CacheStore getSecondary() {
		// After close, every call fails with IllegalStateException.
		if (this.closed) {
			throw new IllegalStateException("closed");
		}
		CacheStore cacheStore = this.fileSystem;
		if (cacheStore == null) {
			CacheError cacheError = CacheErrors.DEFAULT;
			throw null;
		}
		return cacheStore;
	}

	@Override
	public final synchronized void close() {
		this.closed = true;
		CacheStore cacheStore = this.fileSystem;
		if (cacheStore != null) {
			CloseUtils.close(cacheStore);
		}
	}
}
