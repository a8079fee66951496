/*
 * Plain holder for a minimum and maximum zoom and an aspect ratio.
 */
package unnamed;

import android.util.Rational;

public final class ZoomInfo {

    public float minZoom;
    public float maxZoom;
    public Rational aspectRatio;
}
