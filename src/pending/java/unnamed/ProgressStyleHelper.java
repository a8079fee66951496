/*
 * Static forwarders, each passing one value to a Notification.ProgressStyle setter: progress, the
 * start, end and tracker icons, and the indeterminate and styled-by-progress flags. Points and
 * segments arrive as app-side ProgressPoint and ProgressSegment lists and are turned into platform
 * Point and Segment objects carrying a position or length, a color and an id. The class holds no
 * state.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

import java.util.Iterator;
import java.util.List;

public abstract class ProgressStyleHelper {
    public static void applyProgress(Notification.ProgressStyle style, int progress) {
        style.setProgress(progress);
    }

    public static void applyProgressEndIcon(Notification.ProgressStyle style, Icon progressEndIcon) {
        style.setProgressEndIcon(progressEndIcon);
    }

    public static void applyProgressIndeterminate(Notification.ProgressStyle style, boolean progressIndeterminate) {
        style.setProgressIndeterminate(progressIndeterminate);
    }

    /**
     * Points are added in list order, one platform Point per entry; an empty list adds nothing and
     * a null list throws NullPointerException.
     */
    public static void addProgressPoints(Notification.ProgressStyle style, List<ProgressPoint> points) {
        Iterator<ProgressPoint> it = points.iterator();
        while (it.hasNext()) {
            ProgressPoint next = it.next();
            style.addProgressPoint(new Notification.ProgressStyle.Point(next.position).setColor(next.color).setId(next.id));
        }
    }

    /**
     * Segments follow the same pattern, each built from its entry's length instead of a position.
     */
    public static void addProgressSegments(Notification.ProgressStyle style, List<ProgressSegment> segments) {
        Iterator<ProgressSegment> it = segments.iterator();
        while (it.hasNext()) {
            ProgressSegment next = it.next();
            style.addProgressSegment(new Notification.ProgressStyle.Segment(next.length).setColor(next.color).setId(next.id));
        }
    }

    public static void applyProgressStartIcon(Notification.ProgressStyle style, Icon progressStartIcon) {
        style.setProgressStartIcon(progressStartIcon);
    }

    public static void applyProgressTrackerIcon(Notification.ProgressStyle style, Icon progressTrackerIcon) {
        style.setProgressTrackerIcon(progressTrackerIcon);
    }

    public static void applyStyledByProgress(Notification.ProgressStyle style, boolean styledByProgress) {
        style.setStyledByProgress(styledByProgress);
    }
}
