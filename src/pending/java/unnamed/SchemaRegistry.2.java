/*
 * Process-wide cache from a protobuf message class to its schema handler. getSchema checks the
 * concurrent map first. On a miss it builds a schema, choosing among the constructions below by
 * the class's base type and by two bits of the message info flags. It then publishes the schema
 * with putIfAbsent, so every caller gets back the one stored instance. A null type, or a full
 * runtime with no extension handler, is reported and gives null. getSchemaFor looks up by an
 * instance's runtime class.
 */
package unnamed;

import com.google.android.gms.internal.drive.zzkk;
import com.google.android.gms.internal.drive.zzkm;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    /**
     * Raw map from message Class to SchemaHandler. This class only adds entries and never removes
     * them.
     */
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
    /**
     * Its delegate supplies the message info used to build each schema.
     */
    public final BaseIntentProvider messageInfoFactory = new BaseIntentProvider(3);

    public final SchemaHandler getSchema(Class messageType) {
        Charset charset = zzkm.a;
        // A null type is reported without touching the cache. If reportNullArgument returns, the
        // caller gets null.
        if (messageType == null) {
            CameraLog.reportNullArgument("messageType");
            return null;
        }
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        SchemaHandler schema = (SchemaHandler) concurrentHashMap.get(messageType);

        // Only a miss builds a schema. Two threads missing at the same time may each build one,
        // and putIfAbsent keeps just the first.
        if (schema == null) {
            SchemaHandler created;
            BaseIntentProvider baseIntentProvider = this.messageInfoFactory;
            baseIntentProvider.getClass();
            Class clazz = com.google.android.gms.internal.drive.j.a;
            // A class that is not a zzkk and is not assignable to the class held in j.a is
            // rejected. If j.a is null, this check lets every class through.
            if (!zzkk.class.isAssignableFrom(messageType) && (clazz = com.google.android.gms.internal.drive.j.a) != null && !clazz.isAssignableFrom(messageType)) {
                SwitchDispatcher.throwIllegalArgument("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
            MessageDescriptorInfo messageInfo = ((MessageInfoSource) baseIntentProvider.delegate).zzc(messageType);
            // The flag value 2 picks this first construction, and flag value 1 is consulted only
            // when it is clear. For example, flags 3 and flags 2 come here. Flags 1 passes an
            // extension schema to g.h, and flags 0 passes null.
            boolean messageSetMethod = (messageInfo.flags & 2) == 2;
            if (messageSetMethod) {
                // zzkk classes take the lite extension schema. All other classes need the full
                // one, which may be missing.
                if (zzkk.class.isAssignableFrom(messageType)) {
                    UnknownFieldHandler t = com.google.android.gms.internal.drive.j.d;
                    com.google.android.gms.internal.drive.e extensionSchema = ExtensionHandlers.lite;
                    created = new com.google.android.gms.internal.drive.h(t, extensionSchema, messageInfo.defaultInstance);
                } else {
                    UnknownFieldHandler t = com.google.android.gms.internal.drive.j.b;
                    ExtensionHandler fullExtensionSchema = ExtensionHandlers.full;
                    // A null full extension handler is treated as the runtime not being loaded. If
                    // the throw helper returns, null comes back.
                    if (fullExtensionSchema == null) {
                        SwitchDispatcher.throwIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    created = new com.google.android.gms.internal.drive.h(t, fullExtensionSchema, messageInfo.defaultInstance);
                }
            } else if (zzkk.class.isAssignableFrom(messageType)) {
                if ((messageInfo.flags & 1) == 1) {
                    int version = RuntimeVersion.value;
                    // zzkk classes are built with MemoryAccessor.SAFE_IMPL, and the other classes
                    // below with UNSAFE_IMPL.
                    created = com.google.android.gms.internal.drive.g.h(messageInfo, MemoryAccessor.SAFE_IMPL, com.google.android.gms.internal.drive.j.d, ExtensionHandlers.lite, SchemaHelpers.lite);
                } else {
                    int version = RuntimeVersion.value;
                    // With flag value 1 clear, no extension schema is passed.
                    created = com.google.android.gms.internal.drive.g.h(messageInfo, MemoryAccessor.SAFE_IMPL, com.google.android.gms.internal.drive.j.d, null, SchemaHelpers.lite);
                }
            } else {
                if ((messageInfo.flags & 1) == 1) {
                    int version = RuntimeVersion.value;
                    MemoryAccessImpl memoryAccess = MemoryAccessor.UNSAFE_IMPL;
                    UnknownFieldHandler t2 = com.google.android.gms.internal.drive.j.b;
                    ExtensionHandler fullExtensionSchema2 = ExtensionHandlers.full;
                    if (fullExtensionSchema2 == null) {
                        SwitchDispatcher.throwIllegalState("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    created = com.google.android.gms.internal.drive.g.h(messageInfo, memoryAccess, t2, fullExtensionSchema2, SchemaHelpers.full);
                } else {
                    int version = RuntimeVersion.value;
                    // This path uses j.c rather than j.b, and needs no full extension handler.
                    created = com.google.android.gms.internal.drive.g.h(messageInfo, MemoryAccessor.UNSAFE_IMPL, com.google.android.gms.internal.drive.j.c, null, SchemaHelpers.full);
                }
            }
            // Another thread may have cached a schema in the meantime; prefer that one.
            SchemaHandler existing = (SchemaHandler) concurrentHashMap.putIfAbsent(messageType, created);
            if (existing != null) {
                return existing;
            }
            return created;
        } else {
            return schema;
        }
    }

    /**
     * Uses the runtime class, so a subclass instance gets the subclass's schema. A null message
     * throws NullPointerException.
     */
    public final SchemaHandler getSchemaFor(zzkk message) {
        return getSchema(message.getClass());
    }
}
