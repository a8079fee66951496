package util;

/** The labels of the reminder events that opened the main screen. */
public final class QueryHelper {
    public static final Companion Companion = new Companion();

    private QueryHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public String firstLabel() {
            return "reminder_first";
        }

        public String secondLabel() {
            return "reminder_second";
        }
    }
}
