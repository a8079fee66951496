/*
 * A one-argument function whose kind, set at construction, picks its behaviour. Kind 1 draws the
 * view holder onto the current canvas, and any other kind binds the holder to the layout node.
 * Every branch returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.graphics.Canvas;

import androidx.compose.ui.platform.AndroidComposeView;

public final class DrawWithViewLambda extends LambdaBase implements Function1<Object, Object> {

    public final int kind;
    public final ViewFactoryHost viewHolder;
    public final Sortable layoutNode;

    /**
     * This constructor always gives the drawing kind 1. Its arguments come node first, holder
     * second, the reverse of the other constructor.
     */
    public DrawWithViewLambda(Sortable androidComposeView, ViewFactoryHost viewFactoryHost) {
        super(1);
        this.kind = 1;

        this.layoutNode = androidComposeView;
        this.viewHolder = viewFactoryHost;
    }

    public DrawWithViewLambda(ViewFactoryHost viewFactoryHost, Sortable androidComposeView, int n) {
        super(1);
        this.kind = n;

        this.viewHolder = viewFactoryHost;
        this.layoutNode = androidComposeView;
    }

    @Override
    public Object invoke(Object object) {
        Unit unit = Unit.INSTANCE;
        ViewFactoryHost viewFactoryHost = this.viewHolder;
        Sortable node = this.layoutNode;
        switch (this.kind) {

            // The argument is only null-checked. The branch then binds the holder to the node.
            case 0: {
                ((NodeOwner) object).getClass();
                DialogUtils.bindHolder(node, viewFactoryHost);
                return unit;
            }
            case 1: {
                DrawingScope scope = (DrawingScope) object;
                scope.getClass();
                CanvasSurface canvas = scope.drawingContext().canvas();
                // Drawing happens only when the node's owner is an AndroidComposeView. Otherwise
                // the call returns without drawing.
                Object owner = node.owner;
                AndroidComposeView composeView = null;
                if (owner instanceof AndroidComposeView) {
                    composeView = (AndroidComposeView) owner;
                }
                if (composeView != null) {
                    Canvas emptyCanvas = CanvasDefaults.emptyCanvas;
                    // The scope's canvas must be a NativeCanvasWrapper, or this cast throws
                    // ClassCastException.
                    Canvas nativeCanvas = ((NativeCanvasWrapper) canvas).nativeCanvas;
                    nativeCanvas.getClass();
                    composeView.getAndroidViewsHandler$ui_release().getClass();
                    viewFactoryHost.draw(nativeCanvas);
                }
                return unit;
            }
            // Covers every kind other than 0 and 1, including negative values.
            default: {
                ((lx3) object).getClass();
                DialogUtils.bindHolder(node, viewFactoryHost);
                return unit;
            }
        }
    }
}
