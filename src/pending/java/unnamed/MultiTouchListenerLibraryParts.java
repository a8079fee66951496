package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.foodanalyzer.camera.CameraXHelper;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;

/**
 * Modes R8 had merged into MultiTouchListener that nothing in the tree sets, moved out unchanged: the food camera's
 * tap-to-focus (CameraX metering and focus actions the tree lacks) and touch handlers of other versions of the
 * multi-achievement and report screens. MultiTouchListener keeps the toast items' drag forwarding (TouchForwarder).
 */
public final class MultiTouchListenerLibraryParts implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public MultiTouchListenerLibraryParts(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                final CameraXHelper camera = (CameraXHelper) this.target;
                if (motionEvent.getAction() == 0) {
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    CameraControlProxy cControl = (CameraControlProxy) camera.cameraControlRef.get();
                    if (cControl != null) {
                        try {
                            ZoomInfo point = camera.previewView.getMeteringPointFactory().a(x, y);
                            final FocusAction builder = new FocusAction(point);
                            builder.autoCancelMillis = 5000L;
                            cControl.startFocus(new FocusAction(builder));
                            String str = ApiConfig.TAG;
                        } catch (Exception e) {
                            String str2 = ApiConfig.TAG;
                        }
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                GetMultiAchievementUiActivity pmAchievementUiActivity = (GetMultiAchievementUiActivity) this.target;
                AchievementCompanion companion = GetMultiAchievementUiActivity.Companion;
                View rvToTouch = pmAchievementUiActivity.getPageContainer().getChildAt(0);
                RecyclerView recyclerViewRecyclerView = rvToTouch instanceof RecyclerView ? (RecyclerView) rvToTouch : null;
                return recyclerViewRecyclerView != null ? recyclerViewRecyclerView.onTouchEvent(motionEvent) : false;
            }
            case 2: {
                ReportDetailActivity reportDetailActivity = (ReportDetailActivity) this.target;
                String tag = ReportDetailActivity.TAG;
                if (motionEvent.getAction() == 1 && !reportDetailActivity.handler.hasMessages(101)) {
                    reportDetailActivity.handler.sendEmptyMessageDelayed(101, 1000L);
                }
                return false;
            }
        }
        return false;
    }
}
