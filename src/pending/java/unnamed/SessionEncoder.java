/*
 * Encodes a session as twelve named fields, writing each through the supplied ValueWriter in a
 * fixed order. The descriptors are created once as constants, and the encoder is used through the
 * shared INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements Encoder3 {
    public static final SessionEncoder INSTANCE = new SessionEncoder();
    public static final FieldDescriptor GENERATOR = FieldDescriptor.of("generator");
    public static final FieldDescriptor IDENTIFIER = FieldDescriptor.of("identifier");
    public static final FieldDescriptor APP_QUALITY_SESSION_ID = FieldDescriptor.of("appQualitySessionId");
    public static final FieldDescriptor STARTED_AT = FieldDescriptor.of("startedAt");
    public static final FieldDescriptor ENDED_AT = FieldDescriptor.of("endedAt");
    public static final FieldDescriptor CRASHED = FieldDescriptor.of("crashed");
    public static final FieldDescriptor APP = FieldDescriptor.of("app");
    public static final FieldDescriptor USER = FieldDescriptor.of("user");
    public static final FieldDescriptor OS = FieldDescriptor.of("os");
    public static final FieldDescriptor DEVICE = FieldDescriptor.of("device");
    public static final FieldDescriptor EVENTS = FieldDescriptor.of("events");
    public static final FieldDescriptor GENERATOR_TYPE = FieldDescriptor.of("generatorType");

    @Override
    public final void encode(Object payload, Object encoderContext) throws IOException {
        // payload is declared as KeyProvider but every field is read after a cast to Session, so
        // any other type fails with ClassCastException.
        KeyProvider keyProvider = (KeyProvider) payload;
        ValueWriter valueWriter = (ValueWriter) encoderContext;
        valueWriter.writeValue(GENERATOR, ((Session) keyProvider).generator);
        // The identifier is written as bytes in ReportCharset.CHARSET instead of as a string; a
        // null identifier throws NullPointerException here.
        valueWriter.writeValue(IDENTIFIER, ((Session) keyProvider).identifier.getBytes(ReportCharset.CHARSET));
        valueWriter.writeValue(APP_QUALITY_SESSION_ID, ((Session) keyProvider).appQualitySessionId);
        // startedAt, crashed and generatorType use the typed long, boolean and int writers; the
        // other fields are passed as objects for the writer to encode.
        valueWriter.writeLong(STARTED_AT, ((Session) keyProvider).startedAt);
        valueWriter.writeValue(ENDED_AT, ((Session) keyProvider).endedAt);
        valueWriter.writeBoolean(CRASHED, ((Session) keyProvider).crashed);
        valueWriter.writeValue(APP, ((Session) keyProvider).app);
        valueWriter.writeValue(USER, ((Session) keyProvider).user);
        valueWriter.writeValue(OS, ((Session) keyProvider).os);
        valueWriter.writeValue(DEVICE, ((Session) keyProvider).device);
        valueWriter.writeValue(EVENTS, ((Session) keyProvider).events);
        valueWriter.writeInt(GENERATOR_TYPE, ((Session) keyProvider).generatorType);
    }
}
