package unnamed;

import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stepcounter.pedometer.stepstracker.billing.StartBillingHelper;
import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

/**
 * The debug remove-ads screen's product query (RemoveAdClickListener3), kind 8: once the store lists the product,
 * its purchase flow starts at the offer with the product's tag, reported to the screen's billing listener; a failed
 * query shows as a toast. (R8 had merged this listener into TaggedHolder2, where the screen was named
 * ScrollingHeaderDelegate2; moved here unchanged.)
 */
public final class PurchaseCallback implements ErrorSink, ProductQueryListener {
    public final DebugRemoveAdInfoFragment fragment;
    public final RemoveAdInfo info;
    public final boolean restore;
    public final int kind;

    public PurchaseCallback(DebugRemoveAdInfoFragment fragment, RemoveAdInfo info, boolean restore, int kind) {
        this.fragment = fragment;
        this.info = info;
        this.restore = restore;
        this.kind = kind;
    }

    @Override
    public void showWarning(String message) {
        DebugRemoveAdInfoFragment host = this.fragment;
        if (host.isActivityAlive()) {
            Toast.makeText(host.requireContext(), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), message), 0).show();
        }

    }


    @Override
    public void onPurchaseError(String message) {
        DebugRemoveAdInfoFragment host = this.fragment;
        if (host.isActivityAlive()) {
            Toast.makeText(host.requireContext(), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), message), 0).show();
        }
    }


    @Override
    public void onProductsLoaded(List products) {
        RemoveAdInfo info = this.info;
        DebugRemoveAdInfoFragment host = this.fragment;
        MultiTargetCallback callback = host.getBillingListener();
        if (!host.isActivityAlive()) {
            return;
        }

        ProductInfo product = null;
        if (products != null) {
            Iterator iterator = products.iterator();
            while (iterator.hasNext()) {
                ProductInfo candidate = (ProductInfo) iterator.next();
                if (ObjectChecks.areEqual(candidate.productId, info.productId)) {
                    product = candidate;
                    break;
                }
            }
        }

        if (product == null) {
            Toast.makeText(host.requireContext(), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), info.productId), 0).show();
            return;
        }

        if (info.isSubs) {
            SubscriptionOffer offer = null;
            ArrayList offers = product.offers;
            if (!UiUtils.isNullOrEmpty(offers) && offers != null) {
                int size = offers.size();
                search:
                for (int i = 0; i < size; ++i) {
                    SubscriptionOffer candidate = (SubscriptionOffer) offers.get(i);
                    ArrayList tags = candidate.offerTags;
                    if (tags == null || tags.isEmpty()) {
                        continue;
                    }

                    int tagCount = tags.size();
                    for (int j = 0; j < tagCount; ++j) {
                        if (ObjectChecks.areEqual((String) tags.get(j), info.offerTag)) {
                            offer = candidate;
                            break search;
                        }
                    }
                }
            }

            if (offer == null) {
                Toast.makeText(host.requireContext(), CommonUtils3.appendWithSuffix("", "", new StringBuilder(), info.offerTag), 0).show();
                return;
            }

            StartBillingHelper.INSTANCE.startBilling(host.requireActivity(), product, offer, callback);
        } else {
            StartBillingHelper.INSTANCE.startBilling(host.requireActivity(), product, null, callback);
        }
    }
}
