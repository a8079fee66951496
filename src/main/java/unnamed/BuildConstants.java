package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

// File helpers of the backup and the data deletion: gzip+base64 text (read back by BackupData.decodeWeight)
// and deleting what folders hold.
public final class BuildConstants {

    public static int value;

    private BuildConstants() {
    }

    public static String encode(String text) throws java.io.IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    // deletes everything inside the folders, keeping the folders
    public static void deleteFiles(File[] folders) {
        if (folders == null) return;
        for (File folder : folders) {
            File[] children = folder == null ? null : folder.listFiles();
            if (children == null) continue;
            for (File child : children) {
                deleteTree(child);
            }
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) deleteTree(child);
        }
        file.delete();
    }
}
