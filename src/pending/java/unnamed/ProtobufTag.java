/*
 * Implements the zzai annotation interface at runtime, carrying one tag number with the fixed
 * encoding zzah.DEFAULT. equals accepts any zzai that has the same tag and the DEFAULT encoding,
 * so it compares members rather than classes, as annotation equality does. hashCode combines the
 * tag and the encoding's hash, each XORed with a constant, so equal instances hash alike.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;
import com.google.android.gms.internal.mlkit_vision_common.zzai;

import java.lang.annotation.Annotation;

public final class ProtobufTag implements zzai {
    public final int tag;

    public ProtobufTag(int tag) {
        this.tag = tag;
    }

    @Override
    public final Class<? extends Annotation> annotationType() {
        // Reports zzai as the annotation type rather than this class, which keeps it comparable
        // with other zzai instances.
        return zzai.class;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof zzai)) {
            return false;
        }
        zzai other = (zzai) obj;
        return this.tag == other.zza() && zzah.DEFAULT.equals(other.zzb());
    }

    @Override
    public final int hashCode() {
        return (this.tag ^ 0xde0d66) + (zzah.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + zzah.DEFAULT + ")";
    }

    @Override
    public final int zza() {
        return this.tag;
    }

    @Override
    public final zzah zzb() {
        return zzah.DEFAULT;
    }
}
