package unnamed;

/** The value parser that reads a colour (AppUtils4). */
public interface ColorParser extends ValueParser {
    Object parseColor(JsonReader2 reader, float scale);

    @Override
    default Object parse(JsonReader2 reader, float scale) {
        return parseColor(reader, scale);
    }
}
