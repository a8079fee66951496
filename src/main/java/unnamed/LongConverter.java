package unnamed;

public interface LongConverter {
    long convert(long j);
}
