package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import android.content.Context;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiNative;
import com.inmobi.media.Hd;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.view.AutoFitTextView;

/**
 * Kinds R8 had merged into HttpResponseTask that the app's code does not create, moved out unchanged: library code (the
 * Ktor/okhttp response read of kind 0, InMobi native and error callbacks) and kind 2, a named-log writer (Logger4) of
 * another version. HttpResponseTask keeps kind 3, ScanHistoryNewHeaderHelper's eaten/burned text fitting.
 */
public final class HttpResponseTaskLibraryParts implements Function1<Object, Object> {
    public final int kind;
    public final Object handle;
    public final Object heap;
    public final Object finder;


    public HttpResponseTaskLibraryParts(k51 coroutineContext, nf3 httpRequest, h05 dataSource, b33 httpVersion) {
        this.kind = 0;
        this.handle = coroutineContext;
        this.heap = httpRequest;
        this.finder = httpVersion;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (this.kind) {
                case 0:
                    k51 coroutineContext = (k51) this.handle;
                    nf3 httpRequest = (nf3) this.heap;
                    b33 httpVersion = (b33) this.finder;
                    HttpURLConnection httpURLConnection = (HttpURLConnection) arg;
                    int responseCode = httpURLConnection.getResponseCode();
                    String responseMessage = httpURLConnection.getResponseMessage();
                    og3 httpStatus;
                    if (responseMessage != null) {
                        httpStatus = new og3(responseCode, responseMessage);
                    } else {
                        og3 knownStatus = (og3) og3.p.get(responseCode);
                        httpStatus = knownStatus == null ? new og3(responseCode, "Unknown Status Code") : knownStatus;
                    }
                    boolean hasNoBody = rb.L(new Integer[]{og3.h.a, og3.d.a}).contains(responseCode);
                    id0 body;
                    if (hasNoBody) {
                        body = hd0.b;
                    } else {
                        BufferedInputStream bufferedInputStream;
                        try {
                            InputStream inputStream = httpURLConnection.getInputStream();
                            if (inputStream != null) {
                                if (inputStream instanceof BufferedInputStream) {
                                    bufferedInputStream = (BufferedInputStream) inputStream;
                                } else {
                                    bufferedInputStream = new BufferedInputStream(inputStream, 8192);
                                }
                            } else {
                                bufferedInputStream = null;
                            }
                        } catch (IOException e) {
                            // Fall back to the error stream when the regular one is unavailable
                            InputStream errorStream = httpURLConnection.getErrorStream();
                            if (errorStream != null) {
                                if (errorStream instanceof BufferedInputStream) {
                                    bufferedInputStream = (BufferedInputStream) errorStream;
                                } else {
                                    bufferedInputStream = new BufferedInputStream(errorStream, 8192);
                                }
                            } else {
                                bufferedInputStream = null;
                            }
                        }
                        if (bufferedInputStream != null) {
                            body = new wi5(new yo3(bufferedInputStream), coroutineContext);
                        } else {
                            body = hd0.b;
                        }
                    }
                    Map<String, List<String>> headers = httpURLConnection.getHeaderFields();
                    LinkedHashMap<String, List<String>> linkedHashMap = new LinkedHashMap<>(x84.V(headers.size()));
                    for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                        String str = "";
                        String key = entry.getKey();
                        if (key != null) {
                            str = key.toLowerCase(Locale.ROOT);
                        }
                        linkedHashMap.put(str, entry.getValue());
                    }
                    Map<String, List<String>> linkedHashMap2 = new LinkedHashMap<>();
                    for (Map.Entry<String, List<String>> entry2 : linkedHashMap.entrySet()) {
                        if (!sj6.w0(entry2.getKey())) {
                            linkedHashMap2.put(entry2.getKey(), entry2.getValue());
                        }
                    }
                    fa3 responseHeaders = new fa3(linkedHashMap2);
                    zf3 response = null;
                    if (httpRequest.f.d(of3.a) == null) {
                        response = new zf3(httpStatus, httpVersion, responseHeaders, ff3.d, body, coroutineContext);
                    } else {
                        lo7.a();
                    }
                    return response;
                case 1:
                    return Hd.a((Hd) this.handle, (com.inmobi.media.cf) this.heap, (AdMetaInfo) this.finder, (InMobiNative) arg);
                case 2:
                    Logger4.getInstance().appendNamedLog((Context) this.handle, (String) this.heap, (String) this.finder);
                    return Unit.INSTANCE;
                default:
                    return com.inmobi.media.xb.a((com.inmobi.media.xb) this.handle, (String) this.heap, (wf6) this.finder, (Throwable) arg);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }
}
