/*
 * Base entry item that stores one string, reports no special parcel contents, and returns that
 * string as its text form.
 */
package unnamed;

public abstract class ValueParcelable implements EntryItem {
    public final String value;

    public ValueParcelable(String val) {
        this.value = val;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /* Get value of the Parcelable item */
    @Override
    public String toString() {
        return value;
    }

}
