package unnamed;

import android.os.Parcelable;

/** A frame of an ID3 tag: its four-character id; subclasses hold the frame's fields. */
public abstract class Id3Frame implements Parcelable {

    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return id;
    }
}
