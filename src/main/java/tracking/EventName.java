package tracking;

/** Pages named in the page-view events. */
public enum EventName {
    SPLASH
}
