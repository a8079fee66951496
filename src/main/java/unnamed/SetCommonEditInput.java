package unnamed;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A debug page's text field: what it holds is stored under its key when the page stops (LogHelper.loadValue reads it). */
public final class SetCommonEditInput implements DefaultLifecycleObserver {
    public final EditText editText;
    public final BaseDebugFragment fragment;
    public final String key;

    public SetCommonEditInput(EditText editText, BaseDebugFragment fragment, String key) {
        this.editText = editText;
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        Context context = fragment.getContext();
        if (context != null) {
            StepUtils.stringSetting(context, key, editText.getText().toString(), "");
        }
    }
}
