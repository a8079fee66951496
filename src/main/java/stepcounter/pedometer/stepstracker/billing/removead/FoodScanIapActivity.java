package stepcounter.pedometer.stepstracker.billing.removead;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import stepcounter.pedometer.stepstracker.R;

import unnamed.AdapterHub;
import unnamed.ClickDispatcher;
import unnamed.Lazy2;
import unnamed.RemoveAdActivity2;
import unnamed.StepUtils;

/**
 * The first paywall of the food scan (where the new one is not offered, see PermissionChecker.navigateByStage): what
 * the scan does, a video of it, the price, and the button that starts the purchase (ClickDispatcher kind 8).
 */
public final class FoodScanIapActivity extends RemoveAdActivity2 {
    /** Opens this screen: AdapterHub.startFoodScanIap(FoodScanIapActivity.Companion, activity). */
    public static final AdapterHub Companion = new AdapterHub(0);
    public static final AdapterHub adapterHub = Companion;

    public final Lazy2 container = new Lazy2(() -> findViewById(R.id.cl_root));
    public final Lazy2 topIconContainer = new Lazy2(() -> findViewById(R.id.fl_top_icon));
    public final Lazy2 listView = new Lazy2(() -> findViewById(R.id.rv_features));
    public final Lazy2 bottomBar = new Lazy2(() -> findViewById(R.id.cl_bottom));
    public final Lazy2 videoView = new Lazy2(() -> findViewById(R.id.vv_food_scan_mockup));
    public final Lazy2 priceView = new Lazy2(() -> findViewById(R.id.tv_price));
    /** The product bought here. */
    public final Lazy2 productIdLazy = new Lazy2(() -> getRemoveAdInfo().productId);

    public final ConstraintLayout getContainerView() {
        return (ConstraintLayout) container.getValue();
    }

    public final RecyclerView getListView() {
        return (RecyclerView) listView.getValue();
    }

    public final View getBottomBar() {
        return (View) bottomBar.getValue();
    }

    public final VideoView getVideoView() {
        return (VideoView) videoView.getValue();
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
        return R.layout.activity_food_scan_iap;
    }

    @Override
    public final RemoveAdInfo getRemoveAdInfo() {
        return RemoveAdInfo.DEFAULT_INFO;
    }

    @Override
    public final boolean isFromAdSource(Context context) {
        return StepUtils.isRemoveAdsSubscribed(context);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        findViewById(R.id.fl_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.btn_continue).setOnClickListener(new ClickDispatcher(this, 8));
        RecyclerView list = getListView();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new FeatureAdapter(getResources().getStringArray(R.array.food_scan_iap_features)));
    }

    @Override
    public final void setPurchaseType(int type) {
        // the kind of purchase asked for (2: the button); the screen shows one product
    }

    @Override
    public final void refreshState() {
        ((AppCompatTextView) priceView.getValue()).setText(RemoveAdInfo.getPriceText(this, getRemoveAdInfo()));
    }

    @Override
    public final int getAdContainerId() {
        return R.id.cl_root;
    }

    @Override
    public final String getTrackingName() {
        return "FoodScanIap";
    }

    /** The list of what the food scan does. */
    static final class FeatureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String[] features;

        FeatureAdapter(String[] features) {
            this.features = features;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_scan_iap_feature, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_feature)).setText(features[position]);
        }

        @Override
        public int getItemCount() {
            return features.length;
        }
    }
}
