/*
 * Base activity for a remove-ads purchase screen, with subclasses supplying the layout, product
 * and state refresh. onCreate restores saved flags, wires click listeners, registers a broadcast
 * receiver and creates an IapPopup whose purchase listener calls startPurchase. startPurchase asks
 * BillingManager for product details, passing a listener that carries this activity, and results
 * come back through onItems, onMessage and onTextChanged. Those callbacks post message codes to
 * the handler, and handleMessage turns the codes into toasts, an error dialog, ad removal or
 * finish(). The pending, subscription, restore and count fields are shared by these paths and
 * survive recreation through onSaveInstanceState.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.StartBillingHelper;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapNewActivity;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;
import stepcounter.pedometer.stepstracker.widgets.feature.WidgetsUtil;

// Abstract base activity for the "remove ads" in-app purchase flow.
// Subclasses provide the layout, the product to buy and the screen-specific state updates.
public abstract class RemoveAdActivity2 extends BaseAdActivity implements ScreenListener, DataCallback, MessageCallback {

    // --- Message handler ---
    public final ActivityHandler handler = new ActivityHandler(this);

    /**
     * Holds a Boolean, not a view: it evaluates whether the current configuration lays out
     * right-to-left.
     */
    public final Lazy2 headerView = new Lazy2(() -> getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    /**
     * Each of these lookups calls findViewById, so it only yields a view once the layout set in
     * onCreate is in place.
     */
    public final Lazy2 closeButton = new Lazy2(() -> findViewById(R.id.tv_close));
    public final Lazy2 restoreButton = new Lazy2(() -> findViewById(R.id.tv_restore));
    public final Lazy2 descriptionView = new Lazy2(() -> findViewById(R.id.tv_terms));
    public final Lazy2 statusView = new Lazy2(() -> findViewById(R.id.tv_status));
    public final Lazy2 backgroundLayout = new Lazy2(() -> findViewById(R.id.fl_loading));

    /**
     * The error dialog tracked by showErrorDialog, which cancels a showing one before opening a
     * new one; onDestroy dismisses it and sets it to null.
     */
    public AlertDialog currentDialog;
    /**
     * Set by startPurchase and cleared by showProgress, by onMessage's first-marker path and by
     * dismissing the popup; while it is set, a failed result posts message 11.
     */
    public boolean isPendingPurchase;
    /**
     * Copied from startPurchase's isRestore argument and saved across recreation with the other
     * flags.
     */
    public boolean isRestoreMode = true;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public BillingReceiver billingReceiver;
    public IapPopup iapPopup;

    /**
     * Order ids already handled by onItems, so a second delivery of the same order does not rerun
     * the success path; this list is not written to saved state, so it starts empty after
     * recreation.
     */
    public final ArrayList consumedOrderIds = new ArrayList();

    // --- Subscription flag ---
    public boolean isSubscription;

    // --- Purchase count ---
    public int purchaseCount;

    /**
     * Whether RemoveAdInfo records the subclass's product as purchased; the popup's purchase
     * listener passes the negation of this as startPurchase's restore argument.
     */
    public final Lazy2 isBillingReady = new Lazy2(() -> RemoveAdInfo.isPurchased(this, getRemoveAdInfo()));

    /**
     * Lets onStart skip the popup mode reset on the first start and apply it on each later one.
     */
    public boolean isFirstStart = true;

    @Override
    public boolean isDebugConfigScreen() {
        return true;
    }

    public final AppCompatTextView getStatusView() {
        return (AppCompatTextView) statusView.getValue();
    }

    public final AppCompatTextView getCloseButton() {
        return (AppCompatTextView) closeButton.getValue();
    }

    /**
     * Called with purchases from billing: it screens out stale activities and empty lists, keeps
     * only orders with a new non-empty id, and on success sets the purchase type, stores a flag,
     * posts message 12 via showProgress(true) and tracks analytics events.
     */
    @Override
    public final void onItems(List purchases) {
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        // Once the activity is finishing or destroyed the result is only logged, and nothing is
        // posted to the handler.
        if (isFinishing() || isDestroyed()) {
            LogHelper.getInstance().appendNamedLog(context, StringResolver.resolve("", ""), CommonUtils3.buildPrefixedInt(hashCode(), "", "", new StringBuilder()));
            return;
        }
        // A null or empty list counts as a failure: showProgress(false) posts message 11 only if a
        // purchase was pending.
        if (purchases == null || purchases.isEmpty()) {
            showProgress(false);
            return;
        }
        // Used as a flag and set to 1 when at least one purchase has an unseen id. For example, a
        // list [A, A] with A new adds A once and sets the flag; a later delivery of [A] leaves it
        // at 0 and only logs.
        int accepted = 0;
        for (Object obj : purchases) {
            String orderId;
            if (obj != null) {
                // optString gives an empty string when the key is missing, and empty or null ids
                // are both turned into "", which the length check below rejects; null list entries
                // end the same way.
                orderId = ((Purchase) obj).c.optString("orderId");
                if (TextUtils.isEmpty(orderId)) orderId = null;
                if (orderId == null) orderId = "";
            } else orderId = "";
            if (orderId.length() > 0 && !consumedOrderIds.contains(orderId)) {
                consumedOrderIds.add(orderId);
                accepted = 1;
            }
        }
        // Returning here means a repeated callback for the same orders produces no second success
        // toast or analytics event.
        if (accepted == 0) {
            String resName = StringResolver.resolve("", "");
            LogHelper.getInstance().appendNamedLog(context, StringResolver.resolve("", ""), resName);
            return;
        }
        // setPurchaseType: subscription=4, one-time=3
        if (isSubscription) {
            setPurchaseType(4);
        } else {
            setPurchaseType(3);
        }
        LogHelper.getInstance().appendNamedLog(context, StringResolver.resolve("", ""), StringResolver.resolve("", "") + purchases);
        StepUtils.putBoolean(this, StringResolver.resolve("", ""), true);
        showProgress(true);
        // Adjust analytics: repeat if purchaseCount > 1, else "next", then always "done"
        if (purchaseCount > 1) {
            Adjust.trackEvent(new AdjustEvent(AdjustTokens.tokenRepeat));
        } else {
            Adjust.trackEvent(new AdjustEvent(AdjustTokens.tokenNext));
        }
        Adjust.trackEvent(new AdjustEvent(AdjustTokens.tokenDone));
    }

    public final AppCompatTextView getRestoreButton() {
        return (AppCompatTextView) restoreButton.getValue();
    }

    public final boolean isBillingReady() {
        return ((Boolean) isBillingReady.getValue()).booleanValue();
    }

    @Override
    public final void onTextChanged(String data) {
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            LogHelper.getInstance().appendNamedLog(context, StringResolver.resolve("", ""), CommonUtils3.buildPrefixedInt(hashCode(), "", "", new StringBuilder()));
        } else {
            LogHelper.getInstance().appendNamedLog(context, StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), data));
            showProgress(false);
            BillingManager.getInstance().endConnection();
        }
    }

    // Whether the description text is shown underlined
    public boolean canFinishOnSuccess() {
        // False only for FoodScanIapNewActivity instances, which get the plain string instead of
        // the underlined one in onCreate.
        return !(this instanceof FoodScanIapNewActivity);
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            int what = message.what;
            if (!isFinishing() && !isDestroyed()) {
                boolean flag = StepUtils.widgetsFeatureFlag;
                switch (what) {
                    // Codes 11 and 17 both open the error dialog, passing the code as the tag for
                    // its retry listener.
                    case 11:
                        showErrorDialog(what);
                        return;
                    // Success: it toasts, marks ads as removed and refreshes widgets, and finishes
                    // only when the screen came from an ad source and shouldFinishOnError is true.
                    case 12: {
                        LogHelper.getInstance().appendNamedLog(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                        String msg = getString(2131887947);
                        // getClass() only forces a NullPointerException if getString returned
                        // null; its result is unused, and the same idiom recurs below.
                        msg.getClass();
                        ToastHelper.showSuccessOrAttentionToast(8, this, msg);
                        StepUtils.setAdsRemoved(this, true);
                        boolean widgetsFlag = WidgetsUtil.isEnabled;
                        WidgetsUtil.refreshWidgets(getApplicationContext());
                        if (isFromAdSource(this) && shouldFinishOnError()) {
                            finish();
                            return;
                        }
                        break;
                    }
                    // Codes 13 and 15 take the same steps: a toast, then a widget refresh and a
                    // possible finish only when the screen came from an ad source.
                    case 13: {
                        String msg = getString(2131886211);
                        msg.getClass();
                        ToastHelper.showSuccessOrAttentionToast(8, this, msg);
                        if (isFromAdSource(this)) {
                            boolean widgetsFlag = WidgetsUtil.isEnabled;
                            WidgetsUtil.refreshWidgets(getApplicationContext());
                            if (shouldFinishOnError()) {
                                finish();
                                return;
                            }
                        }
                        break;
                    }
                    // Codes 14 and 16 only show a toast of type 12, with no change to state.
                    case 14: {
                        String msg = getString(2131887146);
                        msg.getClass();
                        ToastHelper.showSuccessOrAttentionToast(12, this, msg);
                        return;
                    }
                    case 15: {
                        String msg = getString(2131886211);
                        msg.getClass();
                        ToastHelper.showSuccessOrAttentionToast(8, this, msg);
                        if (isFromAdSource(this)) {
                            boolean widgetsFlag = WidgetsUtil.isEnabled;
                            WidgetsUtil.refreshWidgets(getApplicationContext());
                            if (shouldFinishOnError()) {
                                finish();
                                return;
                            }
                        }
                        break;
                    }
                    case 16: {
                        String msg = getString(2131887629);
                        msg.getClass();
                        ToastHelper.showSuccessOrAttentionToast(12, this, msg);
                        return;
                    }
                    case 17:
                        showErrorDialog(what);
                        return;
                    // Code 19 puts back the same status text that onCreate sets.
                    case 19: {
                        String text = getString(2131886344);
                        text.getClass();
                        AppCompatTextView view = getStatusView();
                        if (view != null) {
                            view.setText(text);
                            return;
                        }
                        break;
                    }
                    default:
                        break;
                }
            } else {
                // In the finishing branch only this flag is read, and the message has no effect.
                boolean flag = StepUtils.widgetsFeatureFlag;
            }
        }
    }

    // Whether the purchase popup is opened as soon as the screen is created
    public abstract boolean shouldAutoStartPurchase();

    // Whether the screen closes itself after a successful purchase
    public boolean shouldFinishOnError() {
        return !(this instanceof FoodScanIapActivity);
    }

    /**
     * Ignored while the popup is showing; offline, it shows a toast and returns before marking a
     * purchase as pending. Otherwise it tracks an event, stores the mode flags, resets
     * purchaseCount and starts a product-details query whose listener carries this activity, the
     * product info and the restore flag.
     */
    public final void startPurchase(RemoveAdInfo removeAdInfo, boolean isSubs, boolean isRestore) {
        if (iapPopup != null && iapPopup.isShowing) {
            return;
        }
        if (!CommonUtils2.isNetworkConnected(this)) {
            String msg = getString(2131887122);
            msg.getClass();
            ToastHelper.showSuccessOrAttentionToast(12, this, msg);
            return;
        }
        Adjust.trackEvent(new AdjustEvent(AdjustTokens.tokenPurchase));
        isPendingPurchase = true;
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        isRestoreMode = isRestore;
        isSubscription = isSubs;
        purchaseCount = 0;
        BillingManager manager = BillingManager.getInstance();
        String productId = removeAdInfo.productId;
        // The product type queried comes from removeAdInfo.isSubs, while the isSubs argument only
        // sets isSubscription, which onItems uses to choose the purchase type.
        String queryType = removeAdInfo.isSubs ? StringResolver.resolve("", "") : StringResolver.resolve("", "");
        BillingManager listener = new BillingManager();
        listener.handle = context;
        listener.state = this;
        listener.items = removeAdInfo;
        listener.connecting = isRestore;
        // Locks the BillingManager singleton, the same lock onCreate takes when it reattaches a
        // billing listener after recreation.
        synchronized (manager) {
            ArrayList productIds = new ArrayList();
            productIds.add(productId);
            manager.querySkuDetails(context, productIds, queryType, listener);
        }
    }

    @Override
    public final void onReceive(Context context, String action, Intent intent) {
        if (action.equals(StringResolver.resolve("", ""))) {
            refreshState();
        }
    }

    /**
     * Online, it ends the billing connection and notifies the popup; offline, it shows the same
     * no-network toast as startPurchase and changes nothing else.
     */
    public final void restoreBilling() {
        if (CommonUtils2.isNetworkConnected(this)) {
            BillingManager.getInstance().endConnection();
            if (iapPopup != null) {
                iapPopup.notifyState(768, false);
            }
        } else {
            String msg = getString(2131887122);
            msg.getClass();
            ToastHelper.showSuccessOrAttentionToast(12, this, msg);
        }
    }

    public abstract int getLayoutResId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract RemoveAdInfo getRemoveAdInfo();

    public abstract boolean isFromAdSource(Context context);

    public abstract void setPurchaseType(int type);

    public abstract void refreshState();

    /**
     * Keeps at most one tracked error dialog: a showing one is cancelled before the new one
     * replaces it. The retry button's listener gets errorTag, and any exception while building or
     * showing is caught and printed so it does not crash the screen.
     */
    public final void showErrorDialog(int errorTag) {
        try {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (currentDialog != null && currentDialog.isShowing()) {
                AlertDialog dlg = currentDialog;
                if (dlg != null) {
                    dlg.cancel();
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(2131887283);
            builder.setMessage(2131887282);
            builder.setPositiveButton(2131887407, new ErrorRetryListener(this, errorTag));
            builder.setNegativeButton(2131886164, new ButtonActionListener(this, 3));
            AlertDialog dialog2 = builder.create();
            dialog2.show();
            currentDialog = dialog2;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts the purchase result to the handler and clears the pending-purchase flag
    public final void showProgress(boolean show) {
        // show=true posts 12 even with no pending purchase, while show=false posts 11 only when a
        // purchase is pending, so a failure with nothing started shows no dialog.
        if (show) {
            handler.sendEmptyMessage(12);
            LogHelper.getInstance().appendNamedLog(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        } else if (!show && isPendingPurchase) {
            handler.sendEmptyMessage(11);
        }
        if (isPendingPurchase) {
            isPendingPurchase = false;
        }
    }

    @Override
    public void handleBackPressed() {
        setPurchaseType(0);
        if (hasPendingRemoveAd()) {
            RemoveAdInfo info = getRemoveAdInfo();
            Bundle args = new Bundle();
            args.putInt(StringResolver.resolve("", ""), info.ordinal());
            RemoveAdBackDialog dialog = new RemoveAdBackDialog();
            dialog.setArguments(args);
            FragmentManager fm = getSupportFragmentManager();
            fm.getClass();
            dialog.showSafely(fm);
        } else {
            finish();
        }
    }

    @Override
    public final void onMessage(String result) {
        Context context = getApplicationContext();
        if (context == null) {
            return;
        }
        if (isFinishing() || isDestroyed()) {
            LogHelper.getInstance().appendNamedLog(context, StringResolver.resolve("", ""), CommonUtils3.buildPrefixedInt(hashCode(), "", "", new StringBuilder()));
        } else {
            LogHelper.getInstance().appendNamedLog(context, StringResolver.resolve("", ""), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), result));
            boolean firstMatch = StringUtils.contains(result, StringResolver.resolve("", ""), false);
            boolean secondMatch = StringUtils.contains(result, StringResolver.resolve("", ""), false);
            if (!secondMatch) {
                if (firstMatch) {
                    handler.sendEmptyMessage(16);
                    if (isPendingPurchase) {
                        isPendingPurchase = false;
                    }
                } else {
                    showProgress(false);
                }
                BillingManager.getInstance().endConnection();
            } else if (iapPopup != null) {
                iapPopup.notifyState(512, false);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved flags are restored before initViews and refreshState run, so subclasses see the
        // values from before recreation.
        if (savedInstanceState != null) {
            isSubscription = savedInstanceState.getBoolean(StringResolver.resolve("", ""), isSubscription);
            isPendingPurchase = savedInstanceState.getBoolean(StringResolver.resolve("", ""), isPendingPurchase);
            isRestoreMode = savedInstanceState.getBoolean(StringResolver.resolve("", ""), isRestoreMode);
            purchaseCount = savedInstanceState.getInt(StringResolver.resolve("", ""), purchaseCount);
        }
        setContentView(getLayoutResId());
        initViews(savedInstanceState);
        // The loading frame, restore and close views are used without null checks, so every layout
        // must contain those ids, whereas the description and status views are optional.
        FrameLayout bgLayout = (FrameLayout) backgroundLayout.getValue();
        bgLayout.setOnClickListener(new ViewClickListener(this, 0));
        AppCompatTextView restoreView = getRestoreButton();
        restoreView.setOnClickListener(new ViewClickListener(this, 1));
        AppCompatTextView closeView = getCloseButton();
        closeView.setOnClickListener(new ViewClickListener(this, 2));
        AppCompatTextView descView = (AppCompatTextView) descriptionView.getValue();
        if (descView != null) {
            CharSequence text;
            if (canFinishOnSuccess()) {
                String link = getString(2131887342);
                link.getClass();
                text = CodecUtils.underlineText(link);
            } else {
                text = getString(2131887342);
                text.getClass();
            }
            descView.setText(text);
        }
        AppCompatTextView descViewClick = (AppCompatTextView) descriptionView.getValue();
        if (descViewClick != null) {
            descViewClick.setOnClickListener(new ViewClickListener(this, 3));
        }
        billingReceiver = new BillingReceiver(this);
        String action = StringResolver.resolve("", "");
        IntentFilter filter = new IntentFilter(action);
        // Registered here and unregistered in onDestroy through the same IntentDispatcher instance
        // lookup.
        IntentDispatcher.getInstance(this).registerReceiver(billingReceiver, filter);
        iapPopup = new IapPopup((BaseAdActivity) this, false);
        // Dismissing the popup clears the pending flag, so a later failure callback does not open
        // the error dialog.
        iapPopup.dismissListener = () -> isPendingPurchase = false;
        // The product info is read again at each tap, and the restore argument is the negation of
        // isBillingReady().
        iapPopup.purchaseListener = () -> startPurchase(getRemoveAdInfo(), getRemoveAdInfo().isSubs, !isBillingReady());
        AppCompatTextView statusV = getStatusView();
        if (statusV != null) {
            statusV.setOnClickListener(new ViewClickListener(this, 4));
        }
        refreshState();
        // Subclasses that auto-start open the popup right after the first state refresh.
        if (shouldAutoStartPurchase()) {
            if (iapPopup != null) {
                iapPopup.notifyState(256, true);
            }
        }
        String statusText = getString(2131886344);
        statusText.getClass();
        AppCompatTextView sv = getStatusView();
        if (sv != null) {
            sv.setText(statusText);
        }
        // Only on recreation from saved state is a BillingRunnable for this activity handed to
        // withBillingClient, under the manager's lock.
        if (savedInstanceState != null) {
            BillingManager manager = BillingManager.getInstance();
            synchronized (manager) {
                Context appContext = getApplicationContext();
                String tag = "setBillingListener";
                BillingManager.logBillingEvent(appContext, tag);
                BillingCallback listener = new BillingRunnable(manager, this);
                manager.withBillingClient(appContext, listener);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currentDialog != null && currentDialog.isShowing()) {
            AlertDialog dlg = currentDialog;
            if (dlg != null) {
                dlg.dismiss();
            }
        }
        currentDialog = null;
        StartBillingHelper.INSTANCE.getClass();
        DataCallback pending = StartBillingHelper.pendingListener;
        if (pending != null) {
            // The static pendingListener is cleared only when it refers to this activity, so a
            // listener owned by another screen is left alone.
            if (equals(pending)) {
                StartBillingHelper.pendingListener = null;
                boolean flag = StepUtils.widgetsFeatureFlag;
            } else {
                boolean flag = StepUtils.widgetsFeatureFlag;
            }
        }
        if (iapPopup != null) {
            iapPopup.release();
        }
        // A null token removes every queued message, so the codes posted by billing callbacks
        // never reach handleMessage after destruction.
        handler.removeCallbacksAndMessages(null);
        if (billingReceiver != null) {
            IntentDispatcher.getInstance(this).unregisterReceiver(billingReceiver);
        }
        IapPopup.clear(this);
    }

    public abstract boolean hasPendingRemoveAd();

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.getClass();
        super.onSaveInstanceState(outState);
        outState.putBoolean(StringResolver.resolve("", ""), isPendingPurchase);
        outState.putBoolean(StringResolver.resolve("", ""), isSubscription);
        outState.putBoolean(StringResolver.resolve("", ""), isRestoreMode);
        outState.putInt(StringResolver.resolve("", ""), purchaseCount);
    }

    /**
     * Narrows a view on tablets only and does nothing for a null view. A ConstraintLayout parent
     * gets a cloned constraint set with a fixed width and start and end constraints, while other
     * parents get the width written into their layout params.
     */
    public final void setViewWidthRatio(View view) {
        if (view == null) {
            return;
        }
        if (!ConfigurationHelper.isTablet(this)) {
            return;
        }
        // Set the view width to 60% of the screen width on tablets
        int targetWidth = (int) (CommonUtils4.getScreenWidth(this) * 0.6f);
        ViewParent parent = view.getParent();
        if (parent instanceof ConstraintLayout) {
            ConstraintSetEditor constraintSet = new ConstraintSetEditor();
            ConstraintLayout cl = (ConstraintLayout) parent;
            constraintSet.clone(cl);
            constraintSet.constrainWidth(view.getId(), targetWidth);
            constraintSet.connect(view.getId(), 6, 0, 6);
            constraintSet.connect(view.getId(), 7, 0, 7);
            constraintSet.setMarginValue(view.getId(), 6, 0);
            constraintSet.setMarginValue(view.getId(), 7, 0);
            constraintSet.applyTo(cl);
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Without layout params there is nothing to resize, so the reason is logged and the view
        // is left unchanged.
        if (lp == null) {
            String reason = StringResolver.resolve("", "");
            CameraLog.log(reason);
            return;
        }
        lp.width = targetWidth;
        view.setLayoutParams(lp);
        ViewGroup.LayoutParams updated = view.getLayoutParams();
        LinearLayout.LayoutParams llp = updated instanceof LinearLayout.LayoutParams ? (LinearLayout.LayoutParams) updated : null;
        if (llp != null) {
            llp.gravity = 1;
        }
        view.requestLayout();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // From the second start onward, such as after returning from another screen, the popup
        // mode is reset to 0.
        if (!isFirstStart && iapPopup != null) {
            iapPopup.setMode(0);
        }
        isFirstStart = false;
    }
}
