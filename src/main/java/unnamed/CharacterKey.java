/*
 * Value key built from a char, an optional Character tag and a boolean flag; equality, hashing and
 * the text form are all derived from those three fields.
 */
package unnamed;

public final class CharacterKey {
    public final boolean flag;
    public final Character tag;
    public final char letter;

    public CharacterKey(char c, Character ch, boolean z) {
        this.letter = c;
        this.tag = ch;
        this.flag = z;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CharacterKey)) {
            return false;
        }
        CharacterKey characterKey = (CharacterKey) other;
        // Keys are equal only when letter, tag (compared through ObjectChecks.areEqual) and flag
        // all match; the two float comparisons compare constants and so do not affect the result.
        return this.letter == characterKey.letter && ObjectChecks.areEqual(this.tag, characterKey.tag) && this.flag == characterKey.flag && Float.compare(0.0f, 0.0f) == 0 && Float.compare(0.0f, 0.0f) == 0;
    }

    @Override
    public final int hashCode() {
        int hash = Character.hashCode(this.letter) * 31;
        Character ch = this.tag;
        // Hash is accumulated 31-wise: the letter's hash times 31, plus the tag's hash (0 when
        // null), times 31, then passed with the flag and a constant float through the helper
        // mixers.
        int combined = CommonUtils3.hashCombine(0.0f, HashUtils.mixBoolean((hash + (ch == null ? 0 : ch.hashCode())) * 31, 31, this.flag), 31);
        return Float.hashCode(0.0f) + combined;
    }

    @Override
    public final String toString() {
        // Appends letter, tag, flag and two constant floats through the helper appenders.
        StringBuilder builder = new StringBuilder();
        builder.append(StringResolver.decode("", ""));
        builder.append(this.letter);
        builder.append(StringResolver.decode("", ""));
        builder.append(this.tag);
        BooleanAppender.appendFlag("", "", builder, this.flag);
        CameraStateNames.appendFloat("", "", builder, 0.0f);
        CameraStateNames.appendFloat("", "", builder, 0.0f);
        return CommonUtils3.appendAndGet("", "", builder);
    }
}
