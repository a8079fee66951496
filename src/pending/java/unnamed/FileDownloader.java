/*
 * Downloads a URL into a file on the calling thread. It reports start, progress, completion and
 * failure by posting runnables to the main looper, and only while listener is set. run claims the
 * target file in the shared activeDownloads map and then calls download, which streams the body
 * into a temporary file beside the target and renames it into place. A target whose length already
 * equals a positive Content-Length is kept and reported as done without reading the body.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

public final class FileDownloader implements Runnable {
    /**
     * Maps each running task to its target file. run rejects a new task whose file is already
     * present here as a value.
     */
    public static final HashMap activeDownloads = new HashMap();
    public File targetFile;
    public String url;
    public ObjectEquality listener;
    public HttpURLConnection connection;
    public File tempFile;
    public File sourceFile;
    public long contentLength;
    public final Handler mainHandler;

    public FileDownloader() {
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void download(File file, String url) throws Exception {
        this.sourceFile = file;
        URL url2 = new URL(url);
        // The URL prefix only picks the cast, and both branches open the connection the same way.
        if (url.startsWith("https")) {
            this.connection = (HttpsURLConnection) url2.openConnection();
        } else {
            this.connection = (HttpURLConnection) url2.openConnection();
        }
        String name = this.sourceFile.getName();
        HttpURLConnection connection = this.connection;
        connection.setRequestProperty("Content-Type", "application/zip");
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(10000);
        // Files whose names contain ach_res get a 110 second read timeout, and all others get 10
        // seconds, the same as the connect timeout.
        if (!TextUtils.isEmpty(name) && name.contains("ach_res")) {
            connection.setReadTimeout(110000);
        } else {
            connection.setReadTimeout(10000);
        }
        connection.connect();
        int responseCode = connection.getResponseCode();
        // A status outside 200 to 299 disconnects and throws an exception built from the code and
        // the response message, which run turns into a failure callback.
        if (responseCode < 200 || responseCode >= 300) {
            connection.disconnect();
            throw new Exception(Utils.intToBuilder(responseCode).append(connection.getResponseMessage()).toString());
        }
        // getContentLength returns -1 when the length is unknown. That forces a download and keeps
        // progress at 0, so no progress posts occur.
        this.contentLength = connection.getContentLength();
        long existingLength = this.sourceFile.length();
        long expectedLength = this.contentLength;
        // an existing file of the expected size is reused without downloading
        if (existingLength != expectedLength || expectedLength <= 0) {
            // The temp name appends the length, so /data/a.zip becomes /data/a.zip_2048 for 2048
            // bytes, and a body that fails partway never touches the target.
            this.tempFile = new File(this.sourceFile.getAbsolutePath() + "_" + this.contentLength);
            FileOutputStream outputStream = new FileOutputStream(this.tempFile);
            InputStream inputStream = connection.getInputStream();
            byte[] buffer = new byte[8192];
            long downloaded = 0;
            float lastProgress = 0.0f;
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                downloaded += (long) read;
                long total = this.contentLength;
                float progress = total > 0 ? ((float) downloaded) / total : 0.0F;
                // Posts when progress has grown by at least 5% since the last post, or is
                // complete. With 1,000,000 bytes, the first post comes on the first read that
                // reaches 50,000 bytes.
                if (progress - lastProgress >= 0.05f || progress == 1.0f) {
                    if (this.listener != null) {
                        this.mainHandler.post(new RunnableTaskLibraryParts(this, downloaded, total));
                    }
                    lastProgress = progress;
                }
            }
            connection.disconnect();
            outputStream.close();
            this.connection = null;
            // The old file is deleted first so that the rename does not meet an existing file at
            // that path.
            this.sourceFile.delete();
            this.tempFile.renameTo(this.sourceFile);
            File downloadedFile = this.sourceFile;
            if (this.listener != null) {
                this.mainHandler.post(new CallbackRunnable(this, downloadedFile, false, 12));
            }
        } else {
            connection.disconnect();
            this.connection = null;
            File existingFile = this.sourceFile;
            if (this.listener != null) {
                this.mainHandler.post(new CallbackRunnable(this, existingFile, false, 12));
            }
        }
    }

    @Override
    public final void run() {
        Handler handler = this.mainHandler;
        try {
            File file = this.targetFile;
            HashMap hashMap = FileDownloader.activeDownloads;
            // containsValue compares files with File.equals, that is, by path.
            if (hashMap.containsValue(file)) {
                throw new RuntimeException("You can not download the same file using multiple download tasks simultaneously，the file path is " + file.getAbsolutePath());
            }
            hashMap.put(this, file);
            if (this.listener != null) {
                handler.post(new DownloadStartRunnable(this));
            }
            // Creates any missing parent directories before the temp file is opened beside the
            // target.
            this.targetFile.getParentFile().mkdirs();
            String url = this.url;
            download(this.targetFile, url);
        } catch (Throwable th) {
            if (this.listener != null) {
                handler.post(new DispatchRunnable6LibraryParts(this, th, false, 16));
            }
        }
    }
}
