// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A product the store lists, parsed from the store's JSON (productId, type, title, prices and offers).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetails {
    public final String json;
    /** The parsed JSON (R8 name b in the tree). */
    public final JSONObject b;
    public final String productId;
    public final String productType;

    public ProductDetails(String json) throws JSONException {
        this.json = json;
        this.b = new JSONObject(json);
        this.productId = b.optString("productId");
        this.productType = b.optString("type");
        if (productId.isEmpty()) {
            throw new IllegalArgumentException("Product id cannot be empty.");
        }
        if (productType.isEmpty()) {
            throw new IllegalArgumentException("Product type cannot be empty.");
        }
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }
}
