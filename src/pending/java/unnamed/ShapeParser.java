/*
 * Turns one JSON shape object into ShapeData: key c gives the closed flag, v the vertices, i the
 * in-tangents and o the out-tangents. Points are read through ParserUtils.readPoints at the given
 * scale. Tangents are offsets from their vertex, so each curve's control points are a vertex plus
 * a tangent.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeParser implements ValueParser {
    /**
     * Holds no state, so one shared instance serves all callers.
     */
    public static final ShapeParser instance = new ShapeParser();

    /**
     * Order matters: selectName returns the index of the matched key, so 0 is c, 1 is v, 2 is i
     * and 3 is o.
     */
    public static final MessageEnvelope KEYS = MessageEnvelope.of("c", "v", "i", "o");

    @Override
    public final Object parse(JsonReader2 reader, float scale) {
        // An optional enclosing array is entered here and left after the object.
        if (reader.peek() == 1) {
            reader.beginArray();
        }
        reader.beginObject();
        List<PointF> vertices = null;
        List<PointF> inTangents = null;
        List<PointF> outTangents = null;
        boolean closed = false;
        while (reader.hasNext()) {
            int index = reader.selectName(KEYS);
            if (index == 0) {
                closed = reader.nextBoolean();
            } else if (index == 1) {
                vertices = ParserUtils.readPoints(reader, scale);
            } else if (index == 2) {
                inTangents = ParserUtils.readPoints(reader, scale);
            } else if (index != 3) {
                // Unknown names are skipped together with their values.
                reader.skipName();
                reader.skipValue();
            } else {
                outTangents = ParserUtils.readPoints(reader, scale);
            }
        }
        reader.endObject();
        if (reader.peek() == 2) {
            reader.endArray();
        }
        // All three point lists are required; if any one is missing the shape is rejected.
        if (vertices == null || inTangents == null || outTangents == null) {
            SwitchDispatcher.throwIllegalArgument("Shape data was missing information.");
            return null;
        } else if (vertices.isEmpty()) {
            // No vertices give an open shape at the origin with no curves.
            return new ShapeData(new PointF(), false, Collections.EMPTY_LIST);
        } else {
            int size = vertices.size();
            PointF initialPoint = vertices.get(0);
            ArrayList curves = new ArrayList(size);
            // Curve i runs from vertex i-1 to vertex i. For example, previous vertex (0,0) with
            // out-tangent (1,0) and vertex (3,0) with in-tangent (-1,0) give control points (1,0)
            // and (2,0), ending at (3,0). Tangent lists shorter than the vertex list throw
            // IndexOutOfBoundsException.
            for (int i = 1; i < size; i++) {
                PointF vertex = vertices.get(i);
                int previousIndex = i - 1;
                PointF previousVertex = vertices.get(previousIndex);
                PointF previousOutTangent = outTangents.get(previousIndex);
                PointF inTangent = inTangents.get(i);
                PointF controlPoint1 = PointMath.add(previousVertex, previousOutTangent);
                PointF controlPoint2 = PointMath.add(vertex, inTangent);
                curves.add(new PointTriple(controlPoint1, controlPoint2, vertex));
            }
            // A closed shape adds a final curve from the last vertex back to the first, so n
            // vertices give n curves instead of n-1.
            if (closed) {
                PointF firstVertex = vertices.get(0);
                int lastIndex = size - 1;
                PointF lastVertex = vertices.get(lastIndex);
                PointF lastOutTangent = outTangents.get(lastIndex);
                PointF firstInTangent = inTangents.get(0);
                PointF closingControlPoint1 = PointMath.add(lastVertex, lastOutTangent);
                PointF closingControlPoint2 = PointMath.add(firstVertex, firstInTangent);
                curves.add(new PointTriple(closingControlPoint1, closingControlPoint2, firstVertex));
            }
            return new ShapeData(initialPoint, closed, curves);
        }
    }
}
