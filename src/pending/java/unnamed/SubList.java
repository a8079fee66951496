/*
 * View of length elements of another zzah, starting at offset, with each index translated into the
 * source's range.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzah;
import com.google.android.gms.internal.firebase_auth_api.zzu;

import java.util.List;

public final class SubList extends zzah {
    public final zzah source;
    public final transient int offset;
    public final transient int length;

    public SubList(zzah zzah2, int n, int n2) {
        this.source = zzah2;
        this.offset = n;
        this.length = n2;
    }

    @Override
    public final int d() {
        // The source's h() plus offset plus length; h() below computes the same sum without
        // length.
        return this.source.h() + this.offset + this.length;
    }

    @Override
    public final Object get(int n) {
        zzu.a(n, this.length);
        // Index n maps to source index n + offset, after zzu.a is called with n and length.
        return this.source.get(n += this.offset);
    }

    @Override
    public final int h() {
        return this.source.h() + this.offset;
    }

    @Override
    public final Object[] k() {
        return this.source.k();
    }

    @Override
    public final zzah m(int n, int n2) {
        zzu.b(n, n2, this.length);
        int n3 = this.offset;
        // Sub-ranges are taken from the source directly, so views don't stack. For example, with
        // offset 2, m(1, 3) yields source.subList(3, 5).
        return (zzah) this.source.subList(n + n3, n2 + n3);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final List subList(int n, int n2) {
        return this.m(n, n2);
    }
}
