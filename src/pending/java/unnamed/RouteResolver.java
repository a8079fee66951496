package unnamed;

import android.net.Uri;

import java.util.Map;

/** Supplies extractors, optionally chosen for a URI and its response headers. */
public interface RouteResolver {

  /**
   * Returns extractors for the given URI and response headers. By default both are ignored and
   * {@link #getRoutes()} is returned.
   *
   * @param uri The URI.
   * @param responseHeaders The response headers.
   * @return An array of extractors.
   */
  default StreamExtractor[] resolveRoutes(Uri uri, Map  responseHeaders) {
    return getRoutes();
  }

  /** Returns the extractors. */
  StreamExtractor[] getRoutes();
}
