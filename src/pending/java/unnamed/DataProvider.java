package unnamed;

public interface DataProvider {
	
	ComposeLambda3 get();
}
