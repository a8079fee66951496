package unnamed;

import com.android.billingclient.api.ProductDetails;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Play Billing's ProductDetails as the app reads it (R8 moved the class here): a product the store lists,
 * parsed from the store's JSON. Subscriptions carry their offers, one-time products their price.
 */
public final class ProductInfo extends ProductDetails {
    public final String title;
    public final String name;
    public final String description;
    /** The offers of a subscription; null for a one-time product. */
    public final ArrayList offers;
    private final OneTimeOffer oneTimeOffer;

    public ProductInfo(String json) throws JSONException {
        super(json);
        this.title = b.optString("title");
        this.name = b.optString("name");
        this.description = b.optString("description");
        JSONObject oneTime = b.optJSONObject("oneTimePurchaseOfferDetails");
        this.oneTimeOffer = oneTime != null ? new OneTimeOffer(oneTime) : null;
        JSONArray subs = b.optJSONArray("subscriptionOfferDetails");
        if (subs != null) {
            offers = new ArrayList();
            for (int i = 0; i < subs.length(); i++) {
                offers.add(new SubscriptionOffer(subs.getJSONObject(i)));
            }
        } else {
            offers = "subs".equals(productType) || "play_pass_subs".equals(productType) ? new ArrayList() : null;
        }
    }

    public OneTimeOffer getOneTimeOffer() {
        return oneTimeOffer;
    }
}
