/*
 * Keeps several unrelated jobs in one object: the four fields hold whatever each constructor was
 * given, and each group of methods casts them to the types it expects. The activity methods treat
 * data as a ConcurrentLinkedDeque of Activity objects and drop null entries as they walk it. The
 * billing callbacks treat state as the BillingManager, data as a Context and owner as the
 * BillingClient being connected. onResult reads state as a PurchaseQueryRequest, collects
 * purchases into data and chains a subscription query, and onTextChanged hands the text to the
 * DebugStepConfigActivity in state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

public class AppHelper3
    implements BillingListener, ResultCallback5, TextListener
{

    /**
     * Sets all four fields directly, leaving the caller to pass the types that the later methods
     * will cast them to.
     */
    public AppHelper3(int kind, Object data, Object owner, Object state)
    {
        this.kind = kind;
        this.data = data;
        this.owner = owner;
        this.state = state;
    }

    public AppHelper3(Object data, int kind)
    {
        this.kind = kind;
        this.data = data;
    }

    /**
     * The boolean is never read; it only gives this constructor a signature distinct from the
     * four-argument one above.
     */
    public AppHelper3(Object state, Object data, Object owner, int kind, boolean overload)
    {
        this.kind = kind;
        this.state = state;
        this.data = data;
        this.owner = owner;
    }

    /**
     * Starts with kind 8, an empty HashMap in owner and an empty ArrayList in state, and leaves
     * data null.
     */
    public AppHelper3()
    {
        kind = 8;
        owner = new HashMap();
        state = new ArrayList();
    }

    public AppHelper3(int kind)
    {
        this.kind = kind;
    }

    public static boolean isProfilingEnabled()
    {
        // True while ActivityLifecycleTracker counts at least one started activity; a count of
        // zero or below gives false.
        return ActivityLifecycleTracker.startedActivityCount > 0;
    }

    /** While a screen of the app is showing, a new achievement notice goes quietly to the alarm channel (NotificationStepService). */
    public static boolean useAlarmChannel()
    {
        return isProfilingEnabled();
    }

    /**
     * Matches the exact runtime class with equals, so subclasses are not finished. The loop does
     * not stop at the first match, so every instance is removed from the deque before finish is
     * called on it. Removing through the iterator is allowed during the walk because
     * ConcurrentLinkedDeque iterators are weakly consistent.
     */
    public boolean finishActivitiesOfClass(Class activityClass)
    {
        ConcurrentLinkedDeque activities = (ConcurrentLinkedDeque)data;
        boolean finished = false;
        if(activities != null)
        {
            Iterator iterator = activities.iterator();
            while(iterator.hasNext())
            {
                Activity activity = (Activity)iterator.next();
                if(activity == null)
                {
                    iterator.remove();
                    continue;
                }
                if(activity.getClass().equals(activityClass))
                {
                    iterator.remove();
                    activity.finish();
                    finished = true;
                }
            }
        }
        return finished;
    }

    /**
     * Returns the first exact-class match counted from the head of the deque, removing any null
     * entries it passes before that match.
     */
    public Activity findActivityOfClass(Class activityClass)
    {
        ConcurrentLinkedDeque activities = (ConcurrentLinkedDeque)data;
        if(activities != null)
        {
            Iterator iterator = activities.iterator();
            while(iterator.hasNext())
            {
                Activity activity = (Activity)iterator.next();
                if(activity == null)
                {
                    iterator.remove();
                    continue;
                }
                if(activity.getClass().equals(activityClass))
                    return activity;
            }
        }
        return null;
    }

    public Activity getLastActivity()
    {
        // Null entries are removed first so that peekLast returns a real activity rather than a
        // null left at the tail.
        removeFinishedActivities();
        ConcurrentLinkedDeque activities = (ConcurrentLinkedDeque)data;
        if(activities != null && !activities.isEmpty())
            return (Activity)((ConcurrentLinkedDeque)data).peekLast();
        else
            return null;
    }

    /**
     * Returns on the first exact-class match; null entries before it are removed on the way.
     */
    public boolean hasActivityOfClass(Class activityClass)
    {
        ConcurrentLinkedDeque activities = (ConcurrentLinkedDeque)data;
        if(activities != null && activities.size() > 0)
        {
            Iterator iterator = ((ConcurrentLinkedDeque)data).iterator();
            while(iterator.hasNext())
            {
                Activity activity = (Activity)iterator.next();
                if(activity == null)
                {
                    iterator.remove();
                    continue;
                }
                boolean debugMode = StepUtils.debugMode;
                if(activity.getClass().equals(activityClass))
                    return true;
            }
        }
        return false;
    }

    public boolean hasVisibleActivity()
    {
        ConcurrentLinkedDeque activities = (ConcurrentLinkedDeque)data;
        if(activities != null && activities.size() > 0)
        {
            Iterator iterator = ((ConcurrentLinkedDeque)data).iterator();
            while(iterator.hasNext())
            {
                Activity activity = (Activity)iterator.next();
                if(activity == null)
                {
                    iterator.remove();
                    continue;
                }
                boolean debugMode = StepUtils.debugMode;
                // Counts only BaseActivity instances that are not SplashInActivity and are neither
                // finishing nor destroyed, so a deque holding only a splash screen gives false.
                if((activity instanceof BaseActivity) && !(activity instanceof SplashInActivity) && !activity.isFinishing() && !activity.isDestroyed())
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onBillingServiceDisconnected()
    {
        // Clearing client and connecting lets the manager start a new connection on its next
        // request.
        BillingManager manager = (BillingManager)state;
        manager.client = null;
        manager.connecting = false;
        AdLogger.getInstance().log("onBillingServiceDisconnected");
    }

    @Override
    public void onBillingSetupFinished(BillingResultInfo result)
    {
        BillingManager manager = (BillingManager)state;
        manager.connecting = false;
        // A response code of 0 is BillingClient's OK code; every other value, or a null result,
        // takes the failure path below.
        if(result != null && result.responseCode == 0)
        {
            BillingManager.logBillingEvent((Context)data, "onBillingSetupFinished OK");
            BillingManager billingManager = (BillingManager)state;
            com.android.billingclient.api.BillingClient connection = (com.android.billingclient.api.BillingClient)owner;
            billingManager.client = connection;
            // Locking on the manager keeps other threads from adding callbacks while the list is
            // copied and cleared. A callback that adds to pendingCallbacks during the loop adds to
            // the cleared original, not to the copy being walked, so it waits for the next
            // connection.
            synchronized(billingManager)
            {
                if((ArrayList)billingManager.pendingCallbacks != null)
                {
                    ArrayList callbacks = new ArrayList((ArrayList)billingManager.pendingCallbacks);
                    ((ArrayList)billingManager.pendingCallbacks).clear();
                    int size = callbacks.size();
                    for(int i = 0; i < size; i++)
                        ((BillingCallback)callbacks.get(i)).onConnected(connection);

                }
            }
            return;
        }
        String message;
        if(result == null)
            message = "onBillingSetupFinished error:billingResult == null";
        else
            message = "onBillingSetupFinished error:" + result.responseCode + " # " + BillingManager.getResponseMessage(result.responseCode);
        // The message carries the code and its text, for example a code of 3 gives
        // "onBillingSetupFinished error:3 # " followed by getResponseMessage(3).
        BillingManager.logBillingEvent((Context)data, message);
        BillingManager billingManager = (BillingManager)state;
        billingManager.client = null;
        // Each waiting callback gets onFailed with the same message and the list is emptied, so
        // none of them is called again.
        synchronized(billingManager)
        {
            if((ArrayList)billingManager.pendingCallbacks != null)
            {
                ArrayList callbacks = new ArrayList((ArrayList)billingManager.pendingCallbacks);
                ((ArrayList)billingManager.pendingCallbacks).clear();
                int size = callbacks.size();
                for(int i = 0; i < size; i++)
                    ((BillingCallback)callbacks.get(i)).onFailed(message);

            }
        }
    }

    @Override
    public void onResult(BillingResultInfo result, List purchases)
    {
        PurchaseQueryRequest request = (PurchaseQueryRequest)state;
        // On success, the purchases from this query are added to the list in data, and a second
        // query for the "subs" product type is started on the same client. That query's result
        // goes to a CameraGuard built from this object and 9.
        if(result != null && result.responseCode == 0)
        {
            ((ArrayList)data).addAll(purchases);
            com.android.billingclient.api.BillingClient client = (com.android.billingclient.api.BillingClient)owner;
            client.queryPurchasesAsync(com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType("subs").build(), new CameraGuard(this, 9));
            return;
        }
        String message;
        if(result == null)
            message = "queryPurchase error:billingResult == null";
        else
            message = "queryPurchase error:" + result.responseCode + " # " + BillingManager.getResponseMessage(result.responseCode);
        // On failure, the error is logged with the request's context and passed to the request's
        // callback, and no subscription query is made.
        BillingManager manager = request.manager;
        Context context = request.context;
        manager.getClass();
        BillingManager.logBillingEvent(context, message);
        ((ResultCallback7)request.callback).onError(message);
    }

    @Override
    public void onTextChanged(String s)
    {
        ((DebugStepConfigActivity)state).runOnUiThread(new MultiTaskRunnable(this, s, false, 12));
    }

    /**
     * Only null entries are removed; a finished or destroyed activity still in the deque is kept.
     */
    public void removeFinishedActivities()
    {
        ConcurrentLinkedDeque activities = (ConcurrentLinkedDeque)data;
        if(activities == null)
            return;
        Iterator iterator = activities.iterator();
        while(iterator.hasNext())
        {
            if((Activity)iterator.next() == null)
                iterator.remove();
        }
    }
    /**
     * Set by every constructor; the default constructor puts 8 here.
     */
    public int kind;
    /**
     * Read as a BillingManager, a PurchaseQueryRequest or a DebugStepConfigActivity, depending on
     * which callback runs.
     */
    public Object state;
    /**
     * Read as the BillingClient in the billing callbacks; the default constructor puts a HashMap
     * here.
     */
    public Object owner;
    /**
     * Read as the activity deque, as the Context for billing logs, or as the list that collects
     * purchases.
     */
    public Object data;

}
