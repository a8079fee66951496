/*
 * Theme contract whose default palette constant is the THREE arrangement.
 */
package unnamed;

public interface ColorTheme extends ThemeBase {

    final static Arrangement defaultPalette = Arrangement.THREE;
}
