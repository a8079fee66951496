package unnamed;

import android.view.View;

/**
 * How a layout measures its children against its own bounds (CompositeBridge, ObjectHolder). The implementing classes
 * name the same measures differently (getChildStart/getViewStart, getChildEnd/getViewEnd, getPaddingStart/getTopPadding,
 * getContentWidth/getVisibleHeight): each name hands on to the other.
 */
public interface BoundsCallback {
    View getChildView(int index);

    default int getChildStart(View child) {
        return getViewStart(child);
    }

    default int getViewStart(View child) {
        return getChildStart(child);
    }

    default int getChildEnd(View child) {
        return getViewEnd(child);
    }

    default int getViewEnd(View child) {
        return getChildEnd(child);
    }

    default int getPaddingStart() {
        return getTopPadding();
    }

    default int getTopPadding() {
        return getPaddingStart();
    }

    default int getContentWidth() {
        return getVisibleHeight();
    }

    default int getVisibleHeight() {
        return getContentWidth();
    }
}
