/*
 * Looks up the Drawable.getOpticalInsets method and the four public edge fields of
 * android.graphics.Insets by reflection, once, when the class loads. The static handles are shared
 * by all callers. The available flag tells whether every lookup succeeded, and when it is false
 * all five handles are null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class DrawableInsetsReflector {

    public static Method getOpticalInsetsMethod;
    public static Field leftField;
    public static Field topField;
    public static Field rightField;
    public static Field bottomField;
    public static boolean available;

    static {
        boolean found;
        try {
            Class<?> cls = Class.forName("android.graphics.Insets");
            getOpticalInsetsMethod = Drawable.class.getMethod("getOpticalInsets", new Class[0]);
            leftField = cls.getField("left");
            topField = cls.getField("top");
            rightField = cls.getField("right");
            bottomField = cls.getField("bottom");
            // Reached only after all five lookups succeed. A missing class, method or field jumps
            // to a catch that clears every handle, so no partial set is left behind.
            found = true;
        } catch (ClassNotFoundException unused) {
            found = false;
            getOpticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
        } catch (NoSuchFieldException unused2) {
            found = false;
            getOpticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
        } catch (NoSuchMethodException unused3) {
            found = false;
            getOpticalInsetsMethod = null;
            leftField = null;
            topField = null;
            rightField = null;
            bottomField = null;
        }
        available = found;
    }
}
