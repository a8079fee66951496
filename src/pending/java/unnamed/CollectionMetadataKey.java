/*
 * A metadata key type that only passes a name and two collections to the zzm constructor.
 */
package unnamed;

import com.google.android.gms.drive.metadata.internal.zzm;

import java.util.Collection;

public final class CollectionMetadataKey extends zzm {

    public CollectionMetadataKey(String str, Collection collection, Collection collection2) {
        super(str, collection, collection2);
    }
}
