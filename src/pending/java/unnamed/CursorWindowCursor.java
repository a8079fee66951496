/*
 * Read-only Cursor over a CursorWindow: the typed getters read the given column at the current row
 * from the window, the move methods change only that row position, kept within 0 to count minus 1,
 * and most other Cursor operations, close included, throw UnsupportedOperationException. The row
 * count used for movement is captured once at construction, while getCount asks the window on
 * every call, so the two can differ if the window's rows change.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.CursorWindow;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

public final class CursorWindowCursor implements Cursor {
	public final int count;
	/**
	 * Starts at 0, so the getters read the first row even before any move call.
	 */
	public int position;
	public final CursorWindow window;

	public CursorWindowCursor(CursorWindow cursorWindow) {
		this.window = cursorWindow;
		this.count = cursorWindow.getNumRows();
	}

	@Override
	public final void close() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void copyStringToBuffer(int i, CharArrayBuffer charArrayBuffer) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void deactivate() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final byte[] getBlob(int i) {
		// No bounds check here; the window itself handles a bad row or column.
		return this.window.getBlob(this.position, i);
	}

	@Override
	public final int getColumnCount() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final int getColumnIndex(String str) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final int getColumnIndexOrThrow(String str) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final String getColumnName(int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final String[] getColumnNames() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final int getCount() {
		return this.window.getNumRows();
	}

	@Override
	public final double getDouble(int i) {
		return this.window.getDouble(this.position, i);
	}

	@Override
	public final Bundle getExtras() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final float getFloat(int i) {
		return this.window.getFloat(this.position, i);
	}

	@Override
	public final int getInt(int i) {
		return this.window.getInt(this.position, i);
	}

	@Override
	public final long getLong(int i) {
		return this.window.getLong(this.position, i);
	}

	@Override
	public final Uri getNotificationUri() {
		// Returns null instead of throwing, unlike most unsupported members.
		return null;
	}

	@Override
	public final int getPosition() {
		return this.position;
	}

	@Override
	public final short getShort(int i) {
		return this.window.getShort(this.position, i);
	}

	@Override
	public final String getString(int i) {
		return this.window.getString(this.position, i);
	}

	@Override
	public final int getType(int i) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean getWantsAllOnMoveCalls() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean isAfterLast() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean isBeforeFirst() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean isClosed() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean isFirst() {
		// True at position 0 even when the window has no rows.
		return this.position == 0;
	}

	@Override
	public final boolean isLast() {
		// With count 3 this is true only at position 2; with an empty window it needs position -1,
		// which no move sets.
		return this.position == this.count - 1;
	}

	@Override
	public final boolean isNull(int i) {
		return this.window.isNull(this.position, i);
	}

	@Override
	public final boolean move(int i) {
		// Relative move: from position 2 with i = -3 the target -1 is rejected and position stays
		// 2.
		return moveToPosition(this.position + i);
	}

	@Override
	public final boolean moveToFirst() {
		// Sets position to 0 even when there are no rows, but then returns false.
		this.position = 0;
		return this.count > 0;
	}

	@Override
	public final boolean moveToLast() {
		int i = this.count;
		// An empty window leaves the position unchanged.
		if (i <= 0) {
			return false;
		}
		this.position = i - 1;
		return true;
	}

	@Override
	public final boolean moveToNext() {
		int i = this.position;
		// Stops at the last row: with count 3 and position 2 it returns false and position stays
		// 2.
		if (i >= this.count - 1) {
			return false;
		}
		this.position = i + 1;
		return true;
	}

	@Override
	public final boolean moveToPosition(int i) {
		// Out-of-range targets leave position unchanged and return false.
		if (i < 0 || i >= this.count) {
			return false;
		}
		this.position = i;
		return true;
	}

	@Override
	public final boolean moveToPrevious() {
		int i = this.position;
		// At row 0 nothing moves and false is returned.
		if (i <= 0) {
			return false;
		}
		this.position = i - 1;
		return true;
	}

	@Override
	public final void registerContentObserver(ContentObserver contentObserver) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void registerDataSetObserver(DataSetObserver dataSetObserver) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean requery() {
		throw new UnsupportedOperationException();
	}

	@Override
	public final Bundle respond(Bundle bundle) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void setNotificationUri(ContentResolver contentResolver, Uri uri) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void unregisterContentObserver(ContentObserver contentObserver) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
		throw new UnsupportedOperationException();
	}
}
