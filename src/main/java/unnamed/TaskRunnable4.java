/*
 * Runs one of several small deferred threading or UI actions, chosen by the type number given at
 * construction, with the two objects it needs kept in first and second. Each case casts those
 * objects to the types it expects, so the pair must match the type or run fails with a
 * ClassCastException; a type with no case does nothing. Most cases first check that their fragment
 * or view is still current, so a late run changes nothing once it is not.
 */
package unnamed;

import android.content.Context;
import android.os.StrictMode;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class TaskRunnable4 implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable4(int index, Object arg2, Object arg3) {
        super();
        this.type = index;
        this.first = arg2;
        this.second = arg3;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch(this.type) {
            case 0: {
                NamedThreadFactory factory = (NamedThreadFactory)this.first;
                Runnable task = (Runnable)this.second;
                // Priority and StrictMode policy apply to the current thread, so they are set
                // before the task runs and remain in effect for that thread afterwards.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if(threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }

                task.run();
                return;
            }
            case 12: {
                FoodFragment fragment = (FoodFragment)this.first;
                EditText editText = (EditText)this.second;
                int ignored = FoodFragment.DEFAULT_VALUE;
                // A null context means the fragment is no longer attached, so the text selection
                // is skipped.
                if(fragment.getContext() != null) {
                    editText.setSelection(0, editText.getText().length());
                }

                return;
            }
            case 13: {
                TextSearchFragment fragment = (TextSearchFragment)this.first;
                EditText editText = (EditText)this.second;
                int ignored = TextSearchFragment.NO_VALUE;
                if(fragment.getContext() != null) {
                    editText.setSelection(0, editText.getText().length());
                }

                return;
            }
            case 14: {
                EditText editText = (EditText)this.first;
                Context context = (HostActivity)this.second;
                String ignoredKey = stepcounter.pedometer.stepstracker.fragment.EditStepsDialogFragment.KEY_PRESET_TIME;
                try {
                    // Focus is taken before the keyboard is requested; the looked-up service is
                    // used only when it actually is an InputMethodManager.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    Object systemService = context.getApplicationContext().getSystemService(StringResolver.resolve("", ""));
                    if(systemService instanceof InputMethodManager) {
                        ((InputMethodManager)systemService).showSoftInput(editText, 0);
                    }

                    // Select all only when there is text; any exception in this block is printed
                    // and swallowed.
                    if(editText.getText() != null && editText.getText().toString().length() > 0) {
                        editText.setSelection(0, editText.getText().length());
                    }
                }
                catch(Exception e) {
                    e.printStackTrace();
                }

                return;
            }
            case 20: {
                BaseAnimatedFragment fragment = (BaseAnimatedFragment)this.first;
                View view = (View)this.second;
                int ignored = BaseAnimatedFragment.DEFAULT_STATE;
                // The view must still be the fragment's root view, so a run meant for a view that
                // has since been replaced starts no animation.
                if(fragment.isReady() && fragment.getRootView() == view) {
                    fragment.onEnterStart();
                    fragment.playEntranceAnimations();
                }

                return;
            }
        }
    }
}
