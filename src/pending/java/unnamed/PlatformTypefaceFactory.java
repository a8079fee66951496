package unnamed;

import android.graphics.Typeface;

/** Makes the platform typeface of a font request: the default family, or a named one (TypedDispatcher2). */
public interface PlatformTypefaceFactory {
    Typeface createDefault(FontSpec weight, int style);

    Typeface createNamed(NamedFontFamily family, FontSpec weight, int style);
}
