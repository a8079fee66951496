package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Stands in for Play Billing's ProductDetails.SubscriptionOfferDetails: a base plan or offer of a subscription. */
public final class SubscriptionOffer {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final ArrayList offerTags = new ArrayList();
    public final PricingPhases pricingPhases;

    public SubscriptionOffer(JSONObject json) {
        this.basePlanId = json.optString("basePlanId");
        String offer = json.optString("offerId");
        this.offerId = offer.isEmpty() ? null : offer;
        this.offerToken = json.optString("offerIdToken");
        JSONArray tags = json.optJSONArray("offerTags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                offerTags.add(tags.optString(i));
            }
        }
        this.pricingPhases = new PricingPhases(json.optJSONArray("pricingPhases"));
    }
}
