/*
 * Runnable that holds a target, an argument, a flag and an integer kind, and acts only when the
 * kind is 3. For kind 3 it resets the context's daily data, logs the removal and clears the alive
 * setting. It then sends one of two package-restricted broadcasts, chosen by whether the service
 * is running, clears all data and finally notifies an optional handler.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    /**
     * Parameter order: target, flag, argument, kind.
     */
    public DispatchTask2(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
        this.argument = obj2;
    }

    /**
     * Parameter order: target, argument, flag, kind; the resulting object is the same as with the
     * other constructor.
     */
    public DispatchTask2(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.flag = z;
    }

    public final void run() {
        // kind 3: the local data is deleted (ObjectHolder.stopDriveSync); the other kinds R8 had merged here are in
        // DispatchTask2LibraryParts
        if (this.kind != 3) {
            return;
        }
        // For kind 3 the target must be a Context and the argument a Handler or null, or these
        // casts throw ClassCastException.
        Context context = (Context) this.target;
        boolean z3 = this.flag;
        Handler resetHandler2 = (Handler) this.argument;
        StepUtils.resetDailyData(context);
        LogHelper.getInstance().getClass();
        LogHelper.getInstance().appendNamedLog(context, "RemoveData", "remove isDeleteAccount=" + z3);
        StepUtils.setShouldAlive(context, false);
        // A running service gets the clear-app-data action and otherwise the close-process action
        // goes out; setPackage limits either broadcast to this package.
        if (StepUtils.isServiceRunning(context)) {
            context.sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_CLEAR_APP_DATA").setPackage("stepcounter.pedometer.stepstracker"));
        } else {
            context.sendBroadcast(new Intent("stepcounter.pedometer.stepstracker.ACTION_BROADCAST_CLOSE_PROCESS").setPackage("stepcounter.pedometer.stepstracker"));
        }
        LogHelper.getInstance().appendNamedLog(context, "RemoveData", "stopCountAndClearData");
        StepUtils.clearAllData(context);
        // The handler gets what = 2 with obj set to the flag as a Boolean, and only after all data
        // has been cleared.
        if (resetHandler2 != null) {
            Message message = new Message();
            message.what = 2;
            message.obj = Boolean.valueOf(z3);
            resetHandler2.sendMessage(message);
        }
    }
}
