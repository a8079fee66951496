package unnamed;

/**
 * The state of the RW feature switch (FeatureGate.isRwEnabled): state -1 until decided, then 1 on / 0 off;
 * enabled asks for it to be decided, triggered notes that a caller asked while it wasn't.
 */
public final class RwHelper {
    private static final RwHelper INSTANCE = new RwHelper();

    public int state = -1;
    public boolean enabled;
    public boolean triggered;

    private RwHelper() {
    }

    public static RwHelper getInstance() {
        return INSTANCE;
    }
}
