/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view is not served): the frame the
 * camera preview would fill. No camera is linked into this build, so it stays empty.
 */
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public Object i;
    public Object h;
    public Object b;
    public Object a;
    public Object d;
    public Object f;
    public Object g;
    public Object c;
    public Object l;
}
