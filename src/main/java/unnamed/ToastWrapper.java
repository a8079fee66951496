package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A toast for Android 7.1 (API 25), where showing a toast after its window token is gone throws
 * BadTokenException: the wrapped toast's view gets a context (ApplicationContextWrapper) whose window
 * manager swallows that error, and this toast hands every call on to the wrapped one.
 */
public final class ToastWrapper extends Toast {
    /** Read by callers to make sure the class is loaded before the first toast. */
    public static final int BASE = 0;

    private final Toast toast;

    public ToastWrapper(Context context, Toast toast) {
        super(context);
        this.toast = toast;
    }

    /** Gives the view (and so the toast's window) the given context. */
    public static void install(View view, Context context) {
        if (view == null) {
            return;
        }
        try {
            Field field = View.class.getDeclaredField("mContext");
            field.setAccessible(true);
            field.set(view, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void cancel() {
        toast.cancel();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
        install(view, new ApplicationContextWrapper(view.getContext()));
    }

    @Override
    public View getView() {
        return toast.getView();
    }

    @Override
    public void setText(CharSequence s) {
        toast.setText(s);
    }

    @Override
    public void setMargin(float horizontalMargin, float verticalMargin) {
        toast.setMargin(horizontalMargin, verticalMargin);
    }
}
