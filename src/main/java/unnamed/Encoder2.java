package unnamed;

import java.io.IOException;

/** Writes a value into an encoder context (the Firebase encoder configs: BarcodeEncoderConfig.2, ProtoEncoderConfig, SchemaRegistrar, ...). */
public interface Encoder2 {
    void encode(Object value, Object context) throws IOException;
}
