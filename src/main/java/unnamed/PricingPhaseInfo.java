package unnamed;

import org.json.JSONObject;

/** Stands in for Play Billing's ProductDetails.PricingPhase (R8 moved it here): one price period of an offer. */
public final class PricingPhaseInfo {
    public final String formattedPrice;
    public final long priceMicros;
    public final String currencyCode;
    public final String billingPeriod;
    public final int billingCycleCount;
    public final int recurrenceMode;

    public PricingPhaseInfo(JSONObject json) {
        this.formattedPrice = json.optString("formattedPrice");
        this.priceMicros = json.optLong("priceAmountMicros");
        this.currencyCode = json.optString("priceCurrencyCode");
        this.billingPeriod = json.optString("billingPeriod");
        this.billingCycleCount = json.optInt("billingCycleCount");
        this.recurrenceMode = json.optInt("recurrenceMode");
    }
}
