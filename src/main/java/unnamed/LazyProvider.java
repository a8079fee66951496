package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The values the step notification makes once (StepCounterNotify, BitmapCache): 15 its background coroutine scope,
 * 16 the paint it measures texts with, 17 the typeface of its numbers, 18 the typeface of its labels, 19 the paint
 * of the progress ring.
 */
public final class LazyProvider implements Supplier2 {
    public final int kind;

    public LazyProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 15:
                return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
            case 16:
                return new Paint(Paint.ANTI_ALIAS_FLAG);
            case 17:
                return Typeface.create("sans-serif", Typeface.BOLD);
            case 18:
                return Typeface.create("sans-serif", Typeface.NORMAL);
            default: {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                return paint;
            }
        }
    }
}
