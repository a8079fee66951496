/*
 * Runs one store billing call once runBillingStep is handed a BillingClient, picking the job by
 * mode, and takes the store's asynchronous reply on this same object through its listener methods.
 * The fields are fixed at construction, and what target, host and payload hold depends on the
 * constructor and mode, so each branch casts them to its own types. Failures and results go back
 * to the same party that asked; most outcomes are also written with
 * BillingManager.logBillingEvent. Argument checks pass a message to
 * SwitchDispatcher.throwIllegalArgument and stop before any request is sent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import billing.PurchaseListener;
import stepcounter.pedometer.stepstracker.billing.StartBillingHelper;

/**
 * A billing step that waits for the store's connection. Mode 0: acknowledge a purchase for the debug screen (host
 * hears how it went). Mode 1: ask the store for the details of products (target hears them). Mode 2: launch the
 * purchase flow of the products (target is StartBillingHelper, host the activity).
 */
public final class BillingTaskHandler implements BillingCallback, AcknowledgePurchaseResponseListener, ProductDetailsResponseListener {
    /**
     * Only the first constructor sets 0 itself; the second takes the caller's value, and in every
     * switch here any value other than 0 and 1 runs the mode 2 branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Context context;
    public final Object host;

    /**
     * Sets mode 0: payload is the purchase to acknowledge, host is the listener that hears the
     * outcome and target is the manager.
     */
    public BillingTaskHandler(BillingManager billingManager, Purchase purchase, Context context, PurchaseListener appHelper3) {
        this.mode = 0;
        this.target = billingManager;
        this.payload = purchase;
        this.context = context;
        this.host = appHelper3;
    }

    /**
     * Payload is the list of product ids in mode 1 or of flow parameters in mode 2; host is the
     * product type string in mode 1 and the activity in mode 2.
     */
    public BillingTaskHandler(BillingManager billingManager, ArrayList arrayList, Object obj, Context context, TextListener textListener, int mode) {
        this.mode = mode;
        this.payload = arrayList;
        this.host = obj;
        this.context = context;
        this.target = textListener;
    }

    /**
     * Sends a failure to the party that would have heard the result: the purchase listener in mode
     * 0, the error sink in mode 1, and StartBillingHelper's onTextChanged otherwise.
     */
    @Override
    public final void reportError(String str) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((PurchaseListener) this.host).onError(str);
                return;
            case 1:
                ((ErrorSink) obj).onError(str);
                return;
            default:
                ((StartBillingHelper) obj).onTextChanged(str);
                return;
        }
    }

    @Override
    public final void runBillingStep(BillingClient client) {
        switch (this.mode) {
            case 0:
                BillingManager billingManager = (BillingManager) this.target;
                PurchaseListener appHelper3 = (PurchaseListener) this.host;
                Purchase purchase = (Purchase) this.payload;
                Context context = this.context;
                // A null client is reported as a failure and nothing is sent to the store.
                if (client != null) {
                    // Only when purchase.a() returns 1 is an acknowledgement sent; any other value
                    // goes to onMessage rather than onError, so the listener does not treat it as
                    // an error.
                    if (purchase.a() == 1) {
                        String purchaseToken = purchase.b();
                        if (purchaseToken != null) {
                            AcknowledgePurchaseParams purchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            // Passing this as the listener routes the store's answer to
                            // onAcknowledgePurchaseResponse below.
                            client.acknowledgePurchase(purchaseParams, this);
                            return;
                        }
                        SwitchDispatcher.throwIllegalArgument("Purchase token must be set");
                        return;
                    }
                    appHelper3.onMessage("please check the purchase object.");
                    billingManager.getClass();
                    BillingManager.logBillingEvent(context, "please check the purchase object.");
                    return;
                }
                appHelper3.onError("init billing client return null");
                billingManager.getClass();
                BillingManager.logBillingEvent(context, "init billing client return null");
                return;
            case 1:
                ErrorSink errorSink = (ErrorSink) this.target;
                Context context2 = this.context;
                if (client == null) {
                    errorSink.onError("init billing client return null");
                    BillingManager.logBillingEvent(context2, "init billing client return null");
                    return;
                }
                // Builds one Product entry per id, each with the same type taken from host.
                ArrayList productList = new ArrayList();
                ArrayList productIds = (ArrayList) this.payload;
                int size = productIds.size();
                int index = 0;
                while (index < size) {
                    Object item = productIds.get(index);
                    index++;
                    String productId = (String) item;
                    QueryProductDetailsParams.Product.Builder productParams = QueryProductDetailsParams.Product.newBuilder();
                    productParams.setProductId(productId);
                    productParams.setProductType((String) this.host);
                    // Because every entry gets the same type, a "first_party" type stops the query
                    // at the first id, before any entry is added.
                    if (!"first_party".equals((String) this.host)) {
                        // A single null id stops the whole query, even when earlier ids were
                        // valid.
                        if (productId != null) {
                            productList.add(productParams.build());
                        } else {
                            SwitchDispatcher.throwIllegalArgument("Product id must be provided.");
                            return;
                        }
                    } else {
                        SwitchDispatcher.throwIllegalArgument("Serialized doc id must be provided for first party products.");
                        return;
                    }
                }
                // An empty id list leaves the loop unrun and ends here.
                if (productList.isEmpty()) {
                    SwitchDispatcher.throwIllegalArgument("Product list cannot be empty.");
                    return;
                }
                // Collects the distinct types, leaving out "play_pass_subs"; more than one
                // distinct type stops the query. With ids ["a", "b"] and type "subs" the set is
                // {"subs"}, size 1, so the query goes on.
                HashSet productTypes = new HashSet();
                int productCount = productList.size();
                int productIndex = 0;
                while (productIndex < productCount) {
                    Object element = productList.get(productIndex);
                    productIndex++;
                    QueryProductDetailsParams.Product productItem = (QueryProductDetailsParams.Product) element;
                    if (!"play_pass_subs".equals(productItem.productType)) {
                        productTypes.add(productItem.productType);
                    }
                }
                if (productTypes.size() > 1) {
                    SwitchDispatcher.throwIllegalArgument("All products should be of the same product type.");
                    return;
                }
                QueryProductDetailsParams dialogCallbacks = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                // The reply arrives later in onProductDetailsResponse.
                client.queryProductDetailsAsync(dialogCallbacks, this);
                return;
            default:
                StartBillingHelper startBillingHelper = (StartBillingHelper) this.target;
                if (client == null) {
                    startBillingHelper.onTextChanged("init billing client return null");
                    BillingManager.logBillingEvent(this.context, "init billing client return null");
                    return;
                }
                ArrayList detailsList = (ArrayList) this.payload;
                // The flow is built from this copy, so the checks and the launch see the same
                // entries.
                ArrayList paramsList = new ArrayList(detailsList);
                Activity activity = (Activity) this.host;
                Context context3 = this.context;
                boolean isEmpty = paramsList.isEmpty();
                if (isEmpty) {
                    SwitchDispatcher.throwIllegalArgument("Details of the products must be provided.");
                    return;
                }
                int paramsCount = paramsList.size();
                int paramsIndex = 0;
                // Any null entry stops the launch, even if all others are set.
                while (paramsIndex < paramsCount) {
                    Object params = paramsList.get(paramsIndex);
                    paramsIndex++;
                    if (((BillingFlowParams.ProductDetailsParams) params) == null) {
                        SwitchDispatcher.throwIllegalArgument("ProductDetailsParams cannot be null.");
                        return;
                    }
                }
                boolean bothEmpty = TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
                boolean externalIdEmpty = TextUtils.isEmpty(null);
                if (bothEmpty || externalIdEmpty) {
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsList).build();
                    // launchBillingFlow answers at once; code 0, the library's OK, means the flow
                    // was started.
                    int responseCode = client.launchBillingFlow(activity, flowParams).responseCode;
                    if (responseCode != 0) {
                        // For code 7 this gives "startBilling error:7 # " followed by
                        // BillingManager.getResponseMessage(7); it is logged and sent through
                        // onMessage.
                        String message = new StringBuilder("startBilling error:").append(responseCode).append(" # ").append(BillingManager.getResponseMessage(responseCode)).toString();
                        BillingManager.logBillingEvent(context3, message);
                        startBillingHelper.onMessage(message);
                        return;
                    }
                    BillingManager.logBillingEvent(context3, "startBilling OK");
                    return;
                }
                SwitchDispatcher.throwIllegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                return;
        }
    }

    /** Mode 0: the store's answer to the acknowledgement, for the debug screen. */
    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult result) {
        PurchaseListener listener = (PurchaseListener) this.host;
        // Code 0 is the library's OK and leads to onSuccess; any other code is logged and sent to
        // onError as "acknowledgePurchase error:<code> # <text>".
        if (result.responseCode == 0) {
            BillingManager.logBillingEvent(this.context, "acknowledgePurchase OK");
            listener.onSuccess();
            return;
        }
        String message = "acknowledgePurchase error:" + result.responseCode + " # " + BillingManager.getResponseMessage(result.responseCode);
        BillingManager.logBillingEvent(this.context, message);
        listener.onError(message);
    }

    /** Mode 1: the products the store lists, or why it listed none. */
    @Override
    public final void onProductDetailsResponse(BillingResult result, List<ProductDetails> details) {
        ErrorSink errorSink = (ErrorSink) this.target;
        // A non-zero code is logged and sent to onError, and the list is not read.
        if (result.responseCode != 0) {
            String message = "querySkuDetails error:" + result.responseCode + " # " + BillingManager.getResponseMessage(result.responseCode);
            BillingManager.logBillingEvent(this.context, message);
            errorSink.onError(message);
            return;
        }
        BillingManager.logBillingEvent(this.context, "querySkuDetails OK");
        ArrayList products = new ArrayList();
        try {
            // Items that are already ProductInfo are kept as they are; the others are rebuilt from
            // their json. A JSONException on any item drops the whole list, and only the
            // exception's message is reported.
            for (ProductDetails item : details) {
                products.add(item instanceof ProductInfo ? item : new ProductInfo(item.json));
            }
        } catch (JSONException e) {
            errorSink.onError(e.getMessage());
            return;
        }
        // Products keep the store's order; a code of 0 with no details delivers an empty list.
        errorSink.onSkuDetailsResponse(products);
    }
}
