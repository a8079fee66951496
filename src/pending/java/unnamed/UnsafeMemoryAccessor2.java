/*
 * Implements MemoryAccessor's primitive reads and writes on top of sun.misc.Unsafe: doubles and
 * floats travel as their long and int bit patterns, while bytes and booleans go through
 * UnsafeAccess helpers picked by its bigEndian flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends MemoryAccessor {
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object object, long offset) {
        return Double.longBitsToDouble(this.unsafe.getLong(object, offset));
    }

    @Override
    public final float getFloat(Object object, long offset) {
        return Float.intBitsToFloat(this.unsafe.getInt(object, offset));
    }

    @Override
    public final void putBoolean(Object object, long offset, boolean value) {
        byte byteValue;
        // A boolean is stored as one byte, 1 for true and 0 for false.
        if (value) {
            byteValue = 1;
        } else {
            byteValue = 0;
        }
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(object, offset, byteValue);
        } else {
            UnsafeAccess.putByteLittleEndian(object, offset, byteValue);
        }

    }

    @Override
    public final void putByte(Object object, long offset, byte value) {
        if (UnsafeAccess.bigEndian) {
            UnsafeAccess.putByteBigEndian(object, offset, value);
        } else {
            UnsafeAccess.putByteLittleEndian(object, offset, value);
        }

    }

    @Override
    public final void putDouble(Object object, long offset, double value) {
        // doubleToLongBits collapses every NaN into one canonical pattern, so writing a NaN with a
        // nonstandard payload and reading it back with getDouble yields the standard NaN; putFloat
        // does the same through floatToIntBits.
        this.unsafe.putLong(object, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object object, long offset, float value) {
        this.unsafe.putInt(object, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(Object object, long offset) {
        // Reads use the same bigEndian choice as putBoolean, so a value written here reads back
        // through the matching helper.
        return UnsafeAccess.bigEndian ? UnsafeAccess.getBooleanBigEndian(object, offset) : UnsafeAccess.getBooleanLittleEndian(object, offset);
    }
}
