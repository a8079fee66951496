package splashcontent;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;
import java.util.Calendar;

import stepcounter.pedometer.stepstracker.R;
import themes.BackgroundResource;

/** The splash screen's content of the day: a background picture and a motto. */
public final class SplashContent {
    private static final String[] QUOTES = {"steps", "habit", "journey"};
    private static final int[] QUOTE_TEXTS = {R.string.splash_quote_steps, R.string.splash_quote_habit, R.string.splash_quote_journey};

    private SplashContent() {
    }

    private static int dayIndex(int size) {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % size;
    }

    /** A background picture: a fetched one when it is on the device, else the built-in one. */
    public static final class Background {
        private final File file;

        Background(File file) {
            this.file = file;
        }

        public void loadInto(Activity activity, ImageView view) {
            if (file != null && file.isFile()) {
                view.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            } else {
                view.setImageResource(R.drawable.bg_splash);
            }
        }
    }

    /** A motto, by name (its author is found by the same name). */
    public static final class Quote {
        public final String name;
        private final int textRes;

        Quote(String name, int textRes) {
            this.name = name;
            this.textRes = textRes;
        }

        public String getText(Context context) {
            return context.getString(textRes);
        }
    }

    /** Today's background; with fetched set, one of the downloaded pictures. */
    public static Background getBackground(Context context, boolean fetched) {
        if (!fetched) {
            return new Background(null);
        }
        BackgroundResource[] all = BackgroundResource.values();
        File dir = new File(new File(context.getFilesDir(), "remote_res"), resconfig.ResourceConfig.current().version);
        return new Background(new File(dir, all[dayIndex(all.length)].fileName()));
    }

    /** Today's motto (with next set, tomorrow's). */
    public static Quote getQuote(Context context, boolean next) {
        int i = (dayIndex(QUOTES.length) + (next ? 1 : 0)) % QUOTES.length;
        return new Quote(QUOTES[i], QUOTE_TEXTS[i]);
    }
}
