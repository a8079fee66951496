/*
 * Binds the rows of the Today screen's RecyclerView. A row's view type is the ordinal of its
 * TodayItem's itemType. onCreateViewHolder maps that type to a layout, and for the exercise,
 * weight, water, heart-rate and blood-pressure cards FlagHelper.useGridLayout also picks a grid or
 * list variant. bindItem switches on the same mapped ordinal and fills the holder from the item's
 * data object; a bind that carries payload 1 only replays a pending ripple on a few cards. Some
 * state lives on the adapter rather than on a holder and carries across binds: the step-state pair
 * handed to CardAnimator, the last count-up and week-goal animators, one-time logging flags and
 * fitsInline's cached measurements. Work that needs views already laid out, such as sizing ripples
 * and lock layouts, is posted to run later on the UI thread.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.core.view.ViewKt;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.imageview.ShapeableImageView;

import java.text.Bidi;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import bputils.BpUtils;
import kotlin.Unit;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.HorizontalRoundProgressView;
import stepcounter.pedometer.stepstracker.adapter.TodayRecyclerViewAdapter$ViewHolder;
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;
import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard;
import stepcounter.pedometer.stepstracker.drinkwater.utils.DrinkWaterUtils;
import stepcounter.pedometer.stepstracker.drinkwater.utils.WaterUnit;
import stepcounter.pedometer.stepstracker.fragment.BaseFragment;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import stepcounter.pedometer.stepstracker.hr.core.extension.HeartRateExtensions;
import stepcounter.pedometer.stepstracker.hr.framework.model.BpmIntervalInfo;
import stepcounter.pedometer.stepstracker.model.ItemType2;
import stepcounter.pedometer.stepstracker.model.StepState;
import stepcounter.pedometer.stepstracker.model.WeightTargetInfo;
import stepcounter.pedometer.stepstracker.model.viewmodel.TodayViewModel;
import stepcounter.pedometer.stepstracker.utils.BpHrCardUtils;
import stepcounter.pedometer.stepstracker.utils.TrackCoreEvents;
import stepcounter.pedometer.stepstracker.view.AutoFitTextView;
import stepcounter.pedometer.stepstracker.view.CalorieCircularProgressView;
import stepcounter.pedometer.stepstracker.view.CircularProgressView;
import stepcounter.pedometer.stepstracker.view.RoundRectRippleView;
import stepcounter.pedometer.stepstracker.widgets.MySpannableTextView;
import stepcounter.pedometer.stepstracker.widgets.WeekGoalView;

public final class TodayAdapter extends RecyclerView.Adapter {
    /**
     * Host fragment, possibly null. It is read to check that the activity is still alive before
     * ripple work, to ask for compact display mode, to gate the week-goal reveal on the guide and
     * pendingRefresh, and as a fallback source of step data for the combo card.
     */
    public final TodayFragment fragment;
    /**
     * Stored from the checkBPHRPermission argument. On the locked grid versions of the weight,
     * water, heart-rate and blood-pressure cards it decides whether extraView is VISIBLE (0) or
     * GONE (8).
     */
    public final boolean showExtraViews;
    /**
     * The caller's own list, not a copy, so counts and positions follow any change the caller
     * makes to it. Because of that the caller has to notify the adapter after each change, or
     * RecyclerView will read positions that no longer match.
     */
    public final List items;
    public ItemClickListener listener;
    /**
     * Step-state pair handed to CardAnimator.bind on every step-card bind. Right after that call
     * its displayed state is moved to its current state, so the following bind starts with no
     * pending transition.
     */
    public StepStateHolder stateModel;
    /**
     * Handed to CardAnimator as the previous state on the next step-card bind. It keeps the last
     * state that was active and drops back to StepState.DEFAULT whenever the current state isn't
     * active.
     */
    public StepState currentState;
    /**
     * Pixel size applied to card titles. A value of 0 or below leaves each layout's own size in
     * place, and the exercise label in the grid layout ignores this field altogether.
     */
    public float labelTextSize;
    /**
     * Animator of the week-goal reveal. While it is running, later binds don't start a second
     * reveal.
     */
    public ValueAnimator goalAnimator;
    public Object dataSource;
    public Drawable emptyDrawable;
    public Drawable placeholderDrawable;
    /**
     * valueTextSize, unitTextSize and typeface are loaded lazily by fitsInline the first time they
     * are needed. A size of 0 or below, or a null typeface, means the value hasn't been loaded
     * yet.
     */
    public float valueTextSize;
    public float unitTextSize;
    public Typeface typeface;
    /**
     * hintShown and infoShown make the weight card's locked and unlocked log events fire at most
     * once per adapter instance. The same flags are shared by the grid and the list layouts.
     */
    public boolean hintShown;
    public boolean infoShown;
    /**
     * Width available to one water value column, in pixels. fitsInline computes it on its first
     * call and reuses it for the rest of the adapter's life; 0 means it hasn't been computed yet.
     */
    public float cachedAvailableWidth;
    /**
     * The latest step count-up animator. calcAnimationDelay reads its play time to decide how long
     * the next count-up may run.
     */
    public ObjectAnimator progressAnimator;

    /**
     * Fills the header of a locked card from a CatalogItem: the icon, the title drawn in white, an
     * optional subtitle and button text, and the button background. Any of these holder views may
     * be absent from the inflated layout, so each write is null-guarded.
     */
    public static void bindCardContent(TodayRecyclerViewAdapter$ViewHolder holder, CatalogItem item, Context context) {
        AppCompatImageView iconView = holder.cardIconView;
        TextView rightHintView = holder.cardButtonView;
        TextView titleView = holder.cardTitleView;
        if (iconView != null) {
            iconView.setImageResource(item.iconRes);
        }
        if (titleView != null) {
            titleView.setText(item.titleRes);
        }
        if (titleView != null) {
            titleView.setTextColor(context.getColor(R.color.white));
        }
        // A subtitle or button-text id of 0 skips the write, so the view keeps whatever text it
        // already had. The button background, by contrast, is set from buttonBackgroundRes on
        // every call.
        int subtitleRes = item.subtitleRes;
        if (subtitleRes != 0) {
            TextView subtitleView = holder.cardSubtitleView;
            if (subtitleView != null) {
                subtitleView.setText(subtitleRes);
            }
        }
        int buttonTextRes = item.buttonTextRes;
        if (buttonTextRes != 0 && rightHintView != null) {
            rightHintView.setText(buttonTextRes);
        }
        if (rightHintView != null) {
            rightHintView.setBackgroundResource(item.buttonBackgroundRes);
        }
    }

    // Shrinks the value/unit spans until the main text fits half the screen width;
    // returns whether both texts fit side by side.
    public static boolean doesTextFit(Context context, TextView mainTextView, TextView secondTextView, String targetStr) {
        // The limit is half the screen width after a cm_dp_12 gutter, minus cm_dp_24 of padding on
        // both sides. For example, with a 1080 px screen and those dimens at 36 and 72 px, the
        // limit is (1080 - 36) / 2 - 144 = 378 px.
        float f = (context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelSize(R.dimen.cm_dp_12)) / 2.0F
                - context.getResources().getDimensionPixelSize(R.dimen.cm_dp_24) * 2.0F;
        CharSequence text = mainTextView.getText();
        SparseArray cache = TextFitUtils.textWidthCache;
        TextPaint paint = mainTextView.getPaint();
        // Each text is measured with a copy of its view's paint, so measuring can't change the
        // paint the view draws with.
        float originalTextWidth = TextFitUtils.measureSequenceWidth(text, new TextPaint(paint));
        CharSequence secondText = secondTextView.getText();
        TextPaint secondPaint = secondTextView.getPaint();
        float secondTextWidth = TextFitUtils.measureSequenceWidth(secondText, new TextPaint(secondPaint));
        float curWidth = originalTextWidth;
        int dpt = 1;
        // The loop runs only while the current text is wider than the limit; text that already
        // fits is left untouched. Each pass rebuilds the number part at cm_sp_20 minus dpt pixels
        // and the unit part at cm_sp_14 minus dpt pixels, so both parts shrink by the same step.
        while (curWidth > f) {
            CharSequence str = mainTextView.getText();
            str.getClass();
            // The unit is looked up again in the view's current text on each pass. The number span
            // covers the text from 0 up to that index, and the unit span covers the unit's own
            // length from there.
            int index = StringUtils.indexOf(str, targetStr, 0, false, 6);
            int afterIndex = targetStr.length() + index;
            SpannableStringBuilder spannable = new SpannableStringBuilder(str);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of a
            // span doesn't take on its size.
            spannable.setSpan(new AbsoluteSizeSpan(mainTextView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.cm_sp_20) - dpt), 0, index, 33);
            // The number part is drawn in the number typeface and the unit part in the unit
            // typeface. Both are wrapped in CustomTypefaceSpan so that a single TextView can hold
            // the two fonts.
            spannable.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getNumberTypeface(mainTextView.getContext()), 1), 0, index, 33);
            spannable.setSpan(new AbsoluteSizeSpan(mainTextView.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.cm_sp_14) - dpt), index, afterIndex, 33);
            spannable.setSpan(new CustomTypefaceSpan(FontManager.getInstance().getUnitTypeface(mainTextView.getContext()), 1), index, afterIndex, 33);
            // The shrunk text is written back into the view. The caller's TextView therefore keeps
            // the smaller spans whatever this method returns.
            mainTextView.setText(spannable);
            CharSequence newText = mainTextView.getText();
            TextPaint newPaint = mainTextView.getPaint();
            curWidth = TextFitUtils.measureSequenceWidth(newText, new TextPaint(newPaint));
            // The loop stops once the text is narrower than the limit, or after the pass with dpt
            // at 31. Both sizes therefore end at most 31 px below their dimens, and very long text
            // can still be wider than the limit afterwards.
            if (curWidth < f || dpt > 30) {
                break;
            }
            dpt++;
        }
        // The result uses the widths measured before any shrinking. It is true only if the
        // original main text, the second text and a cm_dp_12 gap together stay under the limit.
        // For example, with a 378 px limit, a 300 px main text, a 60 px second text and a 36 px
        // gap, 396 > 378 gives false.
        return f > originalTextWidth + secondTextWidth + context.getResources().getDimensionPixelSize(R.dimen.cm_dp_12);
    }

    /**
     * Both the holder pair and the previous state start at StepState.DEFAULT. The getClass() call
     * makes a null item list throw NullPointerException here, before any field is set.
     */
    public TodayAdapter(TodayFragment fragment, boolean checkBPHRPermission, ArrayList todayItems, ItemClickListener listener) {
        super();
        StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        todayItems.getClass();
        this.fragment = fragment;
        this.showExtraViews = checkBPHRPermission;
        this.items = todayItems;
        this.listener = listener;
        StepState defaultState;
        this.stateModel = new StepStateHolder(defaultState = StepState.DEFAULT);
        this.currentState = defaultState;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * The view type is the ordinal of the item's itemType. onCreateViewHolder and bindItem turn it
     * back into an ItemType2 through ItemTypes.fromValue, so the two mappings have to stay in step
     * with each other.
     */
    @Override
    public final int getItemViewType(int i) {
        return ((TodayItem) this.items.get(i)).itemType.ordinal();
    }

    /**
     * Makes the ripple view dp_20 larger than the target in each dimension, then fills it using
     * the target's own width and height. For example, a 300 x 120 px button with dp_20 at 60 px
     * gives a 360 x 180 px ripple. The target must already be laid out, because before layout
     * getWidth and getHeight read 0. The method does nothing once the host activity is gone.
     */
    public final void sizeRippleToView(View view, RoundRectRippleView rippleView, int fillColor) {
        if (!isFragmentActive()) {
            return;
        }
        Resources resources = view.getContext().getResources();
        ViewGroup.LayoutParams layoutParams = rippleView.getLayoutParams();
        // The same dp_20 margin is added to the width and to the height. Layout params that are
        // null are left alone, and the fill below still runs.
        int i = resources.getDimensionPixelSize(R.dimen.dp_20);
        if (layoutParams != null) {
            layoutParams.width = view.getWidth() + i;
        }
        if (layoutParams != null) {
            layoutParams.height = view.getHeight() + i;
        }
        // requestLayout applies the enlarged size on the next layout pass. The fill, though, is
        // given the target's size and not the enlarged one.
        rippleView.requestLayout();
        rippleView.applyFill(fillColor, null, view.getWidth(), view.getHeight());
    }

    /**
     * True only when a fragment was passed in and it reports its activity as alive. This guards
     * ripple work that can still run after the screen has gone away.
     */
    public final boolean isFragmentActive() {
        BaseFragment fragment = this.fragment;
        if (fragment == null) {
            fragment = null;
        }
        if (fragment == null) {
            return false;
        }
        return fragment.isActivityAlive();
    }

    // Remaining duration for the step progress animation, capped at 30 ms per step.
    public static long calcAnimationDelay(ObjectAnimator objectAnimator, int i) {
        // With no count-up running, the full 1250 ms is used whatever the step gap. While one is
        // running, the new count-up gets the time left of it, measured on a 1280 ms base once more
        // than 100 ms have played. That time is capped at 30 ms per step still to count and
        // floored at 0. For example, 400 ms played with 10 steps left gives 1280 - 400 = 880,
        // capped to 300 ms.
        long j = 1250L;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            long currentPlayTime = objectAnimator.getCurrentPlayTime();
            j = 1250L - currentPlayTime;
            if (objectAnimator.getCurrentPlayTime() > 100L) {
                j = 1280L - currentPlayTime;
            }
            // A negative step gap makes this cap negative, and the floor below then turns the
            // delay into 0.
            long max = i * 30L;
            if (j > max) {
                j = max;
            }
            if (j < 0L) {
                return 0L;
            }
        }
        return j;
    }

    /**
     * Tells whether a water value and its unit fit together on one line in a single column. It
     * measures the two strings in throwaway TextViews that use the cached number typeface and
     * sizes. The caller passes the longer of the current value and the goal, so a single test
     * covers both columns.
     */
    public final boolean fitsInline(Context context, String valueText, WaterUnit waterUnit) {
        // The available width is computed only once: the screen width less two cm_dp_24 paddings,
        // the cm_dp_10, cm_dp_70 and cm_dp_11 dimens and 10 dp, halved, minus 10 px. For example,
        // 1080 px with those at 72, 30, 210, 33 and 30 px gives (1080 - 144 - 30 - 210 - 33 - 30)
        // / 2 - 10 = 306.5 px.
        if (this.cachedAvailableWidth <= 0.0F) {
            this.cachedAvailableWidth = (context.getResources().getDisplayMetrics().widthPixels
                    - context.getResources().getDimension(R.dimen.cm_dp_24) * 2.0F
                    - context.getResources().getDimension(R.dimen.cm_dp_10)
                    - context.getResources().getDimension(R.dimen.cm_dp_70)
                    - context.getResources().getDimension(R.dimen.cm_dp_11) - UiUtils.dpToPxWithContext(context, 10.0F)) / 2.0F - 10.0F;
        }
        // The typeface and the two sizes are loaded on first use and then reused. Both strings are
        // measured with the number typeface, including the unit label.
        if (this.typeface == null) {
            this.typeface = FontManager.getInstance().getNumberTypeface(context);
        }
        if (this.valueTextSize <= 0.0F) {
            this.valueTextSize = context.getResources().getDimension(R.dimen.cm_sp_20);
        }
        if (this.unitTextSize <= 0.0F) {
            this.unitTextSize = context.getResources().getDimension(R.dimen.cm_sp_14);
        }
        // The value is measured with a trailing space, so the gap before the unit counts toward
        // the width. Unit 0 in setTextSize is TypedValue.COMPLEX_UNIT_PX, which matches the pixel
        // values that getDimension returns.
        TextView textView = new TextView(context);
        textView.setTypeface(this.typeface);
        textView.setText(valueText + " ");
        textView.setTextSize(0, this.valueTextSize);
        float measureTextWidth = TextFitUtils.measureTextWidth(textView);
        TextView textView2 = new TextView(context);
        textView2.setTypeface(this.typeface);
        textView2.setText(waterUnit.getLabel(context));
        textView2.setTextSize(0, this.unitTextSize);
        float measureTextWidth2 = TextFitUtils.measureTextWidth(textView2);
        boolean z = StepUtils.widgetsFeatureFlag;
        // The value fits when the two widths together are at most the cached width. For example,
        // 180 + 90 = 270 against 306.5 gives true.
        return this.cachedAvailableWidth >= measureTextWidth + measureTextWidth2;
    }

    /**
     * Compact mode comes from the fragment's displayModeProvider; with no fragment or no provider,
     * cards bind in normal mode. The step card asks this several times in one bind, so its parts
     * agree only if the provider answers the same way throughout.
     */
    public final boolean isCompactMode() {
        TodayFragment fragment = this.fragment;
        if (fragment == null) {
            fragment = null;
        }
        if (fragment != null) {
            DisplayModeProvider provider = fragment.displayModeProvider;
            if (provider != null) {
                return provider.isCompact();
            }
        }
        return false;
    }

    /**
     * Fills a holder for the item at the given position. It maps the view type back to an
     * ItemType2 ordinal, runs that type's branch, and afterwards reports the card as shown when
     * its catalog key has an entry. Each branch checks that the item's data has the expected class
     * before reading it. Most view lookups are null-guarded, because one holder class serves both
     * the grid and the list layouts.
     */
    public final void bindItem(TodayRecyclerViewAdapter$ViewHolder holder, int position) {
        // Boxed drawable id used as the Glide model for the food card's no-data image.
        Integer noDataImage = R.drawable.vec_food_scan_no_data;
        holder.getClass();
        TextView labelView = holder.labelView;
        AutoFitTextView goalTextView = holder.goalTextView;
        ConstraintLayout drinkContentLayout = holder.drinkContentLayout;
        Group progressGroup = holder.progressGroup;
        View extraView = holder.extraView;
        AppCompatImageView cardIconView = holder.cardIconView;
        AppCompatImageView gridIconView = holder.gridIconView;
        ConstraintLayout weightGridLayout = holder.weightGridLayout;
        TextView drinkTargetView = holder.drinkTargetView;
        TextView drinkCurrentView = holder.drinkCurrentView;
        ConstraintLayout heartRateGridLayout = holder.heartRateGridLayout;
        // A position outside the list does nothing, so the holder keeps the content from its
        // previous bind.
        if (position >= 0) {
            List items = this.items;
            if (position < items.size()) {
                Context context = holder.itemView.getContext();
                int itemViewType = getItemViewType(position);
                TodayItem item = (TodayItem) items.get(position);
                View itemView = holder.itemView;
                if (itemView instanceof ConstraintLayout) {
                    item.getClass();
                    // A ConstraintLayout row never keeps a negative minimum height.
                    if (itemView.getMinimumHeight() < 0) {
                        itemView.setMinimumHeight(0);
                    }
                }
                ItemType2.Companion.getClass();
                // The switch runs on the ordinal of the type rebuilt from the view type. A type
                // with no case of its own falls to default and is bound as a plain label.
                int ordinal = ItemTypes.fromValue(itemViewType).ordinal();
                TodayFragment fragment = this.fragment;
                boolean showExtraViews = this.showExtraViews;
                // loadedState, timeParams and found are scratch slots shared by the branches.
                // found holds the matched heart-rate interval in one branch and other values in
                // the food and combo branches.
                StepGoalInfo loadedState = null;
                LinearLayout.LayoutParams timeParams = null;
                Object found = null;
                // 8 is View.GONE. It is used where a locked card hides extraView.
                int hidden = 8;
                // The item each branch finishes with. After the switch, its catalog key decides
                // which card-shown event is tracked.
                TodayItem boundItem;
                switch (ordinal) {
                    // Feedback row: only the label text is set.
                    case 1:
                        boundItem = item;
                        if (labelView != null) {
                            labelView.setText(boundItem.getText());
                        }
                        break;
                    // Step goal card. Linking the goal line and the streak line lets them share
                    // one auto-fit result, so a single long string shrinks both.
                    case 2: {
                        boundItem = item;
                        AutoFitTextViewLinker linker = AutoFitTextView.Companion;
                        AutoFitTextView[] views = new AutoFitTextView[2];
                        AutoFitTextView goalDetailView = holder.goalDetailView;
                        views[0] = goalTextView;
                        views[1] = goalDetailView;
                        linker.getClass();
                        AutoFitTextViewLinker.linkAutoFitTextViews(views);
                        // The goal line's height is cm_dp_26 scaled by the clamped font scale; for
                        // example, 78 px times 1.3 gives 101 px. The layout params are rewritten
                        // only when the height differs, which avoids a relayout on every bind.
                        float fontScale = MathUtil.clampFontScale(context.getResources().getConfiguration().fontScale);
                        int goalHeight = (int) (context.getResources().getDimension(R.dimen.cm_dp_26) * fontScale);
                        View goalTextContainer = holder.goalTextContainer;
                        if (goalTextContainer != null) {
                            ViewGroup.LayoutParams layoutParams = goalTextContainer.getLayoutParams();
                            if (layoutParams != null && layoutParams.height != goalHeight) {
                                layoutParams.height = goalHeight;
                                View container = holder.goalTextContainer;
                                if (container != null) {
                                    container.setLayoutParams(layoutParams);
                                }
                            }
                        }
                        if (goalTextView != null) {
                            ViewGroup.LayoutParams layoutParams = goalTextView.getLayoutParams();
                            if (layoutParams != null && layoutParams.height != goalHeight) {
                                layoutParams.height = goalHeight;
                                if (goalTextView != null) {
                                    goalTextView.setLayoutParams(layoutParams);
                                }
                            }
                        }
                        // The step count's first size is the smaller of 60 sp and 60 dp times 1.3,
                        // so a large system font scale can't grow it past 1.3 times its dp size.
                        // For example, at density 3 and font scale 2, min(360, 234) gives 234 px.
                        TextView goalTV = holder.getStepCountView();
                        if (goalTV != null && goalTV.getTag() == null) {
                            goalTV.setTextSize(0,
                                    MathUtil.minOf(context.getResources().getDimension(R.dimen.cm_sp_60),
                                            context.getResources().getDimension(R.dimen.cm_dp_60) * 1.3F));
                            ViewKt.doOnLayout(goalTV, laidOut -> {
                                // the count keeps to one line: its size shrinks to the width it was given
                                float fitted = TextFitUtils.fitTextSizeToWidth(goalTV, goalTV.getWidth(), goalTV.getTextSize(),
                                        goalTV.getTextSize() / 2.0F, 1, goalTV.getText());
                                goalTV.setTextSize(0, fitted);
                                return Unit.INSTANCE;
                            });
                            // The tag marks the sizing as done, so a recycled holder doesn't
                            // shrink the count again starting from an already reduced size.
                            goalTV.setTag(Boolean.TRUE);
                        }
                        // Data of any other class leaves the whole step card as it was.
                        if (boundItem.getData() instanceof StepGoalInfo) {
                            Object data = boundItem.getData();
                            data.getClass();
                            StepGoalInfo stepGoalInfo = (StepGoalInfo) data;
                            // The localized step label used in the goal line below.
                            String countLabel = LocaleHelper.getCountLabel(stepGoalInfo.getSteps(), context);
                            ProgressBar progressBar = holder.getStepProgressBar();
                            progressBar.getClass();
                            // The progress bar's maximum comes from the step info. The bar's
                            // current value is read further down to size the count-up's duration
                            // cap.
                            progressBar.setMax(stepGoalInfo.getMaxProgress());
                            // The shown count is reset to 0 every time for states 3 and 4. For
                            // states 0 and 5 it is reset only when the count already shows the
                            // target. After a reset, the branch below counts up again from zero.
                            if ((stepGoalInfo.getState() == 0 || stepGoalInfo.getState() == 3 || stepGoalInfo.getState() == 4
                                    || stepGoalInfo.getState() == 5) && ((stepGoalInfo.getState() == 0
                                    || stepGoalInfo.getState() == 5) && holder.displayedSteps == stepGoalInfo.getSteps()
                                    || stepGoalInfo.getState() == 3 || stepGoalInfo.getState() == 4)) {
                                holder.displayedSteps = 0;
                                holder.setSteps(0);
                            }
                            // The count goes up when the shown count is below the target and
                            // animators are enabled. The target is stored first, so a rebind
                            // during the animation already sees it as shown. The property name
                            // comes from StringResolver, and ObjectAnimator needs a matching
                            // setter on the holder. For example, a target of 5000 with the bar at
                            // 4990 and no count-up running gives a 1250 ms animation.
                            if (holder.displayedSteps < stepGoalInfo.getSteps() && !isAnimationDisabled()) {
                                holder.displayedSteps = stepGoalInfo.getSteps();
                                // The target minus the bar's current progress is the step gap fed
                                // into the 30 ms-per-step cap.
                                long delay = calcAnimationDelay(this.progressAnimator, stepGoalInfo.getSteps() - progressBar.getProgress());
                                ObjectAnimator newAnimator = ObjectAnimator.ofInt(holder,
                                        StringResolver.resolve("", ""), new int[]{holder.getSteps(), stepGoalInfo.getSteps()})
                                        .setDuration(delay);
                                newAnimator.getClass();
                                // With auto-cancel on, starting this animator cancels any running
                                // ObjectAnimator on the same holder and property, so two count-ups
                                // never compete for the number.
                                newAnimator.setAutoCancel(true);
                                newAnimator.start();
                                this.progressAnimator = newAnimator;
                            } else if (holder.displayedSteps == stepGoalInfo.getSteps() && stepGoalInfo.getSteps() != 0) {
                                Animator objectAnimator = this.progressAnimator;
                                if (objectAnimator != null && !objectAnimator.isRunning()
                                        && holder.displayedSteps == stepGoalInfo.getSteps()) {
                                    holder.displayedSteps = stepGoalInfo.getSteps();
                                    holder.setSteps(stepGoalInfo.getSteps());
                                }
                            } else {
                                Animator objectAnimator = this.progressAnimator;
                                if (objectAnimator != null) {
                                    objectAnimator.cancel();
                                }
                                holder.displayedSteps = stepGoalInfo.getSteps();
                                holder.setSteps(stepGoalInfo.getSteps());
                            }
                            if (goalTextView != null) {
                                int goal = stepGoalInfo.getGoal();
                                // The goal line is a resolved prefix, then the goal number and the
                                // localized step label, joined by a space.
                                goalTextView.setText(StringResolver.resolve("", "") + goal + " " + countLabel);
                            }
                            TextView goalDetailText = holder.goalDetailView;
                            if (goalDetailText != null) {
                                // The streak line is formatted in the app's locale with two
                                // arguments: a string resource and the number of streak days.
                                goalDetailText.setText(String.format(LocaleHelper.getAppLocale(context), StringResolver.resolve("", ""),
                                        Arrays.copyOf(new Object[]{context.getString(2131886454),
                                                Integer.valueOf(stepGoalInfo.getStreakDays())}, 2)));
                            }
                            ((CardAnimator) holder.stepAnimator.getValue()).bind(this.stateModel, stepGoalInfo.getStepState(), this.currentState);
                            // After CardAnimator has been given the pair, the new step state and
                            // the previous active state, the pair's displayed state is moved to
                            // its current state. This stops the same transition from replaying on
                            // the next bind.
                            StepState displayed = this.stateModel.getDisplayed();
                            StepStateHolder stepStateHolder = this.stateModel;
                            StepState current = stepStateHolder.current;
                            if (displayed != current) {
                                this.stateModel = StepStateHolder.withDisplayed(stepStateHolder, current);
                            }
                            // Only an active state is remembered as the previous one; otherwise
                            // the next bind starts from DEFAULT.
                            this.currentState = this.stateModel.current.isActive() ? this.stateModel.current : StepState.DEFAULT;
                            View goalBar = holder.getGoalBarView();
                            if (goalBar != null) {
                                // The goal bar is cm_dp_26 tall in compact mode and cm_dp_24
                                // otherwise. Its params are rewritten only when their height
                                // differs.
                                int dimensionPixelSize = context.getResources()
                                        .getDimensionPixelSize(isCompactMode() ? R.dimen.cm_dp_26 : R.dimen.cm_dp_24);
                                ViewGroup.LayoutParams layoutParams = goalBar.getLayoutParams();
                                if (layoutParams == null || layoutParams.height != dimensionPixelSize) {
                                    ViewGroup.LayoutParams layoutParams2 = goalBar.getLayoutParams();
                                    if (layoutParams2 != null) {
                                        layoutParams2.height = dimensionPixelSize;
                                    } else {
                                        layoutParams2 = null;
                                    }
                                    goalBar.setLayoutParams(layoutParams2);
                                }
                            }
                            int visibility;
                            // Compact mode hides the step icon, unit and divider with GONE; normal
                            // mode shows them with VISIBLE.
                            if (isCompactMode()) {
                                visibility = 8;
                            } else {
                                visibility = 0;
                            }
                            View stepIconView = holder.getStepIconView();
                            if (stepIconView != null) {
                                stepIconView.setVisibility(visibility);
                            }
                            View stepUnitView = holder.getStepUnitView();
                            if (stepUnitView != null) {
                                stepUnitView.setVisibility(visibility);
                            }
                            View stepDividerView = holder.getStepDividerView();
                            if (stepDividerView != null) {
                                stepDividerView.setVisibility(visibility);
                            }
                            // Compact mode hides the week chart whatever weekGoalMode says.
                            // Otherwise, mode 0 collapses the chart to zero height and hides it,
                            // mode 1 shows it at full alpha, and any other value may play the
                            // reveal.
                            if (isCompactMode()) {
                                View weekGoal = holder.getWeekGoalView();
                                if (weekGoal != null) {
                                    weekGoal.setVisibility(8);
                                }
                                boolean flag = StepUtils.widgetsFeatureFlag;
                            } else {
                                // Mode 0 sets the height to 0 as well as GONE, so a later reveal
                                // starts from zero height.
                                int weekGoalMode = stepGoalInfo.weekGoalMode;
                                if (weekGoalMode == 0) {
                                    View weekGoal = holder.getWeekGoalView();
                                    if (weekGoal != null) {
                                        ViewGroup.LayoutParams layoutParams = weekGoal.getLayoutParams();
                                        if (layoutParams != null) {
                                            layoutParams.height = 0;
                                        }
                                        weekGoal.setVisibility(8);
                                        boolean flag = StepUtils.widgetsFeatureFlag;
                                    }
                                } else if (weekGoalMode == 1) {
                                    // Mode 1 shows the chart at once, with no reveal and no
                                    // bookkeeping.
                                    View weekGoal = holder.getWeekGoalView();
                                    if (weekGoal != null) {
                                        View weekGoalAgain = holder.getWeekGoalView();
                                        if (weekGoalAgain != null) {
                                            weekGoalAgain.setAlpha(1.0F);
                                        }
                                        weekGoal.setVisibility(0);
                                        boolean flag = StepUtils.widgetsFeatureFlag;
                                    }
                                } else {
                                    View weekGoal = holder.getWeekGoalView();
                                    // && binds tighter than ||, so mode 2 always enters the reveal
                                    // branch. Other modes enter it only when the chart is
                                    // currently GONE; a chart that is already visible in those
                                    // modes is simply shown at full alpha.
                                    if (weekGoal != null && weekGoal.getVisibility() == 8 || stepGoalInfo.weekGoalMode == 2) {
                                        WeekGoalView weekGoalView = holder.getWeekGoalView();
                                        if (weekGoalView != null) {
                                            ValueAnimator valueAnimator = this.goalAnimator;
                                            // No second reveal starts while one is running. A
                                            // reveal also needs the fragment to exist, no guide to
                                            // be showing and a refresh to be pending; otherwise
                                            // the chart is left exactly as it was.
                                            if (valueAnimator == null || !valueAnimator.isRunning()) {
                                                if (fragment != null && !fragment.isGuideShowing() && fragment.pendingRefresh) {
                                                    // The reveal height is the star icon's height, a 7
                                                    // dp gap, the height of one cm_sp_12 line in the
                                                    // number typeface, and another 7 dp gap. For
                                                    // example, at density 3: 48 + 21 + 45 + 21 = 135 px,
                                                    // which is then raised to the 58 dp floor of 174 px.
                                                    Drawable goalStarDrawable = ActivityHelper.getDrawable(R.drawable.vec_ic_goal_star,
                                                            weekGoalView.getContext());
                                                    int targetHeight;
                                                    if (goalStarDrawable != null) {
                                                        goalStarDrawable.setBounds(0, 0, goalStarDrawable.getIntrinsicWidth(),
                                                                goalStarDrawable.getIntrinsicHeight());
                                                        int intrinsicHeight = goalStarDrawable.getIntrinsicHeight();
                                                        int gap = UiUtils.dpToPxWithContext(weekGoalView.getContext(), 7.0F);
                                                        TextView dummyTextView = new TextView(weekGoalView.getContext());
                                                        dummyTextView.setTextSize(0,
                                                                weekGoalView.getContext().getResources()
                                                                        .getDimension(R.dimen.cm_sp_12));
                                                        dummyTextView.setTypeface(FontManager.getInstance().getNumberTypeface(weekGoalView.getContext()));
                                                        Paint.FontMetrics fontMetrics = dummyTextView.getPaint()
                                                                .getFontMetrics();
                                                        targetHeight = intrinsicHeight + gap
                                                                + (int) (fontMetrics.bottom - fontMetrics.top) + gap;
                                                    } else {
                                                        targetHeight = 0;
                                                    }
                                                    // A missing star drawable gives 0, which is replaced
                                                    // by 60 dp. Whatever the result, it is then raised
                                                    // to at least 58 dp.
                                                    if (targetHeight == 0) {
                                                        targetHeight = UiUtils.dpToPxWithContext(context, 60.0F);
                                                    }
                                                    int minHeight = UiUtils.dpToPxWithContext(context, 58.0F);
                                                    if (targetHeight < minHeight) {
                                                        targetHeight = minHeight;
                                                    }
                                                    // The chart starts at zero height and is made
                                                    // visible before the animator runs from 0 to the
                                                    // target height.
                                                    ViewGroup.LayoutParams layoutParams = weekGoalView.getLayoutParams();
                                                    if (layoutParams != null) {
                                                        layoutParams.height = 0;
                                                    }
                                                    weekGoalView.setVisibility(0);
                                                    ValueAnimator newAnimator = ValueAnimator.ofInt(0, targetHeight);
                                                    newAnimator.setInterpolator(new AccelerateInterpolator());
                                                    newAnimator.addUpdateListener(new PhaseUpdateListener(weekGoalView, 12));
                                                    // When the reveal ends, the height becomes
                                                    // WRAP_CONTENT, so on later binds the chart sizes to
                                                    // its content instead of staying at the computed
                                                    // height.
                                                    newAnimator.addListener(new AnimatorListenerAdapter() {
                                                        @Override
                                                        public void onAnimationEnd(Animator animation) {
                                                            ViewGroup.LayoutParams params = weekGoalView.getLayoutParams();
                                                            if (params != null) {
                                                                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                                weekGoalView.setLayoutParams(params);
                                                            }
                                                        }
                                                    });
                                                    // The reveal runs for 320 ms with acceleration and
                                                    // is stored so that later binds can see whether it
                                                    // is still running.
                                                    newAnimator.setDuration(320L);
                                                    newAnimator.start();
                                                    this.goalAnimator = newAnimator;
                                                    boolean flag = StepUtils.widgetsFeatureFlag;
                                                    // This bookkeeping runs right after start() rather
                                                    // than at the animation's end, so it happens even if
                                                    // the reveal is cancelled later. It tells the step
                                                    // info that the goal animation has run and updates
                                                    // three ConfigAdapter values with the chart's
                                                    // context.
                                                    stepGoalInfo.onGoalAnimated();
                                                    ConfigAdapter configAdapter = FlagHelper.helper;
                                                    Context context1 = weekGoalView.getContext();
                                                    context1.getClass();
                                                    configAdapter.getClass();
                                                    ConfigAdapter.markWeekGoalShown(context1);
                                                    Context context2 = weekGoalView.getContext();
                                                    context2.getClass();
                                                    ConfigAdapter.setWeekGoalShownFlag(1, context2);
                                                    Context context3 = weekGoalView.getContext();
                                                    context3.getClass();
                                                    ConfigAdapter.setWeekGoalPending(0, context3);
                                                } else {
                                                    boolean flag = StepUtils.widgetsFeatureFlag;
                                                }
                                            }
                                        }
                                    } else {
                                        View weekGoalShown = holder.getWeekGoalView();
                                        if (weekGoalShown != null) {
                                            View weekGoalAgain = holder.getWeekGoalView();
                                            if (weekGoalAgain != null) {
                                                weekGoalAgain.setAlpha(1.0F);
                                            }
                                            weekGoalShown.setVisibility(0);
                                            boolean flag = StepUtils.widgetsFeatureFlag;
                                        }
                                    }
                                }
                            }
                            // States 4, 5 and 6 turn on the chart's skip-new-data-check flag
                            // before the new week data is set.
                            if (stepGoalInfo.getState() == 4 || stepGoalInfo.getState() == 5 || stepGoalInfo.getState() == 6) {
                                WeekGoalView weekGoalView = holder.getWeekGoalView();
                                if (weekGoalView != null) {
                                    weekGoalView.setSkipNewDataCheck(true);
                                }
                            }
                            WeekGoalView weekGoalView = holder.getWeekGoalView();
                            if (weekGoalView != null) {
                                // The chart's has-data flag is true for any state above 0, and
                                // todayIndex marks today's column.
                                weekGoalView.setWeekData(stepGoalInfo.weekValues, stepGoalInfo.weekGoals, stepGoalInfo.weekDays,
                                        stepGoalInfo.getState() > 0, stepGoalInfo.todayIndex);
                            }
                            // lastAnimatedValue is reset to -1 only outside compact mode.
                            if (!isCompactMode()) {
                                stepGoalInfo.lastAnimatedValue = -1;
                            }
                            // The more button shows a highlighted icon while a new guide is
                            // available, and the plain icon otherwise.
                            boolean hasNewGuide = stepGoalInfo.hasNewGuide();
                            AppCompatImageView moreButton = holder.moreButton;
                            if (hasNewGuide) {
                                if (moreButton != null) {
                                    moreButton.setImageResource(R.drawable.vec_ic_more_guide_new_highlight);
                                }
                            } else if (moreButton != null) {
                                moreButton.setImageResource(R.drawable.vec_ic_more);
                            }
                        }
                        break;
                    }
                    // Exercise card. The title-size override is applied only in the list layout.
                    case 3: {
                        boundItem = item;
                        float labelTextSize = this.labelTextSize;
                        if (labelTextSize > 0.0F && !FlagHelper.useGridLayout && labelView != null) {
                            labelView.setTextSize(0, labelTextSize);
                        }
                        // Data of any other class leaves the texts and the auto-fit links as they
                        // were.
                        if (boundItem.getData() instanceof ExerciseStatus) {
                            Object data = boundItem.getData();
                            data.getClass();
                            ExerciseStatus exerciseStatus = (ExerciseStatus) data;
                            TextView walkTimeTv = holder.exerciseTimeView;
                            if (walkTimeTv != null) {
                                walkTimeTv.setText(exerciseStatus.getTimeText());
                            }
                            TextView walkDistanceTv = holder.exerciseDistanceView;
                            if (walkDistanceTv != null) {
                                walkDistanceTv.setText(exerciseStatus.getDistanceText());
                            }
                            TextView caloriesTv = holder.exerciseCaloriesView;
                            if (caloriesTv != null) {
                                caloriesTv.setText(exerciseStatus.getCaloriesText());
                            }
                            TextView txtStep = holder.exerciseStepsView;
                            if (txtStep != null) {
                                txtStep.setText(exerciseStatus.getStepsText());
                            }
                            // Time, distance and calories are linked into one auto-fit group, and
                            // the steps value into another with its label and unit, so the views
                            // in each group shrink together.
                            AutoFitTextViewLinker linker = AutoFitTextView.Companion;
                            AutoFitTextView[] views = {holder.exerciseTimeView, holder.exerciseDistanceView, holder.exerciseCaloriesView};
                            linker.getClass();
                            AutoFitTextViewLinker.linkAutoFitTextViews(views);
                            AutoFitTextViewLinker.linkAutoFitTextViews(holder.exerciseStepsView, holder.getStepsLabelView(), holder.getStepsUnitView());
                        }
                        break;
                    }
                    // Weight card. In the grid layout, hidden shows the locked grid and hides the
                    // weight grid; the list layout swaps its own content and locked views on the
                    // same flag.
                    case 5: {
                        boundItem = item;
                        if (boundItem.getData() instanceof WeightTargetInfo) {
                            Object data = boundItem.getData();
                            data.getClass();
                            WeightTargetInfo weightInfo = (WeightTargetInfo) data;
                            if (FlagHelper.useGridLayout) {
                                View lockedGridView = holder.getWeightLockedGridView();
                                if (lockedGridView != null) {
                                    lockedGridView.setVisibility(weightInfo.hidden ? 0 : 8);
                                }
                                if (weightGridLayout != null) {
                                    weightGridLayout.setVisibility(!weightInfo.hidden ? 0 : 8);
                                }
                                // Locked grid card: the first locked bind on this adapter logs an
                                // event, then the icon, unlock texts and button background are
                                // set.
                                if (weightInfo.hidden) {
                                    if (!this.hintShown) {
                                        this.hintShown = true;
                                        CommonUtils4.logEvent(context, StringResolver.resolve("", ""),
                                                StringResolver.resolve("", ""));
                                    }
                                    if (cardIconView != null) {
                                        cardIconView.setImageResource(R.drawable.icon_weight);
                                    }
                                    TextView lockedButton = holder.getLockedButton();
                                    if (lockedButton != null) {
                                        lockedButton.setText(context.getString(2131887458));
                                    }
                                    TextView lockedTitle = holder.getLockedTitleView();
                                    if (lockedTitle != null) {
                                        lockedTitle.setText(context.getString(2131887929));
                                    }
                                    View lockedButtonView = holder.getLockedButton();
                                    if (lockedButtonView != null) {
                                        lockedButtonView.setBackgroundResource(R.drawable.btn_color_0fa94f);
                                    }
                                    // The extra view follows showExtraViews only here, in the
                                    // locked state.
                                    if (extraView != null) {
                                        extraView.setVisibility(showExtraViews ? 0 : 8);
                                    }
                                    TextView unlockTip = holder.getUnlockTipView();
                                    if (unlockTip != null) {
                                        unlockTip.setText(context.getString(2131887139));
                                    }
                                    View unlockTipView = holder.getUnlockTipView();
                                    if (unlockTipView != null) {
                                        unlockTipView.setVisibility(0);
                                    }
                                    View unlockTipPost = holder.getUnlockTipView();
                                    if (unlockTipPost != null) {
                                        // LockLayoutUpdater and RippleColorRunnable are posted so
                                        // that they run later on the UI thread, after the pending
                                        // layout pass has given the views real sizes. Each call
                                        // site passes its own integer to these classes.
                                        unlockTipPost.post(new LockLayoutUpdater(this, holder, 0));
                                    }
                                    TextView buttonForRipple = holder.getLockedButton();
                                    if (buttonForRipple != null) {
                                        buttonForRipple.post(new RippleColorRunnable(this, buttonForRipple, holder, boundItem, 0));
                                    }
                                } else {
                                    // Unlocked grid card: the first unlocked bind on this adapter
                                    // logs an event. The value view's base size is then set to
                                    // cm_sp_20 in pixels before any new text goes in.
                                    if (!this.infoShown) {
                                        this.infoShown = true;
                                        CommonUtils4.logEvent(context, StringResolver.resolve("", ""),
                                                StringResolver.resolve("", ""));
                                    }
                                    TextView currentValue = holder.getCurrentValueView();
                                    if (currentValue != null) {
                                        currentValue.setTextSize(0, context.getResources().getDimension(R.dimen.cm_sp_20));
                                    }
                                    View noDataView = holder.getNoDataView();
                                    if (noDataView != null) {
                                        noDataView.setVisibility(8);
                                    }
                                    if (gridIconView != null) {
                                        gridIconView.setImageResource(R.drawable.icon_weight);
                                    }
                                    TextView unlockedButton = holder.getUnlockedButton();
                                    if (unlockedButton != null) {
                                        unlockedButton.setText(context.getString(2131887890));
                                    }
                                    TextView unlockedTitle = holder.getUnlockedTitleView();
                                    if (unlockedTitle != null) {
                                        unlockedTitle.setText(context.getString(2131887929));
                                    }
                                    View unlockedButtonView = holder.getUnlockedButton();
                                    if (unlockedButtonView != null) {
                                        unlockedButtonView.setBackgroundResource(R.drawable.btn_color_313137);
                                    }
                                    // Reached means the state is ACHIEVED. It shows the progress
                                    // group and turns the target line into an underlined link
                                    // whose clicks go to the holder's onClick. Otherwise the
                                    // target line shows the subtitle and its clicks go through a
                                    // ClickDispatcher.
                                    int reached;
                                    if (weightInfo.state == WeightTargetInfo.WeightTargetState.ACHIEVED) {
                                        reached = 1;
                                    } else {
                                        reached = 0;
                                    }
                                    if (progressGroup != null) {
                                        progressGroup.setVisibility(reached != 0 ? 0 : 8);
                                    }
                                    // joinWithDirection joins the formatted weight and its unit
                                    // for the layout direction, and applySizeSpans then sizes the
                                    // unit part separately from the number.
                                    String weightText = LocaleHelper.joinWithDirection(context,
                                            Preconditions3.formatWeight(context, weightInfo.currentWeight), weightInfo.unitLabel);
                                    TextView mCurValueTv = holder.getCurrentValueView();
                                    if (mCurValueTv != null) {
                                        BpHrCardUtils bpHrCardUtils = BpHrCardUtils.INSTANCE;
                                        context.getClass();
                                        String unit = weightInfo.unitLabel;
                                        bpHrCardUtils.getClass();
                                        mCurValueTv.setText(BpHrCardUtils.applySizeSpans(context, weightText, unit));
                                    }
                                    if (reached != 0) {
                                        TextView mRealTargetValueTv = holder.getTargetValueView();
                                        if (mRealTargetValueTv != null) {
                                            mRealTargetValueTv.setText(StepUtils.underline(context.getString(2131887464)));
                                        }
                                        View targetClickView = holder.getTargetValueView();
                                        if (targetClickView != null) {
                                            targetClickView.setOnClickListener(clicked -> holder.onClick(clicked));
                                        }
                                    } else {
                                        View targetClickView = holder.getTargetValueView();
                                        if (targetClickView != null) {
                                            targetClickView.setOnClickListener(new ClickDispatcher(holder, 27));
                                        }
                                        TextView mRealTargetValueTv = holder.getTargetValueView();
                                        if (mRealTargetValueTv != null) {
                                            mRealTargetValueTv.setText(weightInfo.subtitle.toString());
                                        }
                                    }
                                    // The separator gets the vec_ic_line image and cm_dp_5 margins
                                    // on sides 6 and 7, applied straight away to the weight grid.
                                    AppCompatImageView partition = holder.getSeparatorView();
                                    if (partition != null) {
                                        partition.setImageResource(R.drawable.vec_ic_line);
                                        ConstraintSetEditor constraintSet = new ConstraintSetEditor();
                                        constraintSet.cloneFrom(weightGridLayout);
                                        constraintSet.setMargin(partition.getId(), 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                        constraintSet.setMargin(partition.getId(), 7,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                        constraintSet.applyTo(weightGridLayout);
                                    }
                                    context.getClass();
                                    TextView mCurValueTv2 = holder.getCurrentValueView();
                                    mCurValueTv2.getClass();
                                    TextView mRealTargetValueTv5 = holder.getTargetValueView();
                                    mRealTargetValueTv5.getClass();
                                    // doesTextFit may shrink the current value's spans as a side
                                    // effect, and its result picks one of two arrangements. Both
                                    // arrangements start from a clone of the grid's live
                                    // constraints, so each has to set or clear every link the
                                    // other one changes. That is why the non-fitting arrangement
                                    // clears tv_target's side-5 link, which the fitting one sets.
                                    boolean isTextFit = doesTextFit(context, mCurValueTv2, mRealTargetValueTv5, weightInfo.unitLabel);
                                    ConstraintSetEditor layoutSet = cloneOf(weightGridLayout);
                                    if (isTextFit) {
                                        layoutSet.connect(R.id.view_line, 6, R.id.tv_current, 7);
                                        layoutSet.connect(R.id.view_line, 3, R.id.tv_target, 3);
                                        layoutSet.connect(R.id.view_line, 4, R.id.tv_target, 4);
                                        layoutSet.setMargin(R.id.view_line, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                        layoutSet.connect(R.id.tv_target, 6, R.id.view_line, 7);
                                        layoutSet.connect(R.id.tv_target, 5, R.id.tv_current, 5);
                                        layoutSet.setMargin(R.id.tv_target, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                    } else {
                                        // In the non-fitting arrangement, a target line that isn't
                                        // reached gets its subtitle again with a leading space,
                                        // replacing the text set above.
                                        if (reached == 0) {
                                            TextView mRealTargetValueTv6 = holder.getTargetValueView();
                                            if (mRealTargetValueTv6 != null) {
                                                mRealTargetValueTv6.setText(" " + weightInfo.subtitle);
                                            }
                                        }
                                        layoutSet.setMargin(R.id.view_line, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_2));
                                        layoutSet.connect(R.id.view_line, 6, R.id.tv_current, 6);
                                        layoutSet.connect(R.id.view_line, 3, R.id.tv_target, 3);
                                        layoutSet.connect(R.id.view_line, 4, R.id.tv_target, 4);
                                        layoutSet.connect(R.id.tv_target, 3, R.id.tv_current, 4);
                                        layoutSet.connect(R.id.tv_target, 6, R.id.view_line, 7);
                                        // The target's margin next to the line is cm_dp_3 when
                                        // reached and 0 otherwise.
                                        if (reached != 0) {
                                            layoutSet.setMargin(R.id.tv_target, 6,
                                                    context.getResources().getDimensionPixelSize(R.dimen.cm_dp_3));
                                        } else {
                                            layoutSet.setMargin(R.id.tv_target, 6, 0);
                                        }
                                        layoutSet.clear(R.id.tv_target, 5);
                                    }
                                    layoutSet.applyTo(weightGridLayout);
                                    // The progress ring is shown in green and animates to
                                    // progressPercent over 1500 ms, starting from lastProgress
                                    // when hasLastProgress is set. Both percentages are truncated
                                    // to int.
                                    CircularProgressView mCircularProgressBarView = holder.getCircularProgressView();
                                    if (mCircularProgressBarView != null) {
                                        mCircularProgressBarView.setVisibility(0);
                                        mCircularProgressBarView.setColors(R.color.color_14eb7c, R.color.color_0fa94f);
                                        mCircularProgressBarView.setProgressAnimated((int) weightInfo.progressPercent, 1500L,
                                                weightInfo.hasLastProgress, (int) weightInfo.lastProgress, true);
                                    }
                                    // The icon background and the tick image use the green
                                    // variants, matching the weight card's colours.
                                    AppCompatImageView progressIconView = holder.progressIconView;
                                    if (progressIconView != null) {
                                        progressIconView.setBackgroundResource(R.drawable.shape_circle_green_a20);
                                    }
                                    ImageView goalTickView = holder.goalTickView;
                                    if (goalTickView != null) {
                                        goalTickView.setImageResource(R.drawable.vec_tick_circle_green);
                                    }
                                }
                            } else {
                                // List layout: the title sizes are overridden only when
                                // labelTextSize is positive. The content view and the locked view
                                // are then swapped on hidden.
                                if (this.labelTextSize > 0.0F) {
                                    TextView lockedTitle = holder.getLockedTitleView();
                                    if (lockedTitle != null) {
                                        lockedTitle.setTextSize(0, this.labelTextSize);
                                    }
                                    TextView unlockedTitle = holder.getUnlockedTitleView();
                                    if (unlockedTitle != null) {
                                        unlockedTitle.setTextSize(0, this.labelTextSize);
                                    }
                                }
                                View contentView = holder.getWeightContentView();
                                if (contentView != null) {
                                    contentView.setVisibility(!weightInfo.hidden ? 0 : 8);
                                }
                                View lockedView = holder.getWeightLockedView();
                                if (lockedView != null) {
                                    lockedView.setVisibility(weightInfo.hidden ? 0 : 8);
                                }
                                if (weightInfo.hidden) {
                                    if (!this.hintShown) {
                                        this.hintShown = true;
                                        CommonUtils4.logEvent(context, StringResolver.resolve("", ""),
                                                StringResolver.resolve("", ""));
                                    }
                                    // Locked list card: the header comes from the weight catalog
                                    // entry, the message becomes the tip, and a ripple is posted
                                    // for the unlock button.
                                    CatalogItem weightItem = ItemCatalog.weightItem;
                                    context.getClass();
                                    bindCardContent(holder, weightItem, context);
                                    TextView txtOperate = holder.getLockedTipView();
                                    if (txtOperate != null) {
                                        txtOperate.setText(weightInfo.message);
                                    }
                                    TextView mDummyTextView2 = holder.getLockedButton();
                                    if (mDummyTextView2 != null) {
                                        mDummyTextView2.post(new RippleColorRunnable(this, mDummyTextView2, holder, boundItem, 1));
                                    }
                                } else {
                                    if (!this.infoShown) {
                                        this.infoShown = true;
                                        CommonUtils4.logEvent(context, StringResolver.resolve("", ""),
                                                StringResolver.resolve("", ""));
                                    }
                                    int reached;
                                    // Reached again means ACHIEVED. The status icon is a green
                                    // tick when reached and a scale otherwise, and reachedView
                                    // follows the same flag.
                                    if (weightInfo.state == WeightTargetInfo.WeightTargetState.ACHIEVED) {
                                        reached = 1;
                                    } else {
                                        reached = 0;
                                    }
                                    AppCompatImageView statusIcon = holder.getWeightStatusIcon();
                                    if (statusIcon != null) {
                                        statusIcon.setImageResource(reached != 0 ? R.drawable.vec_tick_circle_green
                                                : R.drawable.ic_weight_scale);
                                    }
                                    View reachedView = holder.reachedView;
                                    if (reachedView != null) {
                                        reachedView.setVisibility(reached != 0 ? 0 : 8);
                                    }
                                    TextView weightValueView = holder.getWeightValueView();
                                    if (weightValueView != null) {
                                        WeightAchievementUtils weightAchievementUtils = WeightAchievementUtils.instance;
                                        context.getClass();
                                        // buildSizedText is given the full value-with-unit string,
                                        // the number on its own, and the cm_sp_14 and cm_sp_20
                                        // pixel sizes, so the number and the unit can be sized
                                        // separately.
                                        String string2 = LocaleHelper.joinWithDirection(context,
                                                Preconditions3.formatWeight(context, weightInfo.currentWeight), weightInfo.unitLabel);
                                        String string3 = Preconditions3.formatWeight(context, weightInfo.currentWeight);
                                        float smallSize = context.getResources().getDimension(R.dimen.cm_sp_14);
                                        float largeSize = context.getResources().getDimension(R.dimen.cm_sp_20);
                                        weightAchievementUtils.getClass();
                                        weightValueView.setText(WeightAchievementUtils.buildSizedText(context, string2, string3, smallSize, largeSize));
                                    }
                                    TextView txtLabelUnlock = holder.getWeightTargetView();
                                    if (txtLabelUnlock != null) {
                                        txtLabelUnlock.setText(weightInfo.subtitle);
                                    }
                                    CircularProgressView mCircularProgressBarView3 = holder.getCircularProgressView();
                                    if (mCircularProgressBarView3 != null) {
                                        mCircularProgressBarView3.setProgressAnimated((int) weightInfo.progressPercent, 1500L,
                                                weightInfo.hasLastProgress, (int) weightInfo.lastProgress, true);
                                    }
                                    // A message that contains the StringResolver marker is treated
                                    // as HTML. Every StyleSpan produced by the HTML parse, such as
                                    // a bold or italic run, gets a LinkSpanClick over the same
                                    // range, so the emphasized words become tappable.
                                    // applyLinkStyle then styles the result.
                                    CharSequence tip = weightInfo.message;
                                    if (StringUtils.contains(tip, StringResolver.resolve("", ""), false)) {
                                        Spanned htmlText = HtmlCompat.fromHtml(weightInfo.message.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
                                        htmlText.getClass();
                                        SpannableStringBuilder spannableText = new SpannableStringBuilder(htmlText);
                                        StyleSpan[] spans = spannableText.getSpans(0, spannableText.length(), StyleSpan.class);
                                        if (spans != null && spans.length != 0) {
                                            for (StyleSpan span : spans) {
                                                int spanStart = spannableText.getSpanStart(span);
                                                int spanEnd = spannableText.getSpanEnd(span);
                                                spannableText.setSpan(new LinkSpanClick(holder, context), spanStart, spanEnd, 33);
                                            }
                                        }
                                        context.getClass();
                                        SpannableStringBuilder linkedText = Preconditions3.applyLinkStyle(spannableText, context, false, 0);
                                        MySpannableTextView mRightTextView = holder.tipTextView;
                                        // The same movement method is given to both setters, so
                                        // taps on the link spans reach their click handlers.
                                        ClickableSpanMovementMethod movementMethod = new ClickableSpanMovementMethod();
                                        mRightTextView.setLinkTouchMovementMethod(movementMethod);
                                        mRightTextView.setMovementMethod(movementMethod);
                                        mRightTextView.setText(linkedText);
                                    } else {
                                        // A plain message switches off clicking on the tip view
                                        // and sets the message text as it is.
                                        holder.tipTextView.setClickable(false);
                                        holder.tipTextView.setText(weightInfo.message);
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Water card. Its locked state comes from isLocked(), and the grid and list
                    // layouts each swap their locked and content views on it.
                    case 6: {
                        boundItem = item;
                        if (boundItem.getData() instanceof DrinkWaterState) {
                            Object data = boundItem.getData();
                            data.getClass();
                            DrinkWaterState drinkWaterState = (DrinkWaterState) data;
                            if (FlagHelper.useGridLayout) {
                                View lockedGridView = holder.getDrinkLockedGridView();
                                if (lockedGridView != null) {
                                    lockedGridView.setVisibility(drinkWaterState.isLocked() ? 0 : 8);
                                }
                                View layoutDrinkManual = holder.drinkGridLayout;
                                if (layoutDrinkManual != null) {
                                    layoutDrinkManual.setVisibility(!drinkWaterState.isLocked() ? 0 : 8);
                                }
                                // Locked grid card: a blue unlock button, the shared unlock tip
                                // and the posted lock-layout and ripple work, as on the weight
                                // card.
                                if (drinkWaterState.isLocked()) {
                                    if (cardIconView != null) {
                                        cardIconView.setImageResource(R.drawable.icon_water);
                                    }
                                    TextView lockedButton = holder.getLockedButton();
                                    if (lockedButton != null) {
                                        lockedButton.setText(context.getString(2131886497));
                                    }
                                    TextView lockedTitle = holder.getLockedTitleView();
                                    if (lockedTitle != null) {
                                        lockedTitle.setText(context.getString(2131887869));
                                    }
                                    View lockedButtonView = holder.getLockedButton();
                                    if (lockedButtonView != null) {
                                        lockedButtonView.setBackgroundResource(R.drawable.btn_color_color_288cf0);
                                    }
                                    if (extraView != null) {
                                        extraView.setVisibility(showExtraViews ? 0 : hidden);
                                    }
                                    View unlockTipView = holder.getUnlockTipView();
                                    if (unlockTipView != null) {
                                        unlockTipView.setVisibility(0);
                                    }
                                    TextView unlockTip = holder.getUnlockTipView();
                                    if (unlockTip != null) {
                                        unlockTip.setText(context.getString(2131887139));
                                    }
                                    View unlockTipPost = holder.getUnlockTipView();
                                    if (unlockTipPost != null) {
                                        unlockTipPost.post(new LockLayoutUpdater(this, holder, 1));
                                    }
                                    TextView buttonForRipple = holder.getLockedButton();
                                    if (buttonForRipple != null) {
                                        buttonForRipple.post(new RippleColorRunnable(this, buttonForRipple, holder, boundItem, 2));
                                    }
                                } else {
                                    // Unlocked grid card: the value view's base size is set to
                                    // cm_sp_20, the no-data view is hidden, and the icon, title
                                    // and button background are set.
                                    TextView txtTargetValue = holder.getCurrentValueView();
                                    if (txtTargetValue != null) {
                                        txtTargetValue.setTextSize(0, context.getResources().getDimension(R.dimen.cm_sp_20));
                                    }
                                    View noDataView = holder.getNoDataView();
                                    if (noDataView != null) {
                                        noDataView.setVisibility(8);
                                    }
                                    if (gridIconView != null) {
                                        gridIconView.setImageResource(R.drawable.icon_water);
                                    }
                                    TextView unlockedTitle = holder.getUnlockedTitleView();
                                    if (unlockedTitle != null) {
                                        unlockedTitle.setText(context.getString(2131887869));
                                    }
                                    View unlockedButtonView = holder.getUnlockedButton();
                                    if (unlockedButtonView != null) {
                                        unlockedButtonView.setBackgroundResource(R.drawable.btn_color_313137);
                                    }
                                    // The stored amount is in ML. It is converted to the user's
                                    // unit and rounded by roundHalfUp2. ML values show as a
                                    // rounded integer, whole values in other units drop their
                                    // decimals, and anything else goes through localizeDecimal.
                                    // For example, 1999.6 ml shows as 2000, and a converted 8.0
                                    // that isWholeNumber accepts shows as 8.
                                    WaterUnitOps unitOps = WaterUnit.Companion;
                                    int unitType = drinkWaterState.unitType;
                                    unitOps.getClass();
                                    WaterUnit unit = WaterUnitOps.fromType(unitType);
                                    double amount = drinkWaterState.amount;
                                    WaterUnit baseUnit = WaterUnit.ML;
                                    double round = CommonUtils5.roundHalfUp2(AdsInitializer2.convert(amount, baseUnit, unit));
                                    String drinkStatusTarget;
                                    if (unit == baseUnit) {
                                        drinkStatusTarget = String.valueOf(CommonUtils4.roundToInt(round));
                                    } else if (LabelFormatter.isWholeNumber(String.valueOf(round))) {
                                        drinkStatusTarget = String.valueOf((int) round);
                                    } else {
                                        drinkStatusTarget = StepUtils.localizeDecimal(context, String.valueOf(round));
                                    }
                                    TextView mRightIv = holder.getUnlockedButton();
                                    if (mRightIv != null) {
                                        DrinkWaterUtils drinkWaterUtils = NotificationHelper3.helper;
                                        context.getClass();
                                        drinkWaterUtils.getClass();
                                        mRightIv.setText(DrinkWaterUtils.buildGoalLabel(context));
                                    }
                                    DrinkWaterUtils drinkWaterUtils = NotificationHelper3.helper;
                                    context.getClass();
                                    drinkWaterUtils.getClass();
                                    // The target string is the formatted daily maximum, followed
                                    // by a space and the unit label.
                                    String targetStr2 = ErrorFactory.concat(DrinkWaterUtils.formatMaxWater(context),
                                            " ", unit.getLabel(context));
                                    TextView mCurValueTv6 = holder.getCurrentValueView();
                                    if (mCurValueTv6 != null) {
                                        BpHrCardUtils bpHrCardUtils = BpHrCardUtils.INSTANCE;
                                        String currentText = ErrorFactory.concat(drinkStatusTarget, " ", unit.getLabel(context));
                                        String unitLabel = unit.getLabel(context);
                                        bpHrCardUtils.getClass();
                                        mCurValueTv6.setText(BpHrCardUtils.applySizeSpans(context, currentText, unitLabel));
                                    }
                                    TextView mRealTargetValueTv7 = holder.getTargetValueView();
                                    if (mRealTargetValueTv7 != null) {
                                        mRealTargetValueTv7.setText(targetStr2);
                                    }
                                    TextView mCurValueTv7 = holder.getCurrentValueView();
                                    mCurValueTv7.getClass();
                                    TextView mRealTargetValueTv8 = holder.getTargetValueView();
                                    mRealTargetValueTv8.getClass();
                                    drinkStatusTarget.getClass();
                                    // The same fit test and the same two arrangements as on the
                                    // weight grid, but cloned from drinkGridLayout. The margins
                                    // are cm_dp_2 when the text fits and 0 in the non-fitting
                                    // arrangement.
                                    boolean isTextFit2 = doesTextFit(context, mCurValueTv7, mRealTargetValueTv8, unit.getLabel(context));
                                    ConstraintSetEditor constraintSetEditor4 = new ConstraintSetEditor();
                                    constraintSetEditor4.cloneFrom(holder.drinkGridLayout);
                                    if (isTextFit2) {
                                        constraintSetEditor4.connect(R.id.view_line, 6, R.id.tv_current, 7);
                                        constraintSetEditor4.connect(R.id.view_line, 3, R.id.tv_target, 3);
                                        constraintSetEditor4.connect(R.id.view_line, 4, R.id.tv_target, 4);
                                        constraintSetEditor4.setMargin(R.id.view_line, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_2));
                                        constraintSetEditor4.connect(R.id.tv_target, 6, R.id.view_line, 7);
                                        constraintSetEditor4.connect(R.id.tv_target, 5, R.id.tv_current, 5);
                                        constraintSetEditor4.setMargin(R.id.tv_target, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_2));
                                    } else {
                                        constraintSetEditor4.setMargin(R.id.view_line, 6, 0);
                                        constraintSetEditor4.connect(R.id.view_line, 6, R.id.tv_current, 6);
                                        constraintSetEditor4.connect(R.id.view_line, 3, R.id.tv_target, 3);
                                        constraintSetEditor4.connect(R.id.view_line, 4, R.id.tv_target, 4);
                                        constraintSetEditor4.connect(R.id.tv_target, 3, R.id.tv_current, 4);
                                        constraintSetEditor4.connect(R.id.tv_target, 6, R.id.view_line, 7);
                                        constraintSetEditor4.setMargin(R.id.tv_target, 6, 0);
                                        constraintSetEditor4.clear(R.id.tv_target, 5);
                                    }
                                    constraintSetEditor4.applyTo(holder.drinkGridLayout);
                                    // The blue ring animates to the truncated percent over 1500
                                    // ms, with no previous value passed in.
                                    CircularProgressView waterStatusProgress = holder.getCircularProgressView();
                                    if (waterStatusProgress != null) {
                                        waterStatusProgress.setVisibility(0);
                                        waterStatusProgress.setColors(R.color.color_water_progress_end, R.color.color_water_progress_start);
                                        waterStatusProgress.setProgressAnimated((int) drinkWaterState.getProgress(), 1500L, false, 0, false);
                                    }
                                    AppCompatImageView progressIconView = holder.progressIconView;
                                    if (progressIconView != null) {
                                        progressIconView.setBackgroundResource(R.drawable.shape_circle_blue_a20);
                                    }
                                    ImageView goalTickView = holder.goalTickView;
                                    if (goalTickView != null) {
                                        goalTickView.setImageResource(R.drawable.vec_tick_circle_blue);
                                    }
                                    // In the grid layout the progress group shows from 100 percent
                                    // upward and is hidden below that.
                                    if (drinkWaterState.getProgress() >= 100.0) {
                                        if (progressGroup != null) {
                                            progressGroup.setVisibility(0);
                                        }
                                    } else if (progressGroup != null) {
                                        progressGroup.setVisibility(8);
                                    }
                                    // lastAnimatedValue is reset, and lastProgress records the
                                    // percent shown by this bind.
                                    drinkWaterState.lastAnimatedValue = -1;
                                    drinkWaterState.lastProgress = drinkWaterState.getProgress();
                                }
                            } else {
                                // List layout water card. The title sizes are overridden only when
                                // labelTextSize is positive.
                                if (this.labelTextSize > 0.0F) {
                                    TextView lockedTitle = holder.getLockedTitleView();
                                    if (lockedTitle != null) {
                                        lockedTitle.setTextSize(0, this.labelTextSize);
                                    }
                                    TextView drinkTitle = holder.getDrinkTitleView();
                                    if (drinkTitle != null) {
                                        drinkTitle.setTextSize(0, this.labelTextSize);
                                    }
                                }
                                View lockedView = holder.getDrinkLockedView();
                                if (lockedView != null) {
                                    lockedView.setVisibility(drinkWaterState.isLocked() ? 0 : 8);
                                }
                                if (drinkContentLayout != null) {
                                    drinkContentLayout.setVisibility(!drinkWaterState.isLocked() ? 0 : 8);
                                }
                                // Locked list card: the header comes from the water catalog entry,
                                // the unlock button text gets the icon_unlock drawable inserted by
                                // FileUtils.insertIcon at cm_dp_14 size, and a ripple is posted.
                                if (drinkWaterState.isLocked()) {
                                    CatalogItem waterItem = ItemCatalog.waterItem;
                                    context.getClass();
                                    bindCardContent(holder, waterItem, context);
                                    TextView lockedButton = holder.getLockedButton();
                                    if (lockedButton != null) {
                                        int iconSize;
                                        lockedButton.setText(FileUtils.insertIcon(context, "  " + context.getString(2131887884),
                                                R.drawable.icon_unlock, 0,
                                                iconSize = context.getResources()
                                                        .getDimensionPixelSize(R.dimen.cm_dp_14), iconSize));
                                    }
                                    TextView buttonForRipple = holder.getLockedButton();
                                    if (buttonForRipple != null) {
                                        buttonForRipple.post(new RippleColorRunnable(this, buttonForRipple, holder, boundItem, 3));
                                    }
                                } else {
                                    // The value is formatted exactly as in the grid branch.
                                    WaterUnitOps unitOps = WaterUnit.Companion;
                                    int unitType = drinkWaterState.unitType;
                                    unitOps.getClass();
                                    WaterUnit unit = WaterUnitOps.fromType(unitType);
                                    double amount = drinkWaterState.amount;
                                    WaterUnit baseUnit = WaterUnit.ML;
                                    double round2 = CommonUtils5.roundHalfUp2(AdsInitializer2.convert(amount, baseUnit, unit));
                                    String drinkStatusTarget;
                                    if (unit == baseUnit) {
                                        drinkStatusTarget = String.valueOf(CommonUtils4.roundToInt(round2));
                                    } else if (LabelFormatter.isWholeNumber(String.valueOf(round2))) {
                                        drinkStatusTarget = String.valueOf((int) round2);
                                    } else {
                                        drinkStatusTarget = StepUtils.localizeDecimal(context, String.valueOf(round2));
                                    }
                                    DrinkWaterUtils drinkWaterUtils = NotificationHelper3.helper;
                                    context.getClass();
                                    drinkWaterUtils.getClass();
                                    String drinkWaterGoal = DrinkWaterUtils.formatMaxWater(context);
                                    String str10 = ErrorFactory.concat(DrinkWaterUtils.formatMaxWater(context),
                                            " ", unit.getLabel(context));
                                    // fitsInline measures the longer of the current value and the
                                    // goal, so one test decides for both columns. Equal lengths
                                    // pick the goal; for example, "1500" and "2000" test "2000".
                                    String maxTarget = drinkStatusTarget.length() > drinkWaterGoal.length() ? drinkStatusTarget : drinkWaterGoal;
                                    TextView drinkStatusInfoTv = holder.drinkGoalLabelView;
                                    if (drinkStatusInfoTv != null) {
                                        drinkStatusInfoTv.setText(DrinkWaterUtils.buildGoalLabel(context));
                                    }
                                    // The inline views get the value together with its unit as
                                    // sized text. The stacked views get the number and the unit in
                                    // separate views. Both arrangements are filled on every bind,
                                    // and only visibility decides which one is seen.
                                    if (drinkCurrentView != null) {
                                        WeightAchievementUtils weightAchievementUtils2 = WeightAchievementUtils.instance;
                                        String string4 = ErrorFactory.concat(drinkStatusTarget, " ", unit.getLabel(context));
                                        float smallSize = context.getResources().getDimension(R.dimen.cm_sp_14);
                                        float largeSize = context.getResources().getDimension(R.dimen.cm_sp_20);
                                        weightAchievementUtils2.getClass();
                                        drinkCurrentView.setText(WeightAchievementUtils.buildSizedText(context, string4, drinkStatusTarget, smallSize, largeSize));
                                    }
                                    if (drinkTargetView != null) {
                                        drinkTargetView.setText(str10);
                                    }
                                    TextView drinkStatusUnitTv = holder.getDrinkUnitView();
                                    if (drinkStatusUnitTv != null) {
                                        drinkStatusUnitTv.setText(unit.getLabel(context));
                                    }
                                    TextView drinkStatusUnitTv2 = holder.drinkTargetUnitView;
                                    if (drinkStatusUnitTv2 != null) {
                                        drinkStatusUnitTv2.setText(unit.getLabel(context));
                                    }
                                    TextView drinkCurrentValueTv = holder.getCurrentValueView();
                                    if (drinkCurrentValueTv != null) {
                                        drinkCurrentValueTv.setText(drinkStatusTarget);
                                    }
                                    TextView drinkTargetValueTv = holder.getTargetValueView();
                                    if (drinkTargetValueTv != null) {
                                        drinkTargetValueTv.setText(drinkWaterGoal);
                                    }
                                    // The unit label's direction comes from java.text.Bidi with
                                    // DIRECTION_DEFAULT_LEFT_TO_RIGHT (-2), so a label with no
                                    // strong characters counts as left to right. Any failure also
                                    // falls back to left to right.
                                    boolean isLtrLocale = LocaleHelper.isLtrLocale(context);
                                    boolean isLeftToRightText;
                                    try {
                                        isLeftToRightText = new Bidi(unit.getLabel(context), -2).isLeftToRight();
                                    } catch (Throwable e2) {
                                        e2.printStackTrace();
                                        isLeftToRightText = true;
                                    }
                                    // Only when both the locale and the unit label run left to
                                    // right is the current value set to START gravity (8388611)
                                    // and the target to END (8388613). In every other case the two
                                    // gravities are swapped.
                                    if (isLeftToRightText && isLtrLocale) {
                                        if (drinkCurrentView != null) {
                                            drinkCurrentView.setGravity(8388611);
                                        }
                                        if (drinkTargetView != null) {
                                            drinkTargetView.setGravity(8388613);
                                        }
                                    } else {
                                        if (drinkCurrentView != null) {
                                            drinkCurrentView.setGravity(8388613);
                                        }
                                        if (drinkTargetView != null) {
                                            drinkTargetView.setGravity(8388611);
                                        }
                                    }
                                    // The fit test decides between the inline arrangement and the
                                    // stacked one.
                                    boolean fits = fitsInline(context, maxTarget, unit);
                                    ConstraintSetEditor constraintSetEditor6 = new ConstraintSetEditor();
                                    constraintSetEditor6.cloneFrom(drinkContentLayout);
                                    // The update button's links to gl_end and gl_button_start are
                                    // the same in both arrangements; only its third link, set
                                    // below, depends on the fit.
                                    constraintSetEditor6.connect(R.id.tv_drink_update, 7, R.id.gl_end, 7);
                                    constraintSetEditor6.connect(R.id.tv_drink_update, 6, R.id.gl_button_start, 7);
                                    // Inline: the update button goes under tv_drink_current, and
                                    // the inline value, inline target and separator show, while
                                    // the stacked unit, target value, target unit and dot are
                                    // hidden.
                                    if (fits) {
                                        constraintSetEditor6.connect(R.id.tv_drink_update, 3, R.id.tv_drink_current, 4);
                                        constraintSetEditor6.applyTo(drinkContentLayout);
                                        if (drinkCurrentView != null) {
                                            drinkCurrentView.setVisibility(0);
                                        }
                                        if (drinkTargetView != null) {
                                            drinkTargetView.setVisibility(0);
                                        }
                                        View separatorView = holder.getSeparatorView();
                                        if (separatorView != null) {
                                            separatorView.setVisibility(0);
                                        }
                                        View currentUnitView = holder.drinkCurrentUnitView;
                                        if (currentUnitView != null) {
                                            currentUnitView.setVisibility(8);
                                        }
                                        View targetValueView = holder.getTargetValueView();
                                        if (targetValueView != null) {
                                            targetValueView.setVisibility(8);
                                        }
                                        View targetUnitView = holder.drinkTargetUnitView;
                                        if (targetUnitView != null) {
                                            targetUnitView.setVisibility(8);
                                        }
                                        View targetDotView = holder.drinkTargetDotView;
                                        if (targetDotView != null) {
                                            targetDotView.setVisibility(8);
                                        }
                                    } else {
                                        // Stacked: the update button goes under ll_current2
                                        // instead, and every visibility set in the inline
                                        // arrangement is inverted.
                                        constraintSetEditor6.connect(R.id.tv_drink_update, 3, R.id.ll_current2, 4);
                                        constraintSetEditor6.applyTo(drinkContentLayout);
                                        if (drinkCurrentView != null) {
                                            drinkCurrentView.setVisibility(8);
                                        }
                                        if (drinkTargetView != null) {
                                            drinkTargetView.setVisibility(8);
                                        }
                                        View separatorView = holder.getSeparatorView();
                                        if (separatorView != null) {
                                            separatorView.setVisibility(8);
                                        }
                                        View currentUnitView = holder.drinkCurrentUnitView;
                                        if (currentUnitView != null) {
                                            currentUnitView.setVisibility(0);
                                        }
                                        View targetValueView = holder.getTargetValueView();
                                        if (targetValueView != null) {
                                            targetValueView.setVisibility(0);
                                        }
                                        View targetUnitView = holder.drinkTargetUnitView;
                                        if (targetUnitView != null) {
                                            targetUnitView.setVisibility(0);
                                        }
                                        View targetDotView = holder.drinkTargetDotView;
                                        if (targetDotView != null) {
                                            targetDotView.setVisibility(0);
                                        }
                                    }
                                    // The goal label is shown in both arrangements.
                                    View drinkGoalLabel = holder.drinkGoalLabelView;
                                    if (drinkGoalLabel != null) {
                                        drinkGoalLabel.setVisibility(0);
                                    }
                                    // At 100 percent or more the reached views show and the
                                    // progress group is hidden; below 100 percent it is the other
                                    // way round.
                                    double progress = drinkWaterState.getProgress();
                                    View drinkReachedView = holder.drinkReachedView;
                                    if (progress >= 100.0) {
                                        if (drinkReachedView != null) {
                                            drinkReachedView.setVisibility(0);
                                        }
                                        View reachedView = holder.reachedView;
                                        if (reachedView != null) {
                                            reachedView.setVisibility(0);
                                        }
                                        if (progressGroup != null) {
                                            progressGroup.setVisibility(8);
                                        }
                                    } else {
                                        if (drinkReachedView != null) {
                                            drinkReachedView.setVisibility(8);
                                        }
                                        View reachedView = holder.reachedView;
                                        if (reachedView != null) {
                                            reachedView.setVisibility(8);
                                        }
                                        if (progressGroup != null) {
                                            progressGroup.setVisibility(0);
                                        }
                                    }
                                    // The status text, ring progress and week chart are filled in
                                    // the same way whichever arrangement was chosen.
                                    TextView drinkStatusView = holder.getDrinkStatusView();
                                    if (drinkStatusView != null) {
                                        drinkStatusView.setText(drinkWaterState.getStatusText());
                                    }
                                    CircularProgressView waterStatusProgress = holder.getCircularProgressView();
                                    if (waterStatusProgress != null) {
                                        waterStatusProgress.setProgressAnimated((int) drinkWaterState.getProgress(), 1500L, false, 0, false);
                                    }
                                    // The week chart gets the water week values, goals and days,
                                    // with the has-data flag true for any state above 0.
                                    WeekGoalView weekGoalView = holder.getWeekGoalView();
                                    if (weekGoalView != null) {
                                        weekGoalView.setWeekData(drinkWaterState.getWeekValues(), drinkWaterState.getWeekGoals(),
                                                drinkWaterState.getWeekDays(), drinkWaterState.getState() > 0, drinkWaterState.getTodayIndex());
                                    }
                                    drinkWaterState.lastAnimatedValue = -1;
                                    drinkWaterState.lastProgress = drinkWaterState.getProgress();
                                }
                            }
                        }
                        break;
                    }
                    // Widget card: if the layout has an iv_logo view,
                    // AppHelpers.applyRelativeWidth sizes it.
                    case 8: {
                        boundItem = item;
                        View logoView = holder.itemView.findViewById(R.id.iv_logo);
                        if (logoView != null) {
                            AppHelpers.applyRelativeWidth(logoView);
                        }
                        break;
                    }
                    // Achievement card: icon, title, description, and a progress bar drawn on a
                    // dark background. Data of any other class leaves the card untouched.
                    case 9: {
                        boundItem = item;
                        if (boundItem.getData() instanceof Item2) {
                            Object data = boundItem.getData();
                            data.getClass();
                            Item2 achievementItem = (Item2) data;
                            ImageView iconView = holder.getAchievementIconView();
                            if (iconView != null) {
                                iconView.setImageResource(achievementItem.getIconRes());
                            }
                            TextView titleView = holder.getAchievementTitleView();
                            if (titleView != null) {
                                titleView.setText(achievementItem.getTitle());
                            }
                            TextView descView = holder.getAchievementDescView();
                            if (descView != null) {
                                descView.setText(achievementItem.getDescription());
                            }
                            HorizontalRoundProgressView hRProgressBarView = holder.getAchievementProgressView();
                            if (hRProgressBarView != null) {
                                hRProgressBarView.setBgColor(context.getColor(R.color.dark_313137));
                                hRProgressBarView.setProgress(achievementItem.getProgress());
                            }
                        }
                        break;
                    }
                    case 10: {
                        boundItem = item;
                        context.getClass();
                        // Heart-rate card. Whether it is unlocked comes from
                        // BpHrCardUtils.isHrChecked and not from the item.
                        boolean isHREnabled = BpHrCardUtils.isHrChecked(context);
                        if (FlagHelper.useGridLayout) {
                            View lockedGridView = holder.getHeartRateLockedGridView();
                            if (lockedGridView != null) {
                                lockedGridView.setVisibility(!isHREnabled ? 0 : 8);
                            }
                            if (heartRateGridLayout != null) {
                                heartRateGridLayout.setVisibility(isHREnabled ? 0 : 8);
                            }
                            // Unlocked grid card: the circular progress is hidden, and the icon,
                            // button and title are set.
                            if (isHREnabled) {
                                if (gridIconView != null) {
                                    gridIconView.setImageResource(R.drawable.vec_icon_hr_unlocked);
                                }
                                TextView unlockedButton = holder.getUnlockedButton();
                                if (unlockedButton != null) {
                                    unlockedButton.setText(context.getString(2131887009));
                                }
                                TextView unlockedTitle = holder.getUnlockedTitleView();
                                if (unlockedTitle != null) {
                                    unlockedTitle.setText(context.getString(2131886740));
                                }
                                View unlockedButtonView = holder.getUnlockedButton();
                                if (unlockedButtonView != null) {
                                    unlockedButtonView.setBackgroundResource(R.drawable.btn_color_313137);
                                }
                                View progressView = holder.getCircularProgressView();
                                if (progressView != null) {
                                    progressView.setVisibility(8);
                                }
                                // With a HeartRateInfo, the value shows "bpm unit" with the unit
                                // sized separately, and the target line shows the record time.
                                if (boundItem.getData() instanceof HeartRateInfo) {
                                    TextView currentValue = holder.getCurrentValueView();
                                    if (currentValue != null) {
                                        currentValue.setTextSize(0, context.getResources().getDimension(R.dimen.cm_sp_20));
                                    }
                                    String unitText = context.getString(2131886334);
                                    unitText.getClass();
                                    Object data = boundItem.getData();
                                    data.getClass();
                                    HeartRateInfo info = (HeartRateInfo) data;
                                    String hrText = info.getBpm() + " " + unitText;
                                    BpHrCardUtils.INSTANCE.getClass();
                                    SpannableStringBuilder hrSpan = BpHrCardUtils.applySizeSpans(context, hrText, unitText);
                                    View noDataView = holder.getNoDataView();
                                    if (noDataView != null) {
                                        noDataView.setVisibility(8);
                                    }
                                    View currentValueView = holder.getCurrentValueView();
                                    if (currentValueView != null) {
                                        currentValueView.setVisibility(0);
                                    }
                                    View separatorView = holder.getSeparatorView();
                                    if (separatorView != null) {
                                        separatorView.setVisibility(0);
                                    }
                                    View targetValueView = holder.getTargetValueView();
                                    if (targetValueView != null) {
                                        targetValueView.setVisibility(0);
                                    }
                                    TextView currentText = holder.getCurrentValueView();
                                    if (currentText != null) {
                                        currentText.setText(hrSpan);
                                    }
                                    TextView targetText = holder.getTargetValueView();
                                    if (targetText != null) {
                                        targetText.setText(HealthCardUtils.formatRecordTime(context, info.getRecordTime()));
                                    }
                                    // The separator's image and cm_dp_5 side margins are applied
                                    // to the heart-rate grid before the fit test.
                                    AppCompatImageView separator = holder.getSeparatorView();
                                    if (separator != null) {
                                        separator.setImageResource(R.drawable.vec_ic_line);
                                        ConstraintSetEditor constraintSet = new ConstraintSetEditor();
                                        constraintSet.cloneFrom(heartRateGridLayout);
                                        constraintSet.setMargin(separator.getId(), 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                        constraintSet.setMargin(separator.getId(), 7,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                        constraintSet.applyTo(heartRateGridLayout);
                                    }
                                    // A fit test on the bpm text against the time text. In the
                                    // non-fitting arrangement, the target's start margin is
                                    // cm_dp_2 in right-to-left locales and 0 otherwise.
                                    TextView currentForFit = holder.getCurrentValueView();
                                    currentForFit.getClass();
                                    TextView targetForFit = holder.getTargetValueView();
                                    targetForFit.getClass();
                                    boolean isTextFit = doesTextFit(context, currentForFit, targetForFit, unitText);
                                    ConstraintSetEditor layoutSet = cloneOf(heartRateGridLayout);
                                    if (isTextFit) {
                                        layoutSet.connect(R.id.view_line, 6, R.id.tv_current, 7);
                                        layoutSet.connect(R.id.view_line, 3, R.id.tv_target, 3);
                                        layoutSet.connect(R.id.view_line, 4, R.id.tv_target, 4);
                                        layoutSet.setMargin(R.id.view_line, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                        layoutSet.connect(R.id.tv_target, 6, R.id.view_line, 7);
                                        layoutSet.connect(R.id.tv_target, 5, R.id.tv_current, 5);
                                        layoutSet.setMargin(R.id.tv_target, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_5));
                                    } else {
                                        layoutSet.setMargin(R.id.view_line, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_2));
                                        layoutSet.connect(R.id.view_line, 6, R.id.tv_current, 6);
                                        layoutSet.connect(R.id.view_line, 3, R.id.tv_target, 3);
                                        layoutSet.connect(R.id.view_line, 4, R.id.tv_target, 4);
                                        layoutSet.connect(R.id.tv_target, 3, R.id.tv_current, 4);
                                        layoutSet.connect(R.id.tv_target, 6, R.id.view_line, 7);
                                        if (LocaleHelper.isRtl(context)) {
                                            layoutSet.setMargin(R.id.tv_target, 6,
                                                    context.getResources().getDimensionPixelSize(R.dimen.cm_dp_2));
                                        } else {
                                            layoutSet.setMargin(R.id.tv_target, 6, 0);
                                        }
                                        layoutSet.clear(R.id.tv_target, 5);
                                    }
                                    layoutSet.applyTo(heartRateGridLayout);
                                    // This break leaves the whole switch, so the no-data code
                                    // below runs only when there is no HeartRateInfo.
                                    break;
                                }
                                // No data: the value, separator and target views become INVISIBLE
                                // (4) so they keep their space, while the no-data view is shown.
                                View noDataView = holder.getNoDataView();
                                if (noDataView != null) {
                                    noDataView.setVisibility(0);
                                }
                                View currentValueView = holder.getCurrentValueView();
                                if (currentValueView != null) {
                                    currentValueView.setVisibility(4);
                                }
                                View separatorView = holder.getSeparatorView();
                                if (separatorView != null) {
                                    separatorView.setVisibility(4);
                                }
                                View targetValueView = holder.getTargetValueView();
                                if (targetValueView != null) {
                                    targetValueView.setVisibility(4);
                                }
                                // Lock-layout work is posted here for the no-data state as well.
                                View noDataPost = holder.getNoDataView();
                                if (noDataPost != null) {
                                    noDataPost.post(new LockLayoutUpdater(this, holder, 4));
                                }
                                break;
                            }
                            // Locked grid card: a red unlock button, the extra view set by
                            // showExtraViews, the unlock tip, and the posted lock-layout and
                            // ripple work.
                            if (cardIconView != null) {
                                cardIconView.setImageResource(R.drawable.vec_icon_hr_unlocked);
                            }
                            TextView lockedButton = holder.getLockedButton();
                            if (lockedButton != null) {
                                lockedButton.setText(context.getString(2131887009));
                            }
                            TextView lockedTitle = holder.getLockedTitleView();
                            if (lockedTitle != null) {
                                lockedTitle.setText(context.getString(2131886740));
                            }
                            View lockedButtonView = holder.getLockedButton();
                            if (lockedButtonView != null) {
                                lockedButtonView.setBackgroundResource(R.drawable.btn_color_color_f03b32);
                            }
                            if (extraView != null) {
                                extraView.setVisibility(showExtraViews ? 0 : hidden);
                            }
                            View unlockTipView = holder.getUnlockTipView();
                            if (unlockTipView != null) {
                                unlockTipView.setVisibility(0);
                            }
                            TextView unlockTip = holder.getUnlockTipView();
                            if (unlockTip != null) {
                                unlockTip.setText(context.getString(2131887139));
                            }
                            View unlockTipPost = holder.getUnlockTipView();
                            if (unlockTipPost != null) {
                                unlockTipPost.post(new LockLayoutUpdater(this, holder, 5));
                            }
                            TextView buttonForRipple = holder.getLockedButton();
                            if (buttonForRipple != null) {
                                buttonForRipple.post(new RippleColorRunnable(this, buttonForRipple, holder, boundItem, 4));
                            }
                            break;
                        }
                        // List layout heart-rate card. The title sizes are overridden only when
                        // labelTextSize is positive.
                        if (this.labelTextSize > 0.0F) {
                            TextView lockedTitle = holder.getLockedTitleView();
                            if (lockedTitle != null) {
                                lockedTitle.setTextSize(0, this.labelTextSize);
                            }
                            TextView unlockedTitle = holder.getUnlockedTitleView();
                            if (unlockedTitle != null) {
                                unlockedTitle.setTextSize(0, this.labelTextSize);
                            }
                        }
                        View hrItemView = holder.heartRateLockedView;
                        if (isHREnabled) {
                            if (hrItemView != null) {
                                hrItemView.setVisibility(8);
                            }
                            View groupContainer = holder.getHeartRateContentView();
                            if (groupContainer != null) {
                                groupContainer.setVisibility(0);
                            }
                            // The arrow starts at 227 degrees. Right-to-left locales mirror the
                            // gauge and use 133 instead, which is 360 - 227.
                            boolean hasData = boundItem.getData() instanceof HeartRateInfo;
                            int rotateStartAngle = 227;
                            if (hasData) {
                                Group dataGroup = holder.getDataGroup();
                                if (dataGroup != null) {
                                    dataGroup.setVisibility(0);
                                }
                                View noDataView = holder.getNoDataView();
                                if (noDataView != null) {
                                    noDataView.setVisibility(8);
                                }
                                // With data, the button and the gauge are linked to the value row;
                                // without data the same links go to the no-data view instead.
                                ConstraintSetEditor constraintSetEditor7 = new ConstraintSetEditor();
                                constraintSetEditor7.cloneFrom(holder.getHeartRateContentView());
                                constraintSetEditor7.connect(holder.getUnlockedButton().getId(), 3, holder.getValueRow().getId(), 4);
                                constraintSetEditor7.connect(holder.getGaugeView().getId(), 3, holder.getValueRow().getId(), 3);
                                constraintSetEditor7.connect(holder.getGaugeView().getId(), 4, holder.getUnlockedButton().getId(), 4);
                                constraintSetEditor7.applyTo(holder.getHeartRateContentView());
                                String unitText = context.getString(2131886334);
                                unitText.getClass();
                                Object data = boundItem.getData();
                                data.getClass();
                                HeartRateInfo info = (HeartRateInfo) data;
                                String hrPrefix = info.getBpm() + " " + unitText;
                                BpHrCardUtils.INSTANCE.getClass();
                                SpannableStringBuilder hrPrefixStr = BpHrCardUtils.applyRelativeSizeSpan(context, hrPrefix, unitText);
                                TextView valueView = holder.getDataValueView();
                                if (valueView != null) {
                                    valueView.setText(hrPrefixStr);
                                }
                                TextView timeView = holder.getDataTimeView();
                                if (timeView != null) {
                                    timeView.setText(HealthCardUtils.formatRecordTime(context, info.getRecordTime()));
                                }
                                // Picks the first interval whose inclusive min..max range holds
                                // the bpm. If none matches, the arrow isn't rotated or animated
                                // and isForceAnim stays set.
                                ArrayList intervals = HeartRateExtensions.getBpmIntervals(info);
                                int bpm = info.getBpm();
                                int size = intervals.size();
                                int index = 0;
                                while (index < size) {
                                    Object candidate = intervals.get(index);
                                    index++;
                                    BpmIntervalInfo interval = (BpmIntervalInfo) candidate;
                                    int minValue = interval.getMinValue();
                                    if (bpm <= interval.getMaxValue() && minValue <= bpm) {
                                        found = candidate;
                                        break;
                                    }
                                }
                                BpmIntervalInfo matched = (BpmIntervalInfo) found;
                                if (matched != null) {
                                    int targetAngle = HealthCardUtils.levelAngle(matched.getIndex());
                                    // The sweep duration depends on the unmirrored target angle:
                                    // 265 gives 650 ms, 360 gives 1100 ms, and any other angle
                                    // 1300 ms. In right-to-left locales the target is then
                                    // mirrored as well; for example, 265 becomes 95.
                                    int duration = targetAngle != 265 ? targetAngle != 360 ? 1300 : 1100 : 650;
                                    if (LocaleHelper.isRtl(context)) {
                                        View gaugeView = holder.getGaugeView();
                                        if (gaugeView != null) {
                                            gaugeView.setScaleX(-1.0F);
                                        }
                                        targetAngle = 360 - targetAngle;
                                        rotateStartAngle = 133;
                                    }
                                    AppCompatImageView hrArrowView = holder.heartRateArrowView;
                                    if (hrArrowView != null) {
                                        // The arrow is set to the start angle before the
                                        // animation, so every sweep begins from the same place.
                                        hrArrowView.setRotation(rotateStartAngle);
                                        BpHrCardUtils.animateArrowRotation(hrArrowView, rotateStartAngle, targetAngle, duration,
                                                info.isForceAnim);
                                    }
                                    // The flag is cleared after the animation has been started, so
                                    // only this one bind passes it as set.
                                    info.isForceAnim = false;
                                }
                                break;
                            }
                            // No data: the data group is hidden, the links move to the no-data
                            // view, and the arrow is set to the start angle without any animation.
                            Group dataGroup = holder.getDataGroup();
                            if (dataGroup != null) {
                                dataGroup.setVisibility(8);
                            }
                            View noDataView = holder.getNoDataView();
                            if (noDataView != null) {
                                noDataView.setVisibility(0);
                            }
                            ConstraintSetEditor constraintSetEditor8 = new ConstraintSetEditor();
                            constraintSetEditor8.cloneFrom(holder.getHeartRateContentView());
                            constraintSetEditor8.connect(holder.getUnlockedButton().getId(), 3, holder.getNoDataView().getId(), 4);
                            constraintSetEditor8.connect(holder.getGaugeView().getId(), 3, holder.getNoDataView().getId(), 3);
                            constraintSetEditor8.connect(holder.getGaugeView().getId(), 4, holder.getUnlockedButton().getId(), 4);
                            constraintSetEditor8.applyTo(holder.getHeartRateContentView());
                            if (LocaleHelper.isRtl(context)) {
                                View gaugeView = holder.getGaugeView();
                                if (gaugeView != null) {
                                    gaugeView.setScaleX(-1.0F);
                                }
                                rotateStartAngle = 133;
                            }
                            AppCompatImageView hrArrowView = holder.heartRateArrowView;
                            if (hrArrowView != null) {
                                BpHrCardUtils.INSTANCE.getClass();
                                BpHrCardUtils.setArrowRotation(hrArrowView, rotateStartAngle);
                            }
                            break;
                        }
                        // Locked list card: the header comes from the heart-rate catalog entry,
                        // and a ripple is posted.
                        if (hrItemView != null) {
                            hrItemView.setVisibility(0);
                        }
                        View contentView = holder.getHeartRateContentView();
                        if (contentView != null) {
                            contentView.setVisibility(8);
                        }
                        bindCardContent(holder, ItemCatalog.hrItem, context);
                        TextView buttonForRipple = holder.getLockedButton();
                        if (buttonForRipple != null) {
                            buttonForRipple.post(new RippleColorRunnable(this, buttonForRipple, holder, boundItem, 5));
                        }
                        break;
                    }
                    case 11: {
                        boundItem = item;
                        context.getClass();
                        // Blood-pressure card. Whether it is unlocked comes from
                        // BpHrCardUtils.isBpChecked.
                        boolean isBPEnabled = BpHrCardUtils.isBpChecked(context);
                        if (FlagHelper.useGridLayout) {
                            View lockedGridView = holder.getBloodPressureLockedGridView();
                            if (lockedGridView != null) {
                                lockedGridView.setVisibility(!isBPEnabled ? 0 : 8);
                            }
                            View bpGridLayout = holder.bloodPressureGridLayout;
                            if (bpGridLayout != null) {
                                bpGridLayout.setVisibility(isBPEnabled ? 0 : 8);
                            }
                            if (isBPEnabled) {
                                if (gridIconView != null) {
                                    gridIconView.setImageResource(R.drawable.vec_icon_bp_unlocked);
                                }
                                TextView unlockedButton = holder.getUnlockedButton();
                                if (unlockedButton != null) {
                                    unlockedButton.setText(context.getString(2131887895));
                                }
                                TextView unlockedTitle = holder.getUnlockedTitleView();
                                if (unlockedTitle != null) {
                                    unlockedTitle.setText(context.getString(2131886296));
                                }
                                View unlockedButtonView = holder.getUnlockedButton();
                                if (unlockedButtonView != null) {
                                    unlockedButtonView.setBackgroundResource(R.drawable.btn_color_313137);
                                }
                                View progressView = holder.getCircularProgressView();
                                if (progressView != null) {
                                    progressView.setVisibility(8);
                                }
                                // Unlocked grid card with a BPRecord: the base value size is
                                // cm_sp_20, and the values replace the no-data view.
                                if (boundItem.getData() instanceof BPRecord) {
                                    TextView currentValue = holder.getCurrentValueView();
                                    if (currentValue != null) {
                                        currentValue.setTextSize(0, context.getResources().getDimension(R.dimen.cm_sp_20));
                                    }
                                    // The unit text is a string resource. It is swapped for a
                                    // resolved string when the app's language equals a resolved
                                    // code.
                                    String topTipString = context.getString(2131887919);
                                    topTipString.getClass();
                                    if (LocaleHelper.getLanguage(context).equals(StringResolver.resolve("", ""))) {
                                        topTipString = StringResolver.resolve("", "");
                                    }
                                    Object data = boundItem.getData();
                                    data.getClass();
                                    BPRecord record = (BPRecord) data;
                                    // Systolic goes in the current value view and diastolic in
                                    // diastolicValueView, with the slash shown and the separator
                                    // hidden. The unit text goes in the target view.
                                    String systolicText = String.valueOf(record.getSystolic());
                                    String diastolicText = String.valueOf(record.getDiastolic());
                                    View noDataView = holder.getNoDataView();
                                    if (noDataView != null) {
                                        noDataView.setVisibility(8);
                                    }
                                    View currentValueView = holder.getCurrentValueView();
                                    if (currentValueView != null) {
                                        currentValueView.setVisibility(0);
                                    }
                                    View targetValueView = holder.getTargetValueView();
                                    if (targetValueView != null) {
                                        targetValueView.setVisibility(0);
                                    }
                                    View separatorView = holder.getSeparatorView();
                                    if (separatorView != null) {
                                        separatorView.setVisibility(8);
                                    }
                                    View diastolicView = holder.diastolicValueView;
                                    if (diastolicView != null) {
                                        diastolicView.setVisibility(0);
                                    }
                                    View slashView = holder.valueSlashView;
                                    if (slashView != null) {
                                        slashView.setVisibility(0);
                                    }
                                    TextView currentText = holder.getCurrentValueView();
                                    if (currentText != null) {
                                        currentText.setText(systolicText);
                                    }
                                    TextView diastolicText2 = holder.diastolicValueView;
                                    if (diastolicText2 != null) {
                                        diastolicText2.setText(diastolicText);
                                    }
                                    TextView targetText = holder.getTargetValueView();
                                    if (targetText != null) {
                                        targetText.setText(topTipString);
                                    }
                                    // Builds a chain from iv_label_unlock by linking each view's
                                    // side 6 to the previous view's side 7. Left to right the
                                    // order is tv_current, iv_current_separate, tv_current2,
                                    // tv_target; right to left it is tv_target, tv_current2,
                                    // iv_current_separate, tv_current. In both cases tv_target
                                    // also shares tv_current's side-5 link.
                                    ConstraintSetEditor constraintSetEditor9 = new ConstraintSetEditor();
                                    constraintSetEditor9.cloneFrom(holder.bloodPressureGridLayout);
                                    constraintSetEditor9.connect(R.id.tv_target, 5, R.id.tv_current, 5);
                                    if (LocaleHelper.isRtl(context)) {
                                        constraintSetEditor9.connect(R.id.tv_target, 6, R.id.iv_label_unlock, 6);
                                        constraintSetEditor9.setMargin(R.id.tv_target, 6, 0);
                                        constraintSetEditor9.connect(R.id.tv_current2, 6, R.id.tv_target, 7);
                                        constraintSetEditor9.setMargin(R.id.tv_current2, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_2));
                                        constraintSetEditor9.connect(R.id.iv_current_separate, 6, R.id.tv_current2, 7);
                                        constraintSetEditor9.connect(R.id.tv_current, 6, R.id.iv_current_separate, 7);
                                        constraintSetEditor9.setMargin(R.id.tv_current, 6, UiUtils.dpToPx(1.0F));
                                    } else {
                                        constraintSetEditor9.connect(R.id.tv_current, 6, R.id.iv_label_unlock, 6);
                                        constraintSetEditor9.connect(R.id.iv_current_separate, 6, R.id.tv_current, 7);
                                        constraintSetEditor9.connect(R.id.tv_current2, 6, R.id.iv_current_separate, 7);
                                        constraintSetEditor9.setMargin(R.id.tv_current2, 6, UiUtils.dpToPx(1.0F));
                                        constraintSetEditor9.connect(R.id.tv_target, 6, R.id.tv_current2, 7);
                                        constraintSetEditor9.setMargin(R.id.tv_target, 6,
                                                context.getResources().getDimensionPixelSize(R.dimen.cm_dp_2));
                                    }
                                    constraintSetEditor9.applyTo(holder.bloodPressureGridLayout);
                                    break;
                                }
                                // No data: the value views become INVISIBLE so the row keeps its
                                // space, and the no-data view is shown.
                                View diastolicView = holder.diastolicValueView;
                                if (diastolicView != null) {
                                    diastolicView.setVisibility(4);
                                }
                                View slashView = holder.valueSlashView;
                                if (slashView != null) {
                                    slashView.setVisibility(4);
                                }
                                View noDataView = holder.getNoDataView();
                                if (noDataView != null) {
                                    noDataView.setVisibility(0);
                                }
                                View currentValueView = holder.getCurrentValueView();
                                if (currentValueView != null) {
                                    currentValueView.setVisibility(4);
                                }
                                View separatorView = holder.getSeparatorView();
                                if (separatorView != null) {
                                    separatorView.setVisibility(4);
                                }
                                View targetValueView = holder.getTargetValueView();
                                if (targetValueView != null) {
                                    targetValueView.setVisibility(4);
                                }
                                View noDataPost = holder.getNoDataView();
                                if (noDataPost != null) {
                                    noDataPost.post(new LockLayoutUpdater(this, holder, 2));
                                }
                                break;
                            }
                            // Locked grid card: a teal unlock button, the extra view set by
                            // showExtraViews, the unlock tip, and the posted lock-layout work.
                            if (cardIconView != null) {
                                cardIconView.setImageResource(R.drawable.vec_icon_bp_unlocked);
                            }
                            TextView lockedButton = holder.getLockedButton();
                            if (lockedButton != null) {
                                lockedButton.setText(context.getString(2131887895));
                            }
                            TextView lockedTitle = holder.getLockedTitleView();
                            if (lockedTitle != null) {
                                lockedTitle.setText(context.getString(2131886296));
                            }
                            View lockedButtonView = holder.getLockedButton();
                            if (lockedButtonView != null) {
                                lockedButtonView.setBackgroundResource(R.drawable.btn_color_color_17abae);
                            }
                            if (extraView != null) {
                                extraView.setVisibility(showExtraViews ? 0 : hidden);
                            }
                            View unlockTipView = holder.getUnlockTipView();
                            if (unlockTipView != null) {
                                unlockTipView.setVisibility(0);
                            }
                            TextView unlockTip = holder.getUnlockTipView();
                            if (unlockTip != null) {
                                unlockTip.setText(context.getString(2131887139));
                            }
                            View unlockTipPost = holder.getUnlockTipView();
                            if (unlockTipPost != null) {
                                unlockTipPost.post(new LockLayoutUpdater(this, holder, 3));
                            }
                            break;
                        }
                        if (this.labelTextSize > 0.0F) {
                            TextView lockedTitle = holder.getLockedTitleView();
                            if (lockedTitle != null) {
                                lockedTitle.setTextSize(0, this.labelTextSize);
                            }
                            TextView unlockedTitle = holder.getUnlockedTitleView();
                            if (unlockedTitle != null) {
                                unlockedTitle.setTextSize(0, this.labelTextSize);
                            }
                        }
                        // List layout blood-pressure card. The BP standard in use picks the gauge
                        // image and also drives the classification below.
                        View bpLockedView = holder.bloodPressureLockedView;
                        if (isBPEnabled) {
                            if (bpLockedView != null) {
                                bpLockedView.setVisibility(8);
                            }
                            View bpContentView = holder.getBloodPressureContentView();
                            if (bpContentView != null) {
                                bpContentView.setVisibility(0);
                            }
                            BpStandard standard = StandardResolver.resolve(context);
                            AppCompatImageView gaugeImage = holder.getGaugeView();
                            if (gaugeImage != null) {
                                gaugeImage.setImageResource(HealthCardUtils.gaugeRes(standard));
                            }
                            boolean hasData = boundItem.getData() instanceof BPRecord;
                            // The arrow starts at 225 degrees, or at 135 (360 - 225) with the
                            // gauge mirrored in right-to-left locales.
                            int rotateStartAngle = 225;
                            if (hasData) {
                                Group dataGroup = holder.getDataGroup();
                                if (dataGroup != null) {
                                    dataGroup.setVisibility(0);
                                }
                                View noDataView = holder.getNoDataView();
                                if (noDataView != null) {
                                    noDataView.setVisibility(8);
                                }
                                // With data, the button and gauge are linked to the value row, as
                                // on the heart-rate card.
                                ConstraintSetEditor constraintSetEditor11 = new ConstraintSetEditor();
                                constraintSetEditor11.cloneFrom(holder.getBloodPressureContentView());
                                constraintSetEditor11.connect(holder.getUnlockedButton().getId(), 3, holder.getValueRow().getId(), 4);
                                constraintSetEditor11.connect(holder.getGaugeView().getId(), 3, holder.getValueRow().getId(), 3);
                                constraintSetEditor11.connect(holder.getGaugeView().getId(), 4, holder.getUnlockedButton().getId(), 4);
                                constraintSetEditor11.applyTo(holder.getBloodPressureContentView());
                                String stringArc = context.getString(2131887919);
                                stringArc.getClass();
                                if (LocaleHelper.getLanguage(context).equals(StringResolver.resolve("", ""))) {
                                    stringArc = StringResolver.resolve("", "");
                                }
                                Object data = boundItem.getData();
                                data.getClass();
                                BPRecord bpRecord = (BPRecord) data;
                                int bpSystolic = bpRecord.getSystolic();
                                int bpDiastolic = bpRecord.getDiastolic();
                                // The value string is the systolic value, a resolved separator,
                                // the diastolic value, a space and the unit.
                                String bpValueTotalString = Utils.intToBuilder(bpSystolic).append(StringResolver.resolve("", "")).append(bpDiastolic).append(" ")
                                        .append((Object) stringArc).toString();
                                SpannableString bpSpannableString = new SpannableString(bpValueTotalString);
                                // The first occurrence of the separator is coloured gray over a
                                // single character, then the unit part is sized separately.
                                int mSeparatorLocation = StringUtils.indexOf(bpValueTotalString, StringResolver.resolve("", ""), 0, false, 6);
                                if (mSeparatorLocation >= 0) {
                                    bpSpannableString.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_888888)), mSeparatorLocation, mSeparatorLocation + 1, 33);
                                }
                                BpHrCardUtils.INSTANCE.getClass();
                                SpannableStringBuilder bpSpannableStringBuilder = BpHrCardUtils.applyRelativeSizeSpan(context,
                                        bpSpannableString, stringArc);
                                TextView valueView = holder.getDataValueView();
                                if (valueView != null) {
                                    valueView.setText(bpSpannableStringBuilder);
                                }
                                TextView timeView = holder.getDataTimeView();
                                if (timeView != null) {
                                    Number recordTime = bpRecord.getRecordTime();
                                    recordTime.getClass();
                                    timeView.setText(HealthCardUtils.formatRecordTime(context, recordTime.longValue()));
                                }
                                // The reading is classified against the standard. The level gives
                                // the target angle and a duration of 650 ms plus 130 ms per level
                                // index; for example, index 2 gives 910 ms. Both are computed
                                // before any right-to-left mirroring.
                                int bpLevel = BpUtils.classify(bpSystolic, bpDiastolic, standard);
                                int targetAngle = HealthCardUtils.bpAngle(standard, bpLevel);
                                int duration = HealthCardUtils.bpLevelIndex(standard, bpLevel) * 130 + 650;
                                if (LocaleHelper.isRtl(context)) {
                                    View gaugeView = holder.getGaugeView();
                                    if (gaugeView != null) {
                                        gaugeView.setScaleX(-1.0F);
                                    }
                                    targetAngle = 360 - targetAngle;
                                    rotateStartAngle = 135;
                                }
                                AppCompatImageView bpArrowView = holder.bloodPressureArrowView;
                                if (bpArrowView != null) {
                                    bpArrowView.setRotation(rotateStartAngle);
                                    BpHrCardUtils.animateArrowRotation(bpArrowView, rotateStartAngle, targetAngle, duration,
                                            bpRecord.isForceAnim);
                                }
                                // isForceAnim is cleared once the sweep has started, as on the
                                // heart-rate card.
                                bpRecord.isForceAnim = false;
                                break;
                            }
                            Group dataGroup = holder.getDataGroup();
                            if (dataGroup != null) {
                                dataGroup.setVisibility(8);
                            }
                            View noDataView = holder.getNoDataView();
                            if (noDataView != null) {
                                noDataView.setVisibility(0);
                            }
                            ConstraintSetEditor constraintSetEditor10 = new ConstraintSetEditor();
                            constraintSetEditor10.cloneFrom(holder.getBloodPressureContentView());
                            constraintSetEditor10.connect(holder.getUnlockedButton().getId(), 3, holder.getNoDataView().getId(), 4);
                            constraintSetEditor10.connect(holder.getGaugeView().getId(), 3, holder.getNoDataView().getId(), 3);
                            constraintSetEditor10.connect(holder.getGaugeView().getId(), 4, holder.getUnlockedButton().getId(), 4);
                            constraintSetEditor10.applyTo(holder.getBloodPressureContentView());
                            // No data: the gauge is still mirrored in right-to-left locales, so
                            // the arrow's resting angle matches the mirrored gauge.
                            if (LocaleHelper.isRtl(context)) {
                                View gaugeView = holder.getGaugeView();
                                if (gaugeView != null) {
                                    gaugeView.setScaleX(-1.0F);
                                }
                                rotateStartAngle = 135;
                            }
                            AppCompatImageView bpArrowView = holder.bloodPressureArrowView;
                            if (bpArrowView != null) {
                                BpHrCardUtils.INSTANCE.getClass();
                                BpHrCardUtils.setArrowRotation(bpArrowView, rotateStartAngle);
                            }
                            break;
                        }
                        // Locked list card: the header comes from the blood-pressure catalog
                        // entry.
                        if (bpLockedView != null) {
                            bpLockedView.setVisibility(0);
                        }
                        View bpContentView = holder.getBloodPressureContentView();
                        if (bpContentView != null) {
                            bpContentView.setVisibility(8);
                        }
                        bindCardContent(holder, ItemCatalog.bpItem, context);
                        break;
                    }
                    case 12: {
                        // Food-scan card. The title sizes are overridden only when labelTextSize
                        // is positive.
                        if (this.labelTextSize > 0.0F) {
                            TextView lockedTitle = holder.getLockedTitleView();
                            if (lockedTitle != null) {
                                lockedTitle.setTextSize(0, this.labelTextSize);
                            }
                            TextView foodTitle = holder.foodTitleView;
                            if (foodTitle != null) {
                                foodTitle.setTextSize(0, this.labelTextSize);
                            }
                        }
                        boolean hasData;
                        // The card counts as unlocked only when the data is a NutritionSummary
                        // with unlocked set; anything else shows the locked view.
                        if (item.getData() instanceof NutritionSummary) {
                            Object data = item.getData();
                            data.getClass();
                            hasData = ((NutritionSummary) data).unlocked;
                        } else {
                            hasData = false;
                        }
                        View foodLockedView = holder.foodLockedView;
                        if (hasData) {
                            if (foodLockedView != null) {
                                foodLockedView.setVisibility(8);
                            }
                            View foodContentView = holder.getFoodContentView();
                            if (foodContentView != null) {
                                foodContentView.setVisibility(0);
                            }
                            TextView foodTitle = holder.foodTitleView;
                            if (foodTitle != null) {
                                foodTitle.setText(context.getResources().getString(2131886194));
                            }
                            Object data = item.getData();
                            data.getClass();
                            NutritionSummary summary = (NutritionSummary) data;
                            // Calorie mode shows the progress ring in place of the food image and
                            // bottom-aligns the value and time with a cm_dp_4 gap. Photo mode
                            // centres them and uses cm_dp_7 gaps.
                            boolean calorieMode = summary.calorieMode;
                            int smallGap = (int) context.getResources().getDimension(R.dimen.cm_dp_4);
                            int largeGap = (int) context.getResources().getDimension(R.dimen.cm_dp_7);
                            if (calorieMode) {
                                View foodImage = holder.getFoodImageView();
                                if (foodImage != null) {
                                    foodImage.setVisibility(4);
                                }
                                View progressContainer = holder.calorieProgressContainer;
                                if (progressContainer != null) {
                                    progressContainer.setVisibility(0);
                                }
                                View imageContainer = holder.foodImageContainer;
                                if (imageContainer != null) {
                                    imageContainer.setVisibility(8);
                                }
                                LinearLayout valueRow = holder.getValueRow();
                                if (valueRow != null) {
                                    valueRow.setBaselineAligned(true);
                                }
                                View valueView = holder.getDataValueView();
                                ViewGroup.LayoutParams layoutParams;
                                if (valueView != null) {
                                    layoutParams = valueView.getLayoutParams();
                                } else {
                                    layoutParams = null;
                                }
                                LinearLayout.LayoutParams valueParams;
                                if (layoutParams instanceof LinearLayout.LayoutParams) {
                                    valueParams = (LinearLayout.LayoutParams) layoutParams;
                                } else {
                                    valueParams = null;
                                }
                                if (valueParams != null) {
                                    valueParams.gravity = 80;
                                    valueParams.setMarginEnd(smallGap);
                                }
                                View timeView = holder.getDataTimeView();
                                ViewGroup.LayoutParams timeLayoutParams;
                                if (timeView != null) {
                                    timeLayoutParams = timeView.getLayoutParams();
                                } else {
                                    timeLayoutParams = null;
                                }
                                if (timeLayoutParams instanceof LinearLayout.LayoutParams) {
                                    timeParams = (LinearLayout.LayoutParams) timeLayoutParams;
                                    found = timeParams;
                                }
                                if (timeParams != null) {
                                    timeParams.gravity = 80;
                                    timeParams.setMarginStart(0);
                                }
                            } else {
                                // Photo mode: the food image and its container are shown and the
                                // calorie ring is hidden.
                                View foodImage = holder.getFoodImageView();
                                if (foodImage != null) {
                                    foodImage.setVisibility(0);
                                }
                                View progressContainer = holder.calorieProgressContainer;
                                if (progressContainer != null) {
                                    progressContainer.setVisibility(8);
                                }
                                View imageContainer = holder.foodImageContainer;
                                if (imageContainer != null) {
                                    imageContainer.setVisibility(0);
                                }
                                View valueView = holder.getDataValueView();
                                ViewGroup.LayoutParams layoutParams;
                                if (valueView != null) {
                                    layoutParams = valueView.getLayoutParams();
                                } else {
                                    layoutParams = null;
                                }
                                LinearLayout.LayoutParams valueParams;
                                if (layoutParams instanceof LinearLayout.LayoutParams) {
                                    valueParams = (LinearLayout.LayoutParams) layoutParams;
                                } else {
                                    valueParams = null;
                                }
                                if (valueParams != null) {
                                    valueParams.gravity = 17;
                                    valueParams.setMarginEnd(largeGap);
                                }
                                View timeView = holder.getDataTimeView();
                                ViewGroup.LayoutParams timeLayoutParams;
                                if (timeView != null) {
                                    timeLayoutParams = timeView.getLayoutParams();
                                } else {
                                    timeLayoutParams = null;
                                }
                                if (timeLayoutParams instanceof LinearLayout.LayoutParams) {
                                    timeParams = (LinearLayout.LayoutParams) timeLayoutParams;
                                    found = timeParams;
                                }
                                if (timeParams != null) {
                                    timeParams.gravity = 17;
                                    timeParams.setMarginStart(largeGap);
                                }
                            }
                            // The card shows no data when there is no record time, unless calorie
                            // mode has a positive goal. For example, calorie mode with a goal of
                            // 2000 and no record still shows the data layout.
                            long recordTime = summary.recordTime;
                            DiskCacheStrategy cacheStrategy = DiskCacheStrategy.AUTOMATIC;
                            if (recordTime <= 0L && (!calorieMode || !(summary.calorieGoal > 0.0))) {
                                Group dataGroup = holder.getDataGroup();
                                if (dataGroup != null) {
                                    dataGroup.setVisibility(8);
                                }
                                View noDataView = holder.getNoDataView();
                                if (noDataView != null) {
                                    noDataView.setVisibility(0);
                                }
                                ConstraintSetEditor constraintSetEditor13 = new ConstraintSetEditor();
                                constraintSetEditor13.cloneFrom(holder.getFoodContentView());
                                constraintSetEditor13.connect(holder.getUnlockedButton().getId(), 3, holder.getNoDataView().getId(), 4);
                                constraintSetEditor13.connect(holder.getFoodImageView().getId(), 4, holder.getUnlockedButton().getId(), 4);
                                constraintSetEditor13.applyTo(holder.getFoodContentView());
                                // No data: the ring goes to 0, or Glide loads the no-data drawable
                                // at 0.2 of the target size, with the same drawable as both
                                // placeholder and error image.
                                if (calorieMode) {
                                    CalorieCircularProgressView calorieProgress = holder.calorieProgressView;
                                    if (calorieProgress != null) {
                                        calorieProgress.setProgress(0);
                                    }
                                } else {
                                    ShapeableImageView foodImage = holder.getFoodImageView();
                                    if (foodImage != null) {
                                        Glide.with(context).load(noDataImage).sizeMultiplier(0.2F)
                                                        .placeholder(R.drawable.vec_food_scan_no_data)
                                                        .error(R.drawable.vec_food_scan_no_data).diskCacheStrategy(cacheStrategy).into(foodImage);
                                    }
                                }
                            } else {
                                Group dataGroup = holder.getDataGroup();
                                if (dataGroup != null) {
                                    dataGroup.setVisibility(0);
                                }
                                View noDataView = holder.getNoDataView();
                                if (noDataView != null) {
                                    noDataView.setVisibility(8);
                                }
                                ConstraintSetEditor constraintSetEditor12 = new ConstraintSetEditor();
                                constraintSetEditor12.cloneFrom(holder.getFoodContentView());
                                constraintSetEditor12.connect(holder.getUnlockedButton().getId(), 3, holder.getValueRow().getId(), 4);
                                constraintSetEditor12.connect(holder.getFoodImageView().getId(), 4, holder.getUnlockedButton().getId(), 4);
                                constraintSetEditor12.applyTo(holder.getFoodContentView());
                                // Calorie mode: the ring animates to
                                // ColorResolver.percentOf(consumed, goal). Above the goal the
                                // value shows the excess with a red label; otherwise it shows the
                                // remainder with a gray label. For example, a goal of 2000 with
                                // 2300 consumed shows 300, and 1500 consumed shows 500.
                                if (calorieMode) {
                                    double calorieGoal = summary.calorieGoal;
                                    double calories = summary.getConsumedCalories();
                                    int progressMax = CalorieCircularProgressView.MAX_PROGRESS;
                                    int percent = ColorResolver.percentOf(calories, calorieGoal);
                                    boolean flag = StepUtils.widgetsFeatureFlag;
                                    CalorieCircularProgressView calorieProgress = holder.calorieProgressView;
                                    if (calorieProgress != null) {
                                        calorieProgress.setProgressAnimated(percent);
                                    }
                                    if (calories > calorieGoal) {
                                        double over = calories - calorieGoal;
                                        TextView valueView = holder.getDataValueView();
                                        if (valueView != null) {
                                            valueView.setText(LabelFormatter.formatValue(context, over));
                                        }
                                        TextView valueColorView = holder.getDataValueView();
                                        if (valueColorView != null) {
                                            valueColorView.setTextColor(context.getColor(R.color.white));
                                        }
                                        TextView timeView = holder.getDataTimeView();
                                        if (timeView != null) {
                                            timeView.setText(context.getString(2131886850));
                                        }
                                        TextView timeColorView = holder.getDataTimeView();
                                        if (timeColorView != null) {
                                            timeColorView.setTextColor(context.getColor(R.color.color_f03b32));
                                        }
                                    } else {
                                        double remaining = calorieGoal - calories;
                                        TextView valueView = holder.getDataValueView();
                                        if (valueView != null) {
                                            valueView.setText(LabelFormatter.formatValue(context, remaining));
                                        }
                                        TextView valueColorView = holder.getDataValueView();
                                        if (valueColorView != null) {
                                            valueColorView.setTextColor(context.getColor(R.color.white));
                                        }
                                        TextView timeView = holder.getDataTimeView();
                                        if (timeView != null) {
                                            timeView.setText(context.getString(2131886849));
                                        }
                                        TextView timeColorView = holder.getDataTimeView();
                                        if (timeColorView != null) {
                                            timeColorView.setTextColor(context.getColor(R.color.color_888888));
                                        }
                                    }
                                } else {
                                    // Photo mode: the total calories are shown with the unit sized
                                    // separately, together with the record time.
                                    String calorieText = LabelFormatter.formatValue(context, summary.getTotalCalories());
                                    String unitStr = context.getString(2131886848);
                                    unitStr.getClass();
                                    String burnCalorie = calorieText + " " + unitStr;
                                    BpHrCardUtils.INSTANCE.getClass();
                                    SpannableStringBuilder burnCalorieSpan = BpHrCardUtils.applyRelativeSizeSpan(context,
                                            burnCalorie, unitStr);
                                    TextView valueView = holder.getDataValueView();
                                    if (valueView != null) {
                                        valueView.setText(burnCalorieSpan);
                                    }
                                    TextView valueColorView = holder.getDataValueView();
                                    if (valueColorView != null) {
                                        valueColorView.setTextColor(context.getColor(R.color.white));
                                    }
                                    TextView timeView = holder.getDataTimeView();
                                    if (timeView != null) {
                                        timeView.setText(HealthCardUtils.formatRecordTime(context, summary.recordTime));
                                    }
                                    TextView timeColorView = holder.getDataTimeView();
                                    if (timeColorView != null) {
                                        timeColorView.setTextColor(context.getColor(R.color.white));
                                    }
                                    ShapeableImageView foodImage = holder.getFoodImageView();
                                    if (foodImage != null) {
                                        String imageUrl = summary.imageUrl;
                                        // The image comes from imageUrl, then from thumbnailUrl,
                                        // and otherwise is the no-data drawable. A blank URL
                                        // counts as missing.
                                        if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
                                            FoodScanUnlocker foodScanUnlocker = FoodScanUnlocker.INSTANCE;
                                            String url = summary.imageUrl;
                                            foodScanUnlocker.getClass();
                                            FoodScanUnlocker.loadImage(context, url, foodImage, true);
                                        } else {
                                            String thumbnailUrl = summary.thumbnailUrl;
                                            if (thumbnailUrl != null && !StringUtils.isBlank(thumbnailUrl)) {
                                                FoodScanUnlocker foodScanUnlocker = FoodScanUnlocker.INSTANCE;
                                                String url = summary.thumbnailUrl;
                                                foodScanUnlocker.getClass();
                                                FoodScanUnlocker.loadImage(context, url, foodImage, false);
                                            } else {
                                                Glide.with(context).load(noDataImage).sizeMultiplier(0.2F)
                                                        .placeholder(R.drawable.vec_food_scan_no_data)
                                                        .error(R.drawable.vec_food_scan_no_data).diskCacheStrategy(cacheStrategy).into(foodImage);
                                            }
                                        }
                                    }
                                }
                            }
                            // The unlocked button gets a posted ripple, and boundItem is set
                            // inside that call.
                            TextView unlockedButton = holder.getUnlockedButton();
                            if (unlockedButton != null) {
                                unlockedButton.post(new RippleColorRunnable(this, unlockedButton, holder, boundItem = item, 6));
                                break;
                            }
                            boundItem = item;
                            break;
                        }
                        // Locked food card: the header comes from the food-scan catalog entry, and
                        // a ripple is posted.
                        boundItem = item;
                        if (foodLockedView != null) {
                            foodLockedView.setVisibility(0);
                        }
                        View foodContentView = holder.getFoodContentView();
                        if (foodContentView != null) {
                            foodContentView.setVisibility(8);
                        }
                        CatalogItem foodScanItem = ItemCatalog.foodScanItem;
                        context.getClass();
                        bindCardContent(holder, foodScanItem, context);
                        TextView lockedButton = holder.getLockedButton();
                        if (lockedButton != null) {
                            lockedButton.post(new RippleColorRunnable(this, lockedButton, holder, boundItem, 7));
                        }
                        break;
                    }
                    // Combo card. Its title size is overridden only when labelTextSize is
                    // positive.
                    case 14: {
                        if (this.labelTextSize > 0.0F) {
                            TextView comboTitle = holder.getComboTitleView();
                            if (comboTitle != null) {
                                comboTitle.setTextSize(0, this.labelTextSize);
                            }
                        }
                        Object data = item.getData();
                        StepGoalInfo steps;
                        if (data instanceof StepGoalInfo) {
                            steps = (StepGoalInfo) data;
                        } else {
                            steps = null;
                        }
                        // Without StepGoalInfo data, the card takes the latest step info from the
                        // fragment's view model.
                        if (steps == null) {
                            if (fragment == null) {
                                fragment = null;
                            }
                            if (fragment != null) {
                                TodayViewModel viewModel = fragment.viewModel;
                                if (viewModel != null) {
                                    loadedState = (StepGoalInfo) viewModel.stepInfo.getValue();
                                    found = loadedState;
                                }
                            }
                            steps = loadedState;
                        }
                        if (steps != null) {
                            // The step info is stored back into the item, so later binds read it
                            // directly from the item.
                            item.setData(steps);
                            if (steps.getState() == 4 || steps.getState() == 5 || steps.getState() == 6) {
                                WeekGoalView weekGoalView = holder.getWeekGoalView();
                                if (weekGoalView != null) {
                                    weekGoalView.setSkipNewDataCheck(true);
                                }
                            }
                            WeekGoalView weekGoalView = holder.getWeekGoalView();
                            if (weekGoalView != null) {
                                weekGoalView.setWeekData(steps.weekValues, steps.weekGoals, steps.weekDays, steps.getState() > 0, steps.todayIndex);
                            }
                            // Same week-chart update as on the step card. Without any step info,
                            // the chart isn't touched.
                            steps.lastAnimatedValue = -1;
                        }
                        boundItem = item;
                        break;
                    }
                    // Types without a case of their own show the item's label as text.
                    default:
                        if (labelView != null) {
                            labelView.setText(((TodayItem) items.get(position)).label.toString());
                        }
                        boundItem = item;
                        break;
                }
                // Runs after every full bind of a card whose catalog key maps to an entry, so the
                // event repeats on rebinds and while scrolling.
                CatalogItem catalogItem = ItemCatalog.forKey(boundItem.getCatalogKey());
                if (catalogItem != null) {
                    TrackCoreEvents.trackCardShown(context, catalogItem);
                }
            }
        }
    }

    /**
     * Plays a ripple once per request. The item's pendingRipple flag is cleared before the
     * animation starts, so a second bind doesn't replay it. The ripple view is shown for the
     * animation and set GONE when it ends. Nothing happens once the fragment's activity is gone.
     */
    public final void playPendingRipple(TodayItem item, RoundRectRippleView rippleView) {
        if (isFragmentActive() && rippleView != null && item.pendingRipple) {
            item.pendingRipple = false;
            rippleView.setVisibility(0);
            rippleView.startAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    rippleView.setVisibility(8);
                }
            }, 2);
        }
    }

    /**
     * Payload binds. A position outside the list does nothing. An empty payload list means a full
     * bind, and a list that holds 1 only replays the pending ripple; any other payload leaves the
     * holder as it is.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        TodayRecyclerViewAdapter$ViewHolder holder = (TodayRecyclerViewAdapter$ViewHolder) viewHolder;
        holder.getClass();
        list.getClass();
        if (i >= 0) {
            List items = this.items;
            if (i < items.size()) {
                if (list.isEmpty()) {
                    // super with an empty payload list delegates to the two-argument
                    // onBindViewHolder, which runs bindItem.
                    super.onBindViewHolder(holder, i, list);
                    return;
                }
                // contains(1) compares against a boxed Integer, so the payload has to be the
                // Integer 1.
                if (list.contains(1)) {
                    int itemViewType = getItemViewType(i);
                    ItemType2.Companion.getClass();
                    // Only water, weight, heart-rate and food-scan cards replay a ripple on this
                    // payload.
                    if (ItemTypes.fromValue(itemViewType) == ItemType2.DRINK || ItemTypes.fromValue(itemViewType) == ItemType2.WEIGHT
                            || ItemTypes.fromValue(itemViewType) == ItemType2.HEART_RATE || ItemTypes.fromValue(itemViewType) == ItemType2.FOOD_SCAN) {
                        playPendingRipple((TodayItem) items.get(i), holder.rippleView);
                    }
                }
            }
        }
    }

    /**
     * Full binds go straight to bindItem.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((TodayRecyclerViewAdapter$ViewHolder) viewHolder, i);
    }

    /**
     * Picks the layout for the mapped type. Exercise, weight, water, heart-rate and blood-pressure
     * cards have grid and list variants chosen by FlagHelper.useGridLayout at inflate time. Types
     * without a case get item_empty.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int type) {
        group.getClass();
        ItemType2.Companion.getClass();
        ItemType2 itemType = ItemTypes.fromValue(type);
        int layoutRes;
        switch (itemType.ordinal()) {
            case 1:
                layoutRes = R.layout.item_today_feedback;
                break;
            case 2:
                layoutRes = R.layout.item_today_week_status;
                break;
            case 3:
                layoutRes = FlagHelper.useGridLayout ? R.layout.item_today_exercise_status : R.layout.item_today_exercise_status_new;
                break;
            case 4:
                layoutRes = R.layout.item_stepgoal_guide;
                break;
            case 5:
                layoutRes = FlagHelper.useGridLayout ? R.layout.item_today_weight_grid : R.layout.item_today_weight;
                break;
            case 6:
                layoutRes = FlagHelper.useGridLayout ? R.layout.item_today_drink_grid : R.layout.item_today_drink;
                break;
            case 7:
                layoutRes = R.layout.item_today_manage;
                break;
            case 8:
                layoutRes = R.layout.item_step_widget_card;
                break;
            case 9:
                layoutRes = R.layout.item_today_achievement;
                break;
            case 10:
                layoutRes = FlagHelper.useGridLayout ? R.layout.item_today_heart_rate_grid : R.layout.item_today_heart_rate;
                break;
            case 11:
                layoutRes = FlagHelper.useGridLayout ? R.layout.item_today_blood_pressure_grid : R.layout.item_today_blood_pressure;
                break;
            case 12:
                layoutRes = R.layout.item_today_food_scan;
                break;
            case 14:
                layoutRes = R.layout.item_today_combo;
                break;
            default:
                layoutRes = R.layout.item_empty;
                break;
        }
        // The view is inflated with attachToRoot false, because RecyclerView adds it itself. The
        // holder keeps the adapter and the type for later binds and recycling.
        View inflate = LayoutInflater.from(group.getContext()).inflate(layoutRes, group, false);
        group.getContext().getResources().getDimension(R.dimen.cm_sp_43);
        return new TodayRecyclerViewAdapter$ViewHolder(this, Objects.requireNonNull(inflate), itemType);
    }

    /**
     * Fifty ms after a holder is attached, a DelayedTask carrying the holder and its bound
     * position is posted on the RecyclerView.
     */
    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        TodayRecyclerViewAdapter$ViewHolder holder = (TodayRecyclerViewAdapter$ViewHolder) viewHolder;
        holder.getClass();
        super.onViewAttachedToWindow(holder);
        // A position outside the list, including RecyclerView.NO_POSITION (-1), posts nothing, and
        // so does a holder whose parent isn't a RecyclerView.
        int position = holder.getBindingAdapterPosition();
        if (position >= 0 && position < this.items.size()) {
            ViewParent parent = holder.itemView.getParent();
            View recyclerView = parent instanceof RecyclerView ? (RecyclerView) parent : null;
            if (recyclerView != null) {
                recyclerView.postDelayed(new DelayedTask(recyclerView, this, position, holder, 3), 50L);
            }
        }
    }

    /**
     * Step-card holders stop their CardAnimator when they are recycled, so a reused holder starts
     * with no leftover animation state.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        TodayRecyclerViewAdapter$ViewHolder holder = (TodayRecyclerViewAdapter$ViewHolder) viewHolder;
        holder.getClass();
        super.onViewRecycled(holder);
        if (holder.itemType == ItemType2.WEEK_STATUS) {
            CardAnimator cardAnimator = (CardAnimator) holder.stepAnimator.getValue();
            cardAnimator.cancelPending();
            ValueAnimator valueAnimator = cardAnimator.animator;
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            cardAnimator.animator = null;
            // Pending work and the animator are cancelled first, then the generation counter is
            // bumped and the animator is marked stopped. Finally its target view and its own state
            // are reset.
            cardAnimator.generation++;
            cardAnimator.stopped = true;
            View targetView = cardAnimator.targetView;
            if (targetView != null) {
                CardAnimator.resetView(targetView);
            }
            cardAnimator.reset();
        }
    }

    /** The system's animator scale is off (the count-up then shows the steps at once). */
    public static boolean isAnimationDisabled() {
        // Below API 26 the check isn't available, so animations count as enabled.
        return Build.VERSION.SDK_INT >= 26 && !ValueAnimator.areAnimatorsEnabled();
    }

    /**
     * Returns a constraint editor loaded from the layout's current constraints, ready for changes
     * and applyTo.
     */
    public static ConstraintSetEditor cloneOf(ConstraintLayout layout) {
        ConstraintSetEditor editor = new ConstraintSetEditor();
        editor.cloneFrom(layout);
        return editor;
    }

    /** The names the cards' posted ripples use (RippleColorRunnable). */
    public final void startRipple(View view, RoundRectRippleView rippleView, int fillColor) {
        // Null-safe entry to sizeRippleToView.
        if (rippleView != null) {
            sizeRippleToView(view, rippleView, fillColor);
        }
    }

    /**
     * Replays the item's pending ripple through playPendingRipple, with the same fragment and flag
     * checks.
     */
    public final void dispatchClick(TodayItem item, RoundRectRippleView rippleView) {
        playPendingRipple(item, rippleView);
    }
}
