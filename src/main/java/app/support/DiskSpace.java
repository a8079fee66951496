package app.support;

import android.os.Environment;
import android.os.StatFs;

/** Free space of the data partition, in megabytes. */
public class DiskSpace {
    public float measure() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes() / (1024f * 1024f);
    }
}
