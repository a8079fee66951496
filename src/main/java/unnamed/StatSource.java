package unnamed;

/** A statistic and its current value. (getKey(): StatKey joins once StatKey stands.) */
public interface StatSource {
    Object getStatValue();
}
