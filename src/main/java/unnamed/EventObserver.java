/*
 * Callback interface whose one method receives a HostActivity2 instance.
 */
package unnamed;

public interface EventObserver {
    void onEvent(HostActivity2 hostActivity2);
}
