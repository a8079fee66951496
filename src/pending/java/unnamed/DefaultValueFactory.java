/*
 * Supplies default values through a single invoke(), choosing the value by the id fixed at
 * construction; the thirty static instances carry ids 0 to 29 in declaration order. Mutable
 * results such as maps, handlers, HTTP clients and path-measure wrappers are built fresh on each
 * call. Several ids return shared constants, Boolean.FALSE or null instead. Id 19 throws rather
 * than returning, and id 29 is served by the default branch.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import java.util.LinkedHashMap;

import okhttp3.OkHttpClient;

public final class DefaultValueFactory extends LambdaBase implements Supplier2 {
    public static final DefaultValueFactory oneFloat;
    public static final DefaultValueFactory defaultColor;
    public static final DefaultValueFactory linkedMap;
    public static final DefaultValueFactory mainHandler;
    public static final DefaultValueFactory zeroFloat;
    public static final DefaultValueFactory noOpValue;
    public static final DefaultValueFactory nullDefault6;
    public static final DefaultValueFactory nullDefault7;
    public static final DefaultValueFactory nullDefault8;
    public static final DefaultValueFactory nullDefault9;
    public static final DefaultValueFactory nullDefault10;
    public static final DefaultValueFactory okHttpClient;
    public static final DefaultValueFactory nullDefault12;
    public static final DefaultValueFactory imeFieldAccess;
    public static final DefaultValueFactory defaultConfig;
    public static final DefaultValueFactory falseDefault15;
    public static final DefaultValueFactory nullDefault16;
    public static final DefaultValueFactory nullDefault17;
    public static final DefaultValueFactory unsortedDefault;
    public static final DefaultValueFactory sentinel;
    public static final DefaultValueFactory nullDefault20;
    public static final DefaultValueFactory nullDefault21;
    public static final DefaultValueFactory pathMeasure;
    public static final DefaultValueFactory nullDefault23;
    public static final DefaultValueFactory defaultStyle;
    public static final DefaultValueFactory nullDefault25;
    public static final DefaultValueFactory nullDefault26;
    public static final DefaultValueFactory falseDefault27;
    public static final DefaultValueFactory nullDefault28;
    public static final DefaultValueFactory defaultVector;

    static {
        // Each instance passes 0 as arity and its own id, so the id order here must stay aligned
        // with the case labels in invoke().
        oneFloat = new DefaultValueFactory(0, 0);
        defaultColor = new DefaultValueFactory(0, 1);
        linkedMap = new DefaultValueFactory(0, 2);
        mainHandler = new DefaultValueFactory(0, 3);
        zeroFloat = new DefaultValueFactory(0, 4);
        noOpValue = new DefaultValueFactory(0, 5);
        nullDefault6 = new DefaultValueFactory(0, 6);
        nullDefault7 = new DefaultValueFactory(0, 7);
        nullDefault8 = new DefaultValueFactory(0, 8);
        nullDefault9 = new DefaultValueFactory(0, 9);
        nullDefault10 = new DefaultValueFactory(0, 10);
        okHttpClient = new DefaultValueFactory(0, 11);
        nullDefault12 = new DefaultValueFactory(0, 12);
        imeFieldAccess = new DefaultValueFactory(0, 13);
        defaultConfig = new DefaultValueFactory(0, 14);
        falseDefault15 = new DefaultValueFactory(0, 15);
        nullDefault16 = new DefaultValueFactory(0, 16);
        nullDefault17 = new DefaultValueFactory(0, 17);
        unsortedDefault = new DefaultValueFactory(0, 18);
        sentinel = new DefaultValueFactory(0, 19);
        nullDefault20 = new DefaultValueFactory(0, 20);
        nullDefault21 = new DefaultValueFactory(0, 21);
        pathMeasure = new DefaultValueFactory(0, 22);
        nullDefault23 = new DefaultValueFactory(0, 23);
        defaultStyle = new DefaultValueFactory(0, 24);
        nullDefault25 = new DefaultValueFactory(0, 25);
        nullDefault26 = new DefaultValueFactory(0, 26);
        falseDefault27 = new DefaultValueFactory(0, 27);
        nullDefault28 = new DefaultValueFactory(0, 28);
        defaultVector = new DefaultValueFactory(0, 29);
    }

    /**
     * Chooses the branch taken in invoke().
     */
    public final int id;

    /**
     * arity is handed to LambdaBase unchanged; only id affects what invoke() returns.
     */
    public DefaultValueFactory(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override 
    public final Object invoke() {
        int i = this.id;
        // Ids 6 to 10, 12, 16, 17, 20, 21, 23, 25, 26 and 28 all return null, so callers of those
        // instances must accept a null default.
        switch (i) {
            case 0:
                return Float.valueOf(1.0f);
            case 1:
                // A new ColorValue wrapping ColorValue.DEFAULT is built on each call, unlike ids
                // 14 and 24, which hand back shared constants.
                return new ColorValue(ColorValue.DEFAULT);
            case 2:
                return new LinkedHashMap();
            case 3:
                // Each call creates a new Handler bound to the main looper, so anything posted
                // through it runs on the main thread.
                return new Handler(Looper.getMainLooper());
            case 4:
                return new FloatHolder(0.0f);
            case 5:
                return NoOpValue.INSTANCE;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return null;
            case 11:
                // Each call builds a separate OkHttpClient from default builder settings rather
                // than reusing one.
                return new OkHttpClient(new OkHttpClient.Builder());
            case 12:
                return null;
            case 13:
                // Only usable when the InputMethodManager fields can be reached by reflection
                try {
                    InputMethodManager.class.getDeclaredField("mServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mNextServedView").setAccessible(true);
                    InputMethodManager.class.getDeclaredField("mH").setAccessible(true);
                    // A new DefaultInstance is returned only if all three field lookups succeed;
                    // the first missing field skips the remaining lookups.
                    return new DefaultInstance();
                } catch (NoSuchFieldException unused) {
                    // If any of the three fields is absent, the shared INSTANCE is returned
                    // instead of a new object.
                    return DefaultInstance.INSTANCE;
                }
            case 14:
                return DefaultConfig.DEFAULT;
            case 15:
                return Boolean.FALSE;
            case 16:
            case 17:
                return null;
            case 18:
                return new Sortable(false);
            case 19:
                // Reading this id is treated as an error, so the call fails fast with
                // IllegalStateException instead of returning a placeholder.
                throw new IllegalStateException("default value for sentinel shouldn't be read");
            case 20:
            case 21:
            case 25:
            case 26:
                return null;
            case 22:
                return new PathMeasureWrapper(new PathMeasure());
            case 23:
                return null;
            case 24:
                return DefaultStyle.DEFAULT;
            case 27:
                return Boolean.FALSE;
            case 28:
                return null;
            default:
                // Reached by id 29 and by any id outside 0 to 28: spacing built from 4, 4 and 0,
                // each passed through DpUtils.toDp.
                return new SpacingValues(DpUtils.toDp(4.0f), DpUtils.toDp(4.0f), DpUtils.toDp(0.0f));
        }
    }
}
