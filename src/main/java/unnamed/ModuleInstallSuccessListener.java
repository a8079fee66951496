package unnamed;

import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/** Accepts a module install response without acting on it. */
public final class ModuleInstallSuccessListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object obj) {
        ModuleInstallResponse moduleInstallResponse = (ModuleInstallResponse) obj;
    }
}
