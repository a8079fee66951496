// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry serves.
// The store purchase flow screen; it never opens here.
package com.android.billingclient.api;

public class ProxyBillingActivity extends android.app.Activity {
}
