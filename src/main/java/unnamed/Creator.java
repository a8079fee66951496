package unnamed;

/** Creates a value from a configuration block. (Its method, create(ConfigBlock), joins once ConfigBlock stands.) */
public interface Creator {
}
