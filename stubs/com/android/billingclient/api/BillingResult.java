// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// The answer to a billing request: a response code (0 OK, 1 user canceled, 3 billing unavailable, 7 already owned,
// 8 not owned, ...) and a debug message.
package com.android.billingclient.api;

public class BillingResult {
    public final int responseCode;
    public final String debugMessage;

    public BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
