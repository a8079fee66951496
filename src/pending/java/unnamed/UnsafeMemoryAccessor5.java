/*
 * Memory accessor that reads and writes booleans through byte-order-specific UnsafeAccess helpers
 * and stores floats and doubles as their raw int and long bit patterns via Unsafe.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor5 extends MemoryAccessor {

    public UnsafeMemoryAccessor5(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final boolean getBoolean(Object object, long offset) {
        // UnsafeAccess.IS_BIG_ENDIAN picks the helper on each call, so get and put use the same
        // byte order.
        return UnsafeAccess.IS_BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(object, offset) : UnsafeAccess.getBooleanLittleEndian(object, offset);
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putBooleanBigEndian(object, offset, value);
        } else {
            UnsafeAccess.putBooleanLittleEndian(object, offset, value);
        }
    }

    @Override
    public final float getFloat(Object object, long offset) {
        return Float.intBitsToFloat(unsafe.getInt(object, offset));
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        // Example: 1.0f is stored as the int 0x3F800000; floatToIntBits maps every NaN to one
        // canonical pattern, so NaN payload bits are not kept.
        int bits = Float.floatToIntBits(value);
        unsafe.putInt(object, offset, bits);
    }

    @Override
    public final double getDouble(Object object, long offset) {
        return Double.longBitsToDouble(unsafe.getLong(object, offset));
    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        // Likewise 1.0 is stored as the long 0x3FF0000000000000, which longBitsToDouble reads
        // back.
        long bits = Double.doubleToLongBits(value);
        unsafe.putLong(object, offset, bits);
    }
}
