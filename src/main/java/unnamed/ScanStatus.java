package unnamed;

/** Whether the food diary finished loading the chosen day (its goal toasts wait for it). */
public final class ScanStatus {
    public final boolean completed;

    public ScanStatus(boolean completed) {
        this.completed = completed;
    }
}
