package app.support;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import stepcounter.pedometer.stepstracker.provider.MyFileProvider;
import unnamed.PhotoFileUtils;

/** The app's cache files: shared images, feedback photos, backups, and copies made off the main thread. */
public final class CacheFileUtils {

    private static final String SHARE_DIR = "share";
    private static final String BACKUP_DIR = "backup";

    private CacheFileUtils() {
    }

    /** The folder of images made for sharing (created when missing). */
    public static String getCacheDirectoryPath(Context context) {
        File dir = new File(MyFileProvider.getStorageContext(context).getCacheDir(), SHARE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Saves the image as a PNG in the share folder; its path, or null when it can't be written. */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(getCacheDirectoryPath(context), "share_" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The folder that holds backup copies of the data (created when missing). */
    public static File getBackupDir(Context context) {
        File dir = new File(context.getFilesDir(), BACKUP_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Removes shared images and old feedback photos. */
    public static void cleanUp(Context context) {
        deleteChildren(new File(getCacheDirectoryPath(context)));
        deleteChildren(PhotoFileUtils.getPhotoDirectory(context));
    }

    public static void clearCacheAsync(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        new Thread(() -> cleanUp(app), "cache-clean").start();
    }

    public static void copyFileAsync(File source, File target) {
        new Thread(() -> copyFile(source, target), "cache-copy").start();
    }

    public static boolean copyFile(File source, File target) {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteChildren(file);
            }
            file.delete();
        }
    }
}
