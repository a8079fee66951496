/*
 * Wraps another seek map and passes f() and b() straight through. e() keeps the delegate's seek
 * points but adds offsetSource.b to the b field of each point.
 */
package unnamed;

public final class OffsetSeekMap2 implements mz5 {
    public final mz5 delegate;
    public final uq0 offsetSource;

    public OffsetSeekMap2(uq0 offsetSource, mz5 delegate) {
        this.offsetSource = offsetSource;
        this.delegate = delegate;
    }

    // shifts the position of both seek points by the offset
    @Override
    public final kz5 e(long timeUs) {
        kz5 seekPoints = this.delegate.e(timeUs);
        long offset = this.offsetSource.b;
        long firstPosition = seekPoints.a.b + offset;
        qz5 second = seekPoints.b;
        // Example: the delegate returns points with b values 100 and 500 and the offset is 40,
        // giving 140 and 540. The a fields are copied unchanged.
        return new kz5(new qz5(seekPoints.a.a, firstPosition), new qz5(second.a, second.b + offset));
    }

    @Override
    public final long f() {
        return this.delegate.f();
    }

    @Override
    public final boolean b() {
        return this.delegate.b();
    }
}
