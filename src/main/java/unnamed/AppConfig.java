package unnamed;

import android.content.Intent;

import java.util.HashMap;

/**
 * The permission guides' settings screens as the server lists them for a product: by code, the
 * screen to open and the screen to open when it can't, plus where the web guides are.
 */
public class AppConfig {

    public final HashMap<Integer, Intent> intentMap = new HashMap<>();
    public final HashMap<Integer, Intent> fallbackIntentMap = new HashMap<>();
    public String guideUrl;
    public String productId;
    /** The server's answer code; 200 when the lists are good. */
    public int code;
}
