package unnamed;

/** User actions the app counts as core events (AceCoreAnalytics). */
public enum EventType {
    event_type_bp_item
}
