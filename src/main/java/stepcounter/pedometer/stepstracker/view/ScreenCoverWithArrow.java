/*
 * Draws a dimmed overlay that highlights one target view with a circular cutout and a curved arrow
 * that starts at the cover's first child. Target geometry travels as TargetInfo, which
 * TargetLayoutListener publishes both into the activity-scoped StepViewModel and as a local
 * broadcast. The cover reads the view model when attached, listens to the broadcast until
 * detached, and passes each accepted value to setTargetScreenInfo. That method stores screen
 * coordinates as pending and clears pathDirty. The next onLayout or onDraw then runs
 * updateCutoutPath, which converts the coordinates into view space and rebuilds the circle and
 * arrow paths that onDraw paints.
 */
package stepcounter.pedometer.stepstracker.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.TextUtilsCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import broadcast.LocalBroadcaster;
import app.startup2.StringDecoder;
import androidx.core.content.ContextCompat;
import app.receiver.ReceiverHolder;
import stepcounter.pedometer.stepstracker.R;
import app.todaycard.DensityUtils;
import viewmodel.StepViewModel;

public class ScreenCoverWithArrow extends ConstraintLayout implements ReceiverHolder.ReceiverCallback {

    private static final String TAG = StringDecoder.decode("", "");
    /**
     * The action and extra keys come from StringDecoder when the class loads; onReceive compares
     * incoming actions against ACTION_TARGET_INFO.
     */
    private static final String ACTION_TARGET_INFO = StringDecoder.decode("", "");
    private static final String EXTRA_VIEW_ID = StringDecoder.decode("", "");
    private static final String EXTRA_CENTER_X = StringDecoder.decode("", "");
    private static final String EXTRA_CENTER_Y = StringDecoder.decode("", "");
    private static final String EXTRA_RADIUS = StringDecoder.decode("", "");

    /**
     * Constructor for the class.
     * Then initialize the class.
     *
     * @param context The current context, typically an Activity or Application instance.
     * @param attrs   Attribute set for XML definition (only provided when inflating from XML).
     */
    public ScreenCoverWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paints, paths, sizes and the receiver holder are all created here, before any layout or
        // draw can use them.
        initialize(context);
    }

    /**
     * Calculates the scale factor to normalize a vector (dx, dy) so that its length becomes 'length'
     *
     * @param length The desired length of the vector
     * @param dx     The x component of the vector
     * @param dy     The y component of the vector
     * @return The scale factor to apply to the vector to get the result with the given length
     */
    private double scaleByLength(double length, double dx, double dy) {
        // Returns the factor that turns the vector (dx, dy) into one of the given length; for
        // example, length 15 and vector (-100, -100) gives 15 / 141.4 ≈ 0.106. A zero vector
        // divides by zero in double arithmetic, but updateCutoutPath never passes one for the
        // control offsets, because both are at least roundSize in magnitude.
        return length / Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Gets the view model scoped to the hosting activity.
     *
     * @param context context of the view
     * @return the shared view model, or null if the context is not a FragmentActivity
     */
    private static StepViewModel getSharedModel(Context context) {
        // The provider is scoped to the activity, so every view in the same activity shares one
        // StepViewModel instance; a context that is not itself a FragmentActivity yields null.
        if (context instanceof FragmentActivity) {
            try {
                FragmentActivity fragmentAct = (FragmentActivity) context;
                return new ViewModelProvider(fragmentAct).get(StepViewModel.class);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    private int dialogIconId;
    private int lineColor = 0xffeb4e2b;
    private int shadeColor = 0xcc000000;
    private Paint linePaint;
    private Paint thinPaint;
    private DisplayMetrics displayMetrics;

    private void initialize(Context context) {
        Resources resources = context.getResources();
        displayMetrics = resources.getDisplayMetrics();

        // Enable custom drawing by not skipping onDraw() method
        setWillNotDraw(false);

        // --- Paint styles initialization ---
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.cm_dp_5));
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        // The copy takes the colour, anti-aliasing and stroke style from linePaint, but later
        // setLineColor calls change only linePaint.
        thinPaint = new Paint(linePaint);
        thinPaint.setStrokeWidth(resources.getDimensionPixelSize(R.dimen.cm_dp_3));

        minMargin = dpToPx(5);

        arrowPath = new Path();
        circlePath = new Path();

        // This is only the default radius; setTargetScreenInfo replaces it with the radius carried
        // by each accepted TargetInfo.
        circleRadius = resources.getDimensionPixelSize(R.dimen.cm_dp_30);
        arrowGap = resources.getDimensionPixelSize(R.dimen.cm_dp_15);
        arrowSize = resources.getDimensionPixelSize(R.dimen.cm_dp_20);

        // The holder forwards broadcasts to onReceive; it is registered in onAttachedToWindow and
        // unregistered in onDetachedFromWindow.
        receiver = new ReceiverHolder<>(this);
    }


    public static void postTargetScreenInfo(Context context, TargetInfo info) {
        try {
            StepViewModel model = getSharedModel(context);
            if (model != null) {
                // postValue is used so that callers on any thread can publish; a context without a
                // shared model drops the value silently.
                model.getTargetInfo().postValue(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TargetInfo fetchTargetScreenInfo(Context context) {
        try {
            StepViewModel model = getSharedModel(context);
            if (model != null) {
                // Returns the last value posted, which is still null if nothing has been published
                // or if the post has not yet reached the main thread.
                return model.getTargetInfo().getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void refreshTargetScreenInfo() {
        TargetInfo info = fetchTargetScreenInfo(getContext());
        // A null result is ignored by setTargetScreenInfo, so attaching before any target is known
        // leaves the cover unchanged.
        setTargetScreenInfo(info);
    }

    public static class TargetLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Publishes only when the bounds actually change, so a relayout at the same position
            // sends no broadcast.
            if (left != oldLeft || right != oldRight || top != oldTop || bottom != oldBottom) {
                // View position changed
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int centerX = location[0] + v.getWidth() / 2;
                int centerY = location[1] + v.getHeight() / 2;
                TargetInfo targetInfo = new TargetInfo();
                targetInfo.viewId = v.getId();
                targetInfo.centerX = centerX;
                targetInfo.centerY = centerY;
                // The circle covers the larger side; for an 80x40 view placed on screen at (10,
                // 20), the center is (50, 40) and the radius is 40.
                targetInfo.radius = Math.max(v.getWidth(), v.getHeight()) / 2f;

                ScreenCoverWithArrow.postTargetScreenInfo(v.getContext(), targetInfo);
                LocalBroadcaster.getInstance(v.getContext()).sendBroadcast(targetInfo.toIntent());
            }
        }
    }

    private void updateCutoutPath() {
        // pathDirty true means the paths already match the current target and anchor; only
        // setTargetScreenInfo and onLayout clear it to force a rebuild.
        if (pathDirty) {
            return;
        }
        pathDirty = true;

        // --- build target circle if not done yet ---
        arrowPath.reset();
        circlePath.reset();

        // With no pending target and the stored target still at (0, 0), the cover treats the
        // target as unset and leaves both paths empty, so onDraw shades the whole view.
        if (!hasPendingTarget && targetX == 0 && targetY == 0) {
            return;
        }
        if (hasPendingTarget) {
            hasPendingTarget = false;

            // Convert screen coordinates to view coordinates
            getLocationOnScreen(location);
            // Pending values are screen coordinates, and subtracting the cover's own screen origin
            // puts the circle in the canvas space used by onDraw.
            targetX = pendingX - location[0];
            targetY = pendingY - location[1];
        }

        // Fix the cover screen over [x, y, circle dia] area
        circlePath.addCircle(targetX, targetY, circleRadius, Path.Direction.CW);

        // Build arrow path depend on [anchor, circlePath]
        final float addArrowMargin = arrowGap + circleRadius;
        float dx = targetX - anchorX;
        float dy = targetY - anchorY;

        // Check condition to decide whether show target hint (1) or start arrow (2)
        boolean tooClose = Math.abs(dx) + Math.abs(dy) < 2 * (arrowGap + addArrowMargin) || Math.abs(dy) < addArrowMargin;
        if (tooClose) {
            // (1) Target too close
            cutoutMode = false;
            // In the too-close case no arrow is drawn, and the child with dialogIconId, if it is
            // an AppCompatImageView, is given a different icon instead.
            if (dialogIconId != 0) {
                View tmp = findViewById(dialogIconId);
                if (tmp instanceof AppCompatImageView) {
                    Drawable dr = ContextCompat.getDrawable(getContext(), R.drawable
                            .vec_ic_edit_with_bg);
                    ((AppCompatImageView) tmp).setImageDrawable(dr);
                }
            }
        } else {
            // (2) Target far from location
            cutoutMode = true;

            // Draw line tacking around the target
            float roundSize = dpToPx(10);
            // Clamping each offset to at least roundSize keeps the control vectors non-zero even
            // when the target is straight above the anchor or level with it.
            float dxFar = Math.max(Math.abs(dx), roundSize);
            float dyFar = Math.max(Math.abs(dy), roundSize);
            float dxSetInd = dxFar / 2;
            float dySetInd = dyFar / 4;
            float siFromX = anchorX < targetX ? -1 * dxSetInd : dxSetInd;
            float siFromY = -dySetInd;
            float siToX = siFromX;
            float siToY = siFromY * -1 / 2;
            // By default the curve leaves the anchor upward and arrives at the target from below;
            // when the target lies lower than the anchor, both vertical offsets flip.
            if (anchorY < targetY) {
                siFromY = siFromY * -1;
                siToY = siToY * -1;
            }

            float ctrlFromX = anchorX + siFromX;
            float ctrlFromY = anchorY + siFromY;
            float ctrlToX = targetX + siToX;
            float ctrlToY = targetY + siToY;
            float ctrlFromFactor = (float) scaleByLength(arrowGap, siFromX, siFromY);
            float ctrlToFactor = (float) scaleByLength(addArrowMargin, siToX, siToY);
            // Trace with anchor (100, 500) and target (300, 100): siFrom is (-100, -100) and siTo
            // is (-100, 50). The start point moves arrowGap from the anchor along siFrom, and the
            // end point lies addArrowMargin from the target along siTo, so the arrow stops
            // arrowGap outside the circle.
            float arrFromX = anchorX * (1 - ctrlFromFactor) + ctrlFromX * ctrlFromFactor;
            float arrFromY = anchorY * (1 - ctrlFromFactor) + ctrlFromY * ctrlFromFactor;
            float arrToX = targetX * (1 - ctrlToFactor) + ctrlToX * ctrlToFactor;
            float arrToY = targetY * (1 - ctrlToFactor) + ctrlToY * ctrlToFactor;

            arrowPath.moveTo(arrFromX, arrFromY);
            arrowPath.cubicTo(arrFromX + siFromX, arrFromY + siFromY,
                    arrToX + siToX, arrToY + siToY, arrToX, arrToY);

            // Draw arrow at target circle
            float ratio23 = arrowSize * 0.6f;
            // Because arrTo lies exactly addArrowMargin from the target, this vector has length
            // arrowSize and points from the arrow tip toward the target center.
            float dX = (targetX - arrToX) * arrowSize / addArrowMargin;
            float dY = (targetY - arrToY) * arrowSize / addArrowMargin;
            float ratio1dm = (float) scaleByLength(arrowSize, dx, dy);
            // Blends 80% of the tip-to-target direction with 20% of the straight anchor-to-target
            // direction, both scaled to arrowSize, so the head follows the curve while leaning
            // toward the target.
            float distTowardX = dX * 0.8f + dx * ratio1dm * 0.19999999f;
            float distTowardY = dY * 0.8f + dy * ratio1dm * 0.19999999f;
            // Each barb runs back along the blended direction and sideways by 0.6 of its length;
            // the first path segment draws one barb into the tip at arrTo, and the second draws
            // the mirror barb out of it.
            dX = distTowardY * ratio23 / arrowSize - distTowardX;
            dY = -1 * distTowardX * ratio23 / arrowSize - distTowardY;
            arrowPath.moveTo(arrToX + dX, arrToY + dY);
            arrowPath.rLineTo(-dX, -dY);
            dX = -1 * distTowardY * ratio23 / arrowSize - distTowardX;
            dY = distTowardX * ratio23 / arrowSize - distTowardY;
            arrowPath.rLineTo(dX, dY);
        }
    }

    public float dpToPx(float dp) {
        return dp * displayMetrics.density;
    }

    public void setDialogIconId(int id) {
        dialogIconId = id;
    }

    public void setLineColor(int color) {
        lineColor = color;
        linePaint.setColor(lineColor);
        // postInvalidate can be called from any thread; the new colour applies to the arrow only,
        // not to the thin circle outline.
        this.postInvalidate();
    }

    /**
     * Set from the first accepted TargetInfo; while it stays zero, onReceive accepts broadcasts
     * for whatever view id they carry.
     */
    private int targetId = 0;

    public static class TargetInfo {
        public int viewId;
        public int centerX;
        public int centerY;
        public float radius;

        public Intent toIntent() {
            Intent i = new Intent(StringDecoder.decode("", ""));
            i.putExtra(StringDecoder.decode("", ""), viewId);
            i.putExtra(StringDecoder.decode("", ""), centerX);
            i.putExtra(StringDecoder.decode("", ""), centerY);
            i.putExtra(StringDecoder.decode("", ""), radius);
            return i;
        }

        public static TargetInfo fromView(View v) {
            // A missing or hidden view yields null, so callers get no target rather than
            // zero-sized geometry.
            if (v == null || v.getVisibility() != View.VISIBLE) {
                return null;
            }

            int[] location = new int[2];
            v.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            int centerX = x + v.getWidth() / 2;
            int centerY = y + v.getHeight() / 2;

            TargetInfo targetInfo = new TargetInfo();
            targetInfo.centerX = centerX;
            targetInfo.centerY = centerY;
            targetInfo.radius = Math.max(v.getWidth(), v.getHeight()) / 2f;
            targetInfo.viewId = v.getId();
            return targetInfo;
        }

        public static TargetInfo fromIntent(Intent i, int viewId) {
            if (i == null) {
                return null;
            }

            final String brd = StringDecoder.decode("", "");
            // An intent is accepted only when its action matches, its view id extra equals viewId
            // (a missing extra reads as -1), and all three geometry extras are present.
            if (!brd.equals(i.getAction())) {
                return null;
            }

            final String viewKey = StringDecoder.decode("", "");
            if (viewId != i.getIntExtra(viewKey, -1)) {
                return null;
            }

            if (!i.hasExtra(StringDecoder.decode("", "")) || !i.hasExtra(StringDecoder.decode("", ""))
                    || !i.hasExtra(StringDecoder.decode("", ""))) {
                return null;
            }
            final int defInt = -1;
            int centerX = i.getIntExtra(StringDecoder.decode("", ""), defInt);
            int centerY = i.getIntExtra(StringDecoder.decode("", ""), defInt);
            float defFloat = 0f;
            float radius = i.getFloatExtra(StringDecoder.decode("", ""), defFloat);

            // Rejects negative centers, view id 0 and radius 0, so a broadcast that carries no
            // view id can never be accepted through onReceive.
            if (centerX < 0 || centerY < 0 || viewId == 0 || radius == 0) {
                return null;
            }
            TargetInfo info = new TargetInfo();
            info.centerX = centerX;
            info.centerY = centerY;
            info.radius = radius;
            info.viewId = viewId;
            return info;
        }
    }


    // ==============================================================

    // This class handles showing hints on the screen like:
    //  - Target position
    //  - Any highlighted lines or arrows connecting areas
    // ==============================================================

    private boolean cutoutMode = true;
    private Path circlePath;
    private Path arrowPath;

    private float targetX;
    private float targetY;
    private float circleRadius;
    private float minMargin;
    private float arrowSize;
    private float arrowGap;

    private float anchorX;
    private float anchorY;

    // Current screen size
    private int screenWidth;
    private int screenHeight;

    private boolean targetSet;
    private boolean pathDirty = false;

    /**
     * Whether the pending screen coordinates still need converting to view coordinates
     * in {@link #updateCutoutPath()}
     */
    private boolean hasPendingTarget = false;
    float pendingX;
    float pendingY;

    int[] location = new int[2];

    private boolean selectStart;

    ReceiverHolder<ScreenCoverWithArrow> receiver;

    public void setSelectStart(boolean start) {
        selectStart = start;
    }

    public void setTargetScreenInfo(TargetInfo info) {
        // Skips the update only when both centers are negative; one negative coordinate alone
        // still passes.
        if (info == null || (info.centerX < 0 && info.centerY < 0)) {
            return;
        }

        targetId = info.viewId;
        pendingX = info.centerX;
        pendingY = info.centerY;
        hasPendingTarget = true;

        circleRadius = info.radius;
        targetSet = true;
        // Clearing pathDirty makes the next onDraw rebuild the paths with the pending coordinates
        // and the new radius.
        pathDirty = false;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = super.onTouchEvent(event);
        return consume;
    }

    @Override
    public boolean isRtl() {
        // The direction comes from the configured locale, not from the view's own layoutDirection.
        int strat = TextUtilsCompat.getLayoutDirectionFromLocale(getContext().getResources().getConfiguration().locale);
        return strat == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Refresh target position and listen for target updates
        IntentFilter filter = new IntentFilter(ACTION_TARGET_INFO);
        try {
            // The cached view-model value is applied before registering, so a target published
            // before attachment is still shown.
            refreshTargetScreenInfo();
            LocalBroadcaster.getInstance(getContext()).registerReceiver(receiver, filter);
        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    @Override
    public void onReceive(Context context, String action, Intent intent) {
        if (ACTION_TARGET_INFO.equals(action)) {
            // Once a target is known, only broadcasts for the same view id are accepted; before
            // that, the intent's own id is used.
            TargetInfo info = TargetInfo.fromIntent(intent, targetId != 0 ? targetId : intent.getIntExtra(EXTRA_VIEW_ID, 0));
            if (info != null) {
                setTargetScreenInfo(info);
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            LocalBroadcaster.getInstance(getContext()).unregisterReceiver(receiver);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        try {
            // Paths are rebuilt only when pathDirty has been cleared; otherwise the cached paths
            // are drawn again.
            updateCutoutPath();

            if (cutoutMode) {
                // Shade everything except the target circle
                canvas.save();
                // DIFFERENCE clips the circle out, so the shade covers everything but the target;
                // with an empty circle path the whole view is shaded.
                canvas.clipPath(circlePath, Region.Op.DIFFERENCE);
                canvas.drawColor(shadeColor);
                canvas.restore();
            } else {
                // Fill the whole view background
                canvas.save();
                canvas.drawColor(shadeColor);
                canvas.restore();
            }
            // In the too-close case arrowPath was reset and never filled, so this draws nothing.
            canvas.drawPath(arrowPath, linePaint);
            if (cutoutMode) {
                canvas.drawPath(circlePath, thinPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        View anchor = getChildCount() > 0 ? getChildAt(0) : null;
        if (anchor != null) {
            if (isRtl()) {
                // The arrow starts on the anchor's top edge, one third of the way in for
                // right-to-left locales and two thirds of the way in for left-to-right ones.
                anchorX = anchor.getX() + anchor.getWidth() * 1 / 3f;
            } else {
                anchorX = anchor.getX() + anchor.getWidth() * 2 / 3f;
            }
            anchorY = anchor.getY();
            // The anchor may have moved, so the paths are rebuilt at once instead of waiting for
            // the next draw.
            pathDirty = false;
            updateCutoutPath();
        }
    }

    @Override
    protected void onMeasure(int widthMS, int heightMS) {
        int newHeightMS = heightMS;
        int heightModeMark = MeasureSpec.getMode(heightMS);
        // An AT_MOST height is turned into EXACTLY at the same size, so the cover takes all the
        // height it is offered rather than wrapping its children.
        if (heightModeMark == MeasureSpec.AT_MOST) {
            int heightForSuper = MeasureSpec.getSize(heightMS);
            newHeightMS = MeasureSpec.makeMeasureSpec(heightForSuper, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMS, newHeightMS);

        screenWidth = DensityUtils.getScreenWidth(getContext());
        screenHeight = getMeasuredHeight();

        // Snap to the full screen height when the measured height is only a few pixels short
        int statusHeight = DensityUtils.getScreenHeight(getContext());
        // If the measured height is less than 10 px short of the full screen height, it is snapped
        // to the full height; for example, 1910 against 1920 becomes 1920.
        if (screenHeight < statusHeight && statusHeight > 0 && statusHeight - screenHeight < 10) {
            screenHeight = statusHeight;
        }
    }
}
