/*
 * Holds a user agent and a list of used dates as final fields, and derives equality, hashing and
 * text from both of them.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {

    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // A null userAgent is reported to CameraLog and then rejected, because throw null raises
        // NullPointerException. usedDates gets no such check, but equals and hashCode call methods
        // on it, so they expect it to be non-null.
        if (userAgent == null) {
            CameraLog.reportNull("Null userAgent");
            throw null;
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof HeartBeatResult)) {
            return false;
        }
        HeartBeatResult heartBeatResult = (HeartBeatResult) obj;

        if (this.userAgent.equals(heartBeatResult.userAgent)) {
            if (this.usedDates.equals(heartBeatResult.usedDates)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes both hashes with the constant 1000003; for field hashes 7 and 2 it computes ((7 ^
        // 1000003) * 1000003) ^ 2, so objects that are equal by equals hash alike.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        ArrayList arrayList = this.usedDates;
        StringBuilder stringBuilder = new StringBuilder("HeartBeatResult{userAgent=");
        stringBuilder.append(this.userAgent);
        stringBuilder.append(", usedDates=");
        stringBuilder.append(arrayList);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
