package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import stepcounter.pedometer.stepstracker.InstructionsListActivity;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.fragment.SettingsFragment;
import stepcounter.pedometer.stepstracker.view.AnimatedNumberView;
import stepcounter.pedometer.stepstracker.view.RippleView;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public int value;

    public DispatchTask(DebugTestFragment debugTestFragment) {
        this.type = 2;
        this.target = debugTestFragment;
        this.value = 18;
    }

    public DispatchTask(int value, int type, Object target) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 2: {
                DebugTestFragment frag = (DebugTestFragment) this.target;
                if (frag.isResumed() && frag.isAdded()) {
                    AnimatedNumberView numberView = frag.testNumberView;
                    if ((numberView != null ? numberView.getWindowToken() : null) != null) {
                        AnimatedNumberView currentView = frag.testNumberView;
                        if (currentView != null) {
                            currentView.setValueIfChanged(this.value, true);
                        }

                        int next = this.value + 1;
                        this.value = next;
                        if (next > 100) {
                            this.value = 0;
                        }

                    }
                }

                return;
            }
            case 4: {
                FoodScanIapActivity activity = (FoodScanIapActivity) this.target;
                int height = activity.getBottomBar().getHeight();
                View view = activity.getBottomBar();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                int margin = 0;
                if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                    layoutParams = null;
                }

                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                if (marginLayoutParams != null) {
                    margin = marginLayoutParams.bottomMargin;
                }

                int occupied = height + margin;
                int available = this.value - occupied;
                if (available > 0) {
                    // The two parsed numbers form the mockup's width/height ratio
                    Iterable<String> parts = StringUtils.split(StringResolver.resolve("", ""), new String[]{StringResolver.resolve("", "")}, 0, 6);
                    ArrayList arrayList = new ArrayList(10);

                    for (String raw : parts) {
                        arrayList.add(Float.parseFloat(raw));
                    }

                    int mockupWidth = (int) (((float) available * ((Number) arrayList.get(0)).floatValue()) / ((Number) arrayList.get(1)).floatValue());
                    ViewParent parent = activity.getMockupView().getParent();
                    ConstraintLayout constraintLayout = (ConstraintLayout) (!(parent instanceof ConstraintLayout) ? null : parent);
                    if (constraintLayout != null) {
                        ConstraintSetEditor constraintSet = new ConstraintSetEditor();
                        constraintSet.cloneFrom(constraintLayout);
                        constraintSet.setDimensionRatio(R.id.vv_food_scan_mockup, null);
                        constraintSet.constrainWidth(R.id.vv_food_scan_mockup, mockupWidth);
                        constraintSet.constrainHeight(R.id.vv_food_scan_mockup, available);
                        constraintSet.constrainWidth(R.id.iv_food_iap_sep_mask, mockupWidth);
                        constraintSet.connect(R.id.iv_food_iap_sep_mask, 6, R.id.vv_food_scan_mockup, 6);
                        constraintSet.connect(R.id.iv_food_iap_sep_mask, 7, R.id.vv_food_scan_mockup, 7);
                        constraintSet.applyTo(constraintLayout);
                    }
                }

                return;
            }
            case 5: {
                InstructionsListActivity instructionsActivity = (InstructionsListActivity) this.target;
                int position = this.value;
                RecyclerView.LayoutManager layoutManager = instructionsActivity.recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    View findViewByPosition = layoutManager.findViewByPosition(position);
                    if (findViewByPosition == null || !layoutManager.isViewPartiallyVisible(findViewByPosition, true, true)) {
                        layoutManager.scrollToPosition(position);
                    }
                }

                return;
            }
            case 8: {
                int maxWidth = this.value;
                AppCompatImageView appCompatImageView = (AppCompatImageView) this.target;
                int width = appCompatImageView.getWidth();
                if (width > 0 && width > maxWidth) {
                    ViewGroup.LayoutParams layoutParams2 = appCompatImageView.getLayoutParams();
                    if (layoutParams2 != null) {
                        layoutParams2.width = maxWidth;
                        layoutParams2.height = (int) ((((float) maxWidth) * 590.0f) / 957.0f);
                        appCompatImageView.setLayoutParams(layoutParams2);
                    }
                }

                return;
            }
            case 9: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int pos = this.value;
                RecyclerView recyclerView = settingsFragment.recyclerView;
                if (recyclerView != null) {

                    RecyclerView.ViewHolder holder = recyclerView
                            .findViewHolderForAdapterPosition(pos);
                    if (holder != null) {
                        RippleView.showRipple(holder.itemView);
                    }
                }

                return;
            }
        }
    }
}
