package unnamed;

/**
 * How the rating dialog behaves for this install: its title, the store page it opens (url, and the store app's
 * package), whether a 5-star rating opens that page, and the star order (right to left in local markets
 * unless the app came preinstalled).
 */
public class AppRateConfig {
    public boolean isLocalMarket;
    public boolean isPreinstalled;
    public String title = "";
    public String url = "";
    public String packageName = "";
    public boolean enabled;
}
