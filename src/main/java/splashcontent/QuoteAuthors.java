package splashcontent;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

/** The authors of the splash mottos, by motto name. */
public final class QuoteAuthors {
    private QuoteAuthors() {
    }

    public static String getAuthor(Context context, String name) {
        switch (name == null ? "" : name) {
            case "steps":
                return context.getString(R.string.splash_author_steps);
            case "habit":
                return context.getString(R.string.splash_author_habit);
            case "journey":
                return context.getString(R.string.splash_author_journey);
            default:
                return "";
        }
    }
}
