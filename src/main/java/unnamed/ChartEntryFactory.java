/*
 * Builds a ChartEntry that pairs two points of a ChartData: the point at its max-active index and
 * the point at its min-leisure index. For each index it fetches a per-index HashMap from the data
 * map and reads a Float and a Long from it. A missing map, a missing value or a value of another
 * type falls back to 0.0 or -1. Both indices are also stored on the entry. Kind 0 and every other
 * kind follow the same steps.
 */
package unnamed;

import java.util.HashMap;

import stepcounter.pedometer.stepstracker.chart.ChartData;

public final class ChartEntryFactory implements Supplier2, Callback0 {

    /**
     * Selects the branch in invoke; any value other than 0 takes the default branch.
     */
    public final int kind;
    public final ChartData chartData;
    public ChartEntryFactory(ChartData chartData,int kind){
        this.kind = kind;
        this.chartData = chartData;
    }
    @Override
    public final Object invoke() {
        switch (this.kind){
            case 0: {
                ChartData chartData = this.chartData;
                // The data map is keyed by the index from getMaxActiveTime. A missing index gives
                // a null map, so both reads below use their defaults.
                HashMap map = (HashMap) chartData.getDataMap().get(chartData.getMaxActiveTime());
                Object obj = map != null ? map.get(StringResolver.resolve("", "")) : null;
                Float f = obj instanceof Float ? (Float) obj : null;
                // Example: a stored Float 1.5f widens to 1.5, while an absent entry or a non-Float
                // value such as an Integer gives 0.0.
                double floatValue = f != null ? f.floatValue() : 0.0d;
                Object obj2 = map != null ? map.get(StringResolver.resolve("", "")) : null;
                Long l = obj2 instanceof Long ? (Long) obj2 : null;
                // -1 marks an absent or non-Long value, in the same way 0.0 does for the float.
                long longValue = l != null ? l.longValue() : -1L;
                int maxActiveTime = chartData.getMaxActiveTime();
                HashMap map2 = (HashMap) chartData.getDataMap().get(chartData.getMinLeisureTime());
                Object obj3 = map2 != null ? map2.get(StringResolver.resolve("", "")) : null;
                Float f2 = obj3 instanceof Float ? (Float) obj3 : null;
                double floatValue2 = f2 != null ? f2.floatValue() : 0.0d;
                Object obj4 = map2 != null ? map2.get(StringResolver.resolve("", "")) : null;
                Long l2 = obj4 instanceof Long ? (Long) obj4 : null;
                long longValue2 = l2 != null ? l2.longValue() : -1L;
                int minLeisureTime = chartData.getMinLeisureTime();
                // Arguments go long then double for the max-active point, followed by the same
                // pair for the min-leisure point.
                ChartEntry reportEntry = new ChartEntry(longValue, floatValue, longValue2, floatValue2);
                // The indices are set after construction because the constructor takes only the
                // four values.
                reportEntry.firstIndex = maxActiveTime;
                reportEntry.secondIndex = minLeisureTime;
                return reportEntry;
            }
            default: {
                ChartData chartData4 = this.chartData;
                HashMap hashMap = (HashMap) chartData4.getDataMap().get(chartData4.getMaxActiveTime());
                Object obj7 = hashMap != null ? hashMap.get(StringResolver.resolve("", "")) : null;
                Float f3 = obj7 instanceof Float ? (Float) obj7 : null;
                double floatValue3 = f3 != null ? f3.floatValue() : 0.0d;
                Object obj8 = hashMap != null ? hashMap.get(StringResolver.resolve("", "")) : null;
                Long l3 = obj8 instanceof Long ? (Long) obj8 : null;
                long longValue3 = l3 != null ? l3.longValue() : -1L;
                int maxActiveTime2 = chartData4.getMaxActiveTime();
                HashMap hashMap3 = (HashMap) chartData4.getDataMap().get(chartData4.getMinLeisureTime());
                Object obj9 = hashMap3 != null ? hashMap3.get(StringResolver.resolve("", "")) : null;
                Float f4 = obj9 instanceof Float ? (Float) obj9 : null;
                double floatValue4 = f4 != null ? f4.floatValue() : 0.0d;
                Object obj11 = hashMap3 != null ? hashMap3.get(StringResolver.resolve("", "")) : null;
                Long l4 = obj11 instanceof Long ? (Long) obj11 : null;
                long longValue4 = l4 != null ? l4.longValue() : -1L;
                int minLeisureTime2 = chartData4.getMinLeisureTime();
                ChartEntry chartEntry = new ChartEntry(longValue3, floatValue3, longValue4, floatValue4);
                chartEntry.firstIndex = maxActiveTime2;
                chartEntry.secondIndex = minLeisureTime2;
                return chartEntry;
            }
        }
    }
}
