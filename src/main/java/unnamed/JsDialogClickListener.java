/*
 * Settles a web page's pending JavaScript dialog result when a dialog button is clicked,
 * cancelling or confirming it according to mode.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsDialogClickListener implements DialogInterface.OnClickListener {
   // 0 cancels the dialog result, anything else confirms it.
   public final int mode;
   public final JsResult result;

   public JsDialogClickListener(JsResult jsResult, int i) {
      this.mode = i;
      this.result = jsResult;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {
      // The clicked button index is ignored; only mode decides the outcome.
      switch(this.mode) {
         case 0:
            this.result.cancel();
            break;
         default:
            this.result.confirm();
            break;
      }
   }
}
