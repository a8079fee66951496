package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivel.foodanalyzer.camera.CameraXHelper;

import stepcounter.pedometer.stepstracker.ReportDetailActivity;
import stepcounter.pedometer.stepstracker.achievements.GetMultiAchievementUiActivity;

public final class MultiTouchListener implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public MultiTouchListener(Object obj, int i) {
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
            default: {
                TouchForwarder forwarder = (TouchForwarder) this.target;
                int touchSlop = forwarder.touchSlop;
                int actionMasked = motionEvent.getActionMasked();
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked == 2) {
                            if (!forwarder.dragging) {
                                float dx = motionEvent.getRawX() - forwarder.downX;
                                float dy = motionEvent.getRawY() - forwarder.downY;
                                float abs = Math.abs(dx);
                                float slop = touchSlop;
                                if (!(abs > slop) && !(Math.abs(dy) > slop)) {
                                    return true;
                                }
                                forwarder.dragging = true;
                                // Replay the down event at the original touch point before forwarding the move.
                                float downX = forwarder.downX;
                                float downY = forwarder.downY;
                                View targetView = forwarder.view;
                                int[] location = forwarder.location;
                                targetView.getLocationOnScreen(location);
                                MotionEvent downEvent = MotionEvent.obtain(motionEvent.getDownTime(), motionEvent.getEventTime(),
                                        0, downX - location[0], downY - location[1], motionEvent.getMetaState());
                                targetView.dispatchTouchEvent(downEvent);
                                downEvent.recycle();
                                forwarder.forward(motionEvent);
                                return true;
                            }
                            forwarder.forward(motionEvent);
                            return true;
                        }
                        if (actionMasked != 3) {
                            return true;
                        }
                    }
                    if (forwarder.dragging) {
                        forwarder.forward(motionEvent);
                        forwarder.lastDragEndTime = SystemClock.uptimeMillis();
                    }
                    forwarder.dragging = false;
                } else {
                    forwarder.downX = motionEvent.getRawX();
                    forwarder.downY = motionEvent.getRawY();
                    forwarder.dragging = false;
                }
                return true;
            }
        }
    }
}
