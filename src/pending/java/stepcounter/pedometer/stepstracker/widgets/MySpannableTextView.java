package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialogs.LinkTouchMethod;

public class MySpannableTextView extends AppCompatTextView {

    private LinkTouchMethod linkTouchHandler;

    public MySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (linkTouchHandler != null) {
            result = linkTouchHandler.hasActiveSpan();
        }
        return result;
    }

    public void setLinkTouchMovementMethod(LinkTouchMethod method) {
        linkTouchHandler = method;
    }
}
