/*
 * Handles the outcome of closing a dialog tracked by a DialogHolder. With no error and an item
 * present, it logs the item. If the holder also has an owner, it wipes the shared holder and
 * dialog state and broadcasts a request for other dialogs to close. With an error, it logs the
 * message and resets app state when an owner exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.Reference;

public final class DialogDismisser {
  public final DialogHolder holder;
  public final Context context;

  public DialogDismisser(DialogHolder holder, Context context) {
    this.holder = holder;
    this.context = context;
  }

  public void dismiss(ErrorMessage error) {
    if (error == null && holder.item != null) {
      AdLogger.getInstance().log(
          ObfuscatedStrings.decode("", "")
              .concat(DialogHolder.describe(holder.item.value())));

      boolean dismissedDialogIsNestedDialog = holder.owner != null;
      if (!dismissedDialogIsNestedDialog) {
        return;
      }
      holder.item.value();
      // Shared state is cleared before the broadcast goes out.
      DialogState.dismissed = false;
      boolean widgetsEnabled = StepUtils.widgetsFeatureFlag;
      DialogHolder instance = DialogHolder.getInstance();
      instance.item = null;
      instance.data = null;
      instance.owner = null;
      DialogHolder.instance = null;
      DialogState.active = false;

      // If this particular dialog closes, notify every other open dialog to close as well.
      Reference<Context> ctxRef = DialogState.contextRef;
      // The context sits behind a Reference that may have been cleared; then no broadcast is sent.
      if (ctxRef != null) {
        Context dismissedContext = ctxRef.get();
        if (dismissedContext != null) {
          IntentDispatcher.from(dismissedContext)
              .send(new Intent("stepcounter.pedometer.stepstracker.ACTION_LOCAL_BROADCAST_DISMISS_OTHER_DIALOGS"));
        }
      }

      return;
    }

    String errorMessage = ObfuscatedStrings.decode("", "") + error.message;

    AdLogger.getInstance().log(errorMessage);

    if (holder.owner != null) {
      AppHelper.resetState();
    }
  }
}
