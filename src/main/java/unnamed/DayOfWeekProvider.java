package unnamed;

/** Today's day of the week, as Calendar numbers it (AppUtils4). */
public interface DayOfWeekProvider {
    int getDayOfWeek();
}
