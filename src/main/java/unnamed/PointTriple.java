/*
 * Holds three PointF references. The no-argument constructor makes three new points at the origin,
 * while the other constructor stores the given points as they are, so later changes to those
 * points show through.
 */
package unnamed;

import android.graphics.PointF;

public final class PointTriple {
    public final PointF first;
    public final PointF second;
    public final PointF third;

    public PointTriple() {
        PointF f1 = new PointF();
        PointF f2 = new PointF();
        PointF f3 = new PointF();
        this.first = f1;
        this.second = f2;
        this.third = f3;
    }

    public PointTriple(PointF first, PointF second, PointF third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
