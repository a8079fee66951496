package unnamed;

public abstract interface CoroutineContext {
	Object fold(Object initial, Function22 operation);
	
	ContextElement get(ContextKey key);
	
	CoroutineContext minusKey(ContextKey key);
	
	CoroutineContext plus(CoroutineContext context);
}
