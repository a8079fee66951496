package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.StarCheckView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.adjust.sdk.SdkClickHandler;
import com.adjust.sdk.scheduler.TimerCycle;
import com.adjust.sdk.scheduler.TimerOnce;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaar;
import com.google.android.gms.common.api.internal.zabk;
import com.google.android.gms.common.api.internal.zacm;
import com.google.android.material.appbar.AppBarLayout;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.SettingListConfigActivity;
import stepcounter.pedometer.stepstracker.fragment.AutoTrackingHelper;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.ItemType;

/**
 * Kinds R8 had merged into DispatchRunnable3 that the app does not make, moved out unchanged (constructors
 * renamed): Lottie task results, a sequential executor's queue, GMS connection callbacks, Adjust clicks, Glide
 * request managers, AppCompat/RecyclerView/Material internals, Pangle players, and lambdas of other versions of
 * the main, report, settings and rate screens and a feedback file upload that nothing here creates. The app's kinds
 * 4 (CounterTextAnimator's tick), 5 (StepBroadcastTask's alarm reschedule) and 25 (WaveProgressView's wave) stay in
 * DispatchRunnable3.
 */
public final class DispatchRunnable3LibraryParts implements Runnable {
   public final int kind;
   public final Object payload;

   public DispatchRunnable3LibraryParts(zacm handler) {
      this.kind = 29;
      this.payload = handler;
   }

   public DispatchRunnable3LibraryParts(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   // Runs queued tasks one after another until the queue is empty.
   public void drainQueue() {
      boolean interrupted = false;
      boolean running = false;

      try {
         while(true) {
            BackgroundExecutor executor = (BackgroundExecutor)this.payload;
            ArrayDeque tasks = executor.tasks;
            Runnable task;
            synchronized(tasks) {
               if (!running) {
                  if (executor.state == 4) {
                     return;
                  }

                  executor.version++;
                  executor.state = 4;
                  running = true;
               }

               task = (Runnable)executor.tasks.poll();
               if (task == null) {
                  executor.state = 1;
                  return;
               }
            }

            interrupted |= Thread.interrupted();

            try {
               task.run();
            } catch (RuntimeException e) {
               SorterData.logWarning("SequentialExecutor", "Exception while executing runnable " + task, e);
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }

      }
   }

   public final void run() {
      switch(this.kind) {
      case 0:
         if (((ListenableResult)this.payload).result != null) {
            LottieResult result = ((ListenableResult)this.payload).result;
            Object value = result.value;
            ListenableResult listenable = (ListenableResult)this.payload;
            if (value != null) {
               synchronized(listenable) {
                  ArrayList listeners = new ArrayList(listenable.successListeners);
                  int size = listeners.size();
                  for (int i = 0; i < size; i++) {
                     ((ResultListener)listeners.get(i)).onResult(value);
                  }
               }
            } else {
               Throwable exception = result.exception;
               synchronized(listenable) {
                  ArrayList listeners = new ArrayList(listenable.failureListeners);
                  if (listeners.isEmpty()) {
                     LottieLog.INSTANCE.getClass();
                     HashSet loggedMessages = InstanceRegistry.entries;
                     if (!loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
                        Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added:", exception);
                        loggedMessages.add("Lottie encountered an error but no failure listener was added:");
                     }
                  } else {
                     int size = listeners.size();
                     for (int i = 0; i < size; i++) {
                        ((ResultListener)listeners.get(i)).onResult(exception);
                     }
                  }
               }
            }
         }

         return;
      case 1:
         DeferredTask deferredTask = (DeferredTask)this.payload;
         boolean flag = deferredTask.flag;
         MainActivity mainActivity = (MainActivity)deferredTask.source;
         if (!mainActivity.isAlive()) {
            return;
         }

         if (mainActivity.isResumedState()) {
            mainActivity.openPage(null, StringResolver.resolve("", ""), true, flag);
            return;
         }

         mainActivity.pendingOpen = true;
         mainActivity.pendingOpenFlag = flag;
         return;
      case 2:
         ProgressDialogState dialogState = (ProgressDialogState)this.payload;
         ProgressDialog dialog = (ProgressDialog)dialogState.dialog;
         Activity dialogActivity = (Activity)((WeakReference)dialogState.activityRef).get();
         if (dialogActivity == null) {
            return;
         }

         if (dialog.isShowing()) {
            try {
               dialog.dismiss();
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         ViewConstants.showResultDialog(dialogActivity, (String)dialogState.title, (String)dialogState.message, "", (String)dialogState.ok, (String)dialogState.cancel, (String)dialogState.extra);
         return;
      case 3:
         ((DeferredInsets)this.payload).apply();
         return;
      case 6:
         RateDialogConfig rateConfig = (RateDialogConfig)this.payload;
         ArrayList items = (ArrayList)rateConfig.items;
         if (items != null && rateConfig.selected < 0) {
            rateConfig.busy = false;
            if (items != null) {
               int size = items.size();
               for (int i = 0; i < size; i++) {
                  StarCheckView star = (StarCheckView)items.get(i);
                  if (star != null) {
                     star.setCheck(false);
                  }
               }
            }

            rateConfig.refreshStars(0, items.size() - 1, true);
         }

         return;
      case 7:
         PinnedHeader pinnedHeader = (PinnedHeader)this.payload;
         if (pinnedHeader.header != null) {
            pinnedHeader.update(pinnedHeader.anchor);
         }

         return;
      case 8:
         ReportDetailActivity reportActivity = (ReportDetailActivity)this.payload;
         NestedScrollView scrollView = reportActivity.scrollView;
         if (scrollView == null || !reportActivity.isAlive()) {
            return;
         }

         AppBarLayout appBarLayout = reportActivity.appBarLayout;
         View targetView = reportActivity.targetView;
         if (reportActivity.openMode == 1 && targetView != null) {
            if (appBarLayout != null) {
               appBarLayout.f(false, false, true);
            }

            scrollView.scrollTo(0, targetView.getTop());
            return;
         }

         scrollView.scrollTo(0, 0);
         return;
      case 9:
         RequestManager requestManager = (RequestManager)this.payload;
         requestManager.callback.onComplete(requestManager);
         return;
      case 10:
         ((Callback3)this.payload).resumeWith(1);
         return;
      case 11:
         ((SdkClickHandler)this.payload).sendNextSdkClickI();
         return;
      case 12:
         SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete)this.payload;
         if (!searchText.f) {
            return;
         }

         ((InputMethodManager)searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
         searchText.f = false;
         return;
      case 13:
         try {
            this.drainQueue();
            return;
         } catch (Error e) {
            synchronized(((BackgroundExecutor)this.payload).tasks) {
               ((BackgroundExecutor)this.payload).state = 1;
            }

            throw e;
         }
      case 14:
         SettingListConfigActivity settingsActivity = (SettingListConfigActivity)this.payload;
         settingsActivity.isScrolling = false;
         if (SettingListConfigActivity.targetItem.ordinal() > ItemType.FIRST.ordinal() && SettingListConfigActivity.targetItem.ordinal() < ItemType.NONE.ordinal() && settingsActivity.recyclerView != null) {
            int position = settingsActivity.positionOf(SettingListConfigActivity.targetItem.ordinal());
            settingsActivity.recyclerView.h0(position);
            settingsActivity.recyclerView.post(new DispatchTask(position, 10, settingsActivity));
            SettingListConfigActivity.targetItem = ItemType.NONE;
         }

         settingsActivity.isScrolling = false;
         return;
      case 15:
         ViewHolder2 holder = (ViewHolder2)this.payload;
         ViewGroup group = (ViewGroup)holder.containerRef.get();
         if (group != null) {
            group.removeAllViews();
            group.removeCallbacks(holder.task);
         }

         return;
      case 16:
         ((StaggeredGridLayoutManager)this.payload).n();
         return;
      case 17:
         TimerCycle timerCycle = (TimerCycle)this.payload;
         Object[] cycleArgs = new Object[1];
         cycleArgs[0] = timerCycle.name;
         timerCycle.logger.verbose("%s fired", cycleArgs);
         timerCycle.command.run();
         return;
      case 18:
         TimerOnce timerOnce = (TimerOnce)this.payload;
         Object[] onceArgs = new Object[1];
         onceArgs[0] = timerOnce.name;
         timerOnce.logger.verbose("%s fired", onceArgs);
         timerOnce.command.run();
         timerOnce.waitingTask = null;
         return;
      case 19:
         boolean featureFlag = StepUtils.widgetsFeatureFlag;
         AutoTrackingHelper trackingHelper = (AutoTrackingHelper)this.payload;
         BaseFragment baseFragment = trackingHelper.fragment;
         TodayFragment todayFragment = trackingHelper.fragment;
         if (baseFragment.getContext() != null && !todayFragment.hasPendingUpdate && todayFragment.isActivityAlive()) {
            Context fragmentContext = todayFragment.getContext();
            AchievementEvents.INSTANCE.getClass();
            fragmentContext.getClass();
            AchievementNotifier.sendBroadcastMessage(fragmentContext, "");
         }

         return;
      case 20:
         ((Toolbar)this.payload).u();
         return;
      case 21:
         MenuHolder menuHolder = (MenuHolder)this.payload;
         Window.Callback windowCallback = menuHolder.windowCallback;
         Menu menu = menuHolder.getMenu();
         MenuWrapper wrapper;
         if (menu instanceof MenuWrapper) {
            wrapper = (MenuWrapper)menu;
         } else {
            wrapper = null;
         }

         if (wrapper != null) {
            wrapper.beginUpdate();
         }

         try {
            menu.clear();
            if (!windowCallback.onCreatePanelMenu(0, menu) || !windowCallback.onPreparePanel(0, (View)null, menu)) {
               menu.clear();
            }
         } finally {
            if (wrapper != null) {
               wrapper.endUpdate();
            }
         }

         return;
      case 22:
         this.uploadFile();
         return;
      case 23:
         ((SheetDragHelper)this.payload).setDragState(0);
         return;
      case 24:
         ScrollingView scrollingView = (ScrollingView)this.payload;
         scrollingView.setScrollState(0);
         scrollingView.onScrollIdle();
         return;
      case 26:
         com.bytedance.sdk.openadsdk.core.jr.oo.gm player = (com.bytedance.sdk.openadsdk.core.jr.oo.gm)this.payload;
         if (AdTimerUtils.getTimer(player) == null) {
            return;
         }

         long position = player.lu();
         if (position > 0L && player.wh() && AdTimerUtils.getCheckpoint(player) != Long.MIN_VALUE) {
            try {
               if (AdTimerUtils.getCheckpoint(player) == position) {
                  if (!AdTimerUtils.isExpired(player) && AdTimerUtils.getAccumulated(player) >= 400L) {
                     AdTimerUtils.setStatus(player, 701, 800);
                     AdTimerUtils.setPaused(player, true);
                  }

                  AdTimerUtils.setElapsed(player, AdTimerUtils.getAccumulated(player) + AdTimerUtils.getInterval(player));
               } else {
                  if (AdTimerUtils.isExpired(player)) {
                     AdTimerUtils.setCheckpoint(player, AdTimerUtils.getBase(player) + AdTimerUtils.getAccumulated(player));
                     AdTimerUtils.setStatus(player, 702, 800);
                     AdTimerUtils.getBase(player);
                     AdTimerUtils.resetState(player);
                  }

                  AdTimerUtils.setElapsed(player, 0L);
                  AdTimerUtils.setPaused(player, false);
               }
            } catch (Throwable e) {
               e.getMessage();
            }
         }

         if (player.nac() > 0L) {
            if (AdTimerUtils.getCheckpoint(player) != position) {
               AdTimerUtils.setWindow(player, position, player.nac());
            }

            AdTimerUtils.setLastPosition(player, position);
         }

         if (!player.sf()) {
            if (AdTimerUtils.getHandler(player) != null) {
               AdTimerUtils.getHandler(player).postDelayed(this, AdTimerUtils.getInterval(player));
            }
         } else {
            AdTimerUtils.setWindow(player, player.nac(), player.nac());
         }

         return;
      case 27:
         zaar availabilityTask = (zaar)this.payload;
         GoogleApiAvailabilityLight availability = availabilityTask.d;
         Context availabilityContext = availabilityTask.c;
         if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
            try {
               NotificationManager notificationManager = (NotificationManager)availabilityContext.getSystemService("notification");
               if (notificationManager != null) {
                  notificationManager.cancel(10436);
               }
            } catch (SecurityException e) {
               Log.d("GooglePlayServicesUtil", "Suppressing Security Exception %s in cancelAvailabilityErrorNotifications.", e);
            }
         }

         return;
      case 28:
         ((zabk)this.payload).a();
         return;
      default:
         ConnectionResult connectionResult = new ConnectionResult(4, null, null);
         ((zacm)this.payload).g.b(connectionResult);
         return;
      }
   }

   // Sends the file as a multipart POST and hands the returned id to the dialog state.
   private void uploadFile() {
      MultiRoleHolder holder = (MultiRoleHolder)this.payload;
      File file = new File((String)holder.quaternary);
      String url = StringResolver.resolve("", "");
      ProgressDialogState state = (ProgressDialogState)holder.primary;
      String boundary = UUID.randomUUID().toString();
      String boundaryPrefix = StringResolver.resolve("", "");
      String headerPrefix = StringResolver.resolve("", "");
      HttpURLConnection connection = null;
      OutputStream outputStream = null;
      DataOutputStream dataStream = null;
      InputStream fileStream = null;
      InputStreamReader reader = null;

      try {
         connection = (HttpURLConnection)(new URL(url)).openConnection();
         connection.setReadTimeout(10000);
         connection.setConnectTimeout(10000);
         connection.setDoInput(true);
         connection.setDoOutput(true);
         connection.setUseCaches(false);
         connection.setRequestMethod(StringResolver.resolve("", ""));
         connection.setRequestProperty(StringResolver.resolve("", ""), (String)holder.tertiary);
         connection.setRequestProperty(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
         connection.setRequestProperty(StringResolver.resolve("", ""), headerPrefix + StringResolver.resolve("", "") + boundary);
         outputStream = connection.getOutputStream();
         dataStream = new DataOutputStream(outputStream);
         StringBuffer header = new StringBuffer();
         header.append(boundaryPrefix);
         header.append(boundary);
         header.append("\r\n");
         header.append(StringResolver.resolve("", "").concat("\r\n\r\n"));
         header.append(StringResolver.resolve("", "").concat("\r\n"));
         header.append(boundaryPrefix);
         header.append(boundary);
         header.append("\r\n");
         header.append(StringResolver.resolve("", "") + file.getName() + StringResolver.resolve("", "") + "\r\n");
         header.append(StringResolver.resolve("", "").concat("\r\n"));
         header.append("\r\n");
         Log.e(StringResolver.resolve("", ""), header.toString());
         dataStream.write(header.toString().getBytes());
         fileStream = new FileInputStream(file);
         byte[] buffer = new byte[1024];

         while(true) {
            int read = fileStream.read(buffer);
            if (read == -1) {
               break;
            }

            dataStream.write(buffer, 0, read);
         }

         dataStream.write("\r\n".getBytes());
         dataStream.write((boundaryPrefix + boundary + boundaryPrefix + "\r\n").getBytes());
         dataStream.flush();
         int responseCode = connection.getResponseCode();
         Log.e((String)holder.secondary, StringResolver.resolve("", "") + responseCode);
         if (responseCode == 200) {
            reader = new InputStreamReader(connection.getInputStream());
            char[] chars = new char[8192];
            StringBuffer body = new StringBuffer();

            while(true) {
               int read = reader.read(chars);
               if (read == -1) {
                  break;
               }

               body.append(chars, 0, read);
            }

            String response = body.toString();
            String fileId;
            try {
               fileId = (new JSONObject(response)).getString(StringResolver.resolve("", ""));
            } catch (Exception e) {
               e.printStackTrace();
               fileId = "";
            }

            Log.e(StringResolver.resolve("", ""), response + StringResolver.resolve("", ""));
            if (state != null) {
               if (!TextUtils.isEmpty(fileId)) {
                  state.deliver(fileId);
               } else {
                  StringResolver.resolve("", "");
                  Activity activity = (Activity)((WeakReference)state.activityRef).get();
                  if (activity != null) {
                     activity.runOnUiThread(new DispatchRunnable3LibraryParts(state, 2));
                  }
               }
            }
         } else if (state != null) {
            Activity activity = (Activity)((WeakReference)state.activityRef).get();
            if (activity != null) {
               activity.runOnUiThread(new DispatchRunnable3LibraryParts(state, 2));
            }
         }
      } catch (MalformedURLException e) {
         e.printStackTrace();
         if (state != null) {
            Activity activity = (Activity)((WeakReference)state.activityRef).get();
            if (activity != null) {
               activity.runOnUiThread(new DispatchRunnable3LibraryParts(state, 2));
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
         if (state != null) {
            Activity activity = (Activity)((WeakReference)state.activityRef).get();
            if (activity != null) {
               activity.runOnUiThread(new DispatchRunnable3LibraryParts(state, 2));
            }
         }
      } finally {
         try {
            if (outputStream != null) {
               outputStream.close();
            }

            if (reader != null) {
               reader.close();
            }

            if (fileStream != null) {
               fileStream.close();
            }

            if (dataStream != null) {
               dataStream.close();
            }

            if (connection != null) {
               connection.disconnect();
            }
         } catch (IOException e) {
            e.printStackTrace();
         }
      }
   }
}
