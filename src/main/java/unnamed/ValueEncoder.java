package unnamed;

import java.io.IOException;

/** Writes a value's fields into an encoder context (BarcodeScanEventEncoder, BarcodeOptionsEncoder.2). */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
