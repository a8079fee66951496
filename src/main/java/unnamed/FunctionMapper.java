/*
 * Maps one input object to a result, with a kind code fixed at construction choosing the branch
 * and up to three captured objects supplying the rest. Kind 0 builds a zzat from the first object
 * cast to Context and fills its fields from the input request, the second object and the third.
 * Every other kind ignores the input and runs the same steps on the first object as a zzclm: an
 * optional r() call, then t0() and onPause(), before returning d() from the third object.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.internal.ads.zzclm;
import com.google.android.gms.internal.ads.zzcvo;
import com.google.android.gms.internal.ads.zzdmy;
import com.google.android.gms.internal.ads.zzdwl;
import com.google.android.gms.internal.ads.zzfld;
import com.google.android.gms.internal.ads.zzflw;
import com.google.android.gms.internal.ads.zzgub;

public final class FunctionMapper implements zzgub {
    /**
     * Selects the branch in apply: 0, 1, 2, or any other value for the last branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FunctionMapper(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object apply(Object input) {
        int mode = kind;
        Object context = first;
        Object version = second;
        Object flags = third;
        // Kinds 1, 2 and the default differ only in the type the third object is cast to; a
        // captured object of another type throws ClassCastException at these casts.
        switch (mode) {
            case 0:
                zzfld request = (zzfld) input;
                zzat builder = new zzat((Context) context);
                builder.c = request.B;
                builder.f = request.C.toString();
                builder.e = ((VersionInfoParcel) version).a;
                builder.d = ((zzflw) flags).g;
                return builder;

            case 1:
                zzclm clmRuntime0 = (zzclm) context;
                // r() runs only when the M flag of the second object, cast to zzfld, is set; t0()
                // and onPause() run either way.
                if (((zzfld) version).M) {
                    clmRuntime0.r();
                }
                zzcvo task0 = (zzcvo) flags;
                clmRuntime0.t0();
                clmRuntime0.onPause();
                return task0.d();

            case 2:
                zzclm clmRuntime1 = (zzclm) context;
                if (((zzfld) version).M) {
                    clmRuntime1.r();
                }
                zzdmy task1 = (zzdmy) flags;
                clmRuntime1.t0();
                clmRuntime1.onPause();
                return task1.d();

            default:
                zzclm clmRuntime2 = (zzclm) context;
                if (((zzfld) version).M) {
                    clmRuntime2.r();
                }
                zzdwl task2 = (zzdwl) flags;
                clmRuntime2.t0();
                clmRuntime2.onPause();
                return task2.d();
        }
    }
}
