/*
 * Runs one of three jobs chosen by an integer kind, casting the payload to the type that kind
 * expects. Kind 4 advances a counter text animation by one tick and reposts itself every 25 ms
 * until 20 ticks are done. It then writes the exact end values, resets the animator and runs its
 * completion callback. Kind 5 schedules a reminder and a daily alarm for a context. Kind 25
 * advances a wave view's phase, redraws it and reposts itself, and any other kind throws.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.List;

import stepcounter.pedometer.stepstracker.widgets.WaveProgressView;

public final class DispatchRunnable3 implements Runnable {
   public final int kind;
   public final Object payload;

   public DispatchRunnable3(Object payload, int kind) {
      this.kind = kind;
      this.payload = payload;
   }

   public final void run() {
      switch(this.kind) {
      case 4:
         CounterTextAnimator animator = (CounterTextAnimator)this.payload;
         // Returns at once when the animator is no longer pending, so a reposted tick does
         // nothing.
         if (!animator.pending) {
            return;
         }

         // Progress is the fraction of 20 ticks done, kept within 0 to 1; count 5 gives 0.25, so
         // an item from 100 to 200 shows 125.
         float progress = MathUtil.clamp((float)animator.count / 20.0F, 0.0F, 1.0F);
         for (CounterItem item : (List<CounterItem>)animator.items) {
            double start = item.start;
            double current = (item.end - start) * (double)progress + start;
            item.view.setText((CharSequence)item.formatter.invoke(Double.valueOf(current)));
         }

         // With count 19 this tick draws 0.95 of the way, and reaching 20 then writes the exact
         // end values.
         if (++animator.count >= 20) {
            if (animator.isVerbose()) {
               String tag = StringResolver.resolve("", "");
               int count = animator.count;
               StringBuilder builder = new StringBuilder();
               CommonUtils3.appendIntWith(count, "", "", builder);
               Log.i(tag, builder.append(StringResolver.resolve("", "")).toString());
            }

            for (CounterItem item : (List<CounterItem>)animator.items) {
               item.view.setText((CharSequence)item.formatter.invoke(Double.valueOf(item.end)));
            }

            // The callback is kept in a local before the field is cleared, so it runs after the
            // animator is reset.
            Callback4 onComplete = animator.onComplete;
            animator.pending = false;
            animator.pendingTask = null;
            animator.items = java.util.Collections.EMPTY_LIST;
            animator.onComplete = null;
            if (animator.isVerbose()) {
               Log.i(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            }

            if (onComplete != null) {
               onComplete.invoke();
            }
         } else {
            CounterTextAnimator.mainHandler.postDelayed(this, 25L);
         }

         return;
      case 5:
         boolean widgetsFlag = StepUtils.widgetsFeatureFlag;
         Context context = (Context)this.payload;
         ScheduleUtils.scheduleReminder(context);
         ScheduleUtils.scheduleDailyAlarm(context);
         return;
      case 25:
         WaveProgressView waveView = (WaveProgressView)this.payload;
         waveView.phase += 0.05F;
         // Resetting past 2π keeps the phase within one wave period.
         if (waveView.phase > 6.283185307179586) {
            waveView.phase = 0.0F;
         }

         waveView.invalidate();
         waveView.postDelayed(this, 16L);
         return;
      default:
         throw new IllegalStateException("DispatchRunnable3 kind " + this.kind);
      }
   }
}
