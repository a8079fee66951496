package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public final class TintInfo {
    public ColorStateList tintList; // Color tint to apply
    public PorterDuff.Mode tintMode; // Blend mode for tint application
    public boolean hasTintList;
    public boolean hasTintMode;
}
