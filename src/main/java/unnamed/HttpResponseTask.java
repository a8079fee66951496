/*
 * A Kotlin one-argument function whose behaviour depends on kind; kind 3 is handled here and every
 * other kind returns null. For kind 3 the argument is a Float, and both text views are sized with
 * it between two dimension resources. Any Throwable from the body leaves invoke unchanged through
 * rethrow.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

public final class HttpResponseTask implements Function1<Object, Object> {
    public final int kind;
    public final Object handle;
    public final Object heap;
    public final Object finder;

    public HttpResponseTask(int kind, Object handle, Object heap, Object finder) {
        this.kind = kind;
        this.handle = handle;
        this.heap = heap;
        this.finder = finder;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.kind) {
                case 3:
                    Context context = (Context) this.handle;
                    AutoFitTextView autoFitTextView = (AutoFitTextView) this.heap;
                    AutoFitTextView autoFitTextView2 = (AutoFitTextView) this.finder;
                    // An argument that is not a Float throws ClassCastException, which is rethrown
                    // as it is.
                    float floatValue = (Float) arg;
                    // getDimension returns pixels already scaled for the display, and the same
                    // pair is applied to both views so that they size alike.
                    float dimension = context.getResources().getDimension(R.dimen.cm_sp_20);
                    float dimension2 = context.getResources().getDimension(R.dimen.cm_sp_14);
                    TextFitUtils.autoSizeText(autoFitTextView, floatValue, dimension, dimension2);
                    TextFitUtils.autoSizeText(autoFitTextView2, floatValue, dimension, dimension2);
                    return kotlin.Unit.INSTANCE;
            }
            // the other kinds are HttpResponseTaskLibraryParts'
            return null;
        } catch (Throwable throwable) {
            // rethrow itself never returns; writing throw before it tells Java that this path ends
            // here.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions from the connection without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T inferred as RuntimeException and the cast erased, the original object is thrown
        // without being wrapped.
        throw (T) thrown;
    }
}
