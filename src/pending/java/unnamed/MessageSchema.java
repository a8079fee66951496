/*
 * Declares the per-type operations for message objects: creating and freezing instances, checking
 * initialization, equality, hashing and size, writing through MessageWriter, and merging from
 * another message, a MessageReader or a byte range. mergeFromBytes reads from position up to limit
 * and reports bad input by throwing zzale.
 */
package unnamed;

import com.google.android.gms.internal.firebase_auth_api.zzaix;
import com.google.android.gms.internal.firebase_auth_api.zzakj;
import com.google.android.gms.internal.firebase_auth_api.zzaku;
import com.google.android.gms.internal.firebase_auth_api.zzale;

import java.io.IOException;

public interface MessageSchema {
    boolean isInitialized(Object message);

    boolean messagesEqual(zzaku first, zzaku second);

    int getSerializedSize(zzaix value);

    void makeImmutable(Object message);

    Object newInstance();

    int computeHashCode(zzaku message);

    void writeTo(Object message, MessageWriter writer) throws IOException;

    void mergeFrom(Object target, Object source);

    void mergeFromBytes(Object message, byte[] data, int position, int limit, ParseRegisters registry) throws zzale;

    void mergeFromReader(Object message, MessageReader reader, zzakj registry) throws IOException;
}
