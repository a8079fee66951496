package stepcounter.pedometer.stepstracker.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import servers.PurchaseAckServer;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdActivity;
import stepcounter.pedometer.stepstracker.view.RoundRectRippleView;
import unnamed.AppUtils3;
import unnamed.RemoveAdBackDialog;
import unnamed.SignatureHasher;
import unnamed.StepUtils;

/** Part 13: remove ads (job 27) and the "welcome back" open ad (job 29). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingAdsJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @org.junit.Before
    public void appContext() {
        stepcounter.pedometer.stepstracker.MyApp.appContext = app;   // what MyApp.onCreate sets (MyApp itself: see notes/tests.md)
    }

    // Job 27: the paywall as the settings open it; "buy" starts the purchase, which stops at the network
    // check (its ConnectivityManager name is a hidden string, so the check always says "no network").
    // Nothing is bought and ads stay on.
    @Test
    public void paywallBuyDoesNotRemoveAds() {
        RemoveAdActivity screen = Robolectric.buildActivity(RemoveAdActivity.class, new Intent(app, RemoveAdActivity.class))
                .setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowToast.reset();   // the toast of the purchase the screen starts as it opens
        screen.findViewById(R.id.tv_status).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(ShadowToast.getLatestToast());   // the "no network" toast (ToastHelper's own view)
        assertFalse(StepUtils.isRemoveAds(app));
        assertFalse(StepUtils.isRemoveAdsSubscribed(app));
    }

    // Job 27: leaving the paywall while the offer is listed shows the "are you sure" dialog; its start button
    // ripples from the button's own edge (DispatchRunnable10 kind 27 sets the inner size).
    @Test
    public void paywallBackShowsTheStayDialog() {
        RemoveAdActivity screen = Robolectric.buildActivity(RemoveAdActivity.class, new Intent(app, RemoveAdActivity.class))
                .setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // shown as handleBackPressed shows it (with the billing stand-in no product is listed, so the screen
        // itself would just close)
        Bundle args = new Bundle();
        args.putInt("", 0);
        RemoveAdBackDialog dialog = new RemoveAdBackDialog();
        dialog.setArguments(args);
        dialog.showSafely(screen.getSupportFragmentManager());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RoundRectRippleView ripple = dialog.getBtnStartTrialRipple();
        int inset = ripple.getResources().getDimensionPixelSize(R.dimen.cm_dp_26);
        assertEquals(ripple.getWidth() - inset, ripple.getInnerWidth());
        assertNotNull(ripple.getAnimator());
    }

    // Job 27: the half-price offer, the other paywall on the same base, opens and starts its purchase at once,
    // which stops at the network check.
    @Test
    public void halfPriceOfferOpens() {
        Offer50OffActivity offer = Robolectric.buildActivity(Offer50OffActivity.class, new Intent(app, Offer50OffActivity.class))
                .setup().get();
        assertFalse(offer.isFinishing());
        assertNotNull(offer.findViewById(R.id.tv_status));
        assertNotNull(ShadowToast.getLatestToast());
    }

    // Job 27: a purchase that is none of the subscription products is checked with the app's purchase
    // server; the replacement answers unpaid unless test code sets it paid.
    @Test
    public void otherPurchaseIsCheckedWithPurchaseServer() throws Exception {
        // the installed app carries a signing certificate, as on a device (Robolectric's package has none)
        android.content.pm.PackageInfo installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        installed.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("30820122300d06092a")};
        shadowOf(app.getPackageManager()).installPackage(installed);
        PurchaseAckServer server = new PurchaseAckServer(8091, SignatureHasher.hash(AppUtils3.getAppSignature(app)));
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            String json = new JSONObject().put("orderId", "GPA.1234").put("packageName", app.getPackageName())
                    .put("productId", "other_product").put("purchaseState", 0).put("purchaseToken", "token-1")
                    .put("autoRenewing", true).toString();
            ArrayList<Purchase> purchases = new ArrayList<>();
            purchases.add(new Purchase(json, "sig"));
            BlockingQueue<NorthStartEventHelper$IapSubscriptionState> answers = new ArrayBlockingQueue<>(2);

            new SubscriptionStateListener(answers::add, host).onResults(purchases);
            assertEquals(NorthStartEventHelper$IapSubscriptionState.NOT_SUBSCRIBED, answers.poll(15, TimeUnit.SECONDS));

            server.setPaid(true);
            new SubscriptionStateListener(answers::add, host).onResults(purchases);
            assertEquals(NorthStartEventHelper$IapSubscriptionState.SUBSCRIBED, answers.poll(15, TimeUnit.SECONDS));

            new SubscriptionStateListener(answers::add, host).onResults(new ArrayList<>());
            assertEquals(NorthStartEventHelper$IapSubscriptionState.NOT_SUBSCRIBED, answers.poll(1, TimeUnit.SECONDS));
        } finally {
            server.stop();
        }
    }

    // Job 29: coming back to the app opens the "welcome back" screen, which asks for an app-open ad; the
    // ad stand-in reports that none loaded, so the screen closes at once.
    @Test
    public void welcomeBackClosesWhenNoOpenAdLoads() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(BackWelcomeActivity.Companion.tryStart(host));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        BackWelcomeActivity screen = Robolectric.buildActivity(BackWelcomeActivity.class, intent).setup().get();
        assertTrue(((android.widget.TextView) screen.findViewById(R.id.tv_welcome_desc)).getText().length() > 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(screen.isFinishing());
    }
}
