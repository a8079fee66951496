package stepcounter.pedometer.stepstracker.billing.removead;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Space;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatTextView;

import stepcounter.pedometer.stepstracker.R;

import unnamed.ChartLayoutConfig;
import unnamed.ClickDispatcher;
import unnamed.IapViewSupplier;
import unnamed.Lazy2;
import unnamed.RemoveAdActivity2;
import unnamed.StepUtils;

/**
 * The paywall of the food scan (subscription): a video of the scan, the price of the yearly subscription, and the
 * button that starts the purchase (ClickDispatcher kind 9). Opened by IapLauncher when the way into the scan finds no
 * subscription. The views come from {@link IapViewSupplier} by index.
 */
public final class FoodScanIapNewActivity extends RemoveAdActivity2 {
    public static final int CLINIT_MARKER = 0;
    /** Request code of the paywall when it is started for a result. */
    public static final int REQUEST_CODE = 3101;
    /** The video of the scan is started from the beginning. */
    public static final int START_CODE = 3102;
    /** Where the paywall was opened from (for the events). */
    public static final String EXTRA_SOURCE = "source";

    public int requestCode = REQUEST_CODE;

    public final Lazy2 videoView = new Lazy2(new IapViewSupplier(this, 0));
    public final Lazy2 titleView = new Lazy2(new IapViewSupplier(this, 1));
    public final Lazy2 priceView = new Lazy2(new IapViewSupplier(this, 2));
    public final Lazy2 priceBottomView = new Lazy2(new IapViewSupplier(this, 3));
    public final Lazy2 noPaymentView = new Lazy2(new IapViewSupplier(this, 4));
    public final Lazy2 termsLayout = new Lazy2(new IapViewSupplier(this, 8));
    /** The root layout. */
    public final Lazy2 contentLayout = new Lazy2(new IapViewSupplier(this, 9));
    public final Lazy2 termsView = new Lazy2(new IapViewSupplier(this, 10));
    public final Lazy2 privacyView = new Lazy2(new IapViewSupplier(this, 11));
    public final Lazy2 buttonLayout = new Lazy2(new IapViewSupplier(this, 13));
    public final Lazy2 spaceBottom = new Lazy2(new IapViewSupplier(this, 14));
    public final Lazy2 source = new Lazy2(new IapViewSupplier(this, 16));
    public final Lazy2 layoutConfig = new Lazy2(new IapViewSupplier(this, 17));
    /** The product bought here. */
    public final Lazy2 productIdLazy = new Lazy2(() -> getRemoveAdInfo().productId);

    private boolean initialized;

    public final VideoView getVideoView() {
        return (VideoView) videoView.getValue();
    }

    public final ChartLayoutConfig getLayoutConfig() {
        return (ChartLayoutConfig) layoutConfig.getValue();
    }

    /** True once the views were set up. */
    public final boolean isInitialized() {
        return initialized;
    }

    @Override
    public final boolean shouldAutoStartPurchase() {
        return false;
    }

    @Override
    public final boolean hasPendingRemoveAd() {
        return RemoveAdInfo.isAvailable(this, getRemoveAdInfo()) && !isBillingReady();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_food_scan_iap_new;
    }

    @Override
    public final RemoveAdInfo getRemoveAdInfo() {
        return RemoveAdInfo.regular;
    }

    @Override
    public final boolean isFromAdSource(Context context) {
        return StepUtils.isRemoveAdsSubscribed(context);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        ((View) buttonLayout.getValue()).setOnClickListener(new ClickDispatcher(this, 9));
        ((View) termsView.getValue()).setOnClickListener(v -> openLink(getString(R.string.food_scan_terms_url)));
        ((View) privacyView.getValue()).setOnClickListener(v -> openLink(getString(R.string.privacy_policy_url)));
        Space space = (Space) spaceBottom.getValue();
        space.post(new VideoPlaybackRunnable(this, space));
        initialized = true;
    }

    private void openLink(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void setPurchaseType(int type) {
        // the kind of purchase asked for (2: the button); the screen shows one product
    }

    @Override
    public final void refreshState() {
        String price = RemoveAdInfo.getPriceText(this, getRemoveAdInfo());
        ((AppCompatTextView) priceView.getValue()).setText(price);
        ((AppCompatTextView) priceBottomView.getValue()).setText(price);
    }

    @Override
    public final int getAdContainerId() {
        return R.id.cl_root;
    }

    @Override
    public final String getTrackingName() {
        return "FoodScanIapNew";
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (initialized && !getVideoView().isPlaying()) {
            getVideoView().start();
        }
    }
}
