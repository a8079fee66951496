package unnamed;

import org.json.JSONObject;

/** Stands in for Play Billing's ProductDetails.OneTimePurchaseOfferDetails: the price of a one-time product. */
public final class OneTimeOffer {
    public final String formattedPrice;
    public final long priceMicros;
    public final String currencyCode;
    public final String offerToken;

    public OneTimeOffer(JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice");
        this.priceMicros = json.optLong("priceAmountMicros");
        this.currencyCode = json.optString("priceCurrencyCode");
        String token = json.optString("offerIdToken");
        this.offerToken = token.isEmpty() ? null : token;
    }
}
