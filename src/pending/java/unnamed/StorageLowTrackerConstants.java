/*
 * Holds the log tag for the storage-not-low tracker, built once through
 * MultiTypeConverter.makeTag.
 */
package unnamed;

public abstract class StorageLowTrackerConstants {

    public static final String TAG = MultiTypeConverter.makeTag("StorageNotLowTracker");

}
