/*
 * Contract for per-message operations: creating messages, merging from another object or from a
 * byte array with two int bounds and a Registry, sizing, initialization checks, making immutable,
 * node equality and writing to a PreferenceStore.
 */
package unnamed;

public interface FieldSchema {
    boolean equalsNode(SchemaNode schemaNode, SchemaNode schemaNode2);

    int getSerializedSizeAlt(SchemaNode schemaNode);

    boolean isInitialized(Object obj);

    void makeImmutable(Object obj);

    void mergeFrom(Object obj, Object obj2);

    void mergeFromBytes(Object obj, byte[] bArr, int i, int i2, Registry registry);

    SchemaNode newMessage();

    int sizeOf(SchemaNode schemaNode);

    void writeTo(Object obj, PreferenceStore preferenceStore);
}
