package unnamed;

/** Installs a handler into a phase of a client's pipeline (ConfigAdapter). */
public interface PhaseInstaller {
    void installPhase(SuspendBody client, HookBody handler);
}
