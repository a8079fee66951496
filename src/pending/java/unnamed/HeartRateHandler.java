/*
 * Android Handler for the heart-rate screen whose behaviour is fixed by mode at construction. In
 * mode 0 each message redraws the status text for one of three animation frames and re-posts
 * itself, with the frame number in msg.what. Mode 0 picks a per-frame suffix and lays the text out
 * as wrapping lines when measureState is 1, or as one ellipsized line otherwise. Any other mode
 * moves the activity into measure state 1 when it receives what == 1.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import stepcounter.pedometer.stepstracker.hr.HeartRateMeasureActivity;

public final class HeartRateHandler extends Handler {
   public final int mode;
   public final HeartRateMeasureActivity activity;

   public HeartRateHandler(HeartRateMeasureActivity activity, Looper looper, int mode) {
      super(looper);
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      Lazy2 textSizeOneLine2;
      Lazy2 textSizeOneLine1;
      // Mode is final, so a handler never switches between the animation and the state-change
      // behaviour.
      switch (mode) {
         case 0:
            textSizeOneLine2 = activity.normalTextSize;
            textSizeOneLine1 = activity.largeTextSize;
            // No new message is posted once the activity is finishing, which ends the animation
            // chain.
            if (!activity.isFinishing()) {
               int what = msg.what;
               // The suffix depends on the frame (1, 2 or any other) and on whether measureState
               // is 1, so each state has its own three variants.
               if (activity.measureState == 1) {
                  activity.statusSuffix = what != 1 ? what != 2 ? StringResolver.resolve("", "") : StringResolver.resolve("", "")
                        : StringResolver.resolve("", "");
               } else {
                  activity.statusSuffix = what != 1 ? what != 2 ? StringResolver.resolve("", "") : StringResolver.resolve("", "")
                        : StringResolver.resolve("", "");
               }

               // State 1 lets the text wrap over as many lines as needed, with no ellipsis.
               if (activity.measureState == 1) {
                  activity.getStatusTextView().setMaxLines(Integer.MAX_VALUE);
                  activity.getStatusTextView().setEllipsize((TextUtils.TruncateAt)null);
                  TextView statusView = activity.getStatusTextView();
                  // Unit 0 is pixels (TypedValue.COMPLEX_UNIT_PX), and the size comes from the
                  // large or the normal lazy value depending on the activity's text mode.
                  statusView.setTextSize(0, (activity.isLargeTextMode() ? ((Number) textSizeOneLine1.getValue()).floatValue() : ((Number) textSizeOneLine2.getValue()).floatValue()));
                  statusView = activity.getStatusTextView();
                  String template = activity.getString(2131887013);
                  statusView.setText(NumberParser.formatWithPlaceholder(template, StringResolver.resolve("", ""), activity.statusSuffix, false));
               } else {
                  // Every other state is limited to one line that ends in an ellipsis when too
                  // long.
                  activity.getStatusTextView().setMaxLines(1);
                  activity.getStatusTextView().setEllipsize(TextUtils.TruncateAt.END);
                  activity.getStatusTextView().setTextSize(0, (activity.isLargeTextMode() ? ((Number) textSizeOneLine1.getValue()).floatValue() : ((Number) textSizeOneLine2.getValue()).floatValue()));
                  TextView tv;
                  // Measures the single-line text size once with an off-screen view
                  if (0.0F == activity.fittedTextSize) {
                     tv = new TextView(activity);
                     tv.setTextSize(0, (activity.isLargeTextMode() ? ((Number) textSizeOneLine1.getValue()).floatValue() : ((Number) textSizeOneLine2.getValue()).floatValue()));
                     tv.setText(activity.getString(2131887014, StringResolver.resolve("", "")));
                     TextFitUtils.shrinkTextToFit(tv, (int) ((Number) activity.maxTextWidth.getValue()).floatValue());
                     activity.fittedTextSize = tv.getTextSize();
                  }

                  // The cached size replaces the base size only if the measurement gave a positive
                  // value.
                  if (activity.fittedTextSize > 0.0F) {
                     activity.getStatusTextView().setTextSize(0, activity.fittedTextSize);
                  }

                  tv = activity.getStatusTextView();
                  String template = activity.getString(2131887014, StringResolver.resolve("", ""));
                  tv.setText(NumberParser.formatWithPlaceholder(template, StringResolver.resolve("", ""), activity.statusSuffix, false));
               }

               // Cycles through the three frames every 600 ms
               this.sendEmptyMessageDelayed(((msg.what + 1) % 3), 600L);
            }

            return;
         default:
            super.handleMessage(msg);
            // Only message 1 changes state, and other messages just get the base handling.
            if (msg.what == 1) {
               LogHelper.getInstance();
               StringResolver.resolve("", "");
               StringResolver.resolve("", "");
               boolean measureFlag = HeartRateMeasureActivity.measureFlag;
               activity.updateMeasureState(1);
            }
            return;
      }
   }
}
