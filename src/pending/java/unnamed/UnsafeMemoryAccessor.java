/*
 * MemoryAccessor that reads and writes raw values at Unsafe offsets through the inherited unsafe
 * instance. Doubles and floats are stored as their IEEE bit patterns in long and int slots.
 * Booleans and bytes go through MemoryUtil, where MemoryUtil.ALIGNED picks the aligned or
 * unaligned variant.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    @Override
    public final boolean getBoolean(Object obj, long j) {
        if (MemoryUtil.ALIGNED) {
            return MemoryUtil.getBooleanAligned(obj, j);
        }
        return MemoryUtil.getBooleanUnaligned(obj, j);
    }

    @Override
    public final double getDouble(Object obj, long j) {
        return Double.longBitsToDouble(unsafe.getLong(obj, j));
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(unsafe.getInt(obj, j));
    }

    /**
     * true is stored as byte 1 and false as byte 0.
     */
    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (MemoryUtil.ALIGNED) {
            MemoryUtil.putByteAligned(obj, j, z ? (byte) 1 : (byte) 0);
        } else {
            MemoryUtil.putByteUnaligned(obj, j, z ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (MemoryUtil.ALIGNED) {
            MemoryUtil.putByteAligned(obj, j, b);
        } else {
            MemoryUtil.putByteUnaligned(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }

    /**
     * The Unsafe instance is handed to MemoryAccessor, and the double and float methods reach it
     * from there.
     */
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }
}
