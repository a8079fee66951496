package unnamed;

/** The day of the week that counts as today (ConfigAdapter). */
public interface DayProvider {
    int getDayOfWeek();
}
