/*
 * Holds the bytes given at construction; the task argument is only null-checked and is never
 * stored.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.measurement.zzadf;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.measurement.zzpl;
import com.google.android.gms.internal.measurement.zzpm;

import java.util.Objects;

/** Parses the stored bytes and passes the result to the listener; parse failures are dropped. */
public final class ProtoResultNotifier implements ListenerHolder.Notifier {
  public final byte[] payload;

  public ProtoResultNotifier(NotifierOwner task, byte[] data) {
    payload = data;
    Objects.requireNonNull(task);
  }

  @Override
  public void a(Object listener) {
    // The listener must be a zzpm; any other type throws ClassCastException before parsing starts.
    zzpm callback = (zzpm) listener;

    zzpl result;
    try {
      byte[] data = payload;
      zzadf registry = zzadf.b;
      int runtimeVersion = ProtoRuntime.VERSION;
      // Only zzadf.c is passed to zzpl.z. If zzpl.z throws zzaeh, the method returns before the
      // listener is called.
      result = zzpl.z(data, zzadf.c);
    } catch (zzaeh e) {
      callback.getClass();
      return;
    }
    callback.a(result);
  }
}
