/*
 * Declares a final subclass of zzaac that adds no members.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzaac;

public final class SerializationStub extends zzaac {
}
