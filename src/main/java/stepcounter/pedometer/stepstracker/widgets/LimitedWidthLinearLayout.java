/*
 * A LinearLayout that caps its measured width by rewriting the width spec before normal measuring;
 * a maxWidth of zero or less, the value until setMaxWidth is called, leaves measuring unchanged.
 */
package stepcounter.pedometer.stepstracker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LimitedWidthLinearLayout extends LinearLayout {

    private int maxWidth;

    public LimitedWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int w = View.MeasureSpec.getSize(widthMeasureSpec);

        // Keeps the incoming mode and replaces only the size, so an EXACTLY 1080 spec with
        // maxWidth 600 becomes EXACTLY 600; narrower specs pass through untouched.
        if (maxWidth > 0 && maxWidth < w) {
            int mode = View.MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * The setter does not request a layout, so the cap applies from the next measure pass.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
