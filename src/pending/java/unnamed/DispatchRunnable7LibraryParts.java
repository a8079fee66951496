package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.Toast;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.ActivityPackage;
import com.adjust.sdk.AttributionHandler;
import com.adjust.sdk.IActivityHandler;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnDeeplinkResolvedListener;
import com.adjust.sdk.PurchaseVerificationHandler;
import com.adjust.sdk.SdkClickHandler;
import com.adjust.sdk.SdkClickResponseData;
import com.adjust.sdk.ThirdPartySharingResponseData;
import com.adjust.sdk.scheduler.SingleThreadCachedScheduler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.ads.internal.util.zzax;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.nonagon.signalgeneration.TaggingLibraryJsInterface;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.ads.zzaex;
import com.google.android.gms.internal.ads.zzbfw;
import com.google.android.gms.internal.ads.zzbfx;
import com.google.android.gms.internal.ads.zzbgb;
import com.google.android.gms.internal.ads.zzbgg;
import com.google.android.gms.internal.ads.zzbiz;
import com.google.android.gms.internal.ads.zzbjg;
import com.google.android.gms.internal.ads.zzfm;
import com.google.android.gms.internal.ads.zzhdi;
import com.google.android.gms.internal.ads.zzjc;
import com.google.android.gms.measurement.internal.zzae;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import ltd.inston.core.service.DownloadService;

import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;

/**
 * Kinds R8 had merged into DispatchRunnable7 that the app's code does not post, moved out unchanged: library code
 * (future callbacks, Adjust responses, Custom Tabs unminimize, RecyclerView fade-ins, Audience Network errors,
 * coroutine limited dispatch, cached schedulers, work-entry registration, auth requests, listener holders, HSDP
 * client, measurement and ads tasks, JS interfaces, content fetch, service connections) and app code of other
 * versions that nothing here posts (the debug screen's toasts, a font callback, the inston server-config download).
 * DispatchRunnable7 keeps the app's kind 15 (copying a file: the Drive backup's and the feedback share's copies).
 */
public final class DispatchRunnable7LibraryParts implements Runnable {
   public final int kind;
   public Object payload;
   public final Object target;

   public DispatchRunnable7LibraryParts(int kind, Object payload, Object target) {
      this.kind = kind;
      this.payload = payload;
      this.target = target;
   }

   public DispatchRunnable7LibraryParts(Object target, Object payload, boolean targetFirst, int kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   private final void registerEntry() {
      EntryStore store = ((EntryProcessor)this.target).config.store;
      String key = (String)this.payload;
      Object lock = store.lock;
      TrackedEntry entry = null;
      synchronized(lock) {
         StoreRecord found = store.find(key);
         if (found != null) {
            entry = found.entry;
         }
      }

      if (entry != null && entry.isActive()) {
         synchronized(((EntryProcessor)this.target).lock) {
            ((EntryProcessor)this.target).activeEntries.put(CommonUtils4.copyPair(entry), entry);
            EntryProcessor owner = (EntryProcessor)this.target;
            TaskJob job = JobFactory.create(owner.scope, entry, ((ProcessorSettings)owner.settings).dispatcher, owner);
            ((EntryProcessor)this.target).entryJobs.put(CommonUtils4.copyPair(entry), job);
         }
      }
   }

   private final void fetchContentOnUiThread() {
      zzbgg holder = (zzbgg)this.target;
      View view = (View)this.payload;
      holder.getClass();

      try {
         zzbfw request = new zzbfw(holder.f, holder.g, holder.h, holder.i, holder.j, holder.k, holder.l, holder.o);
         zzbgb util = zzt.C.g;
         Object lock = util.a;
         Context appContext = null;
         synchronized(lock) {
            AppContextHolder loader = util.b;
            if (loader != null) {
               appContext = loader.context;
            }
         }

         if (appContext != null) {
            String expectedTag = holder.m;
            if (!TextUtils.isEmpty(expectedTag)) {
               Resources resources = appContext.getResources();
               zzbiz tagKey = zzbjg.F0;
               String tag = (String)view.getTag(resources.getIdentifier((String)zzba.e.c.a(tagKey), "id", appContext.getPackageName()));
               if (tag != null && tag.equals(expectedTag)) {
                  return;
               }
            }
         }

         CrashReporter result = holder.a(view, request);
         request.b();
         if (result.primaryCount != 0 || result.secondaryCount != 0) {
            int errorCode = result.secondaryCount;
            if (errorCode != 0 || request.k != 0) {
               if (errorCode == 0) {
                  zzbfx cache = holder.d;
                  Object cacheLock = cache.a;
                  synchronized(cacheLock) {
                     if (cache.c.contains(request)) {
                        return;
                     }
                  }
               }

               holder.d.b(request);
               return;
            }
         }
      } catch (Exception e) {
         int logLevel = zze.b;
         zzo.d("Exception in fetchContentOnUIThread", e);
         zzt.C.h.d("ContentFetchTask.fetchContent", e);
      }

   }

   @Override
   public String toString() {
      switch(this.kind) {
      case 0:
         return DispatchRunnable7LibraryParts.class.getSimpleName() + "," + (FutureCallbackAdapter)this.target;
      default:
         return super.toString();
      }
   }

   @Override
   public void run() {
      switch(this.kind) {
      case 0: {
         FutureCallbackAdapter callback = (FutureCallbackAdapter)this.target;

         Object result;
         try {
            result = FutureUtils.getDone((Future)this.payload);
         } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause == null) {
               callback.onFailure(e);
               return;
            }

            callback.onFailure(cause);
            return;
         } catch (RuntimeException e) {
            callback.onFailure(e);
            return;
         } catch (Error e) {
            callback.onFailure(e);
            return;
         }

         callback.onSuccess(result);
         return;
      }
      case 1:
         ((ActivityHandler)this.target).launchSdkClickResponseTasksI((SdkClickResponseData)this.payload);
         return;
      case 2:
         ((ActivityHandler)this.target).launchThirdPartySharingResponseTasksI((ThirdPartySharingResponseData)this.payload);
         return;
      case 3:
         ((OnAttributionReadListener)this.payload).onAttributionRead(((ActivityHandler)this.target).attribution);
         return;
      case 4:
         ((OnDeeplinkResolvedListener)this.payload).onDeeplinkResolved((String)this.target);
         return;
      case 5:
         ((RecreateLifecycleCallbacks)this.payload).token = this.target;
         return;
      case 6:
         ((OnAdidReadListener)((AdidReadNotifier)this.target).listener).onAdidRead((String)this.payload);
         return;
      case 7: {
         AttributionHandler attributionHandler = (AttributionHandler)this.target;
         IActivityHandler handler = (IActivityHandler)attributionHandler.activityHandlerWeakRef.get();
         if (handler != null) {
            attributionHandler.checkSdkClickResponseI(handler, (SdkClickResponseData)this.payload);
         }

         return;
      }
      case 8: {
         DialogCallbacks callbacks = (DialogCallbacks)this.payload;
         Typeface typeface = (Typeface)this.target;
         Bitmaps bitmaps = (Bitmaps)callbacks.receiver;
         if (bitmaps != null) {
            bitmaps.setTypeface(typeface);
         }

         return;
      }
      case 9:
         ((MinimizeCallbackHolder)this.target).callback.onUnminimized((Bundle)this.payload);
         return;
      case 10:
         Toast.makeText((DebugStepConfigActivity)((AppHelper3)this.target).state, StringResolver.resolve("", "").concat((String)this.payload), 0).show();
         return;
      case 11:
         Toast.makeText((DebugStepConfigActivity)((MultiTargetCallback)this.target).target, StringResolver.resolve("", "").concat((String)this.payload), 0).show();
         return;
      case 12: {
         ItemAnimatorImpl animatorImpl = (ItemAnimatorImpl)this.target;
         ArrayList items = (ArrayList)this.payload;
         int size = items.size();
         int index = 0;

         while(index < size) {
            Object item = items.get(index);
            index++;
            androidx.recyclerview.widget.i holder = (androidx.recyclerview.widget.i)item;
            View itemView = holder.itemView;
            ViewPropertyAnimator animator = itemView.animate();
            animatorImpl.runningAnimations.add(holder);
            animator.alpha(1.0F).setDuration(animatorImpl.duration).setListener(new FadeInListener(animatorImpl, holder, itemView, animator)).start();
         }

         items.clear();
         animatorImpl.pendingLists.remove(items);
         return;
      }
      case 13: {
         DownloadService service = (DownloadService)this.target;
         Handler handler = service.handler;
         DownloadService appContext = (DownloadService)this.payload;

         try {
            if (!CommonUtils2.isNetworkConnected(appContext)) {
               handler.sendEmptyMessage(0);
               return;
            }

            ExploreUtils.getServerConfigPrefs(appContext).edit().putLong("last_post_time", System.currentTimeMillis()).apply();
            String response = (new AppHelper3LibraryParts(appContext)).requestServerData();
            if (response.equals("") || response.equals("[]")) {
               handler.sendEmptyMessage(0);
               return;
            }

            JSONObject object = new JSONObject(response);
            if (object.optInt("version") < ExploreUtils.getServerConfigPrefs(appContext).getInt("version", 0)) {
               handler.sendEmptyMessage(0);
               return;
            }

            int version = object.optInt("version");
            ExploreUtils.getServerConfigPrefs(appContext).edit().putInt("version", version).apply();
            int updateInterval = object.optInt("update_interval", 5);
            ExploreUtils.getServerConfigPrefs(appContext).edit().putInt("update_interval", updateInterval).apply();
            String textAd = object.optString("textad", "");
            if (!textAd.equals("")) {
               ExploreUtils.getServerConfigPrefs(appContext).edit().putString("textadCode", textAd).apply();
            }

            String updateInfo = object.optString("update", "");
            if (!updateInfo.equals("")) {
               ExploreUtils.getServerConfigPrefs(appContext).edit().putString("updateinfoCode", updateInfo).apply();
            }

            String exitAd = object.optString("exitad", "");
            if (!exitAd.equals("")) {
               ExploreUtils.getServerConfigPrefs(appContext).edit().putString("exitadCode", exitAd).apply();
            }

            String selfAds = object.optString("self_ads", "");
            ExploreUtils.getServerConfigPrefs(appContext).edit().putString("self_ads", selfAds).apply();
            String selfSpread = object.optString("self_spread", "");
            ExploreUtils.getServerConfigPrefs(appContext).edit().putString("self_spread", selfSpread).apply();
            String extendsData = object.optString("extends_data", "");
            ExploreUtils.getServerConfigPrefs(appContext).edit().putString("extends_data", extendsData).apply();
            String promoteAdDir = ExploreUtils.getPromoteAdDir(appContext);
            if (!TextUtils.isEmpty(promoteAdDir)) {
               DefaultPreferenceManager.getInstance().getClass();
               // Free space in MB; stays at 100 when it can't be read
               float freeSpaceMb = 100.0F;

               try {
                  StatFs stat = new StatFs(promoteAdDir);
                  long blockSize = stat.getBlockSizeLong();
                  float free = stat.getFreeBlocksLong() * blockSize / 1024L / 1024.0F;
                  if (free > 0.0F) {
                     freeSpaceMb = free;
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }

               if (freeSpaceMb > 20.0F) {
                  new Thread(new MultiTaskRunnable(service, appContext, false, 15)).start();
                  return;
               }
            }

            handler.sendEmptyMessage(0);
            return;
         } catch (Exception e) {
            handler.sendEmptyMessage(0);
            e.printStackTrace();
            return;
         } catch (Error e) {
            handler.sendEmptyMessage(0);
            e.printStackTrace();
            return;
         }
      }
      case 14:
         ((AdListener)this.payload).onError((Ad)this.target, new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network folder is inside of assets folder."));
         return;
      case 16: {
         int fairnessCounter = 0;

         try {
            while(true) {
               try {
                  ((Runnable)this.payload).run();
               } catch (Throwable e) {
                  MetadataDecoder.handleException(EmptyTaskContext.INSTANCE, e);
               }

               Runnable runnable = ((LimitedTaskDispatcher)this.target).obtainNextTask();
               if (runnable == null) {
                  return;
               }

               this.payload = runnable;
               ++fairnessCounter;
               // After 16 tasks in a row, hand the worker back to the dispatcher if it wants it
               if (fairnessCounter >= 16) {
                  LimitedTaskDispatcher owner = (LimitedTaskDispatcher)this.target;
                  if (CoroutineLauncher.isDispatchNeeded(owner.dispatcher, owner)) {
                     LimitedTaskDispatcher current = (LimitedTaskDispatcher)this.target;
                     CoroutineLauncher.dispatch(current.dispatcher, current, this);
                     return;
                  }
               }
            }
         } catch (Throwable e) {
            LimitedTaskDispatcher owner = (LimitedTaskDispatcher)this.target;
            synchronized(owner.workerLock) {
               LimitedTaskDispatcher.RUNNING_WORKERS.decrementAndGet(owner);
            }
            throw e;
         }
      }
      case 17:
         ((PurchaseVerificationHandler)this.target).sendPurchaseVerificationPackageI((ActivityPackage)this.payload);
         return;
      case 18: {
         SdkClickHandler handler = (SdkClickHandler)this.target;
         handler.sendSdkClickI((ActivityPackage)this.payload);
         handler.sendNextSdkClick();
         return;
      }
      case 19:
         ((SingleThreadCachedScheduler)this.target).tryExecuteRunnable((Runnable)this.payload);

         while(true) {
            List queue = ((SingleThreadCachedScheduler)this.target).queue;
            Runnable runnable;
            synchronized(queue) {
               if (((SingleThreadCachedScheduler)this.target).isTeardown) {
                  return;
               }

               boolean empty = ((SingleThreadCachedScheduler)this.target).queue.isEmpty();
               if (empty) {
                  ((SingleThreadCachedScheduler)this.target).isThreadProcessing = false;
                  return;
               }

               runnable = (Runnable)((SingleThreadCachedScheduler)this.target).queue.get(0);
               ((SingleThreadCachedScheduler)this.target).queue.remove(0);
            }

            ((SingleThreadCachedScheduler)this.target).tryExecuteRunnable(runnable);
         }
      case 20:
         this.registerEntry();
         return;
      case 21: {
         AuthRequestTarget requester = (AuthRequestClient)this.payload;
         AuthRequest request = (AuthRequest)this.target;
         String s = ObjectEquality.describe(request.primaryPart);
         String s2 = ObjectEquality.describeAll(request.secondaryPart);
         AuthCredentialStore credentials = request.session.app.credentialStore;
         credentials.ensureReady();
         requester.submit(credentials.handle, s, s2);
         return;
      }
      case 22: {
         ListenerHolder holder = (ListenerHolder)this.payload;
         ListenerHolder.Notifier notifier = (ListenerHolder.Notifier)this.target;
         ListenerHolder.ListenerKey key = holder.b;
         if (key != null) {
            notifier.a(key.a);
         }

         return;
      }
      case 23:
         ((HsdpClient)((HsdpRequest)this.payload).client).pendingCallbacks.remove((String)this.target);
         return;
      case 24: {
         zzaex owner = (zzaex)this.payload;
         zzjc request = (zzjc)this.target;
         owner.getClass();
         String tag = zzfm.a;
         owner.b.f(request);
         return;
      }
      case 25: {
         zzat request = (zzat)this.payload;
         Executor executor = (zzhdi)this.target;
         zzt zzt1 = zzt.C;
         zzax service = zzt1.o;
         Context context = request.a;
         if (!service.b(context, request.d, request.e)) {
            zzt1.o.c(context, request.d, request.e);
         } else {
            executor.execute(new AdTaskRunnable(request, 3));
         }

         return;
      }
      case 26: {
         MeasurementServiceHost services = (MeasurementServiceHost)this.payload;
         services.getEventSink();
         if (zzae.a()) {
            services.getRemoteConfig().enqueue(this);
         } else {
            DelayedTask counter = (DelayedTask)this.target;
            boolean wasScheduled = counter.scheduledTime != 0L;
            counter.scheduledTime = 0L;
            if (wasScheduled) {
               counter.execute();
            }
         }

         return;
      }
      case 27:
         ((TaggingLibraryJsInterface)((JsInterfaceHolder)this.payload).jsInterface).b.evaluateJavascript((String)this.target, null);
         return;
      case 28:
         this.fetchContentOnUiThread();
         return;
      }

      ConnectionHolder holder = (ConnectionHolder)this.payload;
      ServiceConnectionManager connection = (ServiceConnectionManager)holder.manager;
      connection.service = (IInterface)((BinderInterfaceFactory)connection.interfaceFactory).asInterface((IBinder)this.target);
      Log.i("ServiceConnMgrImpl", "notifyOnConnected");

      for (HsdpClient listener : (CopyOnWriteArrayList<HsdpClient>)connection.listeners) {
         listener.getClass();
         Log.i("HsdpClientImpl", "HSDP bound service connected");
      }

      if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
         Log.i("ServiceConnMgrImpl", "linkToDeath");
      }

      try {
         IInterface binder = (IInterface)connection.service;
         if (binder == null) {
            throw null;
         }

         binder.asBinder().linkToDeath((ServiceDeathRecipient)connection.deathRecipient, 0);
      } catch (RemoteException e) {
         Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
      }

      ServiceConnectionManager manager = (ServiceConnectionManager)holder.manager;
      manager.isBinding = false;
      synchronized((ArrayList)manager.pendingTasks) {
         ArrayList queue = (ArrayList)manager.pendingTasks;
         int size = queue.size();
         int index = 0;

         while(index < size) {
            Object o = queue.get(index);
            index++;
            ((Runnable)o).run();
         }

         ((ArrayList)manager.pendingTasks).clear();
      }
   }
}
