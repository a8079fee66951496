package unnamed;

import android.animation.ValueAnimator;
import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.ads.mediation.moloco.MolocoMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.ListenableFuture;
import com.moloco.sdk.publisher.MolocoAdError;
import com.moloco.sdk.publisher.MolocoBidTokenListener;
import com.cytevex.widget.picker.NumberPickerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ltd.inston.core.activity.PolicyActivity;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.achievements.utils.MainComboDialog;
import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.billing.removead.Offer50OffActivity;
import stepcounter.pedometer.stepstracker.feedback.MyFeedbackSendActivity;
import stepcounter.pedometer.stepstracker.fragment.MainTrendsFragment;
import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;
import stepcounter.pedometer.stepstracker.hr.HeartRateResultActivity;
import stepcounter.pedometer.stepstracker.hr.TabsAdapter;

/**
 * Kinds R8 had merged into SwitchCallback that nothing in the tree creates, moved out unchanged: library code (player
 * listener events, codec/format matching, sample-time conversion, Moloco bid tokens, commit-content, CameraX futures,
 * pending-operation counters, PolicyActivity insets) and app lambdas of other versions of the screens (the heart-rate
 * result tabs, the personal-info and picker fragments, FoodScanIapActivity insets, MainComboDialog's floating bar,
 * the heart-rate/feedback permission results): the screens in the tree set up their own listeners for these.
 * SwitchCallback keeps kind 17 (MainTrendsFragment's range tabs) and the span collector.
 */
public final class SwitchCallbackLibraryParts implements ValueMatcher, ValueConsumer, BaseQuickAdapter.OnItemClickListener, LongConverter, ObjectConverter, InsetsAwareScreen, ClickHandler, ViewHolderCallback, ScrollListener, StateListener, KeyListener, MessageListener, MolocoBidTokenListener, ScrollHandler, NumberPickerListener, FutureFunction, EventDispatcher {
    public final int type;
    public final Object target;

    public SwitchCallbackLibraryParts(Object target, int type) {
        this.type = type;
        this.target = target;
    }


    @Override
    public void dispatchEvent(RelayEvent event) {
        ((EventRelay) this.target).dispatchEvent(event);
    }

    @Override
    public void invoke(Object value) {
        int kind = this.type;
        Object owner = this.target;
        switch (kind) {
            case 0:
                PlayerHost playerHost = (PlayerHost) owner;
                ((PlayerListener) value).onMediaMetadataChanged(playerHost.player.mediaMetadata);
                return;
            case 1:
                PlayerStateHolder playerStateHolder = (PlayerStateHolder) owner;
                ((PlayerEventListener) value).onMediaItemTransition(playerStateHolder.player.currentMediaItem);
                return;
            case 2:
                TimedMetadata timedMetadata = (TimedMetadata) owner;
                ((PlayerListener) value).onMetadata(timedMetadata);
                return;
            case 3:
                TimedEntryList timedEntryList = (TimedEntryList) owner;
                ((PlayerEventListener) value).onTimedEntries(timedEntryList);
                return;
            default:
                AudioAttributesData audioAttributesData = (AudioAttributesData) owner;
                ((PlayerEventListener) value).onAudioAttributesChanged(audioAttributesData);
                return;
        }
    }

    @Override
    public int matches(Object value) {
        int kind = this.type;
        Object owner = this.target;
        switch (kind) {
            case 18: {
                MediaFormat2 mediaFormat = (MediaFormat2) owner;
                FormatChecker formatChecker = (FormatChecker) value;
                // -1 when the check itself fails
                int result = -1;
                try {
                    result = formatChecker.isSupported(mediaFormat) ? 1 : 0;
                } catch (CodecQueryException e) {
                }
                return result;
            }
            default:
                Format2 format2 = (Format2) owner;
                CodecDescriptor codec = (CodecDescriptor) value;
                String mimeType = codec.mimeType;
                return ((mimeType.equals(format2.sampleMimeType) || mimeType.equals(FormatUtils.alternativeMimeType(format2))) && codec.isFormatSupported(format2, false)) ? 1 : 0;
        }
    }

    @Override
    public ListenableFuture apply(Object value) {
        return (ListenableFuture) ((FocusSearchCallback) this.target).invoke(value);
    }

    @Override
    public long convert(long timeUs) {
        switch (this.type) {
            case 8:
                StreamInfo streamInfo = (StreamInfo) this.target;
                return ListUtil.constrain((timeUs * streamInfo.sampleRate) / 1000000L, 0L, streamInfo.totalSamples - 1L);
            default:
                StreamInfo streamInfo2 = (StreamInfo) this.target;
                return Util2.constrain((timeUs * streamInfo2.sampleRate) / 1000000L, 0L, streamInfo2.totalSamples - 1L);
        }
    }

    @Override
    public void onSelectionChanged(int i) {
        ViewModelFragment fragment = (PersonalInfoFragment) this.target;
        int pickerType = PersonalInfoFragment.pickerType;
        fragment.getViewModel().selectedIndex.setValue(i);
    }

    @Override
    public void onValueChange(NumberPickerView view, int oldValue, int newValue) {
        PickerValueFragment fragment = (PickerValueFragment) this.target;
        int pickerType = PickerValueFragment.pickerType;
        Analytics.track();
        EventLogger.logChange();
        NumberPickerView numberPicker = fragment.numberPicker;
        if (numberPicker == null) {
            return;
        }
        int value = numberPicker.getValue();
        int bound = 6;
        if (value >= 6) {
            bound = 100;
            if (value > 100) {
                value = bound;
            }
        } else {
            value = bound;
        }
        fragment.getViewModel().pickedValue.setValue(value);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int kind = this.type;
        Object owner = this.target;
        switch (kind) {
            case 6:
                FeatureAdapterFactory featureAdapterFactory = (FeatureAdapterFactory) owner;
                FeatureItem featureItem = (FeatureItem) featureAdapterFactory.getItem(position);
                if (featureItem != null) {
                    featureAdapterFactory.clickCallback.invoke(featureAdapterFactory, Integer.valueOf(position), featureItem);
                }
                return;
            default:
                HeartRateResultActivity heartRateResultActivity = (HeartRateResultActivity) owner;
                heartRateResultActivity.tabClicked = true;
                Handler handler = heartRateResultActivity.handler;
                handler.removeMessages(2);
                handler.sendEmptyMessageDelayed(2, 500L);
                ((AppBarLayout) heartRateResultActivity.appbar.getValue()).f(false, true, true);
                TabsAdapter tabsAdapter = heartRateResultActivity.tabsAdapter;
                if (tabsAdapter != null && position != tabsAdapter.selectedPosition) {
                    tabsAdapter.selectedPosition = position;
                    tabsAdapter.notifyDataSetChanged();
                    RecyclerView recyclerView = tabsAdapter.getRecyclerView();
                    if (recyclerView != null) {
                        recyclerView.h0(position);
                    }
                }
                if (position != 0) {
                    if (position == 1) {
                        NestedScrollView scrollView = heartRateResultActivity.getScrollView();
                        int top = HeartRateResultActivity.getGraphLayout(heartRateResultActivity).getTop();
                        scrollView.u(0 - scrollView.getScrollX(), top - scrollView.getScrollY(), false);
                    } else if (position == 2) {
                        if (heartRateResultActivity.hasRecommend) {
                            NestedScrollView scrollView = heartRateResultActivity.getScrollView();
                            int top = CommonUtils4.roundToInt(heartRateResultActivity.getRecommendLayout().getTop() - (heartRateResultActivity.getRecommendLayout().getTop()
                                    - HeartRateResultActivity.getGraphLayout(heartRateResultActivity).getTop()) / 2.0F);
                            scrollView.u(0 - scrollView.getScrollX(), top - scrollView.getScrollY(), false);
                        } else {
                            NestedScrollView scrollView = heartRateResultActivity.getScrollView();
                            int top = heartRateResultActivity.getRecommendLayout().getTop();
                            scrollView.u(0 - scrollView.getScrollX(), top - scrollView.getScrollY(), false);
                        }
                    } else if (position == 3) {
                        NestedScrollView scrollView = heartRateResultActivity.getScrollView();
                        int top = heartRateResultActivity.getTipsLayout().getTop();
                        scrollView.u(0 - scrollView.getScrollX(), top - scrollView.getScrollY(), false);
                    }
                } else {
                    NestedScrollView scrollView = heartRateResultActivity.getScrollView();
                    scrollView.u(0 - scrollView.getScrollX(), 0 - scrollView.getScrollY(), false);
                }
                return;
        }
    }

    public SwitchCallbackLibraryParts(ResultSupplier resultSupplier, HeartRateResultActivity heartRateResultActivity) {
        this.type = 13;
        this.target = heartRateResultActivity;
    }

    @Override
    public Object transform(Object value) {
        return (ResultValue) ((ValueInvoker) this.target).invoke(value);
    }

    @Override
    public WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        switch (this.type) {
            case 10:
                FoodScanIapActivity foodScanIapActivity = (FoodScanIapActivity) this.target;
                LazyValue container = foodScanIapActivity.container;
                FoodScanCompanion companion = FoodScanIapActivity.Companion;
                InsetsValues2 values = insets.impl.getInsets(519);
                view.setPadding(values.left, 0, values.right, 0);
                int top = values.top;
                if (top > 0) {
                    ViewGroup.LayoutParams layoutParams = ((View) foodScanIapActivity.topIconContainer.getValue()).getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.height = top + ((int) foodScanIapActivity.getResources().getDimension(R.dimen.cm_dp_60));
                    }
                    ConstraintSetEditor constraintSetEditor = new ConstraintSetEditor();
                    constraintSetEditor.clone((ConstraintLayout) container.getValue());
                    constraintSetEditor.connect(R.id.fl_back, 3, 0, 3, values.top);
                    constraintSetEditor.applyTo((ConstraintLayout) container.getValue());
                }
                return insets;
            default:
                return PolicyActivity.applyInsets((PolicyActivity) this.target, view, insets);
        }
    }

    @Override
    public void onScrollChanged(NestedScrollView view, int i) {
        MainComboDialog mainComboDialog = (MainComboDialog) this.target;
        MultiHandler multiHandler = MainComboDialog.multiHandler;
        View anchor = mainComboDialog.longestStreakLayout;
        if (anchor != null) {
            View floating = mainComboDialog.floatingBar;
            if (floating != null) {
                View scrollView = mainComboDialog.scrollView;
                if (scrollView != null && mainComboDialog.z() != null && floating.getVisibility() == 0) {
                    int scrollY = scrollView.getScrollY();
                    int visibleBottom = scrollView.getHeight() + scrollY;
                    boolean anchorTopVisible = anchor.getTop() >= scrollY && anchor.getTop() < visibleBottom;
                    int top = anchor.getTop();
                    boolean anchorFits = ((Number) mainComboDialog.headerOffset.getValue()).intValue() + top <= visibleBottom;
                    if (anchorTopVisible && anchorFits) {
                        View bar = mainComboDialog.floatingBar;
                        if (bar != null) {
                            View anchorView = mainComboDialog.longestStreakLayout;
                            if (anchorView != null && mainComboDialog.scrollView != null && !mainComboDialog.floatingDocked) {
                                if (bar.getHeight() <= 0) {
                                    bar.setVisibility(4);
                                    View shadow = mainComboDialog.floatingShadow;
                                    if (shadow != null) {
                                        shadow.setVisibility(8);
                                        return;
                                    }
                                } else {
                                    HideFloatingRunnable hideRunnable = mainComboDialog.hideRunnable;
                                    if (hideRunnable != null) {
                                        bar.removeCallbacks(hideRunnable);
                                        mainComboDialog.hideRunnable = null;
                                    }
                                    ValueAnimator animator = mainComboDialog.floatingAnimator;
                                    if (animator == null || !animator.isRunning()) {
                                        bar.setTranslationY(0.0F);
                                        bar.setAlpha(1.0F);
                                        View shadow = mainComboDialog.floatingShadow;
                                        if (shadow != null) {
                                            shadow.setAlpha(1.0F);
                                        }
                                        mainComboDialog.floatingDocked = true;
                                        int[] anchorLocation = new int[2];
                                        anchorView.getLocationInWindow(anchorLocation);
                                        int anchorY = anchorLocation[1];
                                        int[] barLocation = new int[2];
                                        bar.getLocationInWindow(barLocation);
                                        int offset = anchorY - barLocation[1];
                                        ValueAnimator dockAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
                                        dockAnimator.setDuration(200L);
                                        dockAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                                        dockAnimator.addUpdateListener(new FloatingUpdateListener(bar, offset, mainComboDialog, 0));
                                        dockAnimator.addListener(new FloatingAnimatorListener(1, bar, mainComboDialog));
                                        dockAnimator.start();
                                        mainComboDialog.floatingAnimator = dockAnimator;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onStateChanged(Object value) {
        int kind = this.type;
        Object owner = this.target;
        switch (kind) {
            case 12:
                HeartRateMeasureActivity heartRateMeasureActivity = (HeartRateMeasureActivity) owner;
                boolean measureFlag = HeartRateMeasureActivity.measureFlag;
                if (PermissionHelper.checkPermission(AppContextProvider.getAppContext(), StringResolver.resolve("", "")) == 0) {
                    if (heartRateMeasureActivity.canMeasure()) {
                        heartRateMeasureActivity.startMeasure();
                    }
                    if (heartRateMeasureActivity.pendingReport) {
                        String source = heartRateMeasureActivity.source;
                        if (!TextChecks.isBlank(source)) {
                            FlagHelper.INSTANCE.getClass();
                            if (ConfigAdapter.isFirstChannel(heartRateMeasureActivity)) {
                                CommonUtils4.logEvent(heartRateMeasureActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.concat("", "", CommonUtils3.wrap(ConfigAdapter.getFirstChannelName(heartRateMeasureActivity)), heartRateMeasureActivity.source));
                            } else if (ConfigAdapter.isSecondChannel(heartRateMeasureActivity)) {
                                CommonUtils4.logEvent(heartRateMeasureActivity, StringResolver.resolve("", ""), StringResolver.resolve("", ""), CommonUtils3.concat("", "", CommonUtils3.wrap(ConfigAdapter.getSecondChannelName(heartRateMeasureActivity)), heartRateMeasureActivity.source));
                            }
                        }
                    }
                } else {
                    heartRateMeasureActivity.showPermissionGuide(!PermissionHelper.shouldShowRationale(heartRateMeasureActivity, StringResolver.resolve("", "")));
                }
                heartRateMeasureActivity.pendingReport = false;
                return;
            default:
                MyFeedbackSendActivity myFeedbackSendActivity = (MyFeedbackSendActivity) owner;
                ToastHelper toastHelper = MyFeedbackSendActivity.toastHelper;
                if (PermissionHelper.checkPermission(AppContextProvider.getAppContext(), StringResolver.resolve("", "")) == 0) {
                    myFeedbackSendActivity.openGallery();
                    return;
                } else if (myFeedbackSendActivity.getSupportFragmentManager().findFragmentByTag(PermissionDialogFragment2.class.getSimpleName()) == null) {
                    myFeedbackSendActivity.showPermissionGuide(!PermissionHelper.shouldShowRationale(myFeedbackSendActivity, StringResolver.resolve("", "")));
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public void onBidTokenResult(String token, MolocoAdError.ErrorType errorType) {
        SignalCallbacks signalCallbacks = (SignalCallbacks) this.target;
        MolocoCompanion molocoCompanion = MolocoMediationAdapter.Companion;
        if (errorType != null) {
            signalCallbacks.onFailure(new AdError(errorType.getErrorCode(), errorType.getDescription(), "com.moloco.sdk", null));
            return;
        }
        signalCallbacks.h(token);
    }

    public boolean commitInputContent(InputContentHolder content, int flags, Bundle bundle) {
        AppCompatEditText appCompatEditText = (AppCompatEditText) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentImpl) content.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentImpl) content.impl).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentImpl contentImpl = (InputContentImpl) content.impl;
        ClipData clipData = new ClipData(contentImpl.getDescription(), new ClipData.Item(contentImpl.getContentUri()));
        ContentBuilder contentBuilder;
        if (sdkInt >= 31) {
            contentBuilder = new Analytics(clipData, 2);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder(0);
            contentBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 2;
        }
        contentBuilder.setLinkUri(contentImpl.getLinkUri());
        contentBuilder.setExtras(bundle);
        return ViewCache.performReceiveContent(appCompatEditText, contentBuilder.build()) == null;
    }

    @Override
    public void onCompleted(PendingOperation operation) {
        CounterHolder counterHolder = (CounterHolder) this.target;
        synchronized (counterHolder.lock) {
            counterHolder.count++;
        }
        counterHolder.deliver(operation);
    }
}
