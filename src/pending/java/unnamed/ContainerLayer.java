/*
 * A layer that hands its bounds, drawing and key-path lookup to one ShapeGroup it creates and
 * owns. The group is built from ShapeGroupData named "__container" with the layer model's id, and
 * it starts with empty content lists.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContainerLayer extends KeyframeContext {
    public final ShapeGroup shapeGroup;

    public ContainerLayer(Drawable2 drawable2, LayerModel layerModel) {
        super(drawable2, layerModel);
        ShapeGroupData shapeGroupData = new ShapeGroupData("__container", layerModel.id, false);
        this.shapeGroup = new ShapeGroup(drawable2, this, shapeGroupData);
        // The same empty list is passed as both arguments of setContents.
        List list = Collections.EMPTY_LIST;
        shapeGroup.setContents(list, list);
    }

    @Override
    public final void getBounds(RectF rectF, Matrix matrix, boolean z) {
        // The base class fills rectF first, and then the group measures its bounds with this
        // layer's own transform rather than the incoming matrix.
        super.getBounds(rectF, matrix, z);
        this.shapeGroup.getBounds(rectF, this.transform, z);
    }

    @Override
    public final void draw(Canvas canvas, Matrix matrix, int i) {
        // Drawing goes straight to the group with the caller's matrix and int unchanged.
        this.shapeGroup.draw(canvas, matrix, i);
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int i, ArrayList arrayList, KeyPath keyPath2) {
        this.shapeGroup.resolveKeyPath(keyPath, i, arrayList, keyPath2);
    }
}
