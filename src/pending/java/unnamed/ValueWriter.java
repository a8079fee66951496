/*
 * Declares typed write operations keyed by a FieldDescriptor. Each returns a ValueWriter so calls
 * can be chained, and any of them may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
    ValueWriter writeValue(FieldDescriptor fieldDescriptor, Object value) throws IOException;
    ValueWriter writeBoolean(FieldDescriptor fieldDescriptor, boolean value) throws IOException;
    ValueWriter writeInt(FieldDescriptor fieldDescriptor, int value) throws IOException;
    ValueWriter writeLong(FieldDescriptor fieldDescriptor, long value) throws IOException;
    ValueWriter writeDouble(FieldDescriptor fieldDescriptor, double value) throws IOException;
}
