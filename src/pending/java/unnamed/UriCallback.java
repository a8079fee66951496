/*
 * Handles the outcome of a URI-list future for zzap; kind 0 and other kinds are two variants
 * sharing the same fields. On success the list goes to callback.i0, and if the kind's generator
 * flag (o or n) or forceSend is set, each URI is pinged through generator.m. A URI that zzap.o6
 * accepts is sent as zzap.r6(uri, generator.w, "1"); any other URI is sent unchanged only while
 * the zzbjg.t8 setting is on. On failure, both kinds pass "Internal error: " plus the message to
 * callback.f, and a RemoteException is only logged.
 */
package unnamed;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.nonagon.signalgeneration.zzap;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzcai;
import com.google.android.gms.internal.ads.zzfte;
import com.google.android.gms.internal.ads.zzhcv;

import java.util.ArrayList;
import java.util.List;

public final class UriCallback implements zzhcv {
    public final int kind;
    public final zzcai callback;
    public final boolean forceSend;
    public final zzap generator;


    public UriCallback(zzap generator, zzcai callback, boolean forceSend, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.forceSend = forceSend;
        this.generator = generator;
    }

    @Override
    public final void zzb(Object result) {
        switch (this.kind) {
            case 0: {
                List<Uri> uris = (List<Uri>) result;
                try {
                    zzfte pinger = this.generator.m;
                    // generator.t grows at most once per result, since the loop stops at the first
                    // URI that zzap.o6 accepts with fields x and y.
                    for (Uri uri : uris) {
                        if (zzap.o6(uri, this.generator.x, this.generator.y)) {
                            this.generator.t.getAndIncrement();
                            break;
                        }
                    }
                    // The list is delivered before the flag check, so the callback gets it even
                    // when no pings are sent.
                    this.callback.i0(uris);
                    if (!this.generator.o && !this.forceSend) {
                        return;
                    }
                    for (Uri uri : uris) {
                        if (zzap.o6(uri, this.generator.x, this.generator.y)) {
                            pinger.b(zzap.r6(uri, this.generator.w, "1").toString(), null, null, null);
                            continue;
                        }
                        // The zzbjg.t8 setting is read again for each URI that zzap.o6 does not
                        // accept.
                        if ((Boolean) zzba.e.c.a(zzbjg.t8)) {
                            pinger.b(uri.toString(), null, null, null);
                        }
                    }
                } catch (RemoteException remoteException) {
                    int ignored = zze.b;
                    zzo.d("", remoteException);
                }
                return;
            }
            default: {
                // Other kinds need an ArrayList result; unlike kind 0, they leave generator.t
                // alone and test URIs with fields z and A.
                ArrayList<Uri> uris = (ArrayList<Uri>) result;
                try {
                    this.callback.i0(uris);
                    if (!this.generator.n && !this.forceSend) {
                        return;
                    }
                    zzfte pinger = this.generator.m;
                    int size = uris.size();
                    for (int i = 0; i < size; ++i) {
                        Uri uri = uris.get(i);
                        if (zzap.o6(uri, this.generator.z, this.generator.A)) {
                            pinger.b(zzap.r6(uri, this.generator.w, "1").toString(), null, null, null);
                            continue;
                        }
                        if ((Boolean) zzba.e.c.a(zzbjg.t8)) {
                            pinger.b(uri.toString(), null, null, null);
                        }
                    }
                } catch (RemoteException remoteException) {
                    int ignored = zze.b;
                    zzo.d("", remoteException);
                }
                return;
            }
        }
    }

    @Override
    public final void i(Throwable error) {
        switch (this.kind) {
            case 0:
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    // A throwable without a message gives "Internal error: null", since
                    // StringBuilder appends a null string as that text.
                    this.callback.f(stringBuilder.append("Internal error: ").append(error.getMessage()).toString());
                } catch (RemoteException se) {
                    int ignored = zze.b;
                    zzo.d("", se);
                }
                break;
            default:
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    this.callback.f(stringBuilder.append("Internal error: ").append(error.getMessage()).toString());
                } catch (RemoteException se) {
                    int ignored = zze.b;
                    zzo.d("", se);
                }
                break;
        }

    }
}
