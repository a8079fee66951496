package unnamed;

/** An A/B test whose stored text is mapped to its response by fromString (EnumValueMapper). */
public abstract class ValueMapper extends ServiceProvider {
    public abstract Object fromString(String value);

    @Override
    public Object parse(String value) {
        return fromString(value);
    }
}
