// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which no registry serves.
// Accepts events and sends nothing.
package com.adjust.sdk;

public class AdjustEvent {
    public final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
