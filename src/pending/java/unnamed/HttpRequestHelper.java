/*
 * Static single-call wrappers over platform APIs: most add headers or settings to an
 * android.net.http UrlRequest.Builder, and the rest create an HttpEngine.Builder, enable identity
 * sharing on BroadcastOptions, or report a finished read to an UploadDataSink.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.net.http.HttpEngine;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

public abstract class HttpRequestHelper {

    public static void addHeaderPair(UrlRequest.Builder builder, String firstValue, String secondValue) {
        builder.addHeader(firstValue, secondValue);
    }

    /**
     * The provider supplies the request body in reads on the given executor.
     */
    public static void setUploadProvider(UrlRequest.Builder builder, sg.bigo.ads.D0.h provider, Executor executor) {
        builder.setUploadDataProvider(provider, executor);
    }

    public static void setHttpMethod(UrlRequest.Builder builder, String method) {
        builder.setHttpMethod(method);
    }

    public static void addContentType(UrlRequest.Builder builder, String contentType) {
        builder.addHeader("Content-Type", contentType);
    }

    public static void addContentLength(UrlRequest.Builder builder, String contentLength) {
        builder.addHeader("Content-Length", contentLength);
    }

    /**
     * This only declares the encoding; the upload provider must supply a body that is already
     * gzip-compressed.
     */
    public static void addGzipEncoding(UrlRequest.Builder builder) {
        builder.addHeader("Content-Encoding", "gzip");
    }

    /**
     * The returned builder still needs build() before it can create requests.
     */
    public static HttpEngine.Builder createEngineBuilder(Context context) {
        return new HttpEngine.Builder(context);
    }

    /**
     * Lets broadcast receivers see the sender's identity; returns the options for chaining.
     */
    public static BroadcastOptions enableShareIdentity(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static void completeRead(UploadDataSink sink) {
        // false marks this read as not the final chunk, which matters only for chunked uploads of
        // unknown length.
        sink.onReadSucceeded(false);
    }

}
