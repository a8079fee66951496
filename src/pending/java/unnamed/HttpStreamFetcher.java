/*
 * Task handle that yields an InputStream for a URL model. schedule builds a new UrlFetcher and
 * starts it, passing along the caller's callback wrapped together with this handle. cancel raises
 * the fetcher's cancelled flag, and execute closes any held stream before calling the fetcher's
 * execute. The two volatile fields let these calls come from different threads.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class HttpStreamFetcher implements TaskHandle {
    public final Context context;
    public final UrlModel model;
    public volatile ByteArrayInputStream stream;
    public volatile UrlFetcher urlFetcher;

    public HttpStreamFetcher(UrlModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    @Override
    public final Class getClassType() {
        return InputStream.class;
    }

    @Override
    public final void cancel() {
        // Reads the volatile field once so the null check and the write hit the same fetcher;
        // before schedule there is no fetcher and nothing happens.
        UrlFetcher fetcher = this.urlFetcher;
        if (fetcher != null) {
            fetcher.cancelled = true;
        }
    }

    @Override
    public final void execute() {
        UrlFetcher fetcher = this.urlFetcher;
        InputStream inputStream = this.stream;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
        if (fetcher != null) {
            fetcher.execute();
        }
    }

    @Override
    public final int getPriority() {
        return 2;
    }

    @Override
    public final void schedule(Transformation transformation, LoadCallback callback) {
        Log.d(StringResolver.resolve("", ""), StringResolver.resolve("", "") + this.model.getUrl());
        // Each schedule replaces the previous fetcher, and cancel and execute reach only the
        // latest one.
        this.urlFetcher = new UrlFetcher(this.model, 60000);
        this.urlFetcher.schedule(transformation, new DeferredInsets(this, callback, false, 11));
    }
}
