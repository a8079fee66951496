// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which no registry serves.
// Accepts events and ad revenue and sends nothing.
package com.adjust.sdk;

public class Adjust {
    public static void trackEvent(AdjustEvent event) {
    }

    public static void trackAdRevenue(AdjustAdRevenue revenue) {
    }
}
