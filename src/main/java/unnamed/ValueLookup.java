package unnamed;

/** Looks a value up by name within a namespace (null: none). */
public interface ValueLookup {
    String lookup(String namespace, String name);
}
