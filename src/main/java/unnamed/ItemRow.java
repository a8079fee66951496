/*
 * Immutable list row holding two long keys, eleven strings and two flags, with value-based equals,
 * hashCode and toString over every field. The constructor requires nine strings, title through
 * footer, to be non-null, while note and extra may be null. equals and hashCode tolerate the two
 * nullable strings: hashCode turns a null into 0. getItemType picks the view type from the enabled
 * flag alone.
 */
package unnamed;

public final class ItemRow extends BaseItem {
    public final String badge;
    public final String description;
    public final boolean enabled;
    public final String extra;
    public final String footer;
    public final long id;
    public final String label;
    public final String note;
    public final String subtitle;
    public final boolean selected;
    public final String title;
    public final long updatedAt;
    public final String value;
    public final String icon;
    public final String hint;

    /**
     * j becomes id and j2 becomes updatedAt; the nine required strings are each null-checked just
     * before assignment.
     */
    public ItemRow(long j, long j2, String title, String subtitle, String description, String label, String value, String hint, String icon, String badge, String footer, String note, String extra, boolean selected, boolean enabled) {
        id = j;
        updatedAt = j2;
        ParamTrace.record("", "");
        // getClass() acts as the null check: a null title throws NullPointerException here, before
        // any later field is assigned.
        title.getClass();
        this.title = title;
        ParamTrace.record("", "");
        subtitle.getClass();
        this.subtitle = subtitle;
        ParamTrace.record("", "");
        description.getClass();
        this.description = description;
        ParamTrace.record("", "");
        label.getClass();
        this.label = label;
        ParamTrace.record("", "");
        value.getClass();
        this.value = value;
        ParamTrace.record("", "");
        hint.getClass();
        this.hint = hint;
        ParamTrace.record("", "");
        icon.getClass();
        this.icon = icon;
        ParamTrace.record("", "");
        badge.getClass();
        this.badge = badge;
        ParamTrace.record("", "");
        footer.getClass();
        this.footer = footer;
        // note and extra are stored without a check, so rows may carry null in these two fields.
        this.note = note;
        this.extra = extra;
        this.selected = selected;
        this.enabled = enabled;
    }


    @Override
    public final int getItemType() {
        // Only enabled decides the type: an enabled row reports 4 and a disabled one reports 3,
        // whatever selected holds.
        return this.enabled ? 4 : 3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemRow)) {
            return false;
        }
        ItemRow other = (ItemRow) obj;
        // Both long keys are compared first, so rows that differ in id or updatedAt return false
        // before any string comparison runs.
        if (this.id != other.id || this.updatedAt != other.updatedAt) {
            return false;
        }
        if (!ObjectEquality.equals(this.title, other.title)) {
            return false;
        }
        if (!ObjectEquality.equals(this.subtitle, other.subtitle)) {
            return false;
        }
        if (!ObjectEquality.equals(this.description, other.description)) {
            return false;
        }
        if (!ObjectEquality.equals(this.label, other.label)) {
            return false;
        }
        if (!ObjectEquality.equals(this.value, other.value)) {
            return false;
        }
        if (!ObjectEquality.equals(this.hint, other.hint)) {
            return false;
        }
        if (!ObjectEquality.equals(this.icon, other.icon)) {
            return false;
        }
        if (!ObjectEquality.equals(this.badge, other.badge)) {
            return false;
        }
        if (!ObjectEquality.equals(this.footer, other.footer)) {
            return false;
        }
        if (!ObjectEquality.equals(this.note, other.note)) {
            return false;
        }
        if (!ObjectEquality.equals(this.extra, other.extra)) {
            return false;
        }
        if (this.selected != other.selected) {
            return false;
        }
        return this.enabled == other.enabled;
    }

    @Override
    public final int hashCode() {
        // Folds id, then updatedAt, then the nine required strings in constructor order, passing
        // 31 as the multiplier at every step.
        int d = Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineString(Utils.hashCombineLong(Long.hashCode(this.id) * 31, 31, this.updatedAt), 31, this.title), 31, this.subtitle), 31, this.description), 31, this.label), 31, this.value), 31, this.hint), 31, this.icon), 31, this.badge), 31, this.footer);
        String str = this.note;
        // A null note adds 0 before the product with 31, so rows with a null note still hash;
        // extra is treated the same way on the next step.
        int i = (d + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.extra;
        int hashWith = HashUtils.mixBoolean((i + (str2 != null ? str2.hashCode() : 0)) * 31, 31, this.selected);
        // enabled is added last with no further multiplication by 31.
        return Boolean.hashCode(this.enabled) + hashWith;
    }

    @Override
    public final String toString() {
        // Appends every field in constructor order, ids first, then the eleven strings, then both
        // flags, and closes with finishString.
        StringBuilder sb = new StringBuilder();
        Utils.appendLongWithKey(this.id, "", "", sb);
        Utils.appendLongWithKey(this.updatedAt, "", "", sb);
        StringFormatter.appendConcat("", "", sb, this.title);
        StringFormatter.appendConcat("", "", sb, this.subtitle);
        StringFormatter.appendConcat("", "", sb, this.description);
        StringFormatter.appendConcat("", "", sb, this.label);
        StringFormatter.appendConcat("", "", sb, this.value);
        StringFormatter.appendConcat("", "", sb, this.hint);
        StringFormatter.appendConcat("", "", sb, this.icon);
        StringFormatter.appendConcat("", "", sb, this.badge);
        StringFormatter.appendConcat("", "", sb, this.footer);
        StringFormatter.appendConcat("", "", sb, this.note);
        StringFormatter.appendConcat("", "", sb, this.extra);
        Mp3Frame.appendBool("", "", sb, this.selected);
        Mp3Frame.appendBool("", "", sb, this.enabled);
        return StringFormatter.finishString("", "", sb);
    }
}
