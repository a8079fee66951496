/*
 * Click handler shared by up to three dialog buttons. It sends a copy of the message tied to the
 * clicked button, if one is set. It then always posts message code 1 with the dialog to the
 * controller's handler.
 */
package unnamed;

import android.os.Message;
import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
  public final AlertController controller;

  public ButtonClickListener(AlertController ctrl) {
    this.controller = ctrl;
  }

  @Override
  public void onClick(View view) {
    Message message = null;
    if (view == controller.firstButton && controller.firstButtonMessage != null) {
      message = Message.obtain(controller.firstButtonMessage);
    } else if (view == controller.secondButton && controller.secondButtonMessage != null) {
      message = Message.obtain(controller.secondButtonMessage);
    } else if (view == controller.thirdButton && controller.thirdButtonMessage != null) {
      message = Message.obtain(controller.thirdButtonMessage);
    }

    // Message.obtain sends a copy, so the stored message stays available for later clicks.
    if (message != null) {
      message.sendToTarget();
    }

    controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
  }
}
