package unnamed;

/** Whether a full-screen ad is on screen now (stand-in: no ad network is linked in, so none ever is). */
public final class AdState {
    public static boolean showing;

    private AdState() {
    }
}
