/*
 * Builds a JSON purchase report and passes it to AdLogger. sendIapEvent calls retrofitRequestData,
 * which takes the purchase's product id and derives a currency, a first price and a recurring
 * price from either a subscription offer's pricing phases or a one-time offer. It then adds the
 * Firebase app instance id, the app version, the advertising id and the shared extraInfo string. A
 * missing product id or price value returns null, and nothing is logged. buildEventKey is separate
 * and only joins its inputs into one string.
 */
package stepcounter.pedometer.stepstracker.billing;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import kotlin.Triple;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdLogger;
import unnamed.ListUtils;
import unnamed.ObjectEquality;
import unnamed.OneTimeOffer;
import unnamed.PricingPhaseInfo;
import unnamed.CommonUtils3;
import unnamed.StringDecoder;
import unnamed.SubscriptionOffer;

public final class IapServerLogUtil {
    /**
     * Written into every report as its last field; being static, a value set once is carried by
     * all later reports until it is changed.
     */
    public static String extraInfo;
    public static final IapServerLogUtil INSTANCE;

    static {
        StringDecoder.decode("", "");
        INSTANCE = new IapServerLogUtil();
        extraInfo = "";
    }

    /**
     * Builds the purchase report of a bought product (retrofitRequestData) on the caller's thread, which must not be
     * the main one, and hands it to the app's log; the address of the report server is not part of this build.
     */
    public static void sendIapEvent(Context context, String source, Purchase purchase, SubscriptionOffer subscriptionOfferDetails, OneTimeOffer productDetails) {
        // Any exception while building the report, JSON errors included, is caught and passed to
        // logError, so the caller never sees a failure.
        try {
            String report = retrofitRequestData(INSTANCE, context, source, purchase, subscriptionOfferDetails, productDetails);
            if (report != null) {
                AdLogger.getInstance().logMessage(report);
            }
        } catch (Exception e) {
            AdLogger.getInstance().logError(e);
        }
    }

    /**
     * Joins type, extra and the package name through CommonUtils3 and ends with a decoded suffix;
     * util is not read.
     */
    public static final String buildEventKey(IapServerLogUtil util, Context context, int type, String extra) {
        String pkgName = context.getPackageName();
        String suffix = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        CommonUtils3.appendPair(type, "", "", sb);
        CommonUtils3.appendPair("", "", sb, extra);
        CommonUtils3.appendPair("", "", sb, pkgName);
        return CommonUtils3.appendAndBuild("", "", sb, suffix);
    }

    /**
     * Only the first product id is reported, and a subscription offer takes precedence over a
     * one-time offer when both are given.
     */
    public static final String retrofitRequestData(IapServerLogUtil util, Context context, String source, Purchase purchase, SubscriptionOffer orderDetail, OneTimeOffer prodDetail) throws JSONException {
        Object recurringPrice;
        String currencyCode;
        String productId;
        Purchase purchase2;
        String source2;
        Object priceAmount;
        Context context2;
        productId = (String) ListUtils.firstOrNull(purchase.c());
        if (productId == null) {
            return null;
        }
        Triple productDetailInfo;
        if (orderDetail != null) {
            ArrayList pricingPhaseList = orderDetail.pricingPhases.phaseList;
            String phaseCurrency = null;
            Long price = null;
            Long lastPrice = null;
            // Lowest phase price with its currency, and the last non-zero phase price
            for (Object item : pricingPhaseList) {
                PricingPhaseInfo pricingPhase = (PricingPhaseInfo) item;
                // Strict less-than keeps the first of equal lowest prices. For example, phases of
                // 0 and 4990000 micros give a first price of 0 with that phase's currency and a
                // recurring price of 4990000. An empty list leaves the currency null and all-zero
                // phases leave the recurring price null; either ends in a null return.
                if (price == null || pricingPhase.priceMicros < price.longValue()) {
                    price = Long.valueOf(pricingPhase.priceMicros);
                    phaseCurrency = pricingPhase.currencyCode;
                }
                long phasePrice = pricingPhase.priceMicros;
                if (phasePrice != 0L) {
                    lastPrice = Long.valueOf(phasePrice);
                }
            }
            productDetailInfo = new Triple(phaseCurrency, price, lastPrice);
        } else if (prodDetail != null) {
            // A one-time price of zero leaves the recurring price null, so a free one-time product
            // yields no report.
            productDetailInfo = new Triple(prodDetail.currencyCode, Long.valueOf(prodDetail.priceMicros), prodDetail.priceMicros != 0 ? Long.valueOf(prodDetail.priceMicros) : null);
        } else {
            // These non-null Strings pass the null checks below, and since they never equal Long
            // zero the trial flag is 0.
            productDetailInfo = new Triple("", "", "");
        }
        Object currency = productDetailInfo.getFirst();
        if (currency == null) {
            return null;
        }
        priceAmount = productDetailInfo.getSecond();
        if (priceAmount == null) {
            return null;
        }
        recurringPrice = productDetailInfo.getThird();
        if (recurringPrice == null) {
            return null;
        }
        currencyCode = (String) currency;
        context2 = context;
        source2 = source;
        purchase2 = purchase;
        // The Firebase app instance id (waited for here: the caller is off the main thread)
        Object result;
        try {
            // Tasks.await throws IllegalStateException on the main thread; that is not caught
            // here, so it reaches sendIapEvent's catch and no report is built.
            result = Tasks.await(FirebaseAnalytics.getInstance(context).a());
        } catch (ExecutionException | InterruptedException e) {
            result = null;
        }
        String firebaseId = (String) result;
        String version;
        try {
            version = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode("", ""), purchase2.c.optString("packageName"));
        jSONObject.put(StringDecoder.decode("", ""), productId);
        jSONObject.put(StringDecoder.decode("", ""), purchase2.b());
        String orderIdKey = StringDecoder.decode("", "");
        String orderId = purchase2.c.optString("orderId");
        // JSONObject.put with a null value removes the key, so an empty order id, like a null
        // Firebase id, leaves its field out of the report.
        jSONObject.put(orderIdKey, TextUtils.isEmpty(orderId) ? null : orderId);
        jSONObject.put(StringDecoder.decode("", ""), firebaseId);
        jSONObject.put(StringDecoder.decode("", ""), recurringPrice);
        jSONObject.put(StringDecoder.decode("", ""), currencyCode);
        jSONObject.put(StringDecoder.decode("", ""), version);
        // A zero first price marks a free trial
        if (ObjectEquality.areEqual(priceAmount, Long.valueOf(0L))) {
            jSONObject.put(StringDecoder.decode("", ""), 1);
        } else {
            jSONObject.put(StringDecoder.decode("", ""), 0);
        }
        jSONObject.put(StringDecoder.decode("", ""), source2);
        String modeKey = StringDecoder.decode("", "");
        // The log mode's source is not part of this build: the default mode (each mode's text is hidden alike).
        int mode = 0;
        jSONObject.put(modeKey,
                mode != 0
                ? mode != 1
                ? mode != 2
                ? mode != 3 ? mode != 4 ? StringDecoder.decode("", "") : StringDecoder.decode("", "")
                : StringDecoder.decode("", "") : StringDecoder.decode("", "") : StringDecoder.decode("", "")
                : StringDecoder.decode("", ""));
        Context applicationContext = context2.getApplicationContext();
        AdvertisingIdClient.Info advertisingIdInfo;
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            advertisingIdInfo = null;
        }
        String googleAdId;
        // A failed lookup and a null id both become an empty id, so this field is always present.
        if (advertisingIdInfo == null || (googleAdId = advertisingIdInfo.getId()) == null) {
            googleAdId = "";
        }
        jSONObject.put(StringDecoder.decode("", ""), googleAdId);
        jSONObject.put(StringDecoder.decode("", ""), "");
        jSONObject.put(StringDecoder.decode("", ""), extraInfo);
        return jSONObject.toString();
    }
}
