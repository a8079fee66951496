/*
 * Immutable value holding three strings, with field-by-field equality and a hash built from all
 * three, so it can serve as a map key.
 */
package unnamed;

public final class StringTriple {

    public final String first, second, third;

    public StringTriple(String first, String second, String third) {
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringTriple)) {
            return false;
        }
        StringTriple stringTriple = (StringTriple) o;
        // equals compares each field through ObjectEquality.areEqual, while hashCode calls
        // hashCode on each field directly. Instances used in hashed collections therefore need all
        // three fields non-null.
        return ObjectEquality.areEqual(this.first, stringTriple.first) && ObjectEquality.areEqual(this.second, stringTriple.second) && ObjectEquality.areEqual(this.third, stringTriple.third);
    }

    @Override
    public final int hashCode() {
        return this.third.hashCode() + Utils.hashCombineString(this.first.hashCode() * 31, 31, this.second);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        CommonUtils3.appendConcat("", "", sb, this.first);
        CommonUtils3.appendConcat("", "", sb, this.second);
        CommonUtils3.appendConcat("", "", sb, this.third);
        return CommonUtils3.appendAndGet("", "", sb);
    }
}
