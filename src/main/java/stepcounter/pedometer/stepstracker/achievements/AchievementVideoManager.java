package stepcounter.pedometer.stepstracker.achievements;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppEnvironment;
import unnamed.StepUtils;
import unnamed.StringResolver;

/**
 * The achievement videos: they are stored (in the assets or in the download folder the files server
 * fills) with their first 64 bytes inverted; a playable copy is written to the cache folder.
 */
public final class AchievementVideoManager {

    private AchievementVideoManager() {
    }

    /** The path of the playable copy of the video {@code name}, or "" when the video is not there. */
    public static String getCachedFile(Context context, String name, boolean fromAssets) {
        if (!AppEnvironment.isDebug && !fromAssets) {
            return "";
        }
        Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + name);
        String separator = File.separator;
        String cacheDir = context.getCacheDir().getAbsolutePath() + separator + StringResolver.resolve("", "") + separator;
        File dir = new File(cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String targetPath = cacheDir + name;
        if (fromAssets) {
            AssetManager assets = context.getAssets();
            try {
                byte[] bytes = readAll(assets.open(StringResolver.resolve("", "") + name));
                writeDecoded(bytes, targetPath);
                return targetPath;
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
        }
        try {
            String originData = StepUtils.stringPref(context, "", null);
            int version = !TextUtils.isEmpty(originData) ? new JSONObject(originData).optInt("", 0) : 0;
            File sourceFile = new File(AppEnvironment.resolveStorageDir(version, context) + separator + name);
            if (!sourceFile.isFile()) {
                return "";
            }
            File targetFile = new File(targetPath);
            if (targetFile.isFile()) {
                return targetPath;
            }
            writeDecoded(readAll(new FileInputStream(sourceFile)), targetPath);
            return targetPath;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // turns the first 64 bytes back and writes the file
    private static void writeDecoded(byte[] bytes, String targetPath) throws IOException {
        int min = Math.min(bytes.length, 64);
        for (int i = 0; i < min; i++) {
            bytes[i] = (byte) ~bytes[i];
        }
        try (FileOutputStream out = new FileOutputStream(targetPath)) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
