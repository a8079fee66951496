/*
 * Parses a property object from a JsonReader into one of two results: a keyframed point list under
 * key k, or a SplitDimensionAnimatable built from separate x and y values. parseProperty walks the
 * object's names through PROPERTY_NAMES and calls parseShapeList for k. When a k entry was parsed,
 * it is returned in place of x and y.
 */
package unnamed;

import java.util.ArrayList;

public abstract class PropertyParser {

    /**
     * The order fixes what selectName returns: k is 0, x is 1 and y is 2; any other result goes to
     * the default branch.
     */
    public static final MessageEnvelope PROPERTY_NAMES =
            MessageEnvelope.of("k", "x", "y");

    public PropertyParser() {
    }

    /**
     * When peek returns 1, the value is walked with beginArray as a list of keyframes. Each
     * keyframe is parsed with the DrawUtils scale and a flag that is set when that element's peek
     * is 3. Any other token becomes a single keyframe of points, and finalizeKeyframes runs only
     * on the array path.
     */
    public static ShapeData parseShapeList(JsonReader jsonReader, ParseContext parseContext) {
        ArrayList keyframes = new ArrayList();
        if (jsonReader.peek() != 1) {
            keyframes.add(new Keyframe(ParserUtils.jsonToPoints(jsonReader, DrawUtils.getScale())));
        } else {
            jsonReader.beginArray();
            while (jsonReader.hasNext()) {
                boolean isTrue = jsonReader.peek() == 3;
                Keyframe parseKeyframe = AnimationKeyframeParser.parseKeyframe(jsonReader, parseContext, DrawUtils.getScale(), AdLogger.VALUE_PARSER, isTrue);
                keyframes.add(new KeyframeHolder(parseContext, parseKeyframe));
            }
            jsonReader.endArray();
            KeyframeUtils.finalizeKeyframes(keyframes);
        }
        return new ShapeData(keyframes);
    }

    public static AnimatableValue parseProperty(JsonReader jsonReader, ParseContext parseContext) {
        ShapeData shapeData = null;
        AnimatableDimension dimension = null;
        AnimatableDimension dimension2 = null;

        boolean hasExpression = false;
        jsonReader.beginObject();
        // Reading stops at the token that peek reports as 4, and endObject then closes the object.
        while (jsonReader.peek() != 4) {
            int selected = jsonReader.selectName(PROPERTY_NAMES);
            switch (selected) {
                case 0:
                    shapeData = parseShapeList(jsonReader, parseContext);
                    break;
                case 1:
                    // A token of kind 6 is skipped rather than parsed and only raises the
                    // expression warning, leaving that axis null.
                    if (jsonReader.peek() != 6) {
                        dimension2 = Dimension.parseDimension(jsonReader, parseContext, true);
                    } else {
                        jsonReader.skipValue();
                        hasExpression = true;
                    }
                    break;
                case 2:
                    if (jsonReader.peek() != 6) {
                        dimension = Dimension.parseDimension(jsonReader, parseContext, true);
                    } else {
                        jsonReader.skipValue();
                        hasExpression = true;
                    }
                    break;
                default:
                    // Both the unknown name and its value are skipped, so the reader stays aligned
                    // for the next name.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();

        if (hasExpression) {
            parseContext.warn("Lottie doesn't support expressions.");
        }

        if (shapeData != null) {
            return shapeData;
        }
        // x goes first and y second; either may be null when its key was absent or skipped.
        return new SplitDimensionAnimatable(dimension2, dimension);
    }
}
