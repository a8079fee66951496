package unnamed;

import android.os.Looper;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import javax.net.ssl.HttpsURLConnection;
import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.compose.ui.platform.AndroidComposeView;

import com.adjust.sdk.AdjustTimeoutCallback;
import com.adjust.sdk.InstallReferrer;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionReadListener;
import com.adjust.sdk.OnThirdPartySharingSettingsReadListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Closeable;
import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.Lock;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanIapDemoGuideActivity;

// Runnable whose work is chosen by kind; target is the object that work acts on.

/**
 * Kinds R8 had merged into RunnableTask that the app's code does not post, moved out unchanged: library code
 * (font reference cleanup, Adjust read time-outs, Compose hover resend, ListView auto-scroll, bottom-sheet settling,
 * consent loading, fragment transition/dialog dismiss runnables, Room invalidation tracking, viewpager2 and lifecycle
 * internals, install referrer, media extractor release) and app code of other versions that nothing here posts
 * (BP record scroll, the debug screen's consume toast, the motto/height start-up cache, storage scan, the food-scan
 * guide's delay, the motto config download that only TaskCompleteHandler's start-up branch posts and nothing creates
 * that handler). RunnableTask keeps the app's kind 24 (help list scroll listener).
 */
public final class RunnableTaskLibraryParts implements Runnable {

   public final int kind;
   public final Object target;

   public RunnableTaskLibraryParts(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public RunnableTaskLibraryParts(FileDownloader downloader, long start, long end) {
      this.kind = 13;
      this.target = downloader;
   }

   public IntArrayList collectInvalidatedIds() {
      TableInvalidator invalidator = (TableInvalidator) this.target;
      IntArrayList ids = new IntArrayList();
      Closeable closeable = (Closeable) invalidator.database.query(new PurchaseParams("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 2));
      Throwable failure = null;
      try {
         Cursor cursor = (Cursor) closeable;
         while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
         }
      } catch (Throwable e) {
         failure = e;
         throw e;
      } finally {
         NumberPickerModel.closeWithSuppressed(closeable, failure);
      }
      IntArrayList result = IntSetUtils.ensureNonEmpty(ids);
      if (!result.elements.isEmpty()) {
         if (((TableInvalidator) this.target).taskRunner != null) {
            TaskRunner taskRunner = ((TableInvalidator) this.target).taskRunner;
            if (taskRunner != null) {
               taskRunner.execute();
               return result;
            }
            ActivityHistoryModelPageActivity_MembersInjector.requireFailed("Required value was null.");
            return null;
         }
         ActivityHistoryModelPageActivity_MembersInjector.throwIllegalState("Required value was null.");
         return null;
      }
      return result;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            FontManager manager = (FontManager) this.target;
            // Drains the reference queue until the thread is interrupted.
            while (true) {
               try {
                  while (true) {
                     manager.processCleanupRef((CleanupRef) ((ReferenceQueue) manager.referenceQueue).remove());
                  }
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
                  return;
               }
            }
         }
         case 1: {
            AdjustTimeoutCallback callback = ((TimeoutCallbackHolder) this.target).callback;
            OnAdidReadListener onAdidReadListener = callback.getOnAdidReadListener();
            if (onAdidReadListener != null) {
               onAdidReadListener.onAdidRead(null);
            }
            callback.setOnAdidReadListener(null);
            return;
         }
         case 2: {
            AdjustTimeoutCallback callback = ((TimeoutCallbackHolder) this.target).callback;
            OnAttributionReadListener onAttributionReadListener = callback.getOnAttributionReadListener();
            if (onAttributionReadListener != null) {
               onAttributionReadListener.onAttributionRead(null);
            }
            callback.setOnAttributionReadListener(null);
            return;
         }
         case 3: {
            AdjustTimeoutCallback callback = ((TimeoutCallbackHolder) this.target).callback;
            OnThirdPartySharingSettingsReadListener listener = callback.getOnThirdPartySharingSettingsReadListener();
            if (listener != null) {
               listener.onThirdPartySharingSettingsRead(null);
            }
            callback.setOnThirdPartySharingSettingsReadListener(null);
            return;
         }
         case 4: {
            AndroidComposeView view = (AndroidComposeView) this.target;
            view.removeCallbacks(this);
            MotionEvent lastEvent = view.e0;
            if (lastEvent != null) {
               boolean fromMouse = lastEvent.getToolType(0) == 3;
               int actionMasked = lastEvent.getActionMasked();
               // Resend the last event unless it ended the gesture or hover.
               if (fromMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                  view.v(lastEvent, actionMasked != 7 && actionMasked != 9 ? 2 : 7, view.f0, false);
               }
            }
            return;
         }
         case 5: {
            EdgeScrollTouchListener listener = (EdgeScrollTouchListener) this.target;
            StyledTextView targetView = listener.targetView;
            FlingCalculator scroller = listener.scroller;
            if (listener.animating) {
               if (listener.needsReset) {
                  listener.needsReset = false;
                  long now = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                  scroller.endTime = -1L;
                  scroller.lastTime = now;
                  scroller.progress = 0.5F;
               }
               if (scroller.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.endTime + scroller.durationMs
                     || !listener.shouldAnimate()) {
                  listener.animating = false;
               } else {
                  if (listener.needsCancel) {
                     listener.needsCancel = false;
                     long uptimeMillis = SystemClock.uptimeMillis();
                     MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0F, 0.0F, 0);
                     targetView.onTouchEvent(event);
                     event.recycle();
                  }
                  if (scroller.lastTime != 0L) {
                     long now = AnimationUtils.currentAnimationTimeMillis();
                     float value = scroller.interpolate(now);
                     long elapsed = now - scroller.lastTime;
                     scroller.lastTime = now;
                     int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * scroller.velocityScale);
                     listener.listView.scrollListBy(delta);
                     WeakHashMap cache = ViewCache.cache;
                     targetView.postOnAnimation(this);
                  } else {
                     com.adjust.sdk.sig.e.b("Cannot compute scroll delta before calling start()");
                  }
               }
            }
            return;
         }
         case 6: {
            TaskHolder holder = (TaskHolder) this.target;
            holder.released = false;
            BottomSheetBehavior behavior = (BottomSheetBehavior) holder.target;
            SheetDragHelper dragHelper = behavior.M;
            if (dragHelper != null && dragHelper.isDragging()) {
               holder.runScheduled(holder.state);
            } else if (behavior.L == 2) {
               behavior.J(holder.state);
            }
            return;
         }
         case 7: {
            BpRecordActivity activity = (BpRecordActivity) this.target;
            activity.pendingScroll = null;
            if (!activity.isFinishing() && !activity.isDestroyed() && activity.canScroll()) {
               int scrollY = activity.getTargetScrollY();
               activity.getScrollContainer().scrollTo(0, scrollY);
            }
            return;
         }
         case 8: {
            ConsentLoader loader = (ConsentLoader) this.target;
            boolean shouldLoad;
            synchronized (loader) {
               shouldLoad = loader.canLoad();
               if (shouldLoad) {
                  synchronized (loader) {
                     loader.loadStarted = true;
                  }
               }
            }
            if (shouldLoad) {
               TimedCount count = loader.timedCounter.snapshot();
               long currentTimeMillis = System.currentTimeMillis();
               if (new Date(currentTimeMillis).before(count.date)) {
                  loader.skipLoad();
               } else {
                  Task[] tasks = new Task[1];
                  Task[] sources = new Task[2];
                  DualTaskProvider provider = (DualTaskProvider) loader.provider;
                  Task first = sources[0] = provider.createFirstTask();
                  Task second = sources[1] = provider.createSecondTask();
                  Task combined = tasks[0] = Tasks.whenAllComplete(sources)
                        .continueWithTask(loader.executor, new TaskContinuation(7, loader, first, second));
                  Tasks.whenAllComplete(tasks).continueWith(loader.executor, new AdLoaderCallback(11, loader, combined));
               }
            }
            return;
         }
         case 9: {
            AppHelper3 helper = (AppHelper3) this.target;
            DebugStepConfigActivity activity = (DebugStepConfigActivity) helper.state;
            Toast.makeText(activity, CommonUtils3.decode("", "") + (String) helper.data, 0).show();
            activity.purchases.remove((Purchase) helper.owner);
            if (activity.purchases.size() == 0) {
               activity.actionButton.setVisibility(8);
            }
            activity.actionButton.setEnabled(true);
            return;
         }
         case 10: {
            TransitionCleaner cleaner = (TransitionCleaner) this.target;
            cleaner.container.endViewTransition(cleaner.view);
            cleaner.completion.finish();
            return;
         }
         case 11: {
            BaseDialogFragment fragment = (BaseDialogFragment) this.target;
            fragment.onDismissListener.onDismiss(fragment.dialog);
            return;
         }
         case 12: {
            String message = CommonUtils3.decode("", "").concat(((LabeledTask) this.target).label);
            throw new RuntimeException(message);
         }
         case 13: {
            FileDownloadListener listener = ((FileDownloader) this.target).listener;
            if (listener != null) {
               listener.dispatch();
            }
            return;
         }
         case 14: {
            StyledTextView textView = (StyledTextView) this.target;
            textView.pendingSpan = null;
            textView.drawableStateChanged();
            return;
         }
         case 15: {
            ActivityHelper.initializedLatch = new CountDownLatch(1);
            Context context = (Application) this.target;
            MottoExploreHelper.cleanOldMottoCache(context.getApplicationContext(), MultiRoleFactory.getCachedInstance());
            HeightPickerHelper heightHelper = Dimension.createHeightHelper(context.getApplicationContext(), MultiRoleFactory.getCachedInstance());
            if (MultiRoleFactory.getCachedInstance() != null) {
               ActivityHelper.heightPickerHelper = heightHelper;
            }
            ActivityHelper.initializedLatch.countDown();
            return;
         }
         case 16: {
            TaskCompleteHandler handler = (TaskCompleteHandler) this.target;
            Context context = handler.context;
            InputStreamReader reader = null;
            HttpURLConnection connection = null;
            String body;
            try {
               String address = "https://config.example/api/motto/remoteconfig?pkg="
                     + context.getPackageName() + "&filetype=1";
               URL url = new URL(address);
               connection = address.startsWith("https")
                     ? (HttpsURLConnection) url.openConnection()
                     : (HttpURLConnection) url.openConnection();
               connection.setDoOutput(true);
               connection.setDoInput(true);
               connection.setConnectTimeout(10000);
               connection.setReadTimeout(10000);
               connection.setRequestMethod("GET");
               connection.setRequestProperty("Content-Type", "application/json");
               connection.setRequestProperty("Charset", "utf-8");
               if (200 != connection.getResponseCode()) {
                  body = "";
               } else {
                  InputStream inputStream = connection.getInputStream();
                  reader = new InputStreamReader(inputStream);
                  char[] chunk = new char[8192];
                  StringBuffer buffer = new StringBuffer();
                  while (true) {
                     int read = reader.read(chunk);
                     if (read == -1) {
                        break;
                     }
                     buffer.append(chunk, 0, read);
                  }
                  body = buffer.toString();
               }
            } catch (Exception | Error e) {
               e.printStackTrace();
               body = "";
            } finally {
               try {
                  if (reader != null) {
                     reader.close();
                  }
                  if (connection != null) {
                     connection.disconnect();
                  }
               } catch (IOException e) {
                  e.printStackTrace();
               }
            }
            String result = body != null ? body : "";
            Looper mainLooper = Looper.getMainLooper();
            new Handler(mainLooper).post(new DispatchRunnable6LibraryParts(this, result, false, 17));
            return;
         }
         case 17: {
            AnimationController controller = (AnimationController) this.target;
            ValueAnimator animator = controller.animator;
            int phase = controller.phase;
            if (phase != 1) {
               if (phase != 2) {
                  return;
               }
            } else {
               animator.cancel();
            }
            controller.phase = 3;
            animator.setFloatValues((Float) animator.getAnimatedValue(), 0.0F);
            animator.setDuration(500L);
            animator.start();
            return;
         }
         case 18: {
            Context applicationContext = ((BaseAdActivity) this.target).getApplicationContext();
            if (applicationContext != null) {
               File primaryDir = StorageUtils.getPrimaryDir(applicationContext);
               File secondaryDir = StorageUtils.getSecondaryDir(applicationContext);
               if (primaryDir.exists()) {
                  String absolutePath = primaryDir.getAbsolutePath();
                  File file = new File(absolutePath);
                  if (file.exists()) {
                     if (file.isFile()) {
                        StorageUtils.getAggregatedScrollPosY(absolutePath);
                     } else {
                        StorageUtils.getAggregatedScrollPosX(absolutePath);
                     }
                  }
               }
               if (secondaryDir.exists()) {
                  String absolutePath = secondaryDir.getAbsolutePath();
                  File file = new File(absolutePath);
                  if (file.exists()) {
                     if (file.isFile()) {
                        StorageUtils.getAggregatedScrollPosY(absolutePath);
                     } else {
                        StorageUtils.getAggregatedScrollPosX(absolutePath);
                     }
                  }
               }
            }
            return;
         }
         case 19:
            ((FoodScanIapDemoGuideActivity) this.target).delayElapsed = true;
            return;
         case 20:
            ((qy2) this.target).y(true);
            return;
         case 21: {
            androidx.viewpager2.adapter.a adapter = (androidx.viewpager2.adapter.a) this.target;
            adapter.g = false;
            adapter.h();
            return;
         }
         case 22: {
            DelayedRunnable delayed = (DelayedRunnable) this.target;
            RunnableTask2 task = (RunnableTask2) delayed.task;
            if (task.scheduled.getAndSet(null) != null) {
               ((Handler) delayed.handler).removeCallbacks(task);
            }
            return;
         }
         case 23:
            ((InstallReferrer) this.target).startConnection();
            return;
         case 25: {
            TableInvalidator invalidator = (TableInvalidator) this.target;
            Lock lock = invalidator.database.queryLock.readLock();
            lock.lock();
            Set invalidated;
            try {
               if (!invalidator.hasPendingChanges()
                     || !invalidator.pendingRefresh.compareAndSet(true, false)
                     || invalidator.database.getDatabase().getSession().isInTransaction()) {
                  return;
               }
               DatabaseSession session = invalidator.database.getDatabase().getSession();
               session.begin();
               try {
                  invalidated = collectInvalidatedIds();
                  session.markSuccessful();
               } finally {
                  session.end();
               }
            } catch (IllegalStateException | SQLiteException e) {
               Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
               invalidated = EmptyTableSet.instance;
            } finally {
               lock.unlock();
            }
            if (!invalidated.isEmpty()) {
               synchronized (invalidator.observers) {
                  ObserverIterator entries = (ObserverIterator) invalidator.observers.iterator();
                  while (entries.hasNext()) {
                     ((InvalidationObserver) ((Map.Entry) entries.next()).getValue()).onTablesInvalidated(invalidated);
                  }
               }
            }
            return;
         }
         case 26: {
            ClearableRefs refs = (ClearableRefs) this.target;
            refs.second = null;
            refs.first = null;
            return;
         }
         case 27: {
            androidx.lifecycle.b holder = (androidx.lifecycle.b) this.target;
            Object pending;
            synchronized (holder.a) {
               pending = holder.f;
               holder.f = androidx.lifecycle.b.k;
            }
            holder.k(pending);
            return;
         }
         case 28: {
            ReleasableSlotHolder slotHolder = (ReleasableSlotHolder) this.target;
            Document[] slots = slotHolder.slots;
            for (int i = 0; i < slots.length; i++) {
               Document slot = slots[i];
               slot.setReleased(true);
               PreferenceStore analytics = slot.analytics;
               if (analytics != null) {
                  analytics.unregister(slot.key);
                  slot.analytics = null;
                  slot.callbackRef = null;
               }
            }
            AppHelper3 appHelper = slotHolder.appHelper;
            Extractor extractor = (Extractor) appHelper.owner;
            if (extractor != null) {
               extractor.release();
               appHelper.owner = null;
            }
            appHelper.state = null;
            return;
         }
         default: {
            ResourceReleaser releaser = (ResourceReleaser) this.target;
            ReleasableSlot[] slots = releaser.slots;
            for (int i = 0; i < slots.length; i++) {
               ReleasableSlot slot = slots[i];
               slot.setReleased(true);
               AnalyticsLog analytics = slot.analytics;
               if (analytics != null) {
                  analytics.cancel(slot.key);
                  slot.analytics = null;
                  slot.callbackRef = null;
               }
            }
            AppHelper3 appHelper = releaser.appHelper;
            ReleasableResource resource = (ReleasableResource) appHelper.owner;
            if (resource != null) {
               resource.release();
               appHelper.owner = null;
            }
            appHelper.state = null;
            return;
         }
      }
   }
}
