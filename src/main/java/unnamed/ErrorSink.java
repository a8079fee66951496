package unnamed;

import java.util.List;

/**
 * Told what a product-details query brought (BillingManager.querySkuDetails; BillingManager, TaggedHolder2): the
 * details, or why the query failed. BillingTaskHandler reports a failure as onError; the implementing classes name
 * the same steps onQueryError/showWarning and onSkuDetailsResponse/onProductsLoaded: each name hands on to the next.
 */
public interface ErrorSink extends TextListener {
    /** A failure message under TextListener's name. */
    @Override
    default void onTextChanged(String message) {
        onError(message);
    }

    default void onError(String message) {
        onQueryError(message);
    }

    default void onQueryError(String message) {
        showWarning(message);
    }

    default void showWarning(String message) {
        onError(message);
    }

    /** A purchase failed; does nothing unless overridden. */
    default void onPurchaseError(String message) {
    }

    default void onSkuDetailsResponse(List details) {
        onProductsLoaded(details);
    }

    default void onProductsLoaded(List details) {
        onSkuDetailsResponse(details);
    }
}
