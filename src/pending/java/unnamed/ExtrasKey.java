/*
 * Parcelable value pairing a string key with a map of extras, equal when both fields are equal,
 * and written to a parcel as the key, the map size, then each entry as two strings.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;
import java.util.Set;

public final class ExtrasKey implements Parcelable {
	@Deprecated
	public static final Parcelable.Creator<ExtrasKey> CREATOR = new ParcelCreatorFactory(20);
	public final String key;
	public final Map extras;

	public ExtrasKey(String str, Map map) {
		this.key = str;
		this.extras = map;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		boolean z = false;
		if (obj instanceof ExtrasKey) {
			String str = ((ExtrasKey) obj).key;
			if (ObjectEquality.areEqual(this.key, str) && ObjectEquality.areEqual(this.extras, ((ExtrasKey) obj).extras)) {
				z = true;
			}
		}
		return z;
	}

	@Override
	public final int hashCode() {
		int hashCode = this.key.hashCode();
		// Combines the two hashes as 31 times the key hash plus the extras hash, covering the same
		// fields equals compares.
		return this.extras.hashCode() + (hashCode * 31);
	}

	@Override
	public final String toString() {
		String str = this.key;
		Map map = this.extras;
		StringBuilder sb = new StringBuilder("Key(key=");
		sb.append(str);
		sb.append(", extras=");
		sb.append(map);
		sb.append(")");
		return sb.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(this.key);
		Map map = this.extras;
		parcel.writeInt(map.size());
		// Each key and value is cast to String, so a non-String entry throws ClassCastException
		// while writing.
		for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
			String str = (String) entry.getKey();
			String str2 = (String) entry.getValue();
			parcel.writeString(str);
			parcel.writeString(str2);
		}
	}

	@Override
	public final int describeContents() {
		return 0;
	}
}
