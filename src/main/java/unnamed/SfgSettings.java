/*
 * Reads once, at class load, whether the io.ktor.internal.disable.sfg system property equals
 * "true" according to ObjectEquality.areEqual.
 */
package unnamed;

public abstract class SfgSettings {
    public static final boolean sfgDisabled = ObjectEquality.areEqual(System.getProperty("io.ktor.internal.disable.sfg"), "true");
}
