// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// A purchase record parsed from the JSON the store returns; this build has no store, so nothing is ever bought unless a test hands one in.
package com.android.billingclient.api;

public class Purchase {
    /** R8 names in the tree: a the original JSON, b the signature, c the parsed JSON. */
    public final String a;
    public final String b;
    public final org.json.JSONObject c;

    public Purchase(String originalJson, String signature) throws org.json.JSONException {
        this.a = originalJson;
        this.b = signature;
        this.c = new org.json.JSONObject(originalJson);
    }

    /** getPurchaseState: 1 purchased, 2 pending (the store writes 4 for pending). */
    public int a() {
        return c.optInt("purchaseState", 1) != 4 ? 1 : 2;
    }

    /** getPurchaseToken */
    public String b() {
        return c.optString("token", c.optString("purchaseToken"));
    }

    /** getProducts */
    public java.util.ArrayList<String> c() {
        java.util.ArrayList<String> products = new java.util.ArrayList<>();
        org.json.JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }

    /** getSkus, the older name of the same list. */
    public java.util.ArrayList<String> d() {
        return c();
    }

    public boolean isAcknowledged() { return c.optBoolean("acknowledged", true); }
}
