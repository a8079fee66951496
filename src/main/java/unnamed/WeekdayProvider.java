package unnamed;

/** The first day of the week, and the mapping of a day of the week. */
public interface WeekdayProvider {
    /** The first day of the week of the user's locale (1 = Monday ... 7 = Sunday). */
    int getFirstDayOfWeek();

    int mapDayOfWeek(int day);
}
