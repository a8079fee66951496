package unnamed;

import org.json.JSONArray;

import java.util.ArrayList;

/** Stands in for Play Billing's ProductDetails.PricingPhases: the price periods of an offer, in order. */
public final class PricingPhases {
    public final ArrayList phaseList = new ArrayList();

    public PricingPhases(JSONArray phases) {
        if (phases != null) {
            for (int i = 0; i < phases.length(); i++) {
                phaseList.add(new PricingPhaseInfo(phases.optJSONObject(i)));
            }
        }
    }
}
