package unnamed;

/** An A/B test whose stored text is mapped to its response by parse (ModeAdapter). */
public abstract class ValueAdapter extends ServiceProvider {
}
