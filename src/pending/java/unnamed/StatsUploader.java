/*
 * Runnable with two jobs chosen by mode, both working on a shared zzggp recorder. Mode 0 builds a
 * one-off zzaxe header from device, locale and package details and merges it into recorder.p while
 * holding recorder.m. Any other mode prepares a builder from recorder.p under that same monitor
 * and drains the queued StatsEvent list under recorder.n. It then sends the events in batches
 * sized by recorder.g through recorder.d.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.internal.ads.zzaxd;
import com.google.android.gms.internal.ads.zzaxe;
import com.google.android.gms.internal.ads.zzaxw;
import com.google.android.gms.internal.ads.zzggp;
import com.google.android.gms.internal.ads.zzgxm;
import com.google.android.gms.internal.ads.zzifg;
import com.google.android.gms.internal.ads.zzifl;
import com.google.android.gms.internal.ads.zzifm;
import com.google.android.gms.internal.ads.zzifz;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StatsUploader implements Runnable {
    public final int mode;
    public final zzggp recorder;

    public StatsUploader(zzggp recorder, int mode) {
        this.mode = mode;
        this.recorder = recorder;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            zzggp recorder = this.recorder;
            // Continues only when recorder.e is true and this run is the one whose getAndSet flips
            // recorder.l from false; later runs find it true and return.
            if (recorder.e && !recorder.l.getAndSet(true)) {
                Context context = recorder.a;
                String label = recorder.j;
                int type = recorder.t;
                double rate = recorder.i;
                long startTime = recorder.k;
                Locale locale = Locale.getDefault();
                int typeCode;
                if (type == 1) {
                    zzifz.a();
                    throw null;
                } else {
                    // Types 2, 3 and 4 keep the same code, and every other type except 1 maps to
                    // 5. For example, type 3 gives offset 1 and code 3, while type 9 gives 5.
                    int offset = type - 2;
                    if (offset == 0) {
                        typeCode = 2;
                    } else if (offset == 1) {
                        typeCode = 3;
                    } else if (offset != 2) {
                        typeCode = 5;
                    } else {
                        typeCode = 4;
                    }
                }
                zzifg builder = zzaxe.F();
                long sdkVersion = (long) Build.VERSION.SDK_INT;
                builder.k();
                ((zzaxe) builder.b).I(sdkVersion);
                String model = Build.MODEL;
                builder.k();
                ((zzaxe) builder.b).J(model);
                String language = locale.getLanguage();
                builder.k();
                ((zzaxe) builder.b).K(language);
                String country = locale.getCountry();
                builder.k();
                ((zzaxe) builder.b).L(country);
                builder.k();
                ((zzaxe) builder.b).O(label);
                builder.k();
                ((zzaxe) builder.b).U(typeCode);
                builder.k();
                ((zzaxe) builder.b).V(3);
                String packageName = context.getPackageName();
                builder.k();
                ((zzaxe) builder.b).M(packageName);
                builder.k();
                ((zzaxe) builder.b).R(startTime);
                // Set only for a positive rate. The cast truncates 1 / rate, so 0.25 gives 4, 0.3
                // gives 3, and any rate above 1 gives 0.
                if (rate > 0.0d) {
                    int interval = (int) (1.0d / rate);
                    builder.k();
                    ((zzaxe) builder.b).Q(interval);
                }
                PackageManager packageManager = context.getPackageManager();
                try {
                    // If the package lookup throws, the version field is left unset and the header
                    // is still built.
                    long versionCode = (long) packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
                    builder.k();
                    ((zzaxe) builder.b).N(versionCode);
                } catch (Exception e) {
                }
                try {
                    int deviceType;
                    // The first matching feature wins, so a device reporting automotive is never
                    // classed as a watch or PC. The UI mode is checked only after that, where 4 is
                    // the platform's television mode type. A RuntimeException leaves the device
                    // type unset.
                    if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                        deviceType = 5;
                    } else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                        deviceType = 4;
                    } else if (packageManager.hasSystemFeature("android.hardware.type.pc")) {
                        deviceType = 7;
                    } else {
                        UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
                        if (uiModeManager == null || uiModeManager.getCurrentModeType() != 4) {
                            deviceType = 2;
                        } else {
                            deviceType = 6;
                        }
                    }
                    builder.k();
                    ((zzaxe) builder.b).T(deviceType);
                } catch (RuntimeException e) {
                }
                zzaxe message = (zzaxe) builder.l();
                synchronized (recorder.m) {
                    recorder.p.m(message);
                }
                return;
            }
            return;
        }
        zzggp recorder = this.recorder;
        zzifg builder;
        // The header builder is made from recorder.p while holding recorder.m, the monitor that
        // mode 0 holds while merging into recorder.p.
        synchronized (recorder.m) {
            zzifg pending = recorder.p;
            zzifg copy = (zzifg) pending.a.A(zzifl.NEW_BUILDER, null);
            boolean isMutable = pending.b.o();
            zzifm message = pending.b;
            if (isMutable) {
                message.v();
                message = pending.b;
            }
            copy.b = message;
            builder = (zzaxd) copy;
        }
        List events;
        // The copy and the clear happen in one hold of recorder.n, with recorder.r reset alongside
        // them; the loop then works on the copy without that monitor. An empty queue sends
        // nothing.
        synchronized (recorder.n) {
            ArrayList queue = recorder.q;
            events = zzgxm.w(queue);
            queue.clear();
            recorder.r = false;
        }
        int size = events.size();
        int batchCount = 0;
        for (int index = 0; index < size; index++) {
            StatsEvent statsEvent = (StatsEvent) events.get(index);
            // A full batch is sent before the next event is added, then H() is called on the
            // builder and counting restarts. Example: with recorder.g at 2 and five events,
            // batches of 2, 2 and 1 are sent, the last one after the loop.
            if (batchCount >= recorder.g) {
                recorder.d((zzaxe) builder.l());
                builder.k();
                ((zzaxe) builder.b).H();
                batchCount = 0;
            }
            zzifg eventBuilder = zzaxw.F();
            long code = statsEvent.code;
            eventBuilder.k();
            ((zzaxw) eventBuilder.b).G(code);
            long timestamp = statsEvent.timestamp;
            eventBuilder.k();
            ((zzaxw) eventBuilder.b).H(timestamp);
            long duration = statsEvent.duration;
            eventBuilder.k();
            ((zzaxw) eventBuilder.b).K(duration);
            String detail = statsEvent.detail;
            if (detail != null) {
                eventBuilder.k();
                ((zzaxw) eventBuilder.b).L(detail);
            }
            Throwable error = statsEvent.error;
            // Status 2 goes with an event without an error and 3 with one that has an error; an
            // event with an error also records the error's class name and stack trace, while
            // detail is written only when non-null.
            int status = error == null ? 2 : 3;
            eventBuilder.k();
            ((zzaxw) eventBuilder.b).M(status);
            if (error != null) {
                String name = error.getClass().getName();
                eventBuilder.k();
                ((zzaxw) eventBuilder.b).I(name);
                String stackTrace;
                // StringWriter.close declares IOException; if that exception is caught, an empty
                // trace is stored instead.
                try (StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter)) {
                    error.printStackTrace(printWriter);
                    stackTrace = stringWriter.toString();
                } catch (IOException e) {
                    stackTrace = "";
                }
                eventBuilder.k();
                ((zzaxw) eventBuilder.b).J(stackTrace);
            }
            zzaxw event = (zzaxw) eventBuilder.l();
            builder.k();
            ((zzaxe) builder.b).G(event);
            batchCount++;
        }
        // Sends the last partial batch; with no events batchCount stays 0 and nothing is sent.
        if (batchCount > 0) {
            recorder.d((zzaxe) builder.l());
            builder.k();
            ((zzaxe) builder.b).H();
        }
    }
}
