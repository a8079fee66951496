/*
 * Contract for a source that fetches scan results for a request, reports whether it is ready, and
 * can be released.
 */
package unnamed;

import java.util.ArrayList;

public interface ScanResultSource {
   ArrayList fetchResults(ScanRequest request) throws ProviderException;

   void release();

   boolean isReady() throws ProviderException;
}
