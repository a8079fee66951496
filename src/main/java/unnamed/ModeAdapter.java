/*
 * Maps a string to an AbTest2Response constant, and reports whether a response is enabled;
 * INSTANCE is the shared adapter.
 */
package unnamed;

public final class ModeAdapter extends ValueAdapter {
    public static final ModeAdapter INSTANCE = new ModeAdapter();

    @Override
    public final boolean isEnabled(Object v) {
        AbTest2Response mode = (AbTest2Response) v;
        // getClass is called only so that a null v throws NullPointerException before enabled is
        // read.
        mode.getClass();
        return mode.enabled;
    }

    @Override
    public final Object parse(String str) {
        // The hash code picks a case and equals then confirms the string, so a different string
        // with the same hash falls through; every unmatched string returns FALLBACK.
        switch (str.hashCode()) {
            case 48:
                if (str.equals(StringResolver.resolve("",""))) {
                     return AbTest2Response.OPTION_0;
                }
                break;
            case 49:
                if (str.equals(StringResolver.resolve("",""))) {
                     return AbTest2Response.OPTION_1;
                }
                break;
            case 50:
                if (str.equals(StringResolver.resolve("",""))) {
                     return AbTest2Response.OPTION_2;
                }
                break;
            case 51:
                if (str.equals(StringResolver.resolve("",""))) {
                     return AbTest2Response.OPTION_3;
                }
                break;
        }
        return AbTest2Response.FALLBACK;
    }
    
}
