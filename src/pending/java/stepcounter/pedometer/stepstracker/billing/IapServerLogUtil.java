package stepcounter.pedometer.stepstracker.billing;

import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppInfoUtils;
import unnamed.BackgroundDispatcher;
import unnamed.BaseContinuation;
import unnamed.ContinuationUtils;
import unnamed.CoroutineContinuation;
import unnamed.CoroutineLauncher;
import unnamed.DispatcherProvider;
import unnamed.DispatcherRef;
import unnamed.EqualityUtils;
import unnamed.Failures;
import unnamed.FoodItem;
import unnamed.ListUtils;
import unnamed.LogModeCompanion;
import unnamed.LogModeManager;
import unnamed.MapRegistry;
import unnamed.OneTimeOffer;
import unnamed.PricingPhaseInfo;
import unnamed.ResultChecks;
import unnamed.ResumableContinuation;
import unnamed.StringBuilderHelper;
import unnamed.StringDecoder;
import unnamed.SubscriptionOffer;
import unnamed.SuspendState;
import unnamed.TaskResultListener;
import unnamed.UnitHolder;

public final class IapServerLogUtil {
    public static String extraInfo;
    public static final IapServerLogUtil INSTANCE;

    static {
        StringDecoder.decode("", "");
        INSTANCE = new IapServerLogUtil();
        extraInfo = "";
    }

    public static Object sendIapEvent(Context context, String source, Purchase purchase, SubscriptionOffer subscriptionOfferDetails, OneTimeOffer productDetails, CoroutineContinuation continuation) {
        DispatcherRef dispatcher = DispatcherProvider.defaultDispatcher;
        Object result = CoroutineLauncher.runWithContext(BackgroundDispatcher.instance, new IapServerLogUtil$sendIapEvent$2(purchase, subscriptionOfferDetails, productDetails, context, source, 1, null), continuation);
        if (result == SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitHolder.INSTANCE;
    }

    public static final String buildEventKey(IapServerLogUtil util, Context context, int type, String extra) {
        String pkgName = context.getPackageName();
        String suffix = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        StringBuilderHelper.appendInt(type, "", "", sb);
        StringBuilderHelper.appendString("", "", sb, extra);
        StringBuilderHelper.appendString("", "", sb, pkgName);
        return StringBuilderHelper.appendAndBuild("", "", sb, suffix);
    }

    public static final Object retrofitRequestData(IapServerLogUtil util, Context context, String source, Purchase purchase, SubscriptionOffer orderDetail, OneTimeOffer prodDetail, BaseContinuation continuation) throws JSONException {
        IapServerLogUtil$retrofitRequestData$1 frame;
        // Reuse the frame when resuming, otherwise start a new one
        resolveFrame:
        {
            if (continuation instanceof IapServerLogUtil$retrofitRequestData$1) {
                frame = (IapServerLogUtil$retrofitRequestData$1) continuation;
                int label = frame.label;
                if ((label & 0x80000000) != 0) {
                    frame.label = label - Integer.MIN_VALUE;
                    break resolveFrame;
                }
            }
            frame = new IapServerLogUtil$retrofitRequestData$1(util, continuation);
        }
        Object result = frame.result;
        int label = frame.label;
        Object recurringPrice;
        String currencyCode;
        String productId;
        Purchase purchase2;
        String source2;
        Object priceAmount;
        Context context2;
        if (label == 0) {
            ResultChecks.throwOnFailure(result);
            productId = (String) ListUtils.firstOrNull(purchase.c());
            if (productId == null) {
                return null;
            }
            FoodItem productDetailInfo;
            if (orderDetail != null) {
                ArrayList pricingPhaseList = orderDetail.pricingPhases.phaseList;
                String phaseCurrency = null;
                Long price = null;
                Long lastPrice = null;
                // Lowest phase price with its currency, and the last non-zero phase price
                for (Object item : pricingPhaseList) {
                    PricingPhaseInfo pricingPhase = (PricingPhaseInfo) item;
                    if (price == null || pricingPhase.priceMicros < price.longValue()) {
                        price = Long.valueOf(pricingPhase.priceMicros);
                        phaseCurrency = pricingPhase.currencyCode;
                    }
                    long phasePrice = pricingPhase.priceMicros;
                    if (phasePrice != 0L) {
                        lastPrice = Long.valueOf(phasePrice);
                    }
                }
                productDetailInfo = new FoodItem(phaseCurrency, price, lastPrice);
            } else if (prodDetail != null) {
                productDetailInfo = new FoodItem(prodDetail.currencyCode, Long.valueOf(prodDetail.priceMicros), prodDetail.priceMicros != 0 ? Long.valueOf(prodDetail.priceMicros) : null);
            } else {
                productDetailInfo = new FoodItem("", "", "");
            }
            Object currency = productDetailInfo.first;
            if (currency == null) {
                return null;
            }
            priceAmount = productDetailInfo.second;
            if (priceAmount == null) {
                return null;
            }
            recurringPrice = productDetailInfo.third;
            if (recurringPrice == null) {
                return null;
            }
            currencyCode = (String) currency;
            context2 = context;
            frame.L$0 = context;
            source2 = source;
            frame.L$1 = source;
            purchase2 = purchase;
            frame.L$2 = purchase;
            frame.L$3 = null;
            frame.L$4 = null;
            frame.L$5 = productId;
            frame.L$6 = null;
            frame.L$7 = currencyCode;
            frame.L$8 = priceAmount;
            frame.L$9 = recurringPrice;
            frame.label = 1;
            // Suspend until the Firebase app instance id task completes
            ResumableContinuation pending = new ResumableContinuation(ContinuationUtils.intercepted(frame), SuspendState.UNDECIDED);
            FirebaseAnalytics.getInstance(context).a().addOnCompleteListener(new TaskResultListener(pending, 2));
            result = pending.awaitResult();
            SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
            if (result == suspended) {
                return suspended;
            }
        } else {
            if (label != 1) {
                Failures.illegalState(StringDecoder.decode("", ""));
                return null;
            }
            recurringPrice = frame.L$9;
            priceAmount = frame.L$8;
            currencyCode = (String) frame.L$7;
            FoodItem productInfo = (FoodItem) frame.L$6;
            productId = (String) frame.L$5;
            OneTimeOffer prodDetail2 = (OneTimeOffer) frame.L$4;
            SubscriptionOffer orderDetail2 = (SubscriptionOffer) frame.L$3;
            purchase2 = (Purchase) frame.L$2;
            source2 = (String) frame.L$1;
            context2 = (Context) frame.L$0;
            ResultChecks.throwOnFailure(result);
        }
        String firebaseId = (String) result;
        String version = AppInfoUtils.getVersion(context2);
        JSONObject jSONObject = new JSONObject();
        jSONObject.put(StringDecoder.decode("", ""), purchase2.c.optString("packageName"));
        jSONObject.put(StringDecoder.decode("", ""), productId);
        jSONObject.put(StringDecoder.decode("", ""), purchase2.b());
        String orderIdKey = StringDecoder.decode("", "");
        String orderId = purchase2.c.optString("orderId");
        jSONObject.put(orderIdKey, TextUtils.isEmpty(orderId) ? null : orderId);
        jSONObject.put(StringDecoder.decode("", ""), firebaseId);
        jSONObject.put(StringDecoder.decode("", ""), recurringPrice);
        jSONObject.put(StringDecoder.decode("", ""), currencyCode);
        jSONObject.put(StringDecoder.decode("", ""), version);
        // A zero first price marks a free trial
        if (EqualityUtils.areEqual(priceAmount, Long.valueOf(0L))) {
            jSONObject.put(StringDecoder.decode("", ""), 1);
        } else {
            jSONObject.put(StringDecoder.decode("", ""), 0);
        }
        jSONObject.put(StringDecoder.decode("", ""), source2);
        String modeKey = StringDecoder.decode("", "");
        LogModeCompanion companion = LogModeManager.Companion;
        int mode = LogModeManager.currentMode();
        jSONObject.put(modeKey,
                mode != 0
                ? mode != 1
                ? mode != 2
                ? mode != 3 ? mode != 4 ? StringDecoder.decode("", "") : StringDecoder.decode("", "")
                : StringDecoder.decode("", "") : StringDecoder.decode("", "") : StringDecoder.decode("", "")
                : StringDecoder.decode("", ""));
        LinkedHashMap registry = MapRegistry.entries;
        Context applicationContext = context2.getApplicationContext();
        AdvertisingIdClient.Info advertisingIdInfo;
        try {
            advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(applicationContext.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            advertisingIdInfo = null;
        }
        String googleAdId;
        if (advertisingIdInfo == null || (googleAdId = advertisingIdInfo.getId()) == null) {
            googleAdId = "";
        }
        jSONObject.put(StringDecoder.decode("", ""), googleAdId);
        jSONObject.put(StringDecoder.decode("", ""), "");
        jSONObject.put(StringDecoder.decode("", ""), extraInfo);
        return jSONObject.toString();
    }
}
