package app.dialogs;

import android.os.Bundle;

import java.util.Map;

import unnamed.BaseBottomSheetDialog;

/** A guide bottom sheet of the main screen; its extras go to the sheet as arguments. */
public abstract class PermissionBottomSheet extends BaseBottomSheetDialog {

    public void saveExtras(Map<String, String> extras) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        for (Map.Entry<String, String> e : extras.entrySet()) {
            args.putString(e.getKey(), e.getValue());
        }
        setArguments(args);
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
