package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The barcode search of the scan: how often each barcode failed to give a food. */
public final class BarcodeScanState {
    public final ConcurrentHashMap<String, Integer> barcodeFailureCounts = new ConcurrentHashMap<>();
}
