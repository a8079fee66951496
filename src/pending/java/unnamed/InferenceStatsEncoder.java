/*
 * Encodes inference statistics as three tagged fields for a field-writing encoder.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfv;

import java.io.IOException;
import java.util.HashMap;

public final class InferenceStatsEncoder implements Encoder3 {
    public static final InferenceStatsEncoder INSTANCE;
    public static final EncoderField logEventKey;
    public static final EncoderField eventCountKey;
    public static final EncoderField inferenceDurationKey;

    static {
        // Each key is built the same way. A zzfa is created, its tag number is set (1, 2 or 3),
        // and its a() result is stored under zzfe.class in a read-only property map attached to
        // the named field.
        INSTANCE = new InferenceStatsEncoder();
        zzfa logEventTag = new zzfa(0);
        logEventTag.a = 1;
        HashMap logEventProperties = MapFactory.of(zzfe.class, logEventTag.a());
        logEventKey = new EncoderField("logEventKey", CollectionUtils.readOnlyMap(logEventProperties));
        zzfa eventCountTag = new zzfa(0);
        eventCountTag.a = 2;
        HashMap eventCountProperties = MapFactory.of(zzfe.class, eventCountTag.a());
        eventCountKey = new EncoderField("eventCount", CollectionUtils.readOnlyMap(eventCountProperties));
        zzfa durationTag = new zzfa(0);
        durationTag.a = 3;
        HashMap durationProperties = MapFactory.of(zzfe.class, durationTag.a());
        inferenceDurationKey = new EncoderField("inferenceDurationStats", CollectionUtils.readOnlyMap(durationProperties));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // The casts fail with ClassCastException if the value or context is of another type.
        zzfv stats = (zzfv) value;
        FieldWriter writer = (FieldWriter) context;
        // The three fields are written in tag order: stats.a, stats.b, then stats.c.
        writer.add(logEventKey, stats.a);
        writer.add(eventCountKey, stats.b);
        writer.add(inferenceDurationKey, stats.c);
    }
}
