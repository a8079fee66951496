/*
 * An activity showing a half-price remove-ads offer, built on RemoveAdActivity2, which calls the
 * hook methods overridden here. Views and helpers sit behind Lazy2 wrappers and are created the
 * first time each is read. initViews scales text, gives the two link buttons a shared fitted size,
 * caps the banner width, starts a looping Lottie background and, once while a stored flag stays
 * unset, posts a runnable onto the subtitle. refreshState builds the monthly price line and the
 * styled description from the offer's billing price. onFirstStart and setPurchaseType log events
 * tagged with the launch source, and onDestroy removes the posted runnable and stops the
 * animation.
 */
package stepcounter.pedometer.stepstracker.billing.removead;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.widgets.BtnLightView;

import kotlin.ranges.IntRange;

import unnamed.StepUtils;
import unnamed.Utils;
import unnamed.StyleAction;
import unnamed.DispatchTask;
import unnamed.DispatchRunnable10;
import unnamed.ToastHelper;
import unnamed.ScaleConfig;
import unnamed.SpanStyler;
import unnamed.SwitchCallback;
import unnamed.CodecUtils;
import unnamed.HighlightSpan;
import unnamed.ConstraintSetEditor;
import unnamed.CommonUtils4;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.TextFitUtils;
import unnamed.RemoveAdActivity2;
import unnamed.ComposeNodes;
import unnamed.Lazy2;

public final class Offer50OffActivity extends RemoveAdActivity2 {
    public static final ToastHelper animationConfig;
    public final Lazy2 footerView;
    public final Lazy2 imageView;
    /**
     * Holds the runnable posted onto the subtitle in initViews so onDestroy can remove it if it
     * has not run yet; it stays null when nothing was posted.
     */
    public Runnable pendingRunnable2;
    public final Lazy2 priceView;
    public final Lazy2 subtitleView;
    public final Lazy2 scaleHelper;
    public final Lazy2 targetUrl;
    public final Lazy2 lightButton;
    public final Lazy2 lottieView;
    public final Lazy2 titleView;
    public final Lazy2 noteView;
    public static final String sourceTag;
    public static final String pageKey;

    /**
     * Each view lookup is wrapped in Lazy2 because findViewById only finds views after the layout
     * is set, which happens after construction.
     */
    public Offer50OffActivity() {
        this.subtitleView = new Lazy2(() -> findViewById(R.id.tv_subtitle));
        this.footerView = new Lazy2(() -> findViewById(R.id.tv_desc_offer));
        this.priceView = new Lazy2(() -> findViewById(R.id.tv_price));
        this.titleView = new Lazy2(() -> findViewById(R.id.tv_title));
        this.noteView = new Lazy2(() -> findViewById(R.id.tv_note));
        this.imageView = new Lazy2(() -> findViewById(R.id.iv_banner));
        this.lightButton = new Lazy2(() -> findViewById(R.id.btn_light));
        this.lottieView = new Lazy2(() -> findViewById(R.id.lav_light_bg));
        this.scaleHelper = new Lazy2(() -> new ScaleConfig(this));
        // Where the offer was opened from (its launcher puts it in the intent), for the page's events
        this.targetUrl = new Lazy2(() -> {
            // A missing extra becomes an empty string, so every event logged with this value gets
            // a non-null suffix.
            String from = getIntent().getStringExtra(StringResolver.resolve("", ""));
            return from != null ? from : "";
        });
    }

    @Override
    public final void onFirstStart() {
        // Logs an event whose suffix is the launch source read from the intent.
        CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                (String) this.targetUrl.getValue());
    }

    @Override
    public final boolean shouldAutoStartPurchase() {
        return true;
    }

    @Override
    public final boolean hasPendingRemoveAd() {
        return false;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_offer_50_off;
    }

    @Override
    public final RemoveAdInfo getRemoveAdInfo() {
        // refreshState reads this same halfOff product for its prices, so the page shows and sells
        // one product.
        return RemoveAdInfo.halfOff;
    }

    @Override
    public final boolean isFromAdSource(Context context) {
        return StepUtils.isRemoveAds(context);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        ((AppCompatTextView) this.descriptionView.getValue()).setTextSize(0, this.getScaleHelper().scale(16.0F, R.dimen.cm_dp_16));
        ((AppCompatTextView) this.priceView.getValue()).setTextSize(0, this.getScaleHelper().scale(38.0F, R.dimen.cm_dp_38));
        ((AppCompatTextView) this.titleView.getValue()).setTextSize(0, this.getScaleHelper().scale(18.0F, R.dimen.cm_dp_18));
        ((AppCompatTextView) this.subtitleView.getValue()).setTextSize(0, this.getScaleHelper().scale(18.0F, R.dimen.cm_dp_18));
        ((AppCompatTextView) this.footerView.getValue()).setTextSize(0, this.getScaleHelper().scale(14.0F, R.dimen.cm_dp_14));
        ((AppCompatTextView) this.noteView.getValue()).setTextSize(0, this.getScaleHelper().scale(12.0F, R.dimen.cm_dp_12));
        // Sizes below go through ScaleConfig with a base value and a dimension resource, so they
        // follow the screen scale.
        this.getStatusView().setTextSize(0, this.getScaleHelper().scale(18.0F, R.dimen.cm_dp_18));
        ViewGroup.LayoutParams statusParams = this.getStatusView().getLayoutParams();
        // The height is written into the existing params object rather than a new one being set.
        statusParams.height = (int) this.getScaleHelper().scale(56.0F, R.dimen.cm_dp_56);
        String rawText = this.getString(R.string.str_restore_purchases2);
        SpannableStringBuilder restorePurchasesText = CodecUtils.underlineText(rawText);
        rawText = this.getString(R.string.str_restore_purchases);
        SpannableStringBuilder restoreText = CodecUtils.underlineText(rawText);
        // The restore button gets the restore_purchases2 text and the close button gets
        // restore_purchases, both underlined.
        this.getRestoreButton().setText(restorePurchasesText);
        this.getCloseButton().setText(restoreText);
        // Half of the screen width left after a 34dp gap and two 24dp margins; for example a
        // 1080px screen at density 3 gives (1080 - 102 - 144) / 2 = 417px.
        float maxWidth = (CommonUtils4.getScreenWidth(this) - this.getResources().getDimension(R.dimen.cm_dp_34) - this.getResources().getDimension(R.dimen.cm_dp_24) * 2.0F) / 2.0F;
        // Starting from a scaled 12dp size, finds one size at which both texts fit in at most 2
        // lines of maxWidth; applying it to both buttons keeps them matching.
        float suitableTextSize = TextFitUtils.fitTextToLines(this.getRestoreButton(), maxWidth, this.getScaleHelper().scale(12.0F, R.dimen.cm_dp_12), 2, restorePurchasesText, restoreText);
        this.getRestoreButton().setTextSize(0, suitableTextSize);
        this.getCloseButton().setTextSize(0, suitableTextSize);
        AppCompatImageView bannerImageView = (AppCompatImageView) this.imageView.getValue();
        int screenHeight = bannerImageView.getContext().getResources().getDisplayMetrics().heightPixels;
        // For a 2400px tall screen this gives 2400 * 0.243 * 957 / 590 = 945 after truncation; the
        // value is used below as a maximum width.
        int desiredHeight = (int) ((float) screenHeight * 0.243F * 957.0F / 590.0F);
        // A zero or negative result leaves the banner untouched.
        if (desiredHeight > 0) {
            ViewGroup.LayoutParams layoutParams = bannerImageView.getLayoutParams();
            if (layoutParams != null) {
                ViewParent parent = bannerImageView.getParent();
                // The ConstraintSet path needs a match-constraint width of 0, a ConstraintLayout
                // parent and a real view id, since constraints are looked up by id; any other case
                // posts a DispatchTask with the value instead.
                if (layoutParams instanceof ConstraintLayout.LayoutParams && layoutParams.width == 0 && parent instanceof ConstraintLayout && bannerImageView.getId() != -1) {
                    ConstraintSetEditor cs = new ConstraintSetEditor();
                    ViewGroup root = (ViewGroup) parent;
                    cs.cloneFrom((ConstraintLayout) root);
                    // Caps the banner's constrained width at desiredHeight, then writes the edited
                    // constraints back to the parent.
                    cs.getConstraint(bannerImageView.getId()).layout.widthMax = desiredHeight;
                    cs.applyTo((ConstraintLayout) root);
                } else {
                    bannerImageView.post(new DispatchTask(desiredHeight, 8, bannerImageView));
                }
            }
        }

        this.setViewWidthRatio(this.getStatusView());
        ((LottieAnimationView) this.lottieView.getValue()).setAnimation(R.raw.lt_ach_lighting_bg);
        ((LottieAnimationView) this.lottieView.getValue()).setRepeatCount(-1);
        ((LottieAnimationView) this.lottieView.getValue()).setRepeatMode(1);
        ((LottieAnimationView) this.lottieView.getValue()).playAnimation();
        BtnLightView btn = (BtnLightView) this.lightButton.getValue();
        ComposeNodes.attachLightButton(this, btn, this.getStatusView());
        // Skipped when the activity is recreated from saved state, and the flag is stored before
        // posting so later openings skip it too.
        if (savedInstanceState == null && !StepUtils.getBoolean(this, StringResolver.resolve("", ""), false)) {
            StepUtils.putBoolean(this, StringResolver.resolve("", ""), true);
            // Posting onto the subtitle runs it on the main thread after the current layout work;
            // the reference is kept so onDestroy can cancel it.
            DispatchRunnable10 runnable = new DispatchRunnable10(this, 21);
            ((AppCompatTextView) this.subtitleView.getValue()).post(runnable);
            this.pendingRunnable2 = runnable;
        }
    }

    @Override
    public final void setPurchaseType(int requestCode) {
        // Codes 0, 2 and 3 or 4 each log their own event with the launch source; 1 and any other
        // code log nothing.
        switch (requestCode) {
            case 0:
                CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                        (String) this.targetUrl.getValue());
                return;
            case 2:
                CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                        (String) this.targetUrl.getValue());
                return;
            case 1:
            default:
                return;
            case 3:
            case 4:
                CommonUtils4.logEventWithSuffix(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""),
                        (String) this.targetUrl.getValue());
                return;
        }
    }

    @Override
    public final void refreshState() {
        RemoveAdInfo offerInfo = RemoveAdInfo.halfOff;
        String priceStr = RemoveAdInfo.getPrice(this, offerInfo);
        // The price string, its currency symbol and its price in micros all come from the same
        // halfOff product.
        String priceWithSymbol = RemoveAdInfo.getCurrencySymbol(priceStr);
        BigDecimal costNumber = new BigDecimal(RemoveAdInfo.getPriceMicros(this, offerInfo));
        String priceMarker = StringResolver.resolve("", "");
        int index = 0;
        // Which of the two format strings is used depends on whether the price string starts with
        // the resolved marker.
        boolean priceHasMarker = StringUtils.startsWith(priceStr, priceMarker, false);
        // Yearly price in micros spread over 12 months
        BigDecimal monthlyCost = costNumber.divide(new BigDecimal(12000000), 2, RoundingMode.DOWN);
        // With 23,990,000 micros the monthly cost is 1.99, since RoundingMode.DOWN cuts 1.999
        // instead of rounding it up. Locale.ENGLISH keeps the formatting the same on every device
        // locale.
        String costString = Utils.concatStrings(priceWithSymbol,
                priceHasMarker
                ? String.format(Locale.ENGLISH, StringResolver.resolve("", ""), Arrays.copyOf(new Object[]{monthlyCost}, 1))
                : String.format(Locale.ENGLISH, StringResolver.resolve("", ""), Arrays.copyOf(new Object[]{monthlyCost}, 1)));
        String regularPrice = RemoveAdInfo.getPrice(this, RemoveAdInfo.regular);
        View subtitle = (AppCompatTextView) this.subtitleView.getValue();
        // Visibility 0 is VISIBLE and 8 is GONE, so the subtitle and its coloured price text
        // appear only while billing is not ready.
        subtitle.setVisibility(!this.isBillingReady() ? 0 : 8);
        if (!this.isBillingReady()) {
            int offerColor = this.getColor(R.color.color_eb511a);
            ((AppCompatTextView) this.subtitleView.getValue()).setText(TextFitUtils.applyStyledHtml(this, this.getString(R.string.str_special_offer_already_purchased, costString), new StyleAction(offerColor, 3)));
        }

        TextView footer = (AppCompatTextView) this.footerView.getValue();
        // The description is filled with the offer price and the regular product's price.
        String description = this.getString(R.string.str_special_offer_desc, priceStr, regularPrice);
        CharSequence footerText = description;
        int highlightColor = this.getColor(R.color.gray_888888);
        ArrayList ranges = new ArrayList<>();
        // The bold parts of the description are collected as ranges
        CharSequence styled = TextFitUtils.applyStyledHtml(this, description, new SwitchCallback(ranges, 23));
        // Spans are added only when the styled result is a SpannableStringBuilder; otherwise the
        // plain description string is shown.
        SpannableStringBuilder builder = styled instanceof SpannableStringBuilder ? (SpannableStringBuilder) styled : null;
        if (builder != null) {
            // Find the widest collected range; it gets a plain color span, the others get highlight spans
            Object longest = null;
            Iterator iterator = ranges.iterator();
            // Length is last minus first, and the strict comparison keeps the earlier range on a
            // tie; for example ranges 0..4, 10..20 and 25..35 pick 10..20.
            if (iterator.hasNext()) {
                longest = iterator.next();
                if (iterator.hasNext()) {
                    IntRange firstRange = (IntRange) longest;
                    int maxLength = firstRange.getLast() - firstRange.getFirst();
                    do {
                        Object next = iterator.next();
                        IntRange nextRange = (IntRange) next;
                        int length = nextRange.getLast() - nextRange.getFirst();
                        if (maxLength < length) {
                            longest = next;
                            maxLength = length;
                        }
                    } while (iterator.hasNext());
                }
            }
            IntRange longestRange = (IntRange) longest;
            if (longestRange != null) {
                // IntRange ends are inclusive, hence the +1 for the exclusive span end; flag 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                builder.setSpan(new ForegroundColorSpan(highlightColor), longestRange.getFirst(), longestRange.getLast() + 1, 33);
                ArrayList otherRanges = new ArrayList<>();
                int size = ranges.size();
                int position = 0;
                while (position < size) {
                    Object element = ranges.get(position);
                    position++;
                    // The comparison is by identity, so only the chosen range object is left out
                    // of the highlight spans.
                    if ((IntRange) element != longestRange) {
                        otherRanges.add(element);
                    }
                }
                int otherSize = otherRanges.size();
                // Reuses index, which was set to 0 at the start of the method.
                while (index < otherSize) {
                    Object element = otherRanges.get(index);
                    index++;
                    IntRange range = (IntRange) element;
                    builder.setSpan(new HighlightSpan(highlightColor), range.getFirst(), range.getLast() + 1, 33);
                }
            }
            footerText = builder;
        }

        footer.setText(footerText);
    }

    @Override
    public final boolean canFinishOnSuccess() {
        return false;
    }

    /**
     * Returns the one ScaleConfig instance, created on first call.
     */
    public final ScaleConfig getScaleHelper() {
        return (ScaleConfig) this.scaleHelper.getValue();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the posted runnable in case it has not run yet, then drops the reference and
        // stops the looping animation.
        if (this.pendingRunnable2 != null) {
            ((AppCompatTextView) this.subtitleView.getValue()).removeCallbacks(this.pendingRunnable2);
        }

        this.pendingRunnable2 = null;
        ((LottieAnimationView) this.lottieView.getValue()).cancelAnimation();
    }

    @Override
    public final boolean isNewRecordScreen() {
        return true;
    }

    @Override
    public final int getAdContainerId() {
        // Tells the base class to use the root layout as the ad container.
        return R.id.cl_root;
    }

    @Override
    public final String getTrackingName() {
        return StringResolver.resolve("", "");
    }

    static {
        // The static block sets the two tags once per class load; animationConfig is a ToastHelper
        // built with 5.
        sourceTag = StringResolver.resolve("", "");
        StringResolver.resolve("", "");
        pageKey = StringResolver.resolve("", "");
        animationConfig = new ToastHelper(5);
    }

}
