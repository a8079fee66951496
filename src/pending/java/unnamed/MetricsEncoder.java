/*
 * Singleton Encoder3 that writes a MetricsPayload as four fields in a fixed order: window,
 * logSourceMetrics, globalMetrics, appNamespace. Each field's descriptor is built once in the
 * static initializer.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class MetricsEncoder implements Encoder3 {
    public static final MetricsEncoder INSTANCE = new MetricsEncoder();
    public static final FieldDescriptor WINDOW_KEY;
    public static final FieldDescriptor LOG_SOURCE_METRICS_KEY;
    public static final FieldDescriptor GLOBAL_METRICS_KEY;
    public static final FieldDescriptor APP_NAMESPACE_KEY;

    static {
        // Each descriptor gets its own HashMap mapping Metric.class to a MetricEncoder made with a
        // different number, 1 to 4 in field order. The map is passed through
        // CommonUtils3.unmodifiableCopy before it is stored, so no two descriptors share a map.
        MetricEncoder metricEncoder = new MetricEncoder(1);
        HashMap hashMap = new HashMap();
        hashMap.put(Metric.class, metricEncoder);
        WINDOW_KEY = new FieldDescriptor("window", CommonUtils3.unmodifiableCopy(hashMap));
        MetricEncoder metricEncoder2 = new MetricEncoder(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(Metric.class, metricEncoder2);
        LOG_SOURCE_METRICS_KEY = new FieldDescriptor("logSourceMetrics", CommonUtils3.unmodifiableCopy(hashMap2));
        MetricEncoder metricEncoder3 = new MetricEncoder(3);
        HashMap hashMap3 = new HashMap();
        hashMap3.put(Metric.class, metricEncoder3);
        GLOBAL_METRICS_KEY = new FieldDescriptor("globalMetrics", CommonUtils3.unmodifiableCopy(hashMap3));
        MetricEncoder metricEncoder4 = new MetricEncoder(4);
        HashMap hashMap4 = new HashMap();
        hashMap4.put(Metric.class, metricEncoder4);
        APP_NAMESPACE_KEY = new FieldDescriptor("appNamespace", CommonUtils3.unmodifiableCopy(hashMap4));
    }

    @Override // unnamed.Encoder3
    public final void encode(Object value, Object context) throws IOException {
        MetricsPayload metricsPayload = (MetricsPayload) value;
        ValueWriter valueWriter = (ValueWriter) context;
        // The write order follows the descriptors' numbering, from 1 for window through 4 for
        // appNamespace.
        valueWriter.writeValue(WINDOW_KEY, metricsPayload.window);
        valueWriter.writeValue(LOG_SOURCE_METRICS_KEY, metricsPayload.logSourceMetrics);
        valueWriter.writeValue(GLOBAL_METRICS_KEY, metricsPayload.globalMetrics);
        valueWriter.writeValue(APP_NAMESPACE_KEY, metricsPayload.appNamespace);
    }
}
