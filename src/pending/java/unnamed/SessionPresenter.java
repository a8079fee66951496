/*
 * Presenter that adds nothing to BasePresenter beyond passing on its host and listener.
 */
package unnamed;

public final class SessionPresenter extends BasePresenter {
    public SessionPresenter(PresenterHost activity, PresenterListener handler) {
        super(activity, handler);
    }
}
