/*
 * Context element carrying a scale state that starts at 1.0f, identified by AppHelper2.scaleKey.
 * get, minusKey and plus delegate to shared helpers that compare against this element's key.
 */
package unnamed;

public final class ScaleContextElement
implements ContextElement {
    public final ColorState scaleState = AppUtils3LibraryParts.newWrapper(Float.valueOf(1.0f), BillingParamsBuilder.DEFAULT);

    @Override
    public final Object fold(Object initial, kotlin.jvm.functions.Function2 operation) {
        // Because this is a single element, the operation runs exactly once, with the initial
        // value and this element.
        return operation.invoke(initial, (Object)this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        // getClass() makes a null key fail with NullPointerException before the helper is reached;
        // minusKey and plus do the same check.
        key.getClass();
        return UiUtils.getIfKeyEquals(this, key);
    }

    @Override
    public ContextKey getKey() {
        return AppHelper2.scaleKey;
    }

    @Override
    public final k51 minusKey(ContextKey key) {
        key.getClass();
        return UiUtils.getIfKeyMatches(this, key);
    }

    @Override
    public final k51 plus(k51 context) {
        context.getClass();
        return CommonUtils5.plusContext(this, context);
    }
}
