package stepcounter.pedometer.stepstracker.billing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdActivity;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;
import unnamed.BillingManager;
import unnamed.DataStoreInitializer;
import unnamed.ProductInfo;
import unnamed.StepUtils;

/** Part 13 rules under job 27: what the store's answer to a purchase flow does on the paywall. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final boolean formBefore = StepUtils.counterProcessAlive;

    // The main store on the first commit's DataStore form, as StepRecordRulesTest: on the SharedPreferences form
    // the write time (hidden suffix "") replaces remove_ads, and isRemoveAds can't read it back.
    @Before
    public void setUp() {
        stepcounter.pedometer.stepstracker.MyApp.appContext = app;
        StepUtils.counterProcessAlive = false;
        DataStoreInitializer.INSTANCE.initConfigStore(app);
    }

    private static Purchase purchase(String orderId) throws Exception {
        return purchase(RemoveAdInfo.DEFAULT_INFO.productId, orderId);
    }

    private static Purchase purchase(String productId, String orderId) throws Exception {
        JSONObject json = new JSONObject().put("productIds", new JSONArray().put(productId))
                .put("purchaseState", 0).put("purchaseToken", "token-" + orderId);
        if (orderId != null) json.put("orderId", orderId);
        return new Purchase(json.toString(), "sig");
    }

    /** The store's details of the remove-ads subscription with one offer carrying the given tags. */
    private static List<ProductInfo> listed(String... tags) throws Exception {
        JSONObject offer = new JSONObject().put("basePlanId", "yearly").put("offerIdToken", "offer-token")
                .put("offerTags", new JSONArray(Arrays.asList(tags)))
                .put("pricingPhases", new JSONArray().put(new JSONObject().put("priceAmountMicros", 4990000L)
                        .put("formattedPrice", "$4.99")));
        return Collections.singletonList(new ProductInfo(new JSONObject().put("productId", RemoveAdInfo.DEFAULT_INFO.productId)
                .put("type", "subs").put("subscriptionOfferDetails", new JSONArray().put(offer)).toString()));
    }

    // The purchase flow as RemoveAdActivity2.startPurchase sets it up past its network check: the store's product
    // details reach its listener (BillingManager.onSkuDetailsResponse), which buys only through an offer whose one
    // tag is the screen's; the store's answer goes on only for the product being bought (StartBillingHelper.onItems)
    // to the paywall's onItems, which takes only a purchase with an order id. Such a purchase removes the ads
    // (message 12), says so and closes the paywall.
    @Test
    public void onlyTheScreensOfferAndAPurchaseWithAnOrderIdRemoveTheAds() throws Exception {
        RemoveAdActivity screen = Robolectric.buildActivity(RemoveAdActivity.class, new Intent(app, RemoveAdActivity.class))
                .setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        BillingManager flow = new BillingManager();
        flow.handle = app;
        flow.state = screen;
        flow.items = RemoveAdInfo.DEFAULT_INFO;
        ShadowToast.reset();

        // an offer that carries the screen's tag among others is not the screen's: no flow, nothing bought
        BillingClient.nextPurchase = purchase("GPA.1");
        flow.onSkuDetailsResponse(listed(RemoveAdInfo.DEFAULT_INFO.offerTag, "half_off"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(StepUtils.isRemoveAds(app));
        assertNull(ShadowToast.getLatestToast());

        // the store's answer names another product than the one being bought: not taken
        BillingClient.nextPurchase = purchase("other_product", "GPA.2");
        flow.onSkuDetailsResponse(listed(RemoveAdInfo.DEFAULT_INFO.offerTag));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(StepUtils.isRemoveAds(app));

        // bought through the screen's offer, but the store gives no order id: not taken
        BillingClient.nextPurchase = purchase(null);
        flow.onSkuDetailsResponse(listed(RemoveAdInfo.DEFAULT_INFO.offerTag));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(StepUtils.isRemoveAds(app));
        assertFalse(screen.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        BillingClient.nextPurchase = purchase("GPA.3");
        flow.onSkuDetailsResponse(listed(RemoveAdInfo.DEFAULT_INFO.offerTag));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(StepUtils.isRemoveAds(app));
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(screen.isFinishing());
    }

    /** The DataStore form outlives the test in this JVM: ads back on, billing unpaid, the store form as found. */
    @After
    public void tearDown() {
        StepUtils.setAdsRemoved(app, false);
        BillingClient.nextPurchase = null;
        BillingClient.ownedPurchases.clear();
        BillingManager.getInstance().endConnection();
        StepUtils.counterProcessAlive = formBefore;
    }
}
