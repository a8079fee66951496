package unnamed;

/** Tells the today list whether it is shown in its compact form (a short screen: smaller step card, no week strip). */
public interface DisplayModeProvider {
    boolean isCompact();
}
