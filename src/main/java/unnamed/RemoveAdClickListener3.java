/*
 * Click handler for a debug remove-ads entry that starts a product details query through the
 * shared BillingManager. On click it needs the fragment to still be attached to an activity. It
 * shows a short toast built from the product id. It then queries the one product id with a type
 * string chosen by the isSubs flag and passes a PurchaseCallback that refers back to the fragment
 * and the info.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.billing.removead.RemoveAdInfo;

public final class RemoveAdClickListener3 implements View.OnClickListener {
    public final DebugRemoveAdInfoFragment fragment;
    public final RemoveAdInfo removeAdInfo;

    public RemoveAdClickListener3(DebugRemoveAdInfoFragment debugRemoveAdInfoFragment, RemoveAdInfo removeAdInfo) {
        this.fragment = debugRemoveAdInfoFragment;
        this.removeAdInfo = removeAdInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DebugRemoveAdInfoFragment fragment = this.fragment;
        RemoveAdInfo removeAdInfo = this.removeAdInfo;
        FragmentActivity hostActivityW = fragment.getActivity();
        // A detached fragment has no activity to show a toast or run billing against, so the click
        // is ignored.
        if (hostActivityW == null) {
            return;
        }
        String productId = removeAdInfo.productId;
        // Toast duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(hostActivityW, CommonUtils3.appendWithSuffix("", "", new StringBuilder(), productId), 0).show();
        String typePart;
        String typePart2;
        if (removeAdInfo.isSubs) {
            typePart = "";
            typePart2 = "";
        } else {
            typePart = "";
            typePart2 = "";
        }
        // The string passed to the query is resolved from the pair picked by the isSubs branch.
        String str = StringResolver.resolve(typePart, typePart2);
        BillingManager billingManager = BillingManager.getInstance();
        String productId2 = removeAdInfo.productId;
        PurchaseCallback callback = new PurchaseCallback(fragment, removeAdInfo, false, 8);
        // The list is built and the query issued while holding the BillingManager instance's
        // monitor, so the call does not interleave with other code synchronizing on the same
        // manager.
        synchronized (billingManager) {
            ArrayList productIdList = new ArrayList<>();
            productIdList.add(productId2);
            billingManager.querySkuDetails(hostActivityW, productIdList, str, callback);
        }
    }
}
