package unnamed;

/**
 * Reads one value of an animation from its JSON, scaled (ShapeParser, AdapterHub, MultiTypeConverter, AppUtils2;
 * AnimationKeyframeParser calls parse). AppUtils2 names the method scaleValue: each name hands on to the other.
 */
public interface ValueParser {
    default Object parse(JsonReader2 reader, float scale) {
        return scaleValue(reader, scale);
    }

    default Object scaleValue(JsonReader2 reader, float scale) {
        return parse(reader, scale);
    }
}
