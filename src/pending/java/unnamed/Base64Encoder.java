/*
 * Encodes bytes as Base64 text over a 64-character alphabet given by the caller, with '=' as
 * padding. encodeBlock turns each full group of three bytes into four characters and hands the
 * last one or two bytes to encodeTail.
 */
package unnamed;

import java.io.IOException;

public final class Base64Encoder extends BaseEncoder {
    public Base64Encoder(String encoded, String unencoded) {
        super(new CharAlphabet(encoded, unencoded.toCharArray()), (Character) '=');
        ArgumentChecks.assertTrue(this.alphabet.chars.length == 64);
    }

    public final void encodeBlock(StringBuilder encodedChars, byte[] inBytes, int inLength) throws IOException {
        ArgumentChecks.checkPositionIndexes(0, inLength, inBytes.length);

        int j = 0;
        for (int remaining = inLength; remaining >= 3; remaining -= 3) {
            // Masking with 255 stops sign extension of negative bytes; the 24 bits then split into
            // four 6-bit indices, highest bits first.
            int bitBuffer = (inBytes[j] & 255) << 16 | (inBytes[j + 1] & 255) << 8 | inBytes[j + 2] & 255;
            CharAlphabet current = this.alphabet;
            char[] alphabet = current.chars;
            char[] chars = this.alphabet.chars;
            ((Appendable) encodedChars).append(alphabet[bitBuffer >>> 18]);
            ((Appendable) encodedChars).append(chars[bitBuffer >>> 12 & 63]);
            ((Appendable) encodedChars).append(chars[bitBuffer >>> 6 & 63]);
            ((Appendable) encodedChars).append(chars[bitBuffer & 63]);
            j += 3;
        }

        // For inLength 5 the loop runs once, leaving j at 3 and two bytes for encodeTail.
        if (j < inLength) {
            encodeTail(encodedChars, inBytes, j, inLength - j);
        }

    }
}
