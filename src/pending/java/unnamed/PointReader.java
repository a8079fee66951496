package unnamed;

/** The value parser that reads a point (ConfigAdapter). */
public interface PointReader extends ValueParser {
    Object readPoint(JsonReader2 reader, float scale);

    @Override
    default Object parse(JsonReader2 reader, float scale) {
        return readPoint(reader, scale);
    }
}
