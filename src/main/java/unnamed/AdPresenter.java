package unnamed;

/** Shows a loaded ad. Stand-in: no ad network is linked in, so there is never an ad to show. */
public class AdPresenter {
    public void present(AdUnit ad) {
    }
}
