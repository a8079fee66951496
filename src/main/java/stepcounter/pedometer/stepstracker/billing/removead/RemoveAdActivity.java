/*
 * Builds the remove-ads purchase screen. It picks a background for the screen's aspect ratio, then
 * sizes each text, button and animation from the scaled design metrics in ScaleConfig, and fits
 * the title and price texts to the width available. Views are reached through Lazy2 holders that
 * the constructor fills and that initViews and refreshState read. initViews sets baseHeight, which
 * the background's top offset and constraint ratio then use. refreshState splits the price string
 * into a unit and a number and refits both. onFirstStart and setPurchaseType only log analytics
 * events, and onDestroy stops the looping animation.
 */
package stepcounter.pedometer.stepstracker.billing.removead;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

import stepcounter.pedometer.stepstracker.R;

import unnamed.BooleanAppender;
import unnamed.CloseableUtils;
import unnamed.CodecUtils;
import unnamed.CommonUtils4;
import unnamed.ConstraintSetEditor;
import unnamed.DispatchRunnable10;
import unnamed.Lazy2;
import unnamed.NumberParser;
import unnamed.RemoveAdActivity2;
import unnamed.ScaleConfig;
import unnamed.StepUtils;
import unnamed.StringResolver;
import unnamed.StringUtils;
import unnamed.TextFitUtils;
import unnamed.Supplier2;

public final class RemoveAdActivity extends RemoveAdActivity2 {
    public final Lazy2 backgroundImage;
    public final Lazy2 topDecor;
    public final Lazy2 bottomDecor;
    public final Lazy2 rootLayout;
    public final Lazy2 contentContainer;
    public final Lazy2 bannerLayout;
    public final Lazy2 footerView;
    public final Lazy2 secondaryLabel;
    public final Lazy2 primaryLabel;
    public final Lazy2 extraView;
    public final Lazy2 spareView;
    public final Lazy2 badgeView;
    public final Lazy2 titleView;
    public final Lazy2 descriptionView2;
    public final Lazy2 subtitleView;
    public static final int DEFAULT_CODE = 0;
    public final Lazy2 animationView;
    /** The buy button's container in the bottom bar (its background follows the scroll state, DispatchRunnable10 kind 26). */
    public final Lazy2 buttonContainer;
    /**
     * Design size of the background art. initViews replaces baseHeight with 1383 or 1201, by
     * aspect ratio, before the top offset and the iv_bg dimension ratio are computed from these
     * two values.
     */
    public final float baseWidth;
    public float baseHeight;
    public final Lazy2 scaleConfig;

    /**
     * Stores one supplier per view instead of looking views up here, because the layout is not set
     * yet while the activity is being constructed. The views are fetched only when a holder's
     * getValue is read.
     */
    public RemoveAdActivity() {
        Supplier2 action2 = () -> findViewById(R.id.tv_unit);
        primaryLabel = new Lazy2(action2);
        Supplier2 action3 = () -> findViewById(R.id.tv_price);
        secondaryLabel = new Lazy2(action3);
        Supplier2 action4 = () -> findViewById(R.id.tv_desc);
        descriptionView2 = new Lazy2(action4);
        Supplier2 action5 = () -> findViewById(R.id.tv_title);
        titleView = new Lazy2(action5);
        Supplier2 action6 = () -> findViewById(R.id.tv_subtitle);
        subtitleView = new Lazy2(action6);
        Supplier2 action7 = () -> findViewById(R.id.lav_vip);
        animationView = new Lazy2(action7);
        Supplier2 action8 = () -> findViewById(R.id.ll_title);
        bannerLayout = new Lazy2(action8);
        Supplier2 action9 = () -> findViewById(R.id.ll_main_content);
        contentContainer = new Lazy2(action9);
        Supplier2 action10 = () -> findViewById(R.id.view_anchor);
        spareView = new Lazy2(action10);
        Supplier2 action11 = () -> findViewById(R.id.view_divider);
        extraView = new Lazy2(action11);
        Supplier2 action12 = () -> findViewById(R.id.cl_bottom);
        footerView = new Lazy2(action12);
        Supplier2 action13 = () -> findViewById(R.id.view_shadow);
        badgeView = new Lazy2(action13);
        Supplier2 action14 = () -> findViewById(R.id.fl_button);
        buttonContainer = new Lazy2(action14);
        Supplier2 action15 = () -> findViewById(R.id.tv_status);
        new Lazy2(action15);
        Supplier2 action16 = () -> findViewById(R.id.view_line_start);
        topDecor = new Lazy2(action16);
        Supplier2 action17 = () -> findViewById(R.id.view_line_end);
        bottomDecor = new Lazy2(action17);
        Supplier2 action18 = () -> findViewById(R.id.iv_bg);
        backgroundImage = new Lazy2(action18);
        Supplier2 action19 = () -> findViewById(R.id.cl_root);
        rootLayout = new Lazy2(action19);
        baseWidth = 1080f;
        baseHeight = 1201f;
        // ScaleConfig is built from the activity on first use, the same way as the view holders.
        Supplier2 action20 = () -> new ScaleConfig(this);
        scaleConfig = new Lazy2(action20);
    }

    @Override
    public final boolean shouldAutoStartPurchase() {
        return true;
    }

    @Override
    public final boolean hasPendingRemoveAd() {
        RemoveAdInfo info = RemoveAdInfo.DEFAULT_INFO;
        // True only when the remove-ad product for DEFAULT_INFO is available and billing is not
        // ready yet.
        return RemoveAdInfo.isAvailable(this, info) && !this.isBillingReady();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_remove_ad;
    }

    @Override
    public final RemoveAdInfo getRemoveAdInfo() {
        return RemoveAdInfo.DEFAULT_INFO;
    }

    @Override
    public final boolean isFromAdSource(Context context) {
        return StepUtils.isRemoveAds(context);
    }

    @Override
    public final void onFirstStart() {
        CloseableUtils.logAnalyticsEvent(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        float sw = (float) CommonUtils4.getScreenWidth(this);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float sh = (float) dm.heightPixels;
        // A tall screen picks the large art. For example, 2520 / 1080 = 2.33 exceeds 2.3 and takes
        // 1383, while 2400 / 1080 = 2.22 keeps 1201.
        boolean isLargerThanTab = sh / sw > 2.3f;
        AppCompatImageView backgroundView = (AppCompatImageView) this.backgroundImage.getValue();
        if (isLargerThanTab) {
            this.baseHeight = 1383.0f;
            backgroundView.setImageResource(R.drawable.bg_remove_ad_page_large);
        } else {
            this.baseHeight = 1201.0f;
            backgroundView.setImageResource(R.drawable.bg_remove_ad_page);
        }

        if (this.getScaleConfig().hasTopOffset) {
            // The offset is 14% of the image's scaled height. On a 1080 px wide screen with
            // baseHeight 1201, it is 1080 × 1201 / 1080 × 0.14 ≈ 168 px.
            float topOffset = (float) dm.widthPixels * this.baseHeight / this.baseWidth * 0.14f;

            AppCompatImageView ivBg = (AppCompatImageView) this.findViewById(R.id.iv_bg);
            // A negative translation moves the background up by that offset.
            ivBg.setTranslationY(-topOffset);
        }

        // Resize the text
        AppCompatTextView textView = (AppCompatTextView) this.descriptionView.getValue();
        // Unit 0 in setTextSize is pixels, so the px values from getDimens are applied as they
        // are.
        textView.setTextSize(0, getDimens(R.dimen.cm_dp_14, getScaleConfig().smallTextSize));
        textView = (AppCompatTextView) this.secondaryLabel.getValue();
        textView.setTextSize(0, getDimens(R.dimen.cm_dp_64, getScaleConfig().priceTextSize));
        textView = (AppCompatTextView) this.primaryLabel.getValue();
        textView.setTextSize(0, getDimens(R.dimen.cm_dp_38, getScaleConfig().unitTextSize));
        textView = (AppCompatTextView) this.descriptionView2.getValue();
        textView.setTextSize(0, getDimens(R.dimen.cm_dp_16, getScaleConfig().descriptionTextSize));

        AppCompatTextView tvTitle = this.getTitleView();
        // Title and subtitle start at the plain font scale; the two-line fit further down replaces
        // this size.
        tvTitle.setTextSize(0, this.getScaleConfig().getFontScale());
        ((AppCompatTextView) this.subtitleView.getValue()).setTextSize(0, this.getScaleConfig().getFontScale());

        AppCompatTextView statusTextView = this.getStatusView();
        statusTextView.setTextSize(0, getDimens(R.dimen.cm_dp_18, getScaleConfig().buttonTextSize));
        ViewGroup.LayoutParams lp = this.getStatusView().getLayoutParams();
        // The status button gets a scaled height here, and setViewWidthRatio then sets its width.
        lp.height = (int) getDimens(R.dimen.cm_dp_56, getScaleConfig().buttonHeight);
        this.setViewWidthRatio(this.getStatusView());

        String restoreText = this.getString(2131887664);
        SpannableStringBuilder restoreSpannable = CodecUtils.underlineText(restoreText);
        String closeText = this.getString(2131887265);
        SpannableStringBuilder closeSpannable = CodecUtils.underlineText(closeText);
        this.getCloseButton().setText(closeSpannable);
        this.getRestoreButton().setText(restoreSpannable);
        // Restore and close share the row, so each gets half of the width left after the margins.
        // If the two dimensions resolve to 102 px and 72 px, then (1080 − 102 − 144) / 2 = 417 px.
        float widthSpace = (sw - getResources().getDimension(R.dimen.cm_dp_34) - getResources().getDimension(R.dimen.cm_dp_24) * 2.0f) / 2.0f;
        // One size is fitted for both labels, each within at most 2 lines, so the two buttons show
        // the same text size.
        float mp = TextFitUtils.fitTextToLines(this.getRestoreButton(), widthSpace, this.getScaleConfig().getWidthScale(), 2, restoreSpannable, closeSpannable);
        this.getRestoreButton().setTextSize(0, mp);
        this.getCloseButton().setTextSize(0, mp);

        int lottieSize = (int) getDimens(R.dimen.cm_dp_60, getScaleConfig().iconSize);
        ((LottieAnimationView) this.animationView.getValue()).getLayoutParams().width = lottieSize;
        ((LottieAnimationView) this.animationView.getValue()).getLayoutParams().height = lottieSize;

        // Auto resize text with container width
        String mainTitle = this.getString(2131887326);
        String subTitle = this.getString(2131886318);
        this.getTitleView().setText(mainTitle);
        ((AppCompatTextView) this.subtitleView.getValue()).setText(subTitle);

        // Usable banner width: 80% of the screen minus two dimension insets. With 1080 px and
        // insets of 18 and 30 px, this gives 816 px.
        float mainContentWidth = sw * 0.8f - this.getResources().getDimension(R.dimen.cm_dp_6) - this.getResources().getDimension(R.dimen.cm_dp_10);
        // Title and subtitle are fitted together, so both share the largest size at which each
        // fits in 2 lines of that width.
        float uniformSize = TextFitUtils.fitTextToLines(this.getTitleView(), mainContentWidth, this.getScaleConfig().getFontScale(), 2, mainTitle, subTitle);
        this.getTitleView().setTextSize(0, uniformSize);
        ((AppCompatTextView) this.subtitleView.getValue()).setTextSize(0, uniformSize);

        // Shift the banner by half of the width the widest title line leaves free
        AppCompatTextView measuredView = this.getTitleView();
        CharSequence[] titles = {mainTitle, subTitle};
        float titleShift = 0.0f;
        try {
            TextPaint paint = TextFitUtils.copyPaint(measuredView);
            paint.setTextSize(uniformSize);
            float maxLineWidth = 0.0f;
            for (CharSequence sequence : titles) {
                StaticLayout layout = StaticLayout.Builder.obtain(sequence, 0, sequence.length(), paint,
                        (int) mainContentWidth).build();
                int lineCount = layout.getLineCount();
                for (int line = 0; line < lineCount; line++) {
                    maxLineWidth = Math.max(layout.getLineWidth(line), maxLineWidth);
                }
            }
            if (maxLineWidth > 0.0f && maxLineWidth <= mainContentWidth) {
                titleShift = (mainContentWidth - maxLineWidth) / 2.0f;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        View bannerView = (LinearLayout) this.bannerLayout.getValue();
        boolean mirrored = ((Boolean) headerView.getValue()).booleanValue();
        // The sign flips when headerView holds true, the same flag that picks the mirrored
        // animation below.
        bannerView.setTranslationX(mirrored ? -titleShift : titleShift);

        ((View) this.contentContainer.getValue()).post(new DispatchRunnable10(this, 26));

        TextView descriptionText = (AppCompatTextView) this.descriptionView2.getValue();

        // Keep only the first line of the description, or the second one if the first is blank
        String divRem = this.getString(2131887238, "");
        // Text without a newline is shown unchanged. For "\n Go\nMore", the first part trims to
        // empty, so "Go" is shown instead.
        if (StringUtils.contains(divRem, "\n", false)) {
            List separationCheck = StringUtils.split(divRem, new String[]{"\n"}, 0, 6);
            if (separationCheck.size() >= 2) {
                divRem = StringUtils.trim((String) separationCheck.get(0)).toString();
                String secondPart = StringUtils.trim((String) separationCheck.get(1)).toString();
                if (StringUtils.trim(divRem).toString().length() == 0) {
                    divRem = secondPart;
                }
            }
        }
        descriptionText.setText(divRem);

        LottieAnimationView lottieView = (LottieAnimationView) this.animationView.getValue();
        lottieView.setAnimation(((Boolean) headerView.getValue()).booleanValue() ? R.raw.anim_vip_rtl : R.raw.anim_vip);
        // A repeat count of -1 loops the animation without end, which is why onDestroy cancels it.
        lottieView.setRepeatCount(-1);
        lottieView.playAnimation();
        CharSequence titleText = this.getTitleView().getText();
        TextPaint titlePaint = TextFitUtils.copyPaint(this.getTitleView());
        StaticLayout titleLayout = TextFitUtils.buildLayout(100000, titlePaint, titleText);
        float sideLineHeight = this.getResources().getDimension(R.dimen.cm_dp_6);
        // Centres the side lines on the title's height. A 60 px title with 18 px lines gives 30 −
        // 9 = 21 px.
        float sideLineOffset = (float) titleLayout.getHeight() / 2.0f - sideLineHeight / 2.0f;

        ((View) this.topDecor.getValue()).setTranslationY(sideLineOffset);
        ((View) this.bottomDecor.getValue()).setTranslationY(sideLineOffset);

        ConstraintSetEditor cs = new ConstraintSetEditor();
        cs.cloneFrom((ConstraintLayout) this.rootLayout.getValue());
        // The ratio string joins baseWidth and baseHeight as float text, so it uses the height
        // chosen earlier in this method.
        cs.setDimensionRatio(R.id.iv_bg, this.baseWidth + StringResolver.resolve("", "") + this.baseHeight);
        cs.applyTo((ConstraintLayout) this.rootLayout.getValue());
    }

    @Override
    public final void setPurchaseType(int purchaseType) {
        // Cases 0, 2, 3 and 4 each log an analytics event; 1 and any other value log nothing.
        switch (purchaseType) {
            case 0:
                CloseableUtils.logAnalyticsEvent(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
            case 1:
            default:
                break;
            case 2:
                CloseableUtils.logAnalyticsEvent(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
            case 3:
                CloseableUtils.logAnalyticsEvent(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                return;
            case 4:
                CloseableUtils.logAnalyticsEvent(this, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
        }

    }

    @Override
    public final void refreshState() {
        // The unit extracted from the formatted price is removed from it, along with one more
        // token, and the rest is trimmed to give the number shown in the large price label.
        String priceText = RemoveAdInfo.getPriceText(this, RemoveAdInfo.DEFAULT_INFO);
        String title = RemoveAdInfo.extractTitle(priceText);
        String replace = NumberParser.replace(priceText, title, "", false);
        String price = StringUtils.trim(NumberParser.replace(replace, StringResolver.resolve("", ""), "", false)).toString();

        ((AppCompatTextView) this.primaryLabel.getValue()).setText(title);
        ((AppCompatTextView) this.secondaryLabel.getValue()).setText(price);

        // The price and the unit share 64% of the screen width, for example 691 px on a 1080 px
        // screen.
        float contentWidth = (float) CommonUtils4.getScreenWidth(this) * 0.64f;
        AppCompatTextView priceView = (AppCompatTextView) this.secondaryLabel.getValue();
        AppCompatTextView labelView = (AppCompatTextView) this.primaryLabel.getValue();
        float priceSize = getDimens(R.dimen.cm_dp_64, getScaleConfig().priceTextSize);
        float baseSize = getDimens(R.dimen.cm_dp_38, getScaleConfig().unitTextSize);

        // Returns the price size at index 0 and the unit size at index 1, both starting from the
        // scaled design sizes and shrunk to fit the shared width.
        float[] sizes = TextFitUtils.fitPairTextSizes(priceView, labelView, contentWidth, priceSize, baseSize, price, title);
        ((AppCompatTextView) this.secondaryLabel.getValue()).setTextSize(0, sizes[0]);
        ((AppCompatTextView) this.primaryLabel.getValue()).setTextSize(0, sizes[1]);

        // Offset the VIP marker by the price text size
        ConstraintLayout mainLayout = (ConstraintLayout) this.findViewById(R.id.ll_main_content);

        ConstraintSetEditor editor = BooleanAppender.createEditor(mainLayout);
        // The VIP marker's margin follows the fitted price size. A 180 px price gives a margin of
        // (int)(180 × 0.36) = 64 px.
        editor.setMargin(R.id.view_vip_location, 7, (int) (sizes[0] * 0.36F));
        editor.applyTo(mainLayout);
    }

    public final AppCompatTextView getTitleView() {
        return (AppCompatTextView) this.titleView.getValue();
    }

    public final ScaleConfig getScaleConfig() {
        return (ScaleConfig) this.scaleConfig.getValue();
    }

    /**
     * Scales a design size to the current screen, or falls back to the dimension resource when scaling is off.
     */
    private float getDimens(int dimenRes, float designSize) {
        ScaleConfig config = getScaleConfig();
        if (!config.isScaled) {
            return CommonUtils4.getDimension(dimenRes, config.context);
        }
        // Scales linearly with content width. With designSize 64, designWidth 360 and content
        // width 1080, the result is 192 before scaleFactor is applied. When scaling is off, the
        // dimension resource is used instead.
        float ratio = designSize / config.designWidth;
        float width = config.getContentWidth() * ratio;
        return config.scaleFactor * width;
    }

    @Override
    public final void onDestroy() {
        // Clears the listeners and cancels the endless Lottie loop so the animation does not keep
        // running after the screen is destroyed.
        super.onDestroy();
        ((LottieAnimationView) this.animationView.getValue()).removeAllAnimatorListeners();
        ((LottieAnimationView) this.animationView.getValue()).cancelAnimation();
    }

    @Override
    public final boolean isNewRecordScreen() {
        return true;
    }

    @Override
    public final int getAdContainerId() {
        return R.id.cl_root;
    }

    @Override
    public final String getTrackingName() {
        return StringResolver.resolve("", "");
    }


}
