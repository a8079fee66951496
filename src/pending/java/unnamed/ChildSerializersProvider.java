/*
 * Serializer contract that supplies child serializers; type-parameter serializers default to a
 * shared empty array.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface ChildSerializersProvider extends KSerializer {
    default KSerializer[] typeParametersSerializers() {
        return CommonUtils4.emptySerializers;
    }

    KSerializer[] childSerializers();
}
