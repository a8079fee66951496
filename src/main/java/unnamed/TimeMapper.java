package unnamed;

/** Maps one time to another (AdapterHub). */
public interface TimeMapper {
    long mapTime(long time);
}
