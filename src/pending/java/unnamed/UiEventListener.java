/*
 * Single-method callback for UiEvents, so it can be written as a lambda.
 */
package unnamed;

public interface UiEventListener {
    void onUiEvent(UiEvent event);
}
