package unnamed;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Block that reads the food diary between two times: kind 2 the energy eaten (kcal), kind 3 the
 * carbs, protein and fat eaten (grams). It hands the caller's continuation on to the query.
 */
public final class FoodIntakeQuery implements Function2<Object, Continuation<Object>, Object> {
    private final Context context;
    private final long start;
    private final long end;
    private final int kind;

    public FoodIntakeQuery(Context context, long start, long end, Continuation<?> completion, int kind) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<Object> completion) {
        if (kind == 3) {
            return ContextSuspendTaskKt.fetchNutritionSums(context, start, end, (Continuation) completion);
        }
        return ContextSuspendTaskKt.fetchTotalEnergy(context, start, end, (Continuation) completion);
    }
}
