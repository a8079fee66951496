package stepcounter.pedometer.stepstracker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program the way Android does: the Application from the manifest, then the launcher activity found
 * through its MAIN/LAUNCHER filter, then each screen it opens in turn, with the main looper advanced so that
 * delays pass. Prints what each screen shows and saves a PNG of it under target/screens/.
 * Where hidden settings keys ("") collide, a settings read finds a value of another type and the start stops there:
 * the screen is named with the place, and the start ends (see README).
 * Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
        Intent next = new Intent(launch).setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        System.out.println("Application: " + app.getClass().getName());
        assertEquals(MyApp.class, app.getClass());
        assertEquals(stepcounter.pedometer.stepstracker.activity.SplashInActivity.class.getName(), found.get(0).activityInfo.name);
        for (int screen = 1; next != null && screen <= 8; screen++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next);
            try {
                controller.setup();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            } catch (ClassCastException stop) {
                if (!stop.getStackTrace()[0].getClassName().equals("android.app.SharedPreferencesImpl")) {
                    throw stop;
                }
                System.out.println("Screen " + screen + ": " + cls.getName() + " stops where hidden settings keys collide: "
                        + stop.getMessage());
                for (StackTraceElement place : stop.getStackTrace()) {
                    if (!place.getClassName().startsWith("android.")) {
                        System.out.println("  at " + place);
                    }
                    if (place.getClassName().equals(cls.getName())) {
                        break;
                    }
                }
                show(screen, controller.get());
                break;
            }
            Activity activity = controller.get();
            show(screen, activity);
            next = shadowOf(app).getNextStartedActivity();
            while (next != null && next.getComponent() == null) {
                System.out.println("  (intent to the host: " + next + ")");
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("  (this screen opens no other screen" + (activity.isFinishing() ? "; it finished" : "") + ")");
            }
        }
    }

    static void show(int n, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0) {
            // a screen stopped in onCreate was never laid out: lay it out at the display's size
            android.util.DisplayMetrics size = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(size.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, size.widthPixels, size.heightPixels);
        }
        System.out.println("Screen " + n + ": " + activity.getClass().getName());
        print(root, "  ");
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  saved " + out.getPath());
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }
}
