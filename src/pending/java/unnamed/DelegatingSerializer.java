/*
 * Serializes EmptyObject by forwarding the descriptor, encoding and decoding to an
 * EmptyObjectSerializer owned by each instance. deserialize always returns the shared
 * EmptyObject.INSTANCE.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DelegatingSerializer implements KSerializer {

    public static final DelegatingSerializer INSTANCE = new DelegatingSerializer();

    public final EmptyObjectSerializer delegate = new EmptyObjectSerializer();

    @Override
    public final Object deserialize(Decoder decoder) {
        // Called for its effect on the decoder; its return value is dropped in favour of the
        // singleton.
        this.delegate.deserialize(decoder);
        return EmptyObject.INSTANCE;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return this.delegate.getDescriptor();
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // Any value that is not an EmptyObject throws ClassCastException here.
        EmptyObject emptyObject = (EmptyObject) value;
        this.delegate.serialize(encoder, emptyObject);
    }
}
