/*
 * Runs one of four jobs chosen by the constructor used, which records a kind code and puts its
 * arguments into the same six fields. Kind 0 makes an HTTP request. It opens the URL, lets the
 * session apply headers, sets the user agent and timeouts from the config, optionally POSTs the
 * body, reads the whole response and reports it or a failure to the session. Kinds 1 and 3 ask the
 * binder held by a zznl service for user properties. Kind 1 hands them to a receiver as a Bundle,
 * and kind 3 stores the list in a shared AtomicReference and notifies the waiting thread. Kind 2
 * passes a load event and its error to the listener of the forwarder's owner.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.gms.internal.ads.zzgfn;
import com.google.android.gms.internal.ads.zznq;
import com.google.android.gms.internal.ads.zzxf;
import com.google.android.gms.internal.ads.zzxk;
import com.google.android.gms.internal.ads.zzxo;
import com.google.android.gms.internal.measurement.zzcs;
import com.google.android.gms.measurement.internal.zzgb;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zznl;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzpp;
import com.google.android.gms.measurement.internal.zzr;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable whose work depends on the constructor that built it, selected by {@link #kind}.
 */
public final class HttpFetchTask implements Runnable {
    /**
     * 0 means the HTTP request, 1 the bundled property lookup, 2 the load event and 3 the blocking
     * lookup. run switches on this value, with 3 handled by the default branch.
     */
    public final int kind;
    /**
     * These fields are typed Object because each constructor stores different arguments in them.
     * For example, url holds a String for kinds 0, 1 and 3 but a Pair for kind 2.
     */
    public final Object source;
    public final Object url;
    public final Object callback;
    /**
     * Selects POST for kind 0. The other kinds pass it on unchanged as a flag to the binder or
     * listener.
     */
    public final boolean usePost;
    public final Object contentType;
    public final Object body;

    /**
     * The body is written only when usePost is true, and a null contentType leaves out the
     * Content-Type header.
     */
    public HttpFetchTask(zzgfn config, String url, CameraSession session, boolean usePost, String contentType, byte[] body) {
        this.kind = 0;
        this.source = config;
        this.url = url;
        this.callback = session;
        this.usePost = usePost;
        this.contentType = contentType;
        this.body = body;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                zzgfn config = (zzgfn) source;
                String requestUrl = (String) url;
                CameraSession session = (CameraSession) callback;
                String requestType = (String) contentType;
                byte[] payload = (byte[]) body;
                HttpURLConnection connection = null;
                try {
                    // A malformed URL makes URI.create throw. The Throwable handler then reports
                    // it to the session, and finally skips disconnect because connection is still
                    // null.
                    connection = (HttpURLConnection) URI.create(requestUrl).toURL().openConnection();
                    Objects.requireNonNull(connection);
                    // The session applies the headers in config.a through a ConnectionAction that
                    // wraps this connection, before the user agent is set.
                    session.applyHeaders(new ConnectionAction(connection, 20), config.a);
                    connection.setRequestProperty("User-Agent", config.b);
                    // config.c is cast to int and used for both the connect and read timeouts,
                    // which HttpURLConnection takes in milliseconds.
                    int timeout = (int) config.c;
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    if (usePost) {
                        // setDoOutput has to come before getOutputStream, otherwise the connection
                        // refuses to give an output stream.
                        connection.setDoOutput(true);
                        connection.setRequestMethod("POST");
                        if (requestType != null) {
                            connection.setRequestProperty("Content-Type", requestType);
                        }
                        OutputStream outputStream = connection.getOutputStream();
                        // Closing the buffered stream flushes the payload before the response is
                        // requested. A null payload throws here and is reported through onFailure.
                        try (OutputStream bufferedStream = new BufferedOutputStream(outputStream)) {
                            bufferedStream.write(payload);
                        }
                    }
                    // getResponseCode sends the request if needed and blocks for the status line.
                    // A timeout here ends up in the SocketTimeoutException branch.
                    int responseCode = connection.getResponseCode();
                    byte[] responseBody;
                    // Error responses deliver their body through the error stream, which may be null
                    try (InputStream stream = responseCode < 400 ? connection.getInputStream()
                            : connection.getErrorStream();
                         ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                        if (stream != null) {
                            // The body is read in chunks of up to 4096 bytes until read returns
                            // -1. For example, a 10000-byte body can arrive as 4096, 4096 and 1808
                            // bytes.
                            byte[] chunk = new byte[4096];
                            while (true) {
                                int read = stream.read(chunk);
                                if (read == -1) {
                                    break;
                                }
                                buffer.write(chunk, 0, read);
                            }
                            responseBody = buffer.toByteArray();
                        } else {
                            // A missing stream gives an empty body, so the session still gets
                            // onResponse rather than onFailure.
                            responseBody = new byte[0];
                        }
                    }
                    // If onResponse itself throws, the Throwable handler below catches it and also
                    // calls onFailure.
                    session.onResponse(new HttpResponse(responseCode, responseBody));
                } catch (SocketTimeoutException e) {
                    // The original message gets the prefix "Timeout: ", and a null message becomes
                    // "Timeout: null".
                    String message = e.getMessage();
                    session.onFailure(new TimeoutException("Timeout: " + message));
                } catch (Throwable t) {
                    session.onFailure(t);
                } finally {
                    // disconnect runs after success and after failure. It is skipped only when the
                    // connection was never opened.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            case 1: {
                // Kind 1 keeps name in contentType, origin in url, the zzr target in source, the
                // receiver in callback and the service in body.
                String name = (String) contentType;
                String origin = (String) url;
                zzcs receiver = (zzcs) callback;
                zznl service = (zznl) body;
                Bundle bundle = new Bundle();
                try {
                    zzgb binder = service.e;
                    zzic host = (zzic) service.b;
                    // Without a binder, the failure is logged and the receiver gets the empty
                    // bundle created above.
                    if (binder == null) {
                        zzgu log = host.f;
                        zzic.g(log);
                        log.g.c(origin, name, "Failed to get user properties; not connected to service");
                    } else {
                        // A null list leaves properties empty.
                        List list = binder.k5(origin, name, usePost, (zzr) source);
                        Bundle properties = new Bundle();
                        if (list != null) {
                            for (Object item : list) {
                                zzpl property = (zzpl) item;
                                String stringValue = property.e;
                                String key = property.b;
                                // Each property is stored under its key using the first non-null
                                // of its string, long and double values, in that order, and a
                                // property with none of them is dropped. For example, a property
                                // with both a string and a long is stored as the string only.
                                if (stringValue != null) {
                                    properties.putString(key, stringValue);
                                } else {
                                    Long longValue = property.d;
                                    if (longValue != null) {
                                        properties.putLong(key, longValue);
                                    } else {
                                        Double doubleValue = property.g;
                                        if (doubleValue != null) {
                                            properties.putDouble(key, doubleValue);
                                        }
                                    }
                                }
                            }
                        }
                        bundle = properties;
                        // f0 is called only after a lookup that succeeded.
                        service.f0();
                    }
                } catch (RemoteException e) {
                    // A remote exception leaves bundle empty, because it is replaced only after
                    // the whole list has been copied.
                    zzgu log = ((zzic) service.b).f;
                    zzic.g(log);
                    log.g.c(origin, e, "Failed to get user properties; remote exception");
                } finally {
                    // The receiver always gets a result, empty when the lookup failed early
                    zzpp utils = ((zzic) service.b).i;
                    zzic.e(utils);
                    utils.J0(receiver, bundle);
                }
                return;
            }
            case 2: {
                // Unboxing the pair's first element throws NullPointerException if it is null. The
                // other stored values go to the listener unchanged.
                Pair pair = (Pair) url;
                int intValue = (Integer) pair.first;
                zzxo second = (zzxo) pair.second;
                ((zznq) ((LoadEventForwarder) source).owner.listener)
                        .i(intValue, second, (zzxf) contentType, (zzxk) callback, (IOException) body, usePost);
                return;
            }
            default: {
                // Holding the AtomicReference's monitor is what makes the notify in finally legal.
                // A waiting thread has to wait on this same object.
                AtomicReference result = (AtomicReference) source;
                synchronized (result) {
                    try {
                        zznl service = (zznl) body;
                        zzgb binder = service.e;
                        if (binder != null) {
                            if (TextUtils.isEmpty(null)) {
                                zzr target = (zzr) callback;
                                result.set(binder.k5((String) url, (String) contentType, usePost, target));
                            } else {
                                result.set(binder.v0(null, (String) url, (String) contentType, usePost));
                            }
                            service.f0();
                        } else {
                            zzgu log = ((zzic) service.b).f;
                            zzic.g(log);
                            log.g.d("(legacy) Failed to get user properties; not connected to service",
                                    null, (String) url, (String) contentType);
                            // With no binder an empty list is stored, so the waiting thread reads
                            // an empty list instead of an unset reference.
                            result.set(Collections.EMPTY_LIST);
                        }
                    } catch (RemoteException e) {
                        zzgu log = ((zzic) ((zznl) body).b).f;
                        zzic.g(log);
                        log.g.d("(legacy) Failed to get user properties; remote exception", null,
                                (String) url, e);
                        ((AtomicReference) source).set(Collections.EMPTY_LIST);
                    } finally {
                        // Wake the thread waiting for the result
                        ((AtomicReference) source).notify();
                    }
                }
                return;
            }
        }
    }

    /**
     * The argument order does not follow the field names: loadInfo goes into contentType,
     * mediaData into callback and error into body.
     */
    public HttpFetchTask(LoadEventForwarder forwarder, Pair pair, zzxf loadInfo, zzxk mediaData, IOException error, boolean usePost) {
        this.kind = 2;
        this.source = forwarder;
        this.url = pair;
        this.contentType = loadInfo;
        this.callback = mediaData;
        this.body = error;
        this.usePost = usePost;
    }

    /**
     * run hands the result to receiver as a Bundle, and that Bundle is empty when the lookup
     * fails.
     */
    public HttpFetchTask(zznl service, String origin, String name, zzr target, boolean usePost, zzcs receiver) {
        this.kind = 1;
        this.url = origin;
        this.contentType = name;
        this.source = target;
        this.usePost = usePost;
        this.callback = receiver;
        this.body = service;
    }

    /**
     * run stores the property list in result and then notifies the threads waiting on result's
     * monitor.
     */
    public HttpFetchTask(zznl service, AtomicReference result, String origin, String name, zzr target, boolean usePost) {
        this.kind = 3;
        this.source = result;
        this.url = origin;
        this.contentType = name;
        this.callback = target;
        this.usePost = usePost;
        this.body = service;
    }
}
