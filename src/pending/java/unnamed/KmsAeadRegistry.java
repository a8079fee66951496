/*
 * Builds four static entries once, at class load, that tie the Tink KMS AEAD key type to its
 * serialize and parse functions. Serializer entries are keyed by class (zzhic for parameters,
 * zzhia for keys), and parser entries by the type URL. serializeVariant maps the two known zzhib
 * variants to zzhfm values and rejects any other.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhfm;
import com.google.android.gms.internal.ads.zzhia;
import com.google.android.gms.internal.ads.zzhib;
import com.google.android.gms.internal.ads.zzhic;
import com.google.android.gms.internal.ads.zzhpd;
import com.google.android.gms.internal.ads.zzich;

import java.security.GeneralSecurityException;

public abstract class KmsAeadRegistry {
    public static final ParamsSerializerEntry PARAMETERS_SERIALIZATION;
    public static final KmsAeadPrimitiveFactory PARAMETERS_PARSING;
    public static final KeySerializerEntry KEY_SERIALIZATION;
    public static final KeyParserEntry KEY_PARSING;

    static {
        // One type URL object is shared by both parsing entries, so both match the same serialized
        // type.
        zzich typeUrl = zzhpd.a("type.googleapis.com/google.crypto.tink.KmsAeadKey");
        Class<zzhic> parametersClass = zzhic.class;
        ParametersSerializeFunction parametersSerializeFunction = ParametersSerializeFunction.KMS_AEAD;
        PARAMETERS_SERIALIZATION = new ParamsSerializerEntry(parametersClass, parametersSerializeFunction);
        ParametersParseFunction parametersParseFunction = ParametersParseFunction.KMS_AEAD;
        PARAMETERS_PARSING = new KmsAeadPrimitiveFactory(typeUrl, parametersParseFunction);
        Class<zzhia> keyClass = zzhia.class;
        KeySerializeFunction keySerializeFunction = KeySerializeFunction.KMS_AEAD;
        KEY_SERIALIZATION = new KeySerializerEntry(keyClass, keySerializeFunction);
        KeyParseFunction keyParseFunction = KeyParseFunction.KMS_AEAD;
        KEY_PARSING = new KeyParserEntry(typeUrl, keyParseFunction);
    }

    // Converts a zzhib variant to its corresponding zzhfm serialization.
    public static zzhfm serializeVariant(zzhib variant) throws GeneralSecurityException {
        // Compared by identity, so only the exact constants zzhib.b and zzhib.c are accepted; any
        // other value throws with its a field in the message.
        if (variant == zzhib.b) {
            return zzhfm.c;
        }

        if (variant == zzhib.c) {
            return zzhfm.e;
        }

        throw new GeneralSecurityException("Unable to serialize variant: ".concat(variant.a));
    }

}
