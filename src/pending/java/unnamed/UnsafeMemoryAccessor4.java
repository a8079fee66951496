/*
 * Memory accessor over sun.misc.Unsafe that builds boolean, float and double access on top of
 * byte, int and long access. Booleans go through UnsafeUtil byte helpers chosen by
 * UnsafeUtil.IS_BIG_ENDIAN, while floats and doubles are stored as their raw bit patterns. Every
 * method runs the same code for any variant, and isSupported reports false.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor4 extends UnsafeBase {

    public final int variant;

    public UnsafeMemoryAccessor4(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override
    public final boolean getBoolean(Object target, long offset) {
        switch (variant) {
            case 0:
                // Any nonzero byte reads as true, e.g. a stored 2 gives true, and only 0 gives
                // false.
                return UnsafeUtil.IS_BIG_ENDIAN ? UnsafeUtil.getByteBigEndian(target, offset) != 0 : UnsafeUtil.getByteLittleEndian(target, offset) != 0;
            default:
                return UnsafeUtil.IS_BIG_ENDIAN ? UnsafeUtil.getByteBigEndian(target, offset) != 0 : UnsafeUtil.getByteLittleEndian(target, offset) != 0;
        }
    }

    @Override
    public final double getDouble(Object target, long offset) {
        switch (variant) {
            case 0:
                // The eight bytes read by getLong are reinterpreted, not converted: bits
                // 0x3FF0000000000000 give 1.0.
                return Double.longBitsToDouble(getLong(target, offset));
            default:
                return Double.longBitsToDouble(getLong(target, offset));
        }
    }

    @Override
    public final float getFloat(Object target, long offset) {
        switch (variant) {
            case 0:
                // Same reinterpretation on four bytes: bits 0x3F800000 give 1.0f.
                return Float.intBitsToFloat(getInt(target, offset));
            default:
                return Float.intBitsToFloat(getInt(target, offset));
        }
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        switch (variant) {
            case 0:
                // Writes exactly one byte, 1 for true and 0 for false, so getBoolean reads it back
                // unchanged.
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                }
            default:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
                    return;
                }
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        switch (this.variant) {
            case 0:
                // The helper is picked by the platform byte order flag, as in the other byte
                // accessors.
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(target, offset, value);
                    return;
                }
            default:
                if (UnsafeUtil.IS_BIG_ENDIAN) {
                    UnsafeUtil.putByteBigEndian(target, offset, value);
                    return;
                } else {
                    UnsafeUtil.putByteLittleEndian(target, offset, value);
                    return;
                }
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        switch (variant) {
            case 0:
                // doubleToLongBits folds every NaN into one canonical pattern, so the exact NaN
                // bits are not kept.
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
            default:
                putLong(target, offset, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        switch (variant) {
            case 0:
                // floatToIntBits likewise folds NaNs; the resulting four bytes are written with
                // putInt.
                putInt(offset, target, Float.floatToIntBits(value));
                return;
            default:
                putInt(offset, target, Float.floatToIntBits(value));
                return;
        }
    }

    @Override
    public final boolean isSupported() {
        switch (variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
