package unnamed;

import com.google.android.gms.internal.auth.zzeu;
import com.google.android.gms.internal.auth.zzez;
import com.google.android.gms.internal.auth.zzfw;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache that maps each message class to its Schema and builds a schema on the first
 * lookup. schemaFor checks the class type, gets its MessageInfo from the analytics factory, and
 * picks a schema kind from whether the class is assignable to zzeu and from flag bits 1 and 2 of
 * that info. Results are published with putIfAbsent, so concurrent first lookups of one class all
 * end up with the first stored schema.
 */
public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final Analytics4 analytics = new Analytics4(3);
    /**
     * Keyed by message class with Schema values; entries are only ever added, never removed.
     */
    public final ConcurrentHashMap messageInfoCache = new ConcurrentHashMap<>();

    public final Schema schemaFor(Class messageType) {
        Charset charset = zzez.a;
        if (messageType == null) {
            // A null messageType is reported through ArgumentErrors and nothing is cached.
            ArgumentErrors.nullArgument("messageType");
            return null;
        }
        ConcurrentHashMap concurrentHashMap = this.messageInfoCache;
        Schema schema = (Schema) concurrentHashMap.get(messageType);
        if (schema == null) {
            Analytics4 analytics = this.analytics;
            analytics.getClass();
            Class cls = com.google.android.gms.internal.auth.d.a;
            Class cls2 = zzeu.class;
            // The class must be assignable to zzeu or, when d.a is non-null, to d.a; when d.a is
            // null, any class passes this check.
            if (!cls2.isAssignableFrom(messageType)) {
                Class cls3 = com.google.android.gms.internal.auth.d.a;
                if (cls3 != null && !cls3.isAssignableFrom(messageType)) {
                    Logger2.throwIllegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                    return null;
                }
            }
            // The cast requires the analytics factory to be a CompositeMessageFactory.
            MessageInfo messageInfo = ((CompositeMessageFactory) analytics.factory).zzb(messageType);
            zzfw defaultInstance = messageInfo.defaultInstance;
            // Bit 2 clear builds the schema with b.p, and bit 2 set builds a c around the default
            // instance; flags 3 take the c path, flags 1 take b.p.
            if (!((messageInfo.flags & 2) == 2)) {
                // For zzeu subclasses both flag-1 branches pass the same arguments: liteHelper,
                // d.d and MapCodecs.lite.
                if (cls2.isAssignableFrom(messageType)) {
                    if ((messageInfo.flags & 1) == 1) {
                        int defaultFlags = SchemaConstants.defaultFlags;
                        LiteFieldHelper liteHelper = Helpers.liteHelper;
                        FieldFactory liteFactory = com.google.android.gms.internal.auth.d.d;
                        Codec liteCodec = CodecRegistry.liteCodec;
                        schema = com.google.android.gms.internal.auth.b.p(messageInfo, liteHelper, liteFactory, MapCodecs.lite);
                    } else {
                        int defaultFlags = SchemaConstants.defaultFlags;
                        schema = com.google.android.gms.internal.auth.b.p(messageInfo, Helpers.liteHelper, com.google.android.gms.internal.auth.d.d, MapCodecs.lite);
                    }
                } else if ((messageInfo.flags & 1) == 1) {
                    int defaultFlags = SchemaConstants.defaultFlags;
                    FieldHelper fieldHelper = Helpers.fullHelper;
                    FieldFactory baseFactory = com.google.android.gms.internal.auth.d.b;
                    if (CodecRegistry.fullCodec == null) {
                        Logger2.throwIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    schema = com.google.android.gms.internal.auth.b.p(messageInfo, fieldHelper, baseFactory, MapCodecs.full);
                } else {
                    int defaultFlags = SchemaConstants.defaultFlags;
                    schema = com.google.android.gms.internal.auth.b.p(messageInfo, Helpers.fullHelper, com.google.android.gms.internal.auth.d.c, MapCodecs.full);
                }
            } else if (cls2.isAssignableFrom(messageType)) {
                schema = new com.google.android.gms.internal.auth.c(com.google.android.gms.internal.auth.d.d, CodecRegistry.liteCodec, defaultInstance);
            } else {
                FieldFactory baseFactory2 = com.google.android.gms.internal.auth.d.b;
                Codec baseCodec = CodecRegistry.fullCodec;
                if (baseCodec == null) {
                    Logger2.throwIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                schema = new com.google.android.gms.internal.auth.c(baseFactory2, baseCodec, defaultInstance);
            }
            // When another thread stored a schema first, that schema is returned and the one built
            // here is discarded, so callers share one instance per class.
            Schema putIfAbsent = (Schema) concurrentHashMap.putIfAbsent(messageType, schema);
            if (putIfAbsent != null) {
                return putIfAbsent;
            }
        }
        return schema;
    }
}
