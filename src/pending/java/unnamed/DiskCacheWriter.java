/*
 * Writes cache data to one file at a time and registers each finished file as a span of a
 * DiskCache. openFile reserves space, picks a file under the cache directory and opens a possibly
 * buffered stream. closeCurrentFile flushes and closes that stream and, only if the flush
 * succeeded, records the file in the cache indexes. Both methods hold the cache's monitor while
 * touching its indexes, and closeCurrentFile does nothing when no file is open.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

/** Class that supports writing streams to the disk cache. */
public final class DiskCacheWriter {

  public final DiskCache cache;
  public final long maxFileSize;
  /**
   * A positive size routes writes through a reusable ReusableBufferedStream; zero or less writes
   * straight to the FileOutputStream.
   */
  public final int bufferSize;

  public DataRequest entry;
  public long fileSizeLimit;
  public long startOffset;

  public File currentFile;
  public OutputStream outputStream;
  public ReusableBufferedStream bufferedStream;
  public long bytesWritten;

  public DiskCacheWriter(DiskCache cache) {
    this.cache = Objects.requireNonNull(cache);
    maxFileSize = 5 * 1024 * 1024; // 5MB
    bufferSize = 20 * 1024; // 20KB
  }

  public void closeCurrentFile() throws IOException {
    if (outputStream == null) {
      return;
    }

    // If flush throws, success stays false, the finally block deletes the partial file and the
    // exception still propagates.
    boolean success = false;
    try {
      outputStream.flush();
      success = true;
    } finally {
      PlatformUtil.closeQuietly(outputStream);
      // The stream and file fields are cleared before the file is registered, so a second call
      // returns early at the outputStream null check.
      outputStream = null;
      File file = currentFile;
      currentFile = null;
      if (success) {
        DiskCache cache = this.cache;
        long length = bytesWritten;
        synchronized (cache) {
          if (!file.exists()) {
            return;
          }

          // A file with no bytes written is deleted rather than registered as an empty span.
          if (length == 0) {
            file.delete();
            return;
          }
          CacheFileSpan span = CacheFileSpan.fromFile(file,
                  length,
                  -9223372036854775807L, // unset
                  cache.contentIndex);
          span.getClass();
          CachedContent content = cache.contentIndex.getOrAdd(span.key);
          content.getClass();
          Checks.checkState(content.isLocked(span.position, span.length));
          long contentLength = MetadataUtil.getContentLength(content.metadata);
          // A content length of -1 means unknown, so the span's end is checked only against a
          // known length.
          if (contentLength != -1L) {
            Checks.checkState(span.position + span.length <= contentLength);
          }
          if (cache.fileIndex != null) {
            String name = file.getName();
            long spanLength = span.length;
            long timestamp = span.timestamp;
            try {
              cache.fileIndex.put(name, spanLength, timestamp);
            } catch (IOException e) {
              throw new CacheWriteException(e);
            }
          }
          cache.addSpan(span);
          try {
            cache.contentIndex.store();
            // notifyAll wakes any threads waiting on the cache's monitor once the new span is
            // added and the index is stored.
            cache.notifyAll();
          } catch (IOException e) {
            throw new CacheWriteException(e);
          }
        }
      } else {
        file.delete();
      }
    }
  }

  public void openFile(DataRequest dataSpec) throws FileNotFoundException,
      CacheWriteException {
    long length;
    File file;
    long requestLength = dataSpec.length;
    if (requestLength == -1) {
      length = -1;
    } else {
      // Example: a requestLength of 12,000,000 with startOffset and fileSizeLimit both 5,242,880
      // gives min(6,757,120, 5,242,880) = 5,242,880 bytes for this file. An unknown request length
      // of -1 stays -1.
      length = Math.min(requestLength - startOffset, fileSizeLimit);
    }

    DiskCache cache = this.cache;
    String cacheKey = dataSpec.key;
    long position = dataSpec.position;
    int sdkInt = PlatformUtil.SDK_INT;
    long offset = position + startOffset;
    synchronized (cache) {
      cache.checkInitialization();
      CachedContent content = cache.contentIndex.getOrAdd(cacheKey);
      content.getClass();
      Checks.checkState(content.isLocked(offset, length));
      if (!cache.cacheDir.exists()) {
        DiskCache.createDirectory(cache.cacheDir);
        cache.reinitialize();
      }
      SizeBoundedEvictor sizeBoundedEvictor = cache.evictor;
      // The evictor is asked to make room only when the length is known.
      if (length != -1) {
        sizeBoundedEvictor.evictUntilFits(cache, length);
      } else {
        sizeBoundedEvictor.getClass();
      }
      // nextInt(10) spreads files over subdirectories named 0 to 9.
      File directory = new File(cache.cacheDir, Integer.toString(cache.random.nextInt(10)));
      if (!directory.exists()) {
        DiskCache.createDirectory(directory);
      }
      long currentTimeMillis = System.currentTimeMillis();
      file = CacheFileSpan.fileFor(directory, content.id, offset, currentTimeMillis);
    }
    currentFile = file;
    FileOutputStream fileOutputStream = new FileOutputStream(currentFile);
    if (bufferSize > 0) {
      ReusableBufferedStream bufferedStream = this.bufferedStream;
      if (bufferedStream == null) {
        this.bufferedStream = new ReusableBufferedStream(fileOutputStream, bufferSize);
      } else {
        // One buffered stream is kept across files and pointed at each new FileOutputStream
        // instead of being reallocated.
        bufferedStream.reset(fileOutputStream);
      }
      outputStream = this.bufferedStream;
    } else {
      outputStream = fileOutputStream;
    }
    bytesWritten = 0;
  }
}
