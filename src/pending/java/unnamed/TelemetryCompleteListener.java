/*
 * On task completion, turns the outcome of one API call into a MethodInvocation record and posts
 * it, wrapped in a TelemetryRecord, to GoogleApiManager's handler as message 18. Nothing is
 * recorded unless googleApiManager.f() is true, the root configuration is absent or has b set, and
 * apiKey maps to a connection handler whose client is a BaseGmsClient. Root and per-connection
 * configuration decide whether timing is kept and which limits go into the record;
 * selectConfiguration can veto the record entirely for a given methodKey.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.zzj;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryCompleteListener implements OnCompleteListener {
    public final GoogleApiManager googleApiManager;
    public final int methodKey;
    public final ApiKey apiKey;
    public final long startTimeMillis;
    public final long startElapsedRealtime;

    public TelemetryCompleteListener(GoogleApiManager googleApiManager, int methodKey, ApiKey apiKey, long startTimeMillis, long startElapsedRealtime) {
        this.googleApiManager = googleApiManager;
        this.methodKey = methodKey;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startElapsedRealtime = startElapsedRealtime;
    }

    /**
     * Returns the client's connection configuration only when it exists with b set, methodKey
     * passes its key arrays, and connectionHandler.l is below its e field; otherwise null.
     */
    public static ConnectionTelemetryConfiguration selectConfiguration(zabk connectionHandler, BaseGmsClient baseGmsClient, int methodKey) {
        zzj connectionInfo = baseGmsClient.B;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = connectionInfo == null ? null : connectionInfo.d;
        if (connectionTelemetryConfiguration == null || !connectionTelemetryConfiguration.b) {
            return null;
        }
        int[] includedKeys = connectionTelemetryConfiguration.d;
        int index = 0;
        // When d is present, methodKey must appear in it: with d = {5, 7}, key 7 passes and key 3
        // returns null. Only when d is null is f checked, and a match there returns null.
        if (includedKeys != null) {
            while (true) {
                if (index >= includedKeys.length) {
                    return null;
                }
                if (includedKeys[index] == methodKey) {
                    break;
                }
                index++;
            }
        } else {
            int[] excludedKeys = connectionTelemetryConfiguration.f;
            if (excludedKeys != null) {
                while (index < excludedKeys.length) {
                    if (excludedKeys[index] == methodKey) {
                        return null;
                    }
                    index++;
                }
            }
        }
        // The comparison is strict, so l equal to e returns null.
        if (connectionHandler.l < connectionTelemetryConfiguration.e) {
            return connectionTelemetryConfiguration;
        }
        return null;
    }

    @Override
    public final void onComplete(Task task) {
        GoogleApiManager googleApiManager = this.googleApiManager;
        if (googleApiManager.f()) {
            RootTelemetryConfiguration rootTelemetryConfiguration = RootTelemetryConfigManager.a().a;
            if (rootTelemetryConfiguration == null || rootTelemetryConfiguration.b) {
                ApiKey apiKey = this.apiKey;
                zabk connectionHandler = (zabk) googleApiManager.j.get(apiKey);
                if (connectionHandler != null) {
                    Api.Client client = connectionHandler.b;
                    if (client instanceof BaseGmsClient) {
                        BaseGmsClient baseGmsClient = (BaseGmsClient) client;
                        long startTimeMillis = this.startTimeMillis;
                        boolean enabled = true;
                        int connectionResultCode = 0;
                        // Timing starts enabled only for a positive start time.
                        boolean collectTiming = startTimeMillis > 0L;
                        int serviceId = baseGmsClient.v;
                        int maxMethodInvocations;
                        int version;
                        int batchPeriodMillis;
                        if (rootTelemetryConfiguration != null) {
                            collectTiming &= rootTelemetryConfiguration.c;
                            batchPeriodMillis = rootTelemetryConfiguration.d;
                            maxMethodInvocations = rootTelemetryConfiguration.e;
                            version = rootTelemetryConfiguration.a;
                            // The per-connection configuration is consulted only when the client
                            // has zzj data in B and i() is false.
                            if (baseGmsClient.B != null && !baseGmsClient.i()) {
                                ConnectionTelemetryConfiguration connectionTelemetryConfiguration = selectConfiguration(connectionHandler, baseGmsClient, this.methodKey);
                                // A null result stops here without posting anything.
                                if (connectionTelemetryConfiguration == null) {
                                    return;
                                }
                                // The connection's c field replaces the root's instead of
                                // combining with it, and its e replaces the invocation limit;
                                // batch period and version stay from the root.
                                collectTiming = !connectionTelemetryConfiguration.c || startTimeMillis <= 0L ? false : enabled;
                                maxMethodInvocations = connectionTelemetryConfiguration.e;
                            }
                        } else {
                            // Without a root configuration the defaults are a 5000 batch period,
                            // version 0 and 100 invocations.
                            batchPeriodMillis = 5000;
                            version = 0;
                            maxMethodInvocations = 100;
                        }
                        int latencyMillis = -1;
                        int statusCode;
                        // Outcome codes: success gives status 0 and connection code 0;
                        // cancellation gives 100 and -1; an ApiException gives its status field a
                        // and the connection result's b, or -1 if there is none; any other failure
                        // gives 101 and -1.
                        if (task.isSuccessful()) {
                            statusCode = 0;
                        } else if (task.isCanceled()) {
                            connectionResultCode = -1;
                            statusCode = 100;
                        } else {
                            Exception exception = task.getException();
                            if (exception instanceof ApiException) {
                                Status status = ((ApiException) exception).getStatus();
                                statusCode = status.a;
                                ConnectionResult connectionResult = status.d;
                                if (connectionResult != null) {
                                    connectionResultCode = connectionResult.b;
                                } else {
                                    connectionResultCode = -1;
                                }
                            } else {
                                statusCode = 101;
                                connectionResultCode = -1;
                            }
                        }
                        long currentTimeMillis;
                        // Latency is elapsed real time since startElapsedRealtime, cast to int:
                        // starting at 10,000 and completing at 10,250 gives 250. Without timing
                        // both timestamps become 0 and latency stays -1.
                        if (collectTiming) {
                            long startElapsedRealtime = this.startElapsedRealtime;
                            currentTimeMillis = System.currentTimeMillis();
                            latencyMillis = (int) (SystemClock.elapsedRealtime() - startElapsedRealtime);
                        } else {
                            startTimeMillis = 0L;
                            currentTimeMillis = 0L;
                        }
                        MethodInvocation methodInvocation = new MethodInvocation(this.methodKey, statusCode, connectionResultCode, startTimeMillis, currentTimeMillis, null, null, serviceId, latencyMillis);
                        TelemetryRecord telemetryRecord = new TelemetryRecord(methodInvocation, version, batchPeriodMillis, maxMethodInvocations);
                        Handler handler = googleApiManager.n;
                        // sendMessage queues the record on the handler's looper, so it is
                        // processed later, not inside this callback.
                        handler.sendMessage(handler.obtainMessage(18, telemetryRecord));
                    }
                }
            }
        }
    }
}
