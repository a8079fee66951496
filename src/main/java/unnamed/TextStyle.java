/*
 * Holds one set of text styling values in which each property can be left unset, and fills unset
 * ones from a parent style. Integer properties use -1 for unset, lineHeight uses Float.MAX_VALUE
 * and object properties use null. The two colors use their has flags instead, since any int is a
 * valid color.
 */
package unnamed;

import android.text.Layout;

public final class TextStyle {
    public int textColor;
    public boolean hasTextColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int bold = -1;
    public int italic = -1;
    public int underline = -1;
    public int strikethrough = -1;
    public String fontFamily;
    public int fontWeightValue = -1;
    public Layout.Alignment textAlignment;
    public Layout.Alignment paragraphAlignment;
    public float textSize;
    public int textSizeUnit = -1;
    public ShadowStyle shadow;
    public float lineHeight = Float.MAX_VALUE;
    public int maxLines = -1;
    public String fontFamilyName;
    public int verticalAlignment = -1;

    /**
     * Inherits style properties from parent if not set on this style.
     */
    public void inheritFrom(TextStyle parent) {
        // A null parent leaves the style unchanged, and a value set here always wins: underline 1
        // with parent 0 stays 1, while underline -1 with parent 0 becomes 0. Copying a parent's -1
        // keeps the property unset.
        if (parent == null) return;
        if (!hasTextColor && parent.hasTextColor) { textColor = parent.textColor; hasTextColor = true; }
        if (underline == -1) underline = parent.underline;
        if (strikethrough == -1) strikethrough = parent.strikethrough;
        if (fontFamily == null && parent.fontFamily != null) fontFamily = parent.fontFamily;
        if (bold == -1) bold = parent.bold;
        if (italic == -1) italic = parent.italic;
        if (verticalAlignment == -1) verticalAlignment = parent.verticalAlignment;
        if (textAlignment == null && parent.textAlignment != null) textAlignment = parent.textAlignment;
        if (paragraphAlignment == null && parent.paragraphAlignment != null) paragraphAlignment = parent.paragraphAlignment;
        if (fontWeightValue == -1) fontWeightValue = parent.fontWeightValue;
        // The size is copied with its unit and is keyed on the unit alone, so a size set here
        // without a unit is replaced by the parent's.
        if (textSizeUnit == -1) { textSizeUnit = parent.textSizeUnit; textSize = parent.textSize; }
        if (shadow == null) shadow = parent.shadow;
        if (lineHeight == Float.MAX_VALUE) lineHeight = parent.lineHeight;
        if (!hasBackgroundColor && parent.hasBackgroundColor) { backgroundColor = parent.backgroundColor; hasBackgroundColor = true; }
        if (maxLines == -1 && parent.maxLines != -1) maxLines = parent.maxLines;
    }
}
