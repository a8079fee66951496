/*
 * Wraps an upstream DataSource and passes each call to it, while keeping a running count of bytes
 * read and the URI of the last opened request. open first records the requested URI, then opens
 * upstream and replaces the stored URI with the one upstream reports.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * Wraps another {@link DataSource}, delegating all calls to it and counting the bytes read.
 */
public final class ForwardingDataSource implements DataSource {

  public final DataSource upstream;
  public Uri uri;
  /**
   * Not reset by open, so the count runs across every open on this instance.
   */
  public long bytesRead;

  /**
   * @param upstream The upstream {@link DataSource} to which operations will be delegated.
   */
  public ForwardingDataSource(DataSource upstream) {
    // getClass serves as a null check: a null upstream throws NullPointerException here.
    upstream.getClass();
    this.upstream = upstream;
    this.uri = Uri.EMPTY;
    Map map = Collections.EMPTY_MAP;
  }

  @Override
  public final void addTransferListener(TransferListener transferListener) {
    transferListener.getClass();
    this.upstream.addTransferListener(transferListener);
  }

  @Override
  public final long open(DataSpec dataSpec) throws UnsupportedEncodingException, IoExceptionBase, DataReadException {
    this.uri = dataSpec.uri;
    Map map = Collections.EMPTY_MAP;
    DataSource dataSource = this.upstream;
    long open = dataSource.open(dataSpec);
    Uri uri2 = dataSource.getUri();
    // A null URI from upstream throws here before it can be stored.
    uri2.getClass();
    this.uri = uri2;
    dataSource.getResponseHeaders();
    return open;
  }

  @Override
  public final int read(byte[] bArr, int i, int i2) {
    int read = this.upstream.read(bArr, i, i2);
    // -1 marks end of input and is not added to the count.
    if (read != -1) {
      this.bytesRead += (long) read;
    }
    return read;
  }

  @Override
  public final Uri getUri() {
    // Asks upstream directly instead of returning the stored uri field.
    return this.upstream.getUri();
  }

  @Override
  public final Map getResponseHeaders() {
    return this.upstream.getResponseHeaders();
  }

  @Override
  public final void close() throws IOException {
    this.upstream.close();
  }
}
