/*
 * On click, writes 0 to two integer settings under resolved keys and then shows a toast.
 * requireContext is called first, so the owning fragment must be attached.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public final class InfoButtonClickListener implements View.OnClickListener {
   public final FontScaleFragment owner;

   public InfoButtonClickListener(FontScaleFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.owner.requireContext();
      String key = StringResolver.resolve("", "");
      Integer zero = 0;
      StepUtils.intSetting(0, context, zero, key);
      StepUtils.intSetting(0, context, zero, StringResolver.resolve("", ""));
      CameraStateNames.showToast(context, "", 0, "");
   }
}
