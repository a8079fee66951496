package unnamed;

/**
 * Keyed set of context elements that can be folded, queried by key, and combined or reduced into
 * new contexts.
 */
public abstract interface CoroutineContext {
	Object fold(Object initial, kotlin.jvm.functions.Function2 operation);
	
	ContextElement get(ContextKey key);
	
	CoroutineContext minusKey(ContextKey key);
	
	CoroutineContext plus(CoroutineContext context);
}
