/*
 * Handles a compound button's checked change by choosing one of two settings writes by mode, then
 * running a completion callback. Mode 0 passes the host context, the new checked state, the tag
 * and the dismiss flag to StepUtils.boolPref. Any other mode passes the tag to
 * StepUtils.stringSetting, with one string chosen by the checked state and another chosen by
 * dismissOnChange. The host context is read when the change happens, not when this object is
 * built.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeAction implements CompoundButton.OnCheckedChangeListener {
   public final int mode;
   public final BaseDebugFragment owner;
   public final String tag;
   public final Runnable onDone;
   public final boolean dismissOnChange;

   public CheckedChangeAction(String tag, BaseDebugFragment owner, boolean dismissOnChange, Runnable onDone, int mode) {
      this.mode = mode;
      this.tag = tag;
      this.owner = owner;
      this.dismissOnChange = dismissOnChange;
      this.onDone = onDone;
   }

   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      int mode = this.mode;
      Runnable onDone = this.onDone;
      boolean dismissOnChange = this.dismissOnChange;
      HostActivity2 owner = this.owner;
      String tag = this.tag;
      // Mode 0 accepts a null onDone. The default branch runs it without a check, so any mode
      // other than 0 needs a non-null Runnable.
      switch(mode) {
      case 0: {
         LogHelper logHelper = LogHelper.getInstance();
         StringResolver.resolve("", "");
         StringResolver.resolve("", "");
         StringResolver.resolve("", "");
         logHelper.getClass();
         StepUtils.boolPref(owner.getHostContext(), isChecked, tag, dismissOnChange);
         if (onDone != null) {
            onDone.run();
         }
         break;
      }
      default: {
         HostActivity2 fragment = owner;
         LogHelper logHelper = LogHelper.getInstance();
         StringResolver.resolve("", "");
         StringResolver.resolve("", "");
         StringResolver.resolve("", "");
         logHelper.getClass();
         StepUtils.stringSetting(fragment.getHostContext(), tag,
               isChecked ? StringResolver.resolve("", "") : StringResolver.resolve("", ""),
               dismissOnChange ? StringResolver.resolve("", "") : StringResolver.resolve("", ""));
         onDone.run();
      }
      }

   }
}
