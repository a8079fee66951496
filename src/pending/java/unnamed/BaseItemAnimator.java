/*
 * Bundles several roles behind untyped fields whose runtime types depend on the constructor used.
 * With the delegate constructor it does item-animation bookkeeping: dispatchPending moves queued
 * removals into batches, addPendingAnimation records running holders, and the endAnimations and
 * removePending methods drop entries per holder. With the DAO constructor it keeps one weakly held
 * CachedQuery per thread. With the no-argument constructor, attach builds a lazily created
 * session, and the main-thread Handler posts delayed work. Each method casts the fields to the
 * types one constructor sets, so calling it on an instance built another way throws
 * ClassCastException.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import ltd.inston.core.activity.NotificationActivity;

import stepcounter.pedometer.stepstracker.MainActivity;
import stepcounter.pedometer.stepstracker.R;

/** Base item animator. */
public abstract class BaseItemAnimator {
  /**
   * Holds an ItemAnimatorDelegate, a SQL string, or the BaseAdActivity stored by attach, depending
   * on how the instance was set up.
   */
  public Object context;
  /**
   * ArrayList of queued AnimationInfo items, the AbstractDao, or the TaskLogger created lazily by
   * getSession.
   */
  public Object pendingRemovals;
  /**
   * ArrayList of running holders, a main-looper Handler, or a HashMap from thread id to weakly
   * held cache; getThreadCache and cleanupCache also use it as their lock.
   */
  public final Object handler;
  /**
   * List of batches handed to posted runnables, or the String[] of bind values copied into reused
   * caches.
   */
  public Object pendingChanges;

  /**
   * Shared by all instances and created on first use without synchronization, so the capture is
   * meant for a single thread.
   */
  public static TimeInterpolator defaultInterpolator;

  public BaseItemAnimator(ItemAnimatorDelegate context) {
    this.context = context;
    pendingRemovals = new ArrayList<>();
    handler = new ArrayList<>();
    pendingChanges = new ArrayList<>();
  }

  /**
   * 准备动画
   */
  public void prepareAnimation(androidx.recyclerview.widget.i holder) {
    if (defaultInterpolator == null) {
      defaultInterpolator = new ValueAnimator().getInterpolator();
    }
    // Setting it on every prepare replaces any interpolator an earlier animation left on the
    // reused view's animator.
    holder.itemView.animate().setInterpolator(defaultInterpolator);

    ItemAnimatorDelegate call = (ItemAnimatorDelegate) context;
    // Requires context to be an ItemAnimatorDelegate; otherwise the cast throws.
    call.endAnimation(holder);
  }

  public abstract void initWith(BaseAdActivity activity);

  public abstract TaskLogger createSession();

  public abstract CachedQuery createCache();

  public abstract boolean matches(AnimationInfo item, androidx.recyclerview.widget.i holder);

  public abstract void animateRemove(
      AnimationInfo item, androidx.recyclerview.widget.i holder);

  public abstract void animateAdd(
      AnimationInfo item, androidx.recyclerview.widget.i holder);

  public abstract void animateMove(
      AnimationInfo item, androidx.recyclerview.widget.i holder);

  public abstract void animateChange(
      AnimationInfo item, androidx.recyclerview.widget.i holder);

  public abstract void animateAppear(
      AnimationInfo item, androidx.recyclerview.widget.i holder);

  public abstract void runPending(AnimationInfo item);

  public void flushCallbacks() {
    ItemAnimatorDelegate call = (ItemAnimatorDelegate) context;
    // Its only effect is a NullPointerException when context is null.
    call.getClass();
  }

  /**
   * Snapshots and clears the queue first, so items queued while a batch waits go into the next
   * batch; with animate true the list must be non-empty, or get(0) throws
   * IndexOutOfBoundsException.
   */
  public void dispatchPending(long delay, boolean animate) {
    ArrayList<AnimationInfo> list = new ArrayList<>((ArrayList<AnimationInfo>) pendingRemovals);
    ((ArrayList<AnimationInfo>) pendingRemovals).clear();

    if (animate) {
      ((ArrayList<List<AnimationInfo>>) pendingChanges).add(list);

      // The runnable gets the same list instance stored in pendingChanges, so endAnimationsFor can
      // remove entries from it before the delayed post runs.
      DispatchRunnable6LibraryParts animation = new DispatchRunnable6LibraryParts(this, list, false, 10);

      View itemView = list.get(0).holder().itemView;

      WeakHashMap animators = ViewCache.animatorMap;
      // Posted on the first item's view, so the whole batch waits on that view's animation timing,
      // delay milliseconds later.
      itemView.postOnAnimationDelayed(animation, delay);
    } else {
      int size = list.size();
      for (int i = 0; i < size; i++) {
        AnimationInfo item = list.get(i);
        runPending(item);
      }
      list.clear();
    }
  }

  public void addPendingAnimation(
          AnimationInfo item,
          androidx.recyclerview.widget.i holder,
          ViewAnimator animator) {
    // One object carries the animator, item, holder and animator together and serves as the
    // listener, so callbacks can reach all four.
    MultiRoleHolder animation = new MultiRoleHolder(3);

    animation.primary = this;
    animation.secondary = item;
    animation.tertiary = holder;
    animation.quaternary = animator;

    animator.setListener(animation);

    // The listener is attached before this check; a null holder is neither recorded nor started.
    if (holder != null) {
      ((ArrayList<androidx.recyclerview.widget.i>) handler).add(holder);

      animator.start();
    } else {
      SwitchDispatcher.throwIllegalState("item is null");
    }
  }

  /** Cancels the view animators of all running holders. */
  public void cancelRunningAnimations() {
    ArrayList<androidx.recyclerview.widget.i> running =
        (ArrayList<androidx.recyclerview.widget.i>) handler;
    for (int i = running.size() - 1; i >= 0; i--) {
      ViewCache.animate(running.get(i).itemView).cancel();
    }
  }

  /**
   * A non-null holder removes only the items matches accepts; a null holder clears every batch.
   * Empty batches leave pendingChanges. Walking backwards keeps the indices still to visit valid
   * after a removal; e.g. batches [[a,b],[c]] with c matching end as [[a,b]].
   */
  public void endAnimationsFor(androidx.recyclerview.widget.i holder) {
    for (int i = ((ArrayList<List<AnimationInfo>>) pendingChanges).size() - 1; i >= 0; i--) {
      List<AnimationInfo> list = ((ArrayList<List<AnimationInfo>>) pendingChanges).get(i);

      for (int j = list.size() - 1; j >= 0; j--) {
        AnimationInfo item = list.get(j);

        if (matches(item, holder)) {
          if (holder != null) {
            list.remove(j);
          }
        }
      }

      if (holder == null) {
        list.clear();
      }
      if (list.isEmpty()) {
        ((ArrayList<List<AnimationInfo>>) pendingChanges).remove(list);
      }
    }
  }

  /**
   * Same rule for the not yet dispatched queue: a null holder empties it, and a non-null one
   * removes only its matching items.
   */
  public void removePendingFor(androidx.recyclerview.widget.i holder) {
    for (int i = ((ArrayList<AnimationInfo>) pendingRemovals).size() - 1; i >= 0; i--) {
      AnimationInfo item = ((ArrayList<AnimationInfo>) pendingRemovals).get(i);

      if (matches(item, holder)) {
        if (holder != null) {
          ((ArrayList<AnimationInfo>) pendingRemovals).remove(i);
        }
      }
    }

    if (holder == null) {
      ((ArrayList<AnimationInfo>) pendingRemovals).clear();
    }
  }

  /**
   * Returns this thread's cache, keyed by thread id; a missing or collected entry triggers a purge
   * and a fresh createCache. A reused cache has its leading parameters reset from the stored bind
   * values, so cache.parameters must be at least that long. The map holds it weakly, so the caller
   * must keep a reference or the next call may build a new one.
   */
  public CachedQuery getThreadCache() {
    CachedQuery cache = null;

    long threadId = Thread.currentThread().getId();

    synchronized (handler) {
      WeakReference<CachedQuery> reference = ((HashMap<Long, WeakReference<CachedQuery>>) handler).get(threadId);

      if (reference != null) {
        cache = reference.get();
      }

      if (cache == null) {
        // Runs while still holding the same lock; Java monitors are reentrant, so this nested
        // synchronized block does not deadlock.
        cleanupCache();

        cache = createCache();

        ((HashMap<Long, WeakReference<CachedQuery>>) handler).put(threadId, new WeakReference<>(cache));
      } else {
        String[] array = (String[]) pendingChanges;

        System.arraycopy(array, 0, cache.parameters, 0, array.length);
      }
    }

    return cache;
  }

  /**
   * Drops entries whose cache was garbage-collected, so ids of finished threads do not pile up in
   * the map.
   */
  public void cleanupCache() {
    synchronized (handler) {
      Iterator<WeakReference<CachedQuery>> iterator = ((HashMap<Long, WeakReference<CachedQuery>>) handler).values().iterator();

      while (iterator.hasNext()) {
        if (iterator.next().get() == null) {
          iterator.remove();
        }
      }
    }
  }

  /**
   * Creates the session on first call; works only when pendingRemovals is null or a TaskLogger, as
   * with the no-argument constructor.
   */
  public TaskLogger getSession() {
    if ((TaskLogger) pendingRemovals == null) {
      pendingRemovals = createSession();
    }
    TaskLogger session = (TaskLogger) pendingRemovals;
    session.getClass();

    return session;
  }

  public boolean hasPendingRemovals() {
    return !((ArrayList<AnimationInfo>) pendingRemovals).isEmpty();
  }

  /**
   * True while any item is queued, any holder is running, or any dispatched batch remains.
   */
  public boolean hasAnyPending() {
    return !((ArrayList<AnimationInfo>) pendingRemovals).isEmpty()
        || !((ArrayList<androidx.recyclerview.widget.i>) handler).isEmpty()
        || !((ArrayList<List<AnimationInfo>>) pendingChanges).isEmpty();
  }

  /**
   * Builds and posts the update notification under id 8 through the notifier's helper; it needs
   * context to be the activity stored by attach, and does nothing when that activity or the helper
   * is null.
   */
  public void showUpdateNotification(UpdateNotifier notification) {
    notification.getClass();
    BaseAdActivity activity = ((BaseAdActivity) context);
    BaseAdActivity activity2 = activity;

    if (activity2 != null) {

      String channel = UpdateNotifier.channelId;

      activity2.getClass();
      Context context = activity2.getApplicationContext();
      context.getClass();

      notification.init(context);

      LocaleHelper.ensureLocale(context, MainActivity.appLocale);

      NotificationHelper4 notificationHelper = notification.getNotificationHelper(context);

      if (notificationHelper != null) {
          NotificationBuilder builder;
        // From API 26 a channel is configured with extra settings at API 29, then registered
        // before the builder uses its id; older levels build without a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelSupport.prepare();
            NotificationChannel channel2 = NotificationChannels.create(channel, channel);
            NotificationChannels.configure(channel2);
          if (Build.VERSION.SDK_INT >= 29) {
              ChannelsApi29.configure(channel2);
          }

          NotificationChannels.finalizeSetup(channel2);
          if (Build.VERSION.SDK_INT >= 26) ChannelsApi26.createNotificationChannel(notificationHelper.manager, channel2);

          builder = new NotificationBuilder(context, channel);
        } else {
          builder = new NotificationBuilder(context, (String) null);
        }

          PendingIntent pendingIntent;
        int pendingIntentFlag;
        if (Build.VERSION.SDK_INT >= 31) {
          pendingIntentFlag = 201326592;
        } else {
          pendingIntentFlag = 134217728;
        }

        // The tap opens NotificationActivity carrying the install extra, wrapped in the pending
        // intent built next.
        Intent intent = new Intent(activity2, NotificationActivity.class);
        intent.putExtra("", "install");

        pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingIntentFlag);

        RemoteViews remoteViews =
            new RemoteViews(
                context.getPackageName(), R.layout.upgrade_layout_update_notification_one_line);

        remoteViews.setTextViewText(R.id.readyTv, context.getString(2131886203));

        int expendLayout;
        // The expanded layout varies by device: one helper check, then a brand, model and
        // exactly-API-29 match, else the default.
        if (DeviceUtils.isVivo()) {
          expendLayout = R.layout.upgrade_layout_update_notification_expend_vivo;
        } else if (Build.BRAND.equals(StringResolver.resolve("", ""))
            && StringResolver.resolve("", "").equals(Build.MODEL)
            && Build.VERSION.SDK_INT == 29) {
          expendLayout = R.layout.upgrade_layout_update_notification_expend_oppo;
        } else {
          expendLayout = R.layout.upgrade_layout_update_notification_expend;
        }

        RemoteViews remoteViews2 = new RemoteViews(context.getPackageName(), expendLayout);

        remoteViews2.setTextViewText(
            R.id.readyTv,
            CommonUtils3.newBuilderFrom(context.getString(2131886203))
                .append(StringResolver.resolve("", ""))
                .toString());

        String label = context.getString(2131886817);
        label.getClass();

        remoteViews2.setTextViewText(R.id.installTv, label.toUpperCase(Locale.ROOT));

        RemoteViews remoteViews3 =
            new RemoteViews(
                context.getPackageName(),
                R.layout.upgrade_layout_update_notification_headup_samsung);

        remoteViews3.setTextViewText(
            R.id.readyTv,
            CommonUtils3.newBuilderFrom(context.getString(2131886203))
                .append(StringResolver.resolve("", ""))
                .toString());

        String label2 = context.getString(2131886817);
        label2.getClass();

        remoteViews3.setTextViewText(R.id.installTv, label2.toUpperCase(Locale.ROOT));

        builder.notification.icon = R.drawable.aa_ic_notification_icon;

        builder.setFlag(16, true);
        builder.largeIcon = null;
        builder.setDefaults(3);
        builder.priority = 1;
        builder.setFlag(2, false);

        builder.setContentTitle(activity2.getString(2131887523));

        builder.visibility = 1;

        builder.contentIntent = pendingIntent;

        builder.contentView = remoteViews;

        builder.bigContentView = remoteViews2;

        // Only devices matched by this check get a heads-up view: the dedicated layout, except at
        // API 31 and 32, which reuse the collapsed view.
        if (DeviceUtils.isSamsung()) {
          if (31 != Build.VERSION.SDK_INT && 32 != Build.VERSION.SDK_INT) {
            builder.headsUpContentView = remoteViews3;
          } else {
            builder.headsUpContentView = remoteViews;
          }
        }
        builder.channelId = channel;

        builder.setStyle(new CustomViewStyle());

        // Build or notify failures are printed, not thrown, so a failed notification does not
        // break the caller.
        try {

          Notification notification2 = builder.build();
          notification2.getClass();
          notificationHelper.notify(8, notification2);
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Shows a message only when flag is false; the presenter and context both come from the
   * ImageReaderWrapper singleton, checked for initialization before each read.
   */
  public void showMessage(BaseAdActivity activity, boolean flag) {
    if (!flag) {
      String message = activity.getString(2131886932);

      ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
      wrapper.checkInitialized();

      MessagePresenter presenter =
          (MessagePresenter) ((CompositeBridge) wrapper.lock).delegate;

      ImageReaderWrapper contextWrapper = ImageReaderWrapper.getInstance();
      contextWrapper.checkInitialized();

      presenter.show(((Context) contextWrapper.imageReader), message);
    }
  }

  /**
   * Lifecycle hooks left empty for subclasses to override.
   */
  public void onStart() {}

  public void onStop() {}

  public void onDestroy() {}

  /**
   * Needs handler to be the main-looper Handler from the no-argument constructor; the runnable
   * then runs on the main thread after 200 ms.
   */
  public void scheduleDelayed(BaseAdActivity activity) {
    DispatchRunnable9 runnable = new DispatchRunnable9( 10,activity, this);
    ((Handler) handler).postDelayed(runnable, 200);
  }

  /**
   * Stores the activity before anything else, because getSession and the session parts built here
   * depend on it; initWith runs last, so the subclass sees a fully wired session.
   */
  public void attach(BaseAdActivity activity) {
    this.context = activity;

    TaskLogger session = getSession();

    session.observable = session.createObservable(activity);

    session.resultLauncher =
        activity
            .registerForActivityResult(
                new ResultContract(5),
                new ResultCallback(session));

    StateListener listener =
        new StateListener(
            session);
    session.stateListener = listener;

    // A failure while registering the listener is printed, so attach still sets up insets, the
    // consent listener and initWith.
    try {

      StateObservable manager = (StateObservable) session.observable;
      if (manager != null) {
        manager.register(listener);
      }
    } catch (Throwable th) {
      th.printStackTrace();
    }
    getSession().insets = new DeferredInsets(
            3, this, activity);

    getSession().consentListener = new ConsentListener(this);

    initWith(activity);
  }

  /**
   * Leaves the list fields null so getSession can create the session lazily.
   */
  public BaseItemAnimator() {
    handler = new Handler(Looper.getMainLooper());
  }

  public BaseItemAnimator(
          AbstractDao rawQuery, String sql, String[] values) {
    pendingRemovals = rawQuery;
    context = sql;
    pendingChanges = values;
    // A fresh map per instance, holding one weakly referenced cache per calling thread.
    handler = new HashMap<>();
  }
}
