/*
 * Positions and shows one of an activity's two value popups next to an anchor view. Type 0 uses
 * the top popup and topValue, and any other type uses the bottom popup and bottomValue. Each
 * branch binds the values, stores the shown value in the activity, then places the popup above or
 * below the anchor. The popup's content view must already be measured, because its measured width
 * and height drive the placement, and a popup that was never created makes run throw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;

public final class DrinkWaterPopupRunnable implements Runnable {
    public final int type;
    public final DrinkWaterSettingActivity activity;
    public final View anchorView;
    public final Context context;

    public DrinkWaterPopupRunnable(DrinkWaterSettingActivity drinkWaterSettingActivity, View $anchorView, Context context, int i) {
        type = i;
        activity = drinkWaterSettingActivity;
        anchorView = $anchorView;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                DrinkWaterSettingActivity this$0 = this.activity;
                View $anchorView = this.anchorView;
                Context context = this.context;
                // Binds topValue and the shared selectedValue, then copies topValue into
                // currentTopValue so the activity's current value matches what the popup shows.
                CalendarHolder calendarHolder = this$0.topPopup;
                if (calendarHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                calendarHolder.bindValues(this$0.topValue, this$0.selectedValue);
                this$0.currentTopValue = this$0.topValue;
                int[] location = new int[2];
                $anchorView.getLocationOnScreen(location);
                // location[1] is the anchor's top edge in screen coordinates; the anchor's x is
                // unused because the horizontal offset depends only on screen width and layout
                // direction.
                int anchorTop = location[1];
                int yoff = DpUtils.dpToPxWithContext(context, 8.0f);
                PopupWindow popupWindow = this$0.topPopup;
                if (popupWindow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                int popHeight = popupWindow.getContentView().getMeasuredHeight();
                // Both candidate positions keep a yoff gap: above puts the popup's bottom edge
                // yoff over the anchor, and below puts its top edge yoff under the anchor's
                // bottom.
                int yPosShowAbove = (anchorTop - popHeight) - yoff;
                int yPosShowBelow = $anchorView.getMeasuredHeight() + anchorTop + yoff;
                int screenHeight = DpUtils.getScreenHeight(context);
                int xoff;
                // In right-to-left layouts the popup sits 14dp from the screen's left edge;
                // otherwise its right edge sits 16dp from the right edge. For example, a 1080 px
                // screen with 16dp = 48 px and a 600 px popup gives xoff 432.
                if (LocaleProvider.isRtlLanguage(context)) {
                    xoff = DpUtils.dpToPxWithContext(context, 14.0f);
                } else {
                    int availableWidth = context.getResources().getDisplayMetrics().widthPixels - DpUtils.dpToPxWithContext(context, 16.0f);
                    PopupWindow widthPopup = this$0.topPopup;
                    if (widthPopup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    xoff = availableWidth - widthPopup.getContentView().getMeasuredWidth();
                }
                if (this$0.topPopup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                int navigationBarHeight = DrinkPopupWindow.getNavigationBarHeight(context);
                // Worked case: anchor top 1500, anchor height 100, yoff 24, popup 600 and
                // navigation bar 144 sum to 2368; with screenHeight 2340 that is not smaller, so
                // the popup goes above at 1500 - 600 - 24 = 876, while a 2400 screen would put it
                // below at 1624.
                int popHeightTotal = $anchorView.getMeasuredHeight() + anchorTop + yoff + popHeight + navigationBarHeight;
                DrinkPopupWindow showPopup = this$0.topPopup;
                // Show below the anchor when it fits above the navigation bar, otherwise above it
                if (popHeightTotal < screenHeight) {
                    if (showPopup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    // Gravity 0 makes xoff and the y value absolute coordinates measured from the
                    // top-left.
                    showPopup.showAtLocation($anchorView, 0, xoff, yPosShowBelow);
                } else {
                    if (showPopup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    showPopup.showAtLocation($anchorView, 0, xoff, yPosShowAbove);
                }
                return;
            }
            // Repeats case 0 with bottomPopup, bottomValue and currentBottomValue, so changing the
            // placement in one branch without the other makes the two popups behave differently.
            default: {
                DrinkWaterSettingActivity this$0 = this.activity;
                View $anchorView = this.anchorView;
                Context context = this.context;
                CalendarHolder calendarHolder = this$0.bottomPopup;
                if (calendarHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                // bottomValue is copied into currentBottomValue only after binding, in the same
                // order as the top branch.
                calendarHolder.bindValues(this$0.bottomValue, this$0.selectedValue);
                this$0.currentBottomValue = this$0.bottomValue;
                int[] location = new int[2];
                $anchorView.getLocationOnScreen(location);
                int anchorTop = location[1];
                int yoff = DpUtils.dpToPxWithContext(context, 8.0f);
                PopupWindow popupWindow = this$0.bottomPopup;
                if (popupWindow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                int popHeight = popupWindow.getContentView().getMeasuredHeight();
                int yPosShowAbove = (anchorTop - popHeight) - yoff;
                int yPosShowBelow = $anchorView.getMeasuredHeight() + anchorTop + yoff;
                int screenHeight = DpUtils.getScreenHeight(context);
                int xoff;
                if (LocaleProvider.isRtlLanguage(context)) {
                    xoff = DpUtils.dpToPxWithContext(context, 14.0f);
                } else {
                    // The offset uses the bottom popup's own measured width, so the two popups
                    // start at different x positions when their widths differ.
                    int availableWidth = context.getResources().getDisplayMetrics().widthPixels - DpUtils.dpToPxWithContext(context, 16.0f);
                    PopupWindow widthPopup = this$0.bottomPopup;
                    if (widthPopup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    xoff = availableWidth - widthPopup.getContentView().getMeasuredWidth();
                }
                if (this$0.bottomPopup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                    throw null;
                }
                int navigationBarHeight = DrinkPopupWindow.getNavigationBarHeight(context);
                // The sum is the popup's bottom edge if placed below, plus the bar height; a sum
                // equal to screenHeight already counts as not fitting.
                int popHeightTotal = $anchorView.getMeasuredHeight() + anchorTop + yoff + popHeight + navigationBarHeight;
                DrinkPopupWindow showPopup = this$0.bottomPopup;
                // Show below the anchor when it fits above the navigation bar, otherwise above it
                if (popHeightTotal < screenHeight) {
                    if (showPopup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    showPopup.showAtLocation($anchorView, 0, xoff, yPosShowBelow);
                } else {
                    if (showPopup == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode("", ""));
                        throw null;
                    }
                    showPopup.showAtLocation($anchorView, 0, xoff, yPosShowAbove);
                }
                return;
            }
        }
    }
}
