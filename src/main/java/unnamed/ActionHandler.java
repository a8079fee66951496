/*
 * Callback contract: one action to dismiss, plus a check on whether it is enabled.
 */
package unnamed;

public interface ActionHandler {
    void dismiss();
    boolean isEnabled();
}
