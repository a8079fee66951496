/*
 * Builds a point state from a Pair2 using three 10-limb arrays inherited from LongArrayState plus
 * its own t array. The constructor derives xs and ys from the source point's x and y and copies
 * its t. It then derives zs from the pair's limbs and Constant.twoDLimbs.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhmp;

public final class Curve25519Point extends LongArrayState {
    public final long[] t;

    public Curve25519Point(Pair2 pair2) {
        super(new long[10], new long[10], new long[10]);
        this.t = new long[10];
        Curve25519Point curve25519Point = this;
        Point3 x = (Point3) pair2.point;
        zzhmp.a(curve25519Point.xs, (long[]) x.x, (long[]) x.y);
        zzhmp.b(curve25519Point.ys, (long[]) x.x, (long[]) x.y);
        // Copied rather than shared, so later writes to the source point's t array do not reach
        // this object.
        System.arraycopy((long[]) x.t, 0, curve25519Point.t, 0, 10);
        zzhmp.e(curve25519Point.zs, (long[]) pair2.limbs, Constant.twoDLimbs);
    }

    @Override
    public final void copyInto(long[] outXs, long[] outYs) {
        zzhmp.e(outXs, outYs, this.t);
    }
}
