package unnamed;

import java.io.IOException;

/** Writes a value's fields into an encoder context (the ML Kit / Firebase event encoders: BarcodeEventEncoder, MetricsEncoder, ...). */
public interface Encoder3 {
    void encode(Object value, Object context) throws IOException;
}
