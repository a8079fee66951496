package unnamed;

/** Takes one item handed to it (MultiRoleFactory). */
public interface MessageSink {
    void zza(Object item);
}
