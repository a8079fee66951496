/*
 * Reads one unrecognised protocol-buffer field from a stream and stores it in an UnknownFields
 * record under its rebuilt tag. getUnknownFields supplies a writable record for a message.
 * parseField recurses for groups and returns false when it meets an end-group tag, which is how
 * the enclosing loop knows to stop.
 */
package unnamed;

import java.io.IOException;

public final class FieldParser {
    public static UnknownFields getUnknownFields(Object object) {
        LiteMessage message = (LiteMessage) object;
        UnknownFields unknownFields = message.unknownFields;
        // The shared EMPTY record must not be written to, so the first write installs a fresh
        // mutable record with room for 8 fields.
        if (unknownFields == UnknownFields.EMPTY) {
            unknownFields = new UnknownFields(0, new int[8], new Object[8], true);
            message.unknownFields = unknownFields;
        }
        return unknownFields;
    }

    public static boolean parseField(int n, ByteStreamReader byteStreamReader, Object object) throws IOException {
        int n2 = byteStreamReader.tag;
        InsetsAnimationCallback input = (InsetsAnimationCallback) byteStreamReader.input;
        // The tag packs the field number above three wire-type bits. For example, tag 26 gives
        // field 3 and wire type 2, a length-delimited value.
        int n3 = n2 >>> 3;
        int wireType = n2 & 7;
        if (wireType != 0) {
            if (wireType != 1) {
                if (wireType != 2) {
                    if (wireType != 3) {
                        if (wireType != 4) {
                            if (wireType != 5) {
                                throw Errors2.invalidWireType();
                            }
                            // Wire type 5 carries a fixed 32-bit value. As in every branch, the
                            // stored tag is rebuilt from the field number and the wire type.
                            byteStreamReader.requireWireType(5);
                            int n5 = input.readFixed32();
                            ((UnknownFields) object).addField(5 | n3 << 3, n5);
                            return true;
                        }
                        // end of a group
                        return false;
                    }
                    // start of a group: read nested fields up to the matching end-group tag
                    UnknownFields group = new UnknownFields(0, new int[8], new Object[8], true);
                    int fieldTag = n3 << 3;
                    int endTag = fieldTag | 4;
                    // n counts enclosing groups. Reaching 100 levels throws, which bounds the
                    // recursion.
                    int depth = n + 1;
                    if (depth >= 100) {
                        throw new Errors2("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                    }
                    // Nested fields are read until getFieldNumber returns Integer.MAX_VALUE or a
                    // nested call meets an end-group tag and returns false.
                    while (byteStreamReader.getFieldNumber() != Integer.MAX_VALUE && FieldParser.parseField(depth, byteStreamReader, group)) {
                    }
                    // Example: a group for field 5 opens with tag 43 and must close with tag 44;
                    // any other final tag throws.
                    if (endTag != byteStreamReader.tag) {
                        throw new Errors2("Protocol message end-group tag did not match expected tag.");
                    }
                    // The finished group is frozen before it is stored in its parent.
                    if (group.mutable) {
                        group.mutable = false;
                    }
                    ((UnknownFields) object).addField(fieldTag | 3, group);
                    return true;
                }
                // Wire type 2 stores its payload as a ByteString.
                ByteString byteString = byteStreamReader.readBytes();
                ((UnknownFields) object).addField(n3 << 3 | 2, byteString);
                return true;
            }
            // Wire type 1 carries a fixed 64-bit value.
            byteStreamReader.requireWireType(1);
            long l = input.readFixed64();
            ((UnknownFields) object).addField(n3 << 3 | 1, l);
            return true;
        }
        // Wire type 0 is a varint, read as a 64-bit value.
        byteStreamReader.requireWireType(0);
        long l = input.readRawVarint64();
        ((UnknownFields) object).addField(n3 << 3, l);
        return true;
    }
}
