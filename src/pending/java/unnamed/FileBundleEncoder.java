/*
 * Singleton Encoder3 that writes a FileBundle's files list and then its orgId. It uses two named
 * field descriptors created once for the class.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

public final class FileBundleEncoder implements Encoder3 {
    public static final FileBundleEncoder INSTANCE = new FileBundleEncoder();
    public static final FieldDescriptor FILES_KEY = FieldDescriptor.of("files");
    public static final FieldDescriptor ORG_ID_KEY = FieldDescriptor.of("orgId");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The value must be a FileBundle whose instance is also a BundleData, since both fields
        // are read through that second cast.
        FileBundle fileBundle = (FileBundle) value;
        ValueWriter valueWriter = (ValueWriter) context;
        List files = ((BundleData) fileBundle).files;
        valueWriter.writeValue(FILES_KEY, files);
        String orgId = ((BundleData) fileBundle).orgId;
        valueWriter.writeValue(ORG_ID_KEY, orgId);
    }
}
