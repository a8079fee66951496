/*
 * Fills a lookup array once, at class load, with case numbers 1 to 9. Index 6 maps to 3, so
 * indexes 2 to 5 get 4 to 7, and indexes 7 and 8 get 8 and 9.
 */
package unnamed;

/**
 * Maps the ordinals of {@code CommonUtils3.copyPrefix(9)} to switch case labels.
 */
public abstract class SwitchMap {
    public static final int[] ordinalMap;

    static {
        // The writes below need at least nine entries; a shorter array throws during class
        // initialization, because only NoSuchFieldError is caught.
        ordinalMap = new int[CommonUtils3.copyPrefix(9).length];

        try {
            ordinalMap[0] = 1;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[1] = 2;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[6] = 3;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[2] = 4;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[3] = 5;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[4] = 6;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[5] = 7;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[7] = 8;
        } catch (NoSuchFieldError ignore) {
        }
        try {
            ordinalMap[8] = 9;
        } catch (NoSuchFieldError ignore) {
        }
    }
}
