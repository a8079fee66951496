/*
 * A memory accessor over Unsafe that builds double and float access on the long and int primitives
 * by reinterpreting raw bits. Booleans are read and written through UnsafeAccess helpers chosen by
 * the BIG_ENDIAN flag. In each method, variant 0 and every other value take the same path.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends UnsafeMemoryAccessor {
    public final int variant;

    public UnsafeMemoryAccessor3(Unsafe unsafe, int variant) {
        super(unsafe);
        this.variant = variant;
    }

    @Override
    public double getDouble(Object target, long address) {
        switch (this.variant) {
            case 0:
                // Reads eight bytes as a long and reinterprets the bits, so 0x3FF0000000000000
                // reads back as 1.0.
                return Double.longBitsToDouble(this.getLong(target, address));
            default:
                return Double.longBitsToDouble(this.getLong(target, address));
        }
    }

    @Override
    public float getFloat(Object target, long address) {
        switch (this.variant) {
            case 0:
                // Works the same way with four bytes: int bits 0x3F800000 read back as 1.0f.
                return Float.intBitsToFloat(this.getInt(target, address));
            default:
                return Float.intBitsToFloat(this.getInt(target, address));
        }
    }

    @Override
    public void putBoolean(Object target, long address, boolean value) {
        switch (this.variant) {
            case 0:
                // BIG_ENDIAN chooses between the big-endian and little-endian write helpers.
                if (UnsafeAccess.BIG_ENDIAN) {
                    UnsafeAccess.putBooleanBigEndian(target, address, value);
                } else {
                    UnsafeAccess.putBooleanLittleEndian(target, address, value);
                }
                return;
            default:
                if (UnsafeAccess.BIG_ENDIAN) {
                    UnsafeAccess.putBooleanBigEndian(target, address, value);
                } else {
                    UnsafeAccess.putBooleanLittleEndian(target, address, value);
                }
                return;
        }
    }

    @Override
    public void putDouble(Object target, long address, double value) {
        switch (this.variant) {
            case 0:
                // Negative zero round-trips through getDouble. doubleToLongBits collapses every
                // NaN to one canonical bit pattern, so NaN payloads do not survive.
                this.putLong(target, address, Double.doubleToLongBits(value));
                return;
            default:
                this.putLong(target, address, Double.doubleToLongBits(value));
                return;
        }
    }

    @Override
    public void putFloat(Object target, long address, float value) {
        switch (this.variant) {
            case 0:
                // Stores the floatToIntBits pattern through putInt, which also collapses every NaN
                // to a single canonical value.
                this.putInt(address, target, Float.floatToIntBits(value));
                return;
            default:
                this.putInt(address, target, Float.floatToIntBits(value));
                return;
        }
    }

    @Override
    public boolean getBoolean(Object target, long address) {
        switch (this.variant) {
            case 0:
                // Picks the read helper by BIG_ENDIAN, the same way putBoolean picks its writer.
                return UnsafeAccess.BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(target, address) : UnsafeAccess.getBooleanLittleEndian(target, address);
            default:
                return UnsafeAccess.BIG_ENDIAN ? UnsafeAccess.getBooleanBigEndian(target, address) : UnsafeAccess.getBooleanLittleEndian(target, address);
        }
    }
}
