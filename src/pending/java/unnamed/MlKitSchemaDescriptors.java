/*
 * Builds two static field descriptors, "key" with tag 1 and "value" with tag 2. Each one carries
 * an unmodifiable map from the zzbc class to the value that a zzay with that tag builds.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_common.zzay;
import com.google.android.gms.internal.mlkit_common.zzbc;

import java.nio.charset.Charset;
import java.util.HashMap;

public abstract class MlKitSchemaDescriptors implements ValueWriter {

    public static final FieldDescriptor keyDescriptor;
    public static final FieldDescriptor valueDescriptor;

    static {
        // Looks up the UTF-8 charset and drops the result.
        Charset.forName("UTF-8");
        zzay keyTag = new zzay();
        // The tag number goes into field a before a() builds the value.
        keyTag.a = 1;
        HashMap keyMap = EncoderRegistry2.mapOf(zzbc.class, keyTag.a());
        keyDescriptor = new FieldDescriptor("key", CommonUtils3.unmodifiableCopy(keyMap));
        zzay valueTag = new zzay();
        valueTag.a = 2;
        HashMap valueMap = EncoderRegistry2.mapOf(zzbc.class, valueTag.a());
        valueDescriptor = new FieldDescriptor("value", CommonUtils3.unmodifiableCopy(valueMap));
    }
}
