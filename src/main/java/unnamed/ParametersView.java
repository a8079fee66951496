package unnamed;

/** Query or form parameters: named lists of string values. */
public interface ParametersView extends ThemeBase {
}
