/*
 * Implements the ChaCha20 block permutation and the HChaCha20 subkey step on 16-word int states,
 * plus a little-endian byte-to-word converter. chachaRounds changes its array in place through
 * quarterRound. hChaCha20 builds a fresh state from key and nonce words, permutes it and returns
 * eight words.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaCha20Core {
    public static final int[] EMPTY_INTS = toLittleEndianInts(new byte[0]);

    /**
     * Ten passes of four column rounds then four diagonal rounds make the 20 rounds; the array
     * needs at least 16 entries.
     */
    public static void chachaRounds(int[] input) {
        for (int i = 0; i < 10; i++) {
            quarterRound(0, 4, 8, 12, input);
            quarterRound(1, 5, 9, 13, input);
            quarterRound(2, 6, 10, 14, input);
            quarterRound(3, 7, 11, 15, input);
            quarterRound(0, 5, 10, 15, input);
            quarterRound(1, 6, 11, 12, input);
            quarterRound(2, 7, 8, 13, input);
            quarterRound(3, 4, 9, 14, input);
        }
    }

    // Each (x << n) | (x >>> -n) is a left rotation by n bits
    public static void quarterRound(int a, int b, int c, int d, int[] input) {
        input[a] = input[a] + input[b];
        input[d] = input[d] ^ input[a];
        // Java keeps only the low five bits of a shift count, so >>> -16 shifts by 16.
        input[d] = (input[d] << 16) | (input[d] >>> -16);
        input[c] = input[c] + input[d];
        input[b] = input[b] ^ input[c];
        input[b] = (input[b] << 12) | (input[b] >>> -12);
        input[a] = input[a] + input[b];
        input[d] = input[d] ^ input[a];
        input[d] = (input[d] << 8) | (input[d] >>> -8);
        input[c] = input[c] + input[d];
        input[b] = input[b] ^ input[c];
        input[b] = (input[b] << 7) | (input[b] >>> -7);
    }

    /**
     * key needs at least eight words and nonce four. After permuting, words 12-15 are moved into
     * slots 4-7, so the eight returned words are state words 0-3 followed by 12-15.
     */
    public static int[] hChaCha20(int[] key, int[] nonce) {
        int[] state = new int[16];
        int[] constants = EMPTY_INTS;
        System.arraycopy(constants, 0, state, 0, constants.length);
        System.arraycopy(key, 0, state, constants.length, 8);
        state[12] = nonce[0];
        state[13] = nonce[1];
        state[14] = nonce[2];
        state[15] = nonce[3];
        chachaRounds(state);
        state[4] = state[12];
        state[5] = state[13];
        state[6] = state[14];
        state[7] = state[15];
        return Arrays.copyOf(state, 8);
    }

    /**
     * The length must be a multiple of four, so 8 bytes give 2 ints, and the bytes 01 00 00 00
     * read as 1. Any other length is sent to throwIllegalArgument.
     */
    public static int[] toLittleEndianInts(byte[] bytes) {
        if ((bytes.length & 3) == 0) {
            IntBuffer intBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
            int[] result = new int[intBuffer.remaining()];
            intBuffer.get(result);
            return result;
        }
        SwitchDispatcher.throwIllegalArgument("invalid input length");
        return null;
    }
}
