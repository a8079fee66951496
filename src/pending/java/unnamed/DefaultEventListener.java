/*
 * Base PlayEventListener whose onEvent is empty, so subclasses override only what they need.
 */
package unnamed;

public abstract class DefaultEventListener implements PlayEventListener {

    @Override
    public void onEvent(SongPlayFileBean songPlayFileBean, int position) {

    }
}
