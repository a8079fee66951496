package unnamed;

/**
 * Stand-in for the method channel to the app's Flutter analytics module (AnalyticsSender.bridge; BaseAdActivity sends the
 * screen-start call through it). The Flutter engine and the module's Dart bundle are not in the tree, so AnalyticsSender
 * makes no bridge and this class has no instances in a run; a call on one would have no Dart side to complete it.
 */
public final class ChannelBridge {

    /** Calls a method of the module; without the module the call is cancelled. */
    public void send(String method, boolean argument, Callback2 callback) {
        if (callback != null) {
            callback.onCancel();
        }
    }
}
