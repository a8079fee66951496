package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzbw;

import java.util.ArrayList;
import java.util.HashSet;

import stepcounter.pedometer.stepstracker.DebugStepConfigActivity;
import stepcounter.pedometer.stepstracker.billing.StartBillingHelper;

public final class BillingTaskHandler implements BillingCallback {
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Context context;
    public final Object host;

    public BillingTaskHandler(BillingManager billingManager, Purchase purchase, Context context, AppHelper3 appHelper3) {
        this.mode = 0;
        this.target = billingManager;
        this.payload = purchase;
        this.context = context;
        this.host = appHelper3;
    }

    public BillingTaskHandler(BillingManager billingManager, ArrayList arrayList, Object obj, Context context, TextListener textListener, int mode) {
        this.mode = mode;
        this.payload = arrayList;
        this.host = obj;
        this.context = context;
        this.target = textListener;
    }

    @Override
    public final void reportError(String str) {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                ((AppHelper3) this.host).onError(str);
                return;
            case 1:
                ((ErrorSink) obj).onError(str);
                return;
            default:
                ((StartBillingHelper) obj).onError(str);
                return;
        }
    }

    @Override
    public final void runBillingStep(c60 client) {
        switch (this.mode) {
            case 0:
                BillingManager billingManager = (BillingManager) this.target;
                AppHelper3 appHelper3 = (AppHelper3) this.host;
                Purchase purchase = (Purchase) this.payload;
                Context context = this.context;
                if (client != null) {
                    if (purchase.a() == 1) {
                        String purchaseToken = purchase.b();
                        if (purchaseToken != null) {
                            PurchaseParams purchaseParams = new PurchaseParams();
                            purchaseParams.purchaseToken = purchaseToken;
                            client.e(purchaseParams, new PreferenceStore(this, 10));
                            return;
                        }
                        SwitchDispatcher.throwIllegalArgument("Purchase token must be set");
                        return;
                    }
                    ((DebugStepConfigActivity) appHelper3.state).runOnUiThread(new DispatchRunnable7(appHelper3, "please check the purchase object.", false, 10));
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
                ArrayList productList = new ArrayList();
                ArrayList productIds = (ArrayList) this.payload;
                int size = productIds.size();
                int index = 0;
                while (index < size) {
                    Object item = productIds.get(index);
                    index++;
                    String productId = (String) item;
                    ProductParams productParams = new ProductParams(21, false);
                    productParams.first = productId;
                    productParams.second = (String) this.host;
                    if (!"first_party".equals(productParams.second)) {
                        if ((String) productParams.first != null) {
                            productList.add(new ProductItem(productParams));
                        } else {
                            SwitchDispatcher.throwIllegalArgument("Product id must be provided.");
                            return;
                        }
                    } else {
                        SwitchDispatcher.throwIllegalArgument("Serialized doc id must be provided for first party products.");
                        return;
                    }
                }
                ConnectionClient connectionClient = new ConnectionClient(13);
                if (productList.isEmpty()) {
                    SwitchDispatcher.throwIllegalArgument("Product list cannot be empty.");
                    return;
                }
                HashSet productTypes = new HashSet();
                int productCount = productList.size();
                int productIndex = 0;
                while (productIndex < productCount) {
                    Object element = productList.get(productIndex);
                    productIndex++;
                    ProductItem productItem = (ProductItem) element;
                    if (!"play_pass_subs".equals(productItem.productType)) {
                        productTypes.add(productItem.productType);
                    }
                }
                if (productTypes.size() > 1) {
                    SwitchDispatcher.throwIllegalArgument("All products should be of the same product type.");
                    return;
                }
                connectionClient.value = zzbw.r(productList);
                if (((zzbw) connectionClient.value) == null) {
                    SwitchDispatcher.throwIllegalArgument("Product list must be set to a non empty list.");
                    return;
                }
                DialogCallbacks dialogCallbacks = new DialogCallbacks();
                dialogCallbacks.productList = (zzbw) connectionClient.value;
                client.g(dialogCallbacks, new AdLoaderCallback(this, context2, errorSink));
                return;
            default:
                StartBillingHelper startBillingHelper = (StartBillingHelper) this.target;
                if (client == null) {
                    startBillingHelper.onError("init billing client return null");
                    BillingManager.logBillingEvent(this.context, "init billing client return null");
                    return;
                }
                ArrayList detailsList = (ArrayList) this.payload;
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
                while (paramsIndex < paramsCount) {
                    Object params = paramsList.get(paramsIndex);
                    paramsIndex++;
                    if (((g60) params) == null) {
                        SwitchDispatcher.throwIllegalArgument("ProductDetailsParams cannot be null.");
                        return;
                    }
                }
                BillingManager flowParams = new BillingManager();
                flowParams.hasPackageName = (isEmpty || ((g60) paramsList.get(0)).a.b.optString("packageName").isEmpty()) ? false : true;
                boolean bothEmpty = TextUtils.isEmpty(null) && TextUtils.isEmpty(null);
                boolean externalIdEmpty = TextUtils.isEmpty(null);
                if (bothEmpty || externalIdEmpty) {
                    flowParams.updateParams = new BillingParamsBuilder(16);
                    flowParams.extraItems = new ArrayList();
                    flowParams.state = zzbw.r(paramsList);
                    int responseCode = client.f(activity, flowParams).responseCode;
                    if (responseCode != 0) {
                        String message = Utils.buildIntSequence(responseCode, "startBilling error:", " # ").append(BillingManager.getResponseMessage(responseCode)).toString();
                        BillingManager.logBillingEvent(context3, message);
                        startBillingHelper.onLaunchError(message);
                        return;
                    }
                    BillingManager.logBillingEvent(context3, "startBilling OK");
                    return;
                }
                SwitchDispatcher.throwIllegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                return;
        }
    }
}
