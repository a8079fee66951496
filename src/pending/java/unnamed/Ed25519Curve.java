/*
 * Builds Ed25519 constants once in a static initializer with BigInteger arithmetic modulo p =
 * 2^255 - 19: the curve constant d = -121665/121666, 2d, a square root of -1, and the base point
 * with y = 4/5. Points are ResultCallbackAdapter objects with x in target and y in payload,
 * combined by add2. Constants and table points are turned into 32 little-endian bytes by
 * toLittleEndian and then passed to zzhmp.g, and precompute stores each point as y + x, y - x and
 * 2dxy. The tables are complete once class initialization ends.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhmp;

import java.lang.reflect.Array;
import java.math.BigInteger;

public abstract class Ed25519Curve {
    public static final BigInteger curveD;
    public static final BigInteger fieldPrime;
    public static final long[] dLimbs;
    public static final LongArrayState[] precomputedBase;
    public static final LongArrayState[][] precomputedTable;
    public static final long[] sqrtMinusOneLimbs;
    public static final BigInteger twoCurveD;
    public static final long[] twoDLimbs;

    static {
        BigInteger two = BigInteger.valueOf(2L);
        BigInteger prime = two.pow(255).subtract(BigInteger.valueOf(19L));
        fieldPrime = prime;
        BigInteger inverse121666 = BigInteger.valueOf(121666L).modInverse(prime);
        BigInteger zero = BigInteger.ZERO;
        BigInteger d = BigInteger.valueOf(121665L).negate().multiply(inverse121666).mod(prime);
        curveD = d;
        BigInteger twoD = two.multiply(d).mod(prime);
        twoCurveD = twoD;
        // Since p ≡ 5 (mod 8), 2 is not a square mod p, so 2^((p-1)/4) squares to -1.
        BigInteger sqrtMinusOne = two.modPow(prime.subtract(BigInteger.ONE).divide(BigInteger.valueOf(4L)), prime);
        // Base point: y = 4/5, x recovered from the curve equation with an even value
        ResultCallbackAdapter basePoint = new ResultCallbackAdapter();
        basePoint.payload = BigInteger.valueOf(4L).multiply(BigInteger.valueOf(5L).modInverse(prime)).mod(prime);
        // Solves -x^2 + y^2 = 1 + d x^2 y^2 for x^2 = (y^2 - 1)/(d y^2 + 1); the result is not
        // reduced yet, which the modPow and mod below absorb.
        BigInteger xSquared = basePoint.payload.pow(2).subtract(BigInteger.ONE).multiply(d.multiply(basePoint.payload.pow(2)).add(BigInteger.ONE).modInverse(prime));
        // Candidate root (x^2)^((p+3)/8); for p ≡ 5 (mod 8) it squares to either x^2 or -x^2, and
        // the second case is corrected by multiplying by the square root of -1.
        BigInteger x = xSquared.modPow(prime.add(BigInteger.valueOf(3L)).divide(BigInteger.valueOf(8L)), prime);
        if (!x.pow(2).subtract(xSquared).mod(prime).equals(zero)) {
            x = x.multiply(sqrtMinusOne).mod(prime);
        }
        // p is odd, so p - x has the opposite low bit to x.
        if (x.testBit(0)) {
            x = prime.subtract(x);
        }
        basePoint.target = x;
        dLimbs = zzhmp.g(toLittleEndian(d));
        twoDLimbs = zzhmp.g(toLittleEndian(twoD));
        sqrtMinusOneLimbs = zzhmp.g(toLittleEndian(sqrtMinusOne));
        precomputedTable = (LongArrayState[][]) Array.newInstance(LongArrayState.class, 32, 8);
        ResultCallbackAdapter rowStart = basePoint;
        // Row i holds 1P through 8P for P = 256^i times the base point, so the 32 rows span 256^0
        // to 256^31.
        for (int i = 0; i < 32; i++) {
            ResultCallbackAdapter point = rowStart;
            for (int j = 0; j < 8; j++) {
                precomputedTable[i][j] = precompute(point);
                point = add2(point, rowStart);
            }
            // Advance the row start by a factor of 256
            for (int j = 0; j < 8; j++) {
                rowStart = add2(rowStart, rowStart);
            }
        }
        ResultCallbackAdapter doubledBase = add2(basePoint, basePoint);
        precomputedBase = new LongArrayState[8];
        // Fills the entries with the odd multiples B, 3B, 5B up to 15B by adding 2B each time.
        for (int i = 0; i < 8; i++) {
            precomputedBase[i] = precompute(basePoint);
            basePoint = add2(basePoint, doubledBase);
        }
    }

    // Twisted Edwards point addition in affine coordinates
    public static ResultCallbackAdapter add2(ResultCallbackAdapter first, ResultCallbackAdapter second) {
        ResultCallbackAdapter sum = new ResultCallbackAdapter();
        // dxy = d·x1·x2·y1·y2 is shared by both coordinate formulas.
        BigInteger dxy = curveD.multiply(((BigInteger) first.target).multiply((BigInteger) second.target).multiply((BigInteger) first.payload).multiply((BigInteger) second.payload)).mod(fieldPrime);
        // x3 = (x1 y2 + y1 x2) / (1 + dxy).
        sum.target = ((BigInteger) first.target).multiply((BigInteger) second.payload).add(((BigInteger) first.payload).multiply((BigInteger) second.target)).multiply(BigInteger.ONE.add(dxy).modInverse(fieldPrime)).mod(fieldPrime);
        // y3 = (y1 y2 + x1 x2) / (1 - dxy), the a = -1 form; the table loops also use this same
        // formula for doubling.
        sum.payload = ((BigInteger) first.payload).multiply((BigInteger) second.payload).add(((BigInteger) first.target).multiply((BigInteger) second.target)).multiply(BigInteger.ONE.subtract(dxy).modInverse(fieldPrime)).mod(fieldPrime);
        return sum;
    }

    // Encodes the value as 32 little-endian bytes
    public static byte[] toLittleEndian(BigInteger value) {
        byte[] out = new byte[32];
        byte[] bytes = value.toByteArray();
        // toByteArray is big-endian and is right-aligned here; a value of 2^255 or more needs 33
        // bytes and would not fit the copy, so every caller passes a value already reduced mod p.
        System.arraycopy(bytes, 0, out, 32 - bytes.length, bytes.length);
        // Swapping 16 pairs turns the big-endian layout into little-endian.
        for (int i = 0; i < 16; i++) {
            byte tmp = out[i];
            out[i] = out[31 - i];
            out[31 - i] = tmp;
        }
        return out;
    }

    /**
     * Converts an affine point to y + x, y - x and 2d·x·y, each reduced mod p before encoding;
     * BigInteger.mod never returns a negative value, so y - x stays in range.
     */
    public static LongArrayState precompute(ResultCallbackAdapter point) {
        return new LongArrayState(zzhmp.g(toLittleEndian(((BigInteger) point.payload).add((BigInteger) point.target).mod(fieldPrime))), zzhmp.g(toLittleEndian(((BigInteger) point.payload).subtract((BigInteger) point.target).mod(fieldPrime))), zzhmp.g(toLittleEndian(twoCurveD.multiply((BigInteger) point.target).multiply((BigInteger) point.payload).mod(fieldPrime))));
    }
}
