/*
 * Holds one immutable record made of two long times, eight strings and a flag, all final and set
 * once in the constructor. equals, hashCode and toString each walk the same twelve fields in the
 * same order. A field added to one of them must be added to the other two, so that equal records
 * still hash alike and print fully.
 */
package unnamed;

public final class TimedRecordItem extends BaseItem {
    public final long durationMillis;
    public final long timestampMillis;
    public final String contentType;
    public final String extraData;
    public final String fallbackText;
    public final boolean enabled;
    public final String payload;
    public final String sourceName;
    public final String tagOne;
    public final String tagThree;
    public final String tagTwo;
    public final String targetName;

    public TimedRecordItem(
            long timestampMillis, long durationMillis, String sourceName, String targetName, String contentType,
            String payload, String extraData, String fallbackText, boolean enabled) {
        StringResolver.checkParameter("", "");
        StringResolver.checkParameter("", "");
        StringResolver.checkParameter("", "");
        StringResolver.checkParameter("", "");
        // Calling getClass on payload makes a null payload fail here with NullPointerException
        // before any field is assigned, so a constructed record never holds a null payload.
        payload.getClass();
        StringResolver.checkParameter("", "");
        StringResolver.checkParameter("", "");
        StringResolver.checkParameter("", "");
        this.timestampMillis = timestampMillis;
        this.durationMillis = durationMillis;
        this.sourceName = sourceName;
        this.targetName = targetName;
        this.contentType = contentType;
        this.payload = payload;
        this.extraData = extraData;
        this.fallbackText = fallbackText;
        this.enabled = enabled;
        // The constructor gives every instance the same three tags, so the tags never tell two
        // records apart. Because tagThree is never null, hashCode can call its hashCode directly.
        this.tagOne = "";
        this.tagTwo = "";
        this.tagThree = "";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without reaching the field
        // checks.
        if (!(obj instanceof TimedRecordItem)) return false;
        TimedRecordItem o = (TimedRecordItem) obj;
        // Cheap primitive comparisons run first, so many unequal records are rejected before any
        // string is compared.
        if (this.timestampMillis != o.timestampMillis) return false;
        if (this.durationMillis != o.durationMillis) return false;
        if (!ObjectEquality.areEqual(this.sourceName, o.sourceName)) return false;
        if (!ObjectEquality.areEqual(this.targetName, o.targetName)) return false;
        if (!ObjectEquality.areEqual(this.contentType, o.contentType)) return false;
        if (!ObjectEquality.areEqual(this.payload, o.payload)) return false;
        if (!ObjectEquality.areEqual(this.extraData, o.extraData)) return false;
        if (!ObjectEquality.areEqual(this.fallbackText, o.fallbackText)) return false;
        if (this.enabled != o.enabled) return false;
        if (!ObjectEquality.areEqual(this.tagOne, o.tagOne)) return false;
        if (!ObjectEquality.areEqual(this.tagTwo, o.tagTwo)) return false;
        return ObjectEquality.areEqual(this.tagThree, o.tagThree);
    }

    @Override
    public final int getItemType() {
        // Every instance returns the same constant, so the type alone never separates two records;
        // equals does that.
        return 1;
    }

    @Override
    public final int hashCode() {
        int hash = Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(
                Utils.hashCombineLong(Long.hashCode(this.timestampMillis) * 31, 31, this.durationMillis),
                31, this.sourceName),
                31, this.targetName),
                31, this.contentType),
                31, this.payload);
        // extraData and fallbackText may be null, and a null one contributes 0 here instead of
        // throwing.
        int innerHash = this.extraData != null ?
                this.extraData.hashCode() : 0;
        hash = (hash + innerHash) * 31;
        int fallbackHash = this.fallbackText != null ?
                this.fallbackText.hashCode() : 0;
        hash = HashUtils.mixBoolean((hash + fallbackHash) * 31, 31, this.enabled);
        hash = Utils.hashCombineString(Utils.hashCombineString(hash, 31, this.tagOne), 31, this.tagTwo);
        // tagThree is added without a null check, which is possible because the constructor never
        // leaves it null.
        return this.tagThree.hashCode() + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        String prefix = "";
        String suffix = "";
        // Fields are appended in the same order that equals compares them, ending with the three
        // tags.
        SqlBuilder.appendLong(this.timestampMillis, prefix, suffix, sb);
        SqlBuilder.appendLong(this.durationMillis, prefix, suffix, sb);
        CommonUtils3.appendString(prefix, suffix, sb, this.sourceName);
        CommonUtils3.appendString(prefix, suffix, sb, this.targetName);
        CommonUtils3.appendString(prefix, suffix, sb, this.contentType);
        CommonUtils3.appendString(prefix, suffix, sb, this.payload);
        CommonUtils3.appendString(prefix, suffix, sb, this.extraData);
        CommonUtils3.appendString(prefix, suffix, sb, this.fallbackText);
        BooleanAppender.appendBoolean(prefix, suffix, sb, this.enabled);
        CommonUtils3.appendString(prefix, suffix, sb, this.tagOne);
        CommonUtils3.appendString(prefix, suffix, sb, this.tagTwo);
        CommonUtils3.appendString(prefix, suffix, sb, this.tagThree);
        return CommonUtils3.finish(prefix, suffix, sb);
    }
}
