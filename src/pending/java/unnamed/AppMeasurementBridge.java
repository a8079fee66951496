/*
 * Implements zzlk by forwarding each call to one zzez service. Calls that return nothing wrap
 * their arguments in a task object and pass it to service.c. The e, f, h and zzl lookups return
 * the service's own results directly. zzh through zzk each build a fresh zzcm receiver, hand it to
 * a ResultTask passed to service.c, and then return what receiver.d0 gives.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcm;
import com.google.android.gms.internal.measurement.zzez;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class AppMeasurementBridge implements zzlk {
   public final zzez service;

   public AppMeasurementBridge(zzez service) {
      this.service = service;
   }

   /**
    * Z and c build the same task for the ad unit and differ only in its last argument: 1 here and
    * 0 in c.
    */
   public final void Z(String adUnitId) {
      zzez service = this.service;
      service.c(new AdUnitExposureTask(service, adUnitId, 1));
   }

   public final void a(String origin, String name, Bundle params) {
      zzez service = this.service;
      service.c(new EventDispatchTask(service, origin, name, params, true));
   }

   public final void b(Bundle bundle) {
      zzez service = this.service;
      service.c(new BundleTask(service, bundle));
   }

   public final void c(String adUnitId) {
      zzez service = this.service;
      service.c(new AdUnitExposureTask(service, adUnitId, 0));
   }

   public final void d(String origin, String name, Bundle params) {
      zzez service = this.service;
      service.c(new ConditionalEventTask(service, origin, name, params));
   }

   public final List e(String origin, String name) {
      return this.service.f(origin, name);
   }

   public final Map f(String origin, String name, boolean includeInternal) {
      return this.service.a(origin, name, includeInternal);
   }

   public final int h(String name) {
      return this.service.b(name);
   }

   public final String zzh() {
      zzcm receiver = new zzcm();
      zzez service = this.service;
      // The receiver is put into the task before d0 is read from it. zzh and zzi pass false as an
      // extra task argument, while zzj and zzk use the shorter constructor.
      service.c(new ResultTask(service, receiver, 3, false));
      return receiver.d0(500L);
   }

   public final String zzi() {
      zzcm receiver = new zzcm();
      zzez service = this.service;
      service.c(new ResultTask(service, receiver, 4, false));
      return receiver.d0(500L);
   }

   public final String zzj() {
      zzcm receiver = new zzcm();
      zzez service = this.service;
      service.c(new ResultTask(service, receiver, 1));
      // Only zzj passes 50L to d0; the other three pass 500L.
      return receiver.d0(50L);
   }

   public final String zzk() {
      zzcm receiver = new zzcm();
      zzez service = this.service;
      service.c(new ResultTask(service, receiver, 0));
      return receiver.d0(500L);
   }

   public final long zzl() {
      return this.service.g();
   }
}
