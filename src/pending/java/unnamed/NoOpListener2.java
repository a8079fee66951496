/*
 * Gives TransitionListener empty bodies for its four callbacks, so a subclass overrides only the
 * callbacks it uses.
 */
package unnamed;

public abstract class NoOpListener2 implements TransitionListener {

    @Override
    public void onTransitionPause() {
    }

    @Override
    public void onTransitionStart(Transition2 transition) {
    }

    @Override
    public void onTransitionResume() {
    }

    @Override
    public void onTransitionEnd(Transition2 transition) {
    }
}
