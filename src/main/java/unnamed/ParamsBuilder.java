package unnamed;

import org.json.JSONObject;

/**
 * Builds the parameters the permission guide page is given (MultiPurposeWebViewClient kind 0 hands them to the page's
 * setParams as AppSettings JSON): the app's name, the guide text of the page's type, language and key, and the
 * colours and button texts the app set on AutoStartPermissionManager.listener.
 */
public final class ParamsBuilder {
    public String appName;
    public String startColor;
    public String endColor;
    public String snColor;
    public String title;
    public String goset;
    public String done;
    public String data;

    /** The guide text and what it is for: type, language and key of the guide. */
    public void setContent(String content, int guideType, String language, String guideKey) {
        JSONObject object = new JSONObject();
        try {
            object.put("content", content == null ? "" : content);
            object.put("type", guideType);
            object.put("lang", language);
            object.put("key", guideKey == null ? "" : guideKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.data = object.toString();
    }

    /** Takes the colours and button texts the app set; the app name stays the one set here when the app set none. */
    public void applySettings(AppSettings settings) {
        if (settings.appName != null) {
            this.appName = settings.appName;
        }
        this.startColor = settings.startColor;
        this.endColor = settings.endColor;
        this.snColor = settings.snColor;
        this.title = settings.title;
        this.goset = settings.goset;
        this.done = settings.done;
    }

    public AppSettings build() {
        AppSettings settings = new AppSettings(0);
        settings.appName = appName;
        settings.startColor = startColor;
        settings.endColor = endColor;
        settings.snColor = snColor;
        settings.title = title;
        settings.goset = goset;
        settings.done = done;
        settings.data = data;
        return settings;
    }
}
