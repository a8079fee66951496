package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

public interface ResultCallback5 extends PurchasesResponseListener {

    public void onResult(BillingResultInfo resultHolder, List list);

    /** The store's purchase list, handed on under the name the implementers take. */
    @Override
    default void onQueryPurchasesResponse(BillingResult result, List purchases) {
        onResult(BillingResultInfo.of(result), purchases);
    }
}
