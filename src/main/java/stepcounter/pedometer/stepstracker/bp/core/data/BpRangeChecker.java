/*
 * Wraps one threshold test in a Kotlin Function2 so it can be passed where a two-argument lambda
 * is expected. The kind field, fixed at construction, picks one of thirteen branches of invoke: 0
 * to 11 plus a default that catches every other value, negatives included. Kinds 0 and 7 read
 * neither argument and yield false. Kinds 1 and 2 test bounded bands on both values, while the
 * rest pass when either value crosses its threshold. The tests overlap, so several kinds can
 * accept the same reading.
 */
package stepcounter.pedometer.stepstracker.bp.core.data;

import kotlin.jvm.functions.Function2;

/* Tests a systolic/diastolic pair against one blood pressure range, chosen by kind. */
public final class BpRangeChecker implements Function2 {
    public final int kind;

    public BpRangeChecker(int kind) {
        this.kind = kind;
    }

    /**
     * For kinds other than 0 and 7, both arguments must be Integer. A null fails on unboxing with
     * NullPointerException, and any other type fails with ClassCastException. The boolean result
     * is autoboxed to Boolean.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object systolicValue, Object diastolicValue) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                int code = BpStandard.AHA.code;
                break;
            }
            case 1: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.AHA.code;
                // Lower bounds are inclusive and upper bounds exclusive: 118/78 passes, while
                // 120/78 fails here and passes kind 2 instead.
                return systolic >= 90 && systolic < 120 && diastolic >= 60 && diastolic < 80;
            }
            case 2: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.AHA.code;
                return systolic >= 120 && systolic < 130 && diastolic >= 60 && diastolic < 80;
            }
            case 3: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.AHA.code;
                // Either value alone suffices: 125/82 passes because diastolic 82 reaches 80.
                return systolic >= 130 || diastolic >= 80;
            }
            case 4: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.AHA.code;
                return systolic >= 140 || diastolic >= 90;
            }
            case 5: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.AHA.code;
                // Uses strict comparisons, so 180/120 fails and 181/70 passes, whereas the default
                // branch uses >= on 180 and 110, so 180/100 passes there.
                return systolic > 180 || diastolic > 120;
            }
            case 6: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.ESH.code;
                return systolic < 90 || diastolic < 60;
            }
            case 7: {
                int code = BpStandard.ESH.code;
                break;
            }
            case 8: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.ESH.code;
                return systolic >= 120 || diastolic >= 80;
            }
            case 9: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.ESH.code;
                return systolic >= 130 || diastolic >= 85;
            }
            case 10: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.ESH.code;
                return systolic >= 140 || diastolic >= 90;
            }
            case 11: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.ESH.code;
                return systolic >= 160 || diastolic >= 100;
            }
            default: {
                int systolic = (Integer) systolicValue;
                int diastolic = (Integer) diastolicValue;
                int code = BpStandard.ESH.code;
                return systolic >= 180 || diastolic >= 110;
            }
        }
        // Only kinds 0 and 7 reach this line, because their cases break instead of returning.
        return Boolean.FALSE;
    }
}
