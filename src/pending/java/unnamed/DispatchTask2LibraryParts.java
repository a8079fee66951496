package unnamed;

// The kinds R8 had merged into DispatchTask2 besides the local data deletion (kind 3), moved out unchanged: 0 a camera
// open (CameraX internals), 1 an InMobi task, 2 the account deletion of another sign-in version (its Firebase types are
// not in the tree), other kinds a today-list scroll of another TodayFragment version. Nothing in the app starts them.

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.recyclerview.widget.RecyclerView;

import com.inmobi.media.Lj;
import com.inmobi.media.Mj;

import java.util.HashSet;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.fragment.TodayFragment;
import stepcounter.pedometer.stepstracker.model.ItemId2;
import stepcounter.pedometer.stepstracker.remove.ManageAccountActivity;

public final class DispatchTask2LibraryParts implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    public DispatchTask2LibraryParts(Object obj, boolean z, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
        this.argument = obj2;
    }

    public DispatchTask2LibraryParts(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.flag = z;
    }

    public final void run() {
        int i = 0;
        switch (this.kind) {
            case 0:
                CameraHandle cameraHandle = (CameraHandle) this.target;
                boolean z = this.flag;
                FutureBuilder futureBuilder = (FutureBuilder) this.argument;
                ExecutorHolder executorHolder = cameraHandle.executor;
                ((HashSet) executorHolder.callbacks.items).remove(cameraHandle.openTask);
                cameraHandle.enabled = z;
                if (!cameraHandle.isActive) {
                    futureBuilder.setException(new DetailedException("Camera is not active.", 0));
                    return;
                }
                long v = cameraHandle.executor.now();
                CameraOpenTask cameraOpenTask = new CameraOpenTask(cameraHandle, v, futureBuilder);
                cameraHandle.openTask = cameraOpenTask;
                cameraHandle.executor.post(cameraOpenTask);
                return;
            case 1:
                Lj.a((Mj) this.target, (com.inmobi.media.fk) this.argument, this.flag);
                return;
            case 2:
                ResetHandler resetHandler = (ResetHandler) this.target;
                ManageAccountActivity manageAccountActivity = (ManageAccountActivity) this.argument;
                boolean z2 = this.flag;
                if (resetHandler != null) {
                    resetHandler.sendEmptyMessage(1);
                }
                ObjectHolder objectHolder = new ObjectHolder(resetHandler, 16);
                String tag = DriveSignInHandler.TAG;
                LogHelper logHelper = LogHelper.getInstance();
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                logHelper.getClass();
                DriveSignInHandler.initPlayServices(manageAccountActivity);
                AccountSnapshot currentUser = DriveSignInHandler.getCurrentUser();
                if (currentUser == null) {
                    LogHelper logHelper2 = LogHelper.getInstance();
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    logHelper2.getClass();
                    objectHolder.stopDriveSync(manageAccountActivity, z2);
                    LogHelper.getInstance().appendNamedLog(manageAccountActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    return;
                }
                StorageRef storageRef = StorageFactory.getInstance().getReference();
                String driveAccount = StepUtils.getGoogleDriveAccount(manageAccountActivity);
                SignedInAccount signedInAccount = (SignedInAccount) currentUser;
                if (!DriveSignInHandler.isSameAccount(driveAccount, signedInAccount.account.name)) {
                    LogHelper logHelper3 = LogHelper.getInstance();
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    logHelper3.getClass();
                    objectHolder.stopDriveSync(manageAccountActivity, z2);
                    LogHelper.getInstance().appendNamedLog(manageAccountActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    return;
                } else if (!CloseableUtils.isSupported(manageAccountActivity)) {
                    LogHelper.getInstance().appendNamedLog(manageAccountActivity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    objectHolder.notifyStopped();
                    return;
                } else {
                    String str = signedInAccount.account.id;
                    storageRef.child(StringDecoder.decode("", "") + str + StringDecoder.decode("", "")).delete().addOnCompleteListener(new RemoveAccountListener(manageAccountActivity, z2, objectHolder));
                    return;
                }
            default:
                TodayFragment todayFragment = (TodayFragment) this.target;
                ItemId2 itemId2 = (ItemId2) this.argument;
                boolean z4 = this.flag;
                String str2 = TodayFragment.ACTION_CONFIG_CHANGED;
                if (todayFragment.isActivityAlive()) {
                    int i3 = -1;
                    ItemEntry itemEntry = null;
                    while (true) {
                        if (i >= todayFragment.items.size()) {
                            break;
                        }
                        itemEntry = (ItemEntry) todayFragment.items.get(i);
                        if (itemEntry.itemId == itemId2) {
                            i3 = i;
                            break;
                        }
                        i++;
                    }
                    if (i3 != -1) {
                        int screenHeight = (AppUtils.getScreenHeight() - todayFragment.G().getDimensionPixelSize(R.dimen.cm_dp_90)) / 2;
                        RecyclerView.ViewHolder holder = todayFragment.recyclerView.E(i3);
                        if (!(holder == null || holder.itemView == null)) {
                            screenHeight = (AppUtils.getScreenHeight() - holder.itemView.getHeight()) / 2;
                        }
                        todayFragment.layoutManager.scrollToPositionWithOffset(i3, screenHeight);
                        if (z4 && itemEntry != null) {
                            itemEntry.needsHighlight = true;
                            todayFragment.adapter.notifyItemChanged(i3, 1);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
