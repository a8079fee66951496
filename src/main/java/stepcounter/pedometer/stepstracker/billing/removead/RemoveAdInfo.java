package stepcounter.pedometer.stepstracker.billing.removead;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.OneTimeOffer;
import unnamed.PricingPhaseInfo;
import unnamed.ProductInfo;
import unnamed.StepUtils;
import unnamed.SubscriptionOffer;

/**
 * The remove-ads products the paywalls sell: the yearly subscription at its default offer (RemoveAdActivity, the
 * food-scan paywall), at its regular price, or at the half-off offer, told apart by the offer's tag. The paywalls'
 * product listener (BillingManager.onSkuDetailsResponse) only buys subscription offers by tag, so each is one.
 * Their store details are kept once the store has listed them, so the paywalls can show prices.
 */
public enum RemoveAdInfo {
    DEFAULT_INFO("remove_ads_yearly", true, "default"),
    regular("remove_ads_yearly", true, "regular"),
    halfOff("remove_ads_yearly", true, "half_off");

    /** Kotlin-style companion the R8 build left; the methods are static here. */
    public static final Object Companion = new Object();

    private static final String PREFS = "remove_ad_info";

    public final String productId;
    public final boolean isSubs;
    public final String offerTag;

    RemoveAdInfo(String productId, boolean isSubs, String offerTag) {
        this.productId = productId;
        this.isSubs = isSubs;
        this.offerTag = offerTag;
    }

    /** Keeps the store's details of the listed products for the price texts. */
    public static void saveDetails(Context context, List details) {
        if (details == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs(context).edit();
        for (Object item : details) {
            ProductInfo product = (ProductInfo) item;
            editor.putString(product.productId, product.json);
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static ProductInfo details(Context context, RemoveAdInfo info) {
        String json = prefs(context).getString(info.productId, null);
        if (json == null) {
            return null;
        }
        try {
            return new ProductInfo(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The price phase the product is sold at: the one-time price, or the first paid phase of its offer. */
    private static PricingPhaseInfo subscriptionPhase(ProductInfo product, RemoveAdInfo info) {
        if (product.offers == null) {
            return null;
        }
        for (Object item : product.offers) {
            SubscriptionOffer offer = (SubscriptionOffer) item;
            if (info.offerTag == null || offer.offerTags.contains(info.offerTag)) {
                for (Object phase : offer.pricingPhases.phaseList) {
                    if (((PricingPhaseInfo) phase).priceMicros > 0) {
                        return (PricingPhaseInfo) phase;
                    }
                }
            }
        }
        return null;
    }

    /** Whether the store has listed the product, so it can be bought. */
    public static boolean isAvailable(Context context, RemoveAdInfo info) {
        return details(context, info) != null;
    }

    /** The formatted price, for example "$4.99"; empty while the store has not listed the product. */
    public static String getPrice(Context context, RemoveAdInfo info) {
        ProductInfo product = details(context, info);
        if (product == null) {
            return "";
        }
        if (!info.isSubs) {
            OneTimeOffer offer = product.getOneTimeOffer();
            return offer != null ? offer.formattedPrice : "";
        }
        PricingPhaseInfo phase = subscriptionPhase(product, info);
        return phase != null ? phase.formattedPrice : "";
    }

    /** The price in millionths of the currency unit; 0 while the store has not listed the product. */
    public static long getPriceMicros(Context context, RemoveAdInfo info) {
        ProductInfo product = details(context, info);
        if (product == null) {
            return 0L;
        }
        if (!info.isSubs) {
            OneTimeOffer offer = product.getOneTimeOffer();
            return offer != null ? offer.priceMicros : 0L;
        }
        PricingPhaseInfo phase = subscriptionPhase(product, info);
        return phase != null ? phase.priceMicros : 0L;
    }

    /** The price text the paywall shows. */
    public static String getPriceText(Context context, RemoveAdInfo info) {
        return getPrice(context, info);
    }

    /** The currency part of a formatted price: "$" of "$4.99", "€" of "4,99 €". */
    public static String getCurrencySymbol(String price) {
        if (price == null) {
            return "";
        }
        int start = 0;
        while (start < price.length() && !Character.isDigit(price.charAt(start))) {
            start++;
        }
        if (start > 0) {
            return price.substring(0, start).trim();
        }
        int end = price.length();
        while (end > 0 && !Character.isDigit(price.charAt(end - 1))) {
            end--;
        }
        return price.substring(end).trim();
    }

    /** The part of a price text that is not the number (its currency). */
    public static String extractTitle(String priceText) {
        return getCurrencySymbol(priceText);
    }

    /** Whether the user owns the product: the one-time purchase or the running subscription. */
    public static boolean isPurchased(Context context, RemoveAdInfo info) {
        return info.isSubs ? StepUtils.isRemoveAdsSubscribed(context) : StepUtils.isRemoveAds(context);
    }

    /** The product ids of the subscriptions, and with withOneTime those of the one-time products too. */
    public static List getProductIds(boolean withOneTime) {
        ArrayList ids = new ArrayList();
        for (RemoveAdInfo info : values()) {
            if ((info.isSubs || withOneTime) && !ids.contains(info.productId)) {
                ids.add(info.productId);
            }
        }
        return ids;
    }

    /** The first of the purchases that bought one of the products, or null. */
    public static Purchase findPurchase(List purchases, Collection productIds) {
        if (purchases == null) {
            return null;
        }
        for (Object item : purchases) {
            Purchase purchase = (Purchase) item;
            for (String product : purchase.c()) {
                if (productIds.contains(product)) {
                    return purchase;
                }
            }
        }
        return null;
    }
}
