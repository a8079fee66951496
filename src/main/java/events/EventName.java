package events;

/** Named analytics events: page opens and the retention milestones logged once per install. */
public enum EventName {
    PAGE_OPEN("page_open"),
    FIRST("retention_day3"),
    SECOND("retention_day4");

    public final String name;

    EventName(String name) {
        this.name = name;
    }
}
