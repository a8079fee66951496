/*
 * Packs thirty two-argument functions into one class: each shared static instance has a fixed
 * index, and invoke switches on it to pick the behavior. Some cases merge an outer and an inner
 * value and return the result, such as joining descriptions, concatenating lists, keeping the
 * first or first non-null value, or combining accessibility actions field by field. Other cases
 * write the second argument into a node, a layer or a render-properties object and return Unit;
 * the render-property writes also notify the object. A few use a bit mask to decide whether a
 * composer skips to the end of its group.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public final class SemanticsMergeFunction extends LambdaBase implements kotlin.jvm.functions.Function2 {
    public static final SemanticsMergeFunction START_ALIGNMENT;
    public static final SemanticsMergeFunction DESCRIPTION_JOIN;
    public static final SemanticsMergeFunction SKIPPABLE_CONTENT;
    public static final SemanticsMergeFunction SKIPPABLE_CONTENT_ALT;
    public static final SemanticsMergeFunction SKIPPABLE_CONTENT_WIDE_MASK;
    public static final SemanticsMergeFunction SET_LAYOUT_DIRECTION;
    public static final SemanticsMergeFunction SET_TEXT_DIRECTION;
    public static final SemanticsMergeFunction SET_SOURCE_FACTORY;
    public static final SemanticsMergeFunction SET_MODIFIER;
    public static final SemanticsMergeFunction SET_VALUE_HOLDER;
    public static final SemanticsMergeFunction SET_LAYER_MATRIX;
    public static final SemanticsMergeFunction TAKE_CHILD_VALUE;
    public static final SemanticsMergeFunction MERGE_LISTS;
    public static final SemanticsMergeFunction KEEP_UNIT;
    public static final SemanticsMergeFunction PANE_TITLE_MERGE;
    public static final SemanticsMergeFunction ROLE_MERGE;
    public static final SemanticsMergeFunction KEEP_FIRST_STRING;
    public static final SemanticsMergeFunction CONCAT_LISTS;
    public static final SemanticsMergeFunction KEEP_FIRST_BOOLEAN;
    public static final SemanticsMergeFunction MERGE_ACTION;
    public static final SemanticsMergeFunction FIRST_NON_NULL;
    public static final SemanticsMergeFunction SET_TEXT;
    public static final SemanticsMergeFunction SET_ALPHA;
    public static final SemanticsMergeFunction SET_SCALE_X;
    public static final SemanticsMergeFunction SET_SCALE_Y;
    public static final SemanticsMergeFunction SET_ROTATION;
    public static final SemanticsMergeFunction SET_TRANSLATION_X;
    public static final SemanticsMergeFunction SET_TRANSLATION_Y;
    public static final SemanticsMergeFunction SET_TRANSLATION_Z;
    public static final SemanticsMergeFunction SET_CHILDREN;
    /**
     * Selects the switch case in invoke and is fixed at construction.
     */
    public final int index;

    /**
     * Every instance passes 2 to the base constructor, so instances differ only in index.
     */
    public SemanticsMergeFunction(int i, int i2) {
        super(i);
        this.index = i2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Object result;
        float floatValue;
        // Each cast below throws ClassCastException for an argument of the wrong type. Calls to
        // getClass() on an argument act as null checks, throwing NullPointerException on null.
        int i = this.index;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                int intValue = ((Number) p0).intValue();
                TextDirection direction = (TextDirection) p1;
                // Maps a size n and a text direction to an offset. Ltr gives (1 - 1) * n/2 = 0,
                // and any other direction gives (1 + 1) * n/2 = n. So n = 7 yields 0 or 7 after
                // rounding.
                result = Integer.valueOf(CommonUtils4.roundFloatToInt((1.0f + (direction == TextDirection.Ltr ? -1.0f : 1.0f)) * (intValue / 2.0f)));
                return result;
            case 1:
                String outer = (String) p0;
                DescriptionValue inner = (DescriptionValue) p1;
                // An empty outer string yields only the inner value's text. Otherwise both are
                // joined with a comma and a space, so "Play" and "Song" give "Play, Song".
                if (outer.length() == 0) {
                    result = inner.toString();
                } else {
                    result = outer + ", " + inner;
                }
                return result;
            case 2:
                GroupComposer composer = (GroupComposer) p0;
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // skipping. For flags 6, 6 & 3 = 2.
                if ((((Number) p1).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                composer = (GroupComposer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 4:
                composer = (GroupComposer) p0;
                // Same test with mask 11 (binary 1011), which also checks bit 3. Flags 6 pass (6 &
                // 11 = 2), but flags 10 fail (10 & 11 = 10) even though 10 & 3 = 2.
                if ((((Number) p1).intValue() & 11) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 5:
                UiNode innerNode = (UiNode) p0;
                LayoutDirection direction2 = (LayoutDirection) p1;
                innerNode.getClass();
                ((Sortable) innerNode).setLayoutDirection(direction2);
                return unit;
            case 6:
                innerNode = (UiNode) p0;
                TextDirection direction3 = (TextDirection) p1;
                innerNode.getClass();
                Sortable owner = (Sortable) innerNode;
                // Only a real change does any work. The direction is stored, setNeedsUpdate(false)
                // is called, the parent is refreshed if there is one, and onDirectionChanged runs.
                // Passing the current direction does nothing.
                if (owner.textDirection != direction3) {
                    owner.textDirection = direction3;
                    owner.setNeedsUpdate(false);
                    Sortable parent = owner.getParent();
                    if (parent != null) {
                        parent.refresh();
                    }
                    owner.onDirectionChanged();
                }
                return unit;
            case 7:
                innerNode = (UiNode) p0;
                SourceFactory sourceFactory = (SourceFactory) p1;
                innerNode.getClass();
                ((Sortable) innerNode).setSourceFactory(sourceFactory);
                return unit;
            case 8:
                innerNode = (UiNode) p0;
                ComposeModifier modifier = (ComposeModifier) p1;
                innerNode.getClass();
                ((Sortable) innerNode).setModifier(modifier);
                return unit;
            case 9:
                innerNode = (UiNode) p0;
                ValueHolder valueHolder = (ValueHolder) p1;
                innerNode.getClass();
                ((Sortable) innerNode).valueHolder = valueHolder;
                return unit;
            case 10:
                RenderLayer layer = (RenderLayer) p0;
                Matrix matrix = (Matrix) p1;
                layer.getClass();
                layer.setMatrix(matrix);
                return unit;
            case 11:
                Marker outerMarker = (Marker) p0;
                // Returns the second argument unchanged. The first is only cast, so a non-null
                // first argument that is not a Marker throws.
                return p1;
            case 12:
                List outer2 = (List) p0;
                List inner2 = (List) p1;
                inner2.getClass();
                // A null outer list returns the inner list itself. Otherwise a new ArrayList holds
                // the outer elements followed by the inner ones, and both inputs stay unchanged;
                // for example [a, b] and [c] give [a, b, c].
                if (outer2 != null) {
                    ArrayList mutableList = new ArrayList(outer2);
                    mutableList.addAll(inner2);
                    inner2 = mutableList;
                }
                return inner2;
            case 13:
                Unit outerUnit = (Unit) p0;
                ((Unit) p1).getClass();
                // Keeps the first value; the second is only checked to be non-null.
                return outerUnit;
            case 14:
                String title = (String) p0;
                ((String) p1).getClass();
                // Any call throws, whatever the values, because this property has no merge.
                throw new IllegalStateException("merge function called on unmergeable property PaneTitle.");
            case 15:
                RoleHolder newRole = (RoleHolder) p0;
                // The second role's value is only read, which throws if that role is null; the
                // first role is returned.
                int i2 = ((RoleHolder) p1).value;
                return newRole;
            case 16:
                String existing = (String) p0;
                ((String) p1).getClass();
                // Keeps the first string; a null second string throws.
                return existing;
            case 17:
                List outer3 = (List) p0;
                List inner3 = (List) p1;
                inner3.getClass();
                if (outer3 != null) {
                    ArrayList mutableList2 = new ArrayList(outer3);
                    mutableList2.addAll(inner3);
                    inner3 = mutableList2;
                }
                return inner3;
            case 18:
                Boolean value = (Boolean) p0;
                ((Boolean) p1).booleanValue();
                return value;
            case 19:
                AccessibilityAction bool = (AccessibilityAction) p0;
                AccessibilityAction accessibilityAction = (AccessibilityAction) p1;
                accessibilityAction.getClass();
                // Label and action are chosen separately: each comes from the first action when it
                // is present and non-null, and from the second otherwise. First (null, f) and
                // second ("Open", g) give ("Open", f).
                String it = bool != null ? bool.label : null;
                if (it == null) {
                    it = accessibilityAction.label;
                }
                ComposeLambda3 function3 = bool != null ? bool.action : null;
                if (function3 == null) {
                    function3 = accessibilityAction.action;
                }
                return new AccessibilityAction(it, function3);
            case 20:
                // Returns the first argument unless it is null, so two nulls give null.
                result = p0 == null ? p1 : p0;
                return result;
            case 21:
                RenderProperties properties = (RenderProperties) p0;
                String str = (String) p1;
                properties.getClass();
                str.getClass();
                // Setting the text notifies without setting dirty, unlike the numeric properties
                // below.
                properties.text = str;
                properties.notifyChanged();
                return unit;
            case 22:
                RenderProperties properties2 = (RenderProperties) p0;
                floatValue = ((Number) p1).floatValue();
                properties2.getClass();
                // Each numeric property write sets dirty before notifying, in the same order in
                // every case down to translationZ.
                properties2.alpha = floatValue;
                properties2.dirty = true;
                properties2.notifyChanged();
                return unit;
            case 23:
                RenderProperties properties3 = (RenderProperties) p0;
                floatValue = ((Number) p1).floatValue();
                properties3.getClass();
                properties3.scaleX = floatValue;
                properties3.dirty = true;
                properties3.notifyChanged();
                return unit;
            case 24:
                RenderProperties properties4 = (RenderProperties) p0;
                floatValue = ((Number) p1).floatValue();
                properties4.getClass();
                properties4.scaleY = floatValue;
                properties4.dirty = true;
                properties4.notifyChanged();
                return unit;
            case 25:
                RenderProperties properties5 = (RenderProperties) p0;
                floatValue = ((Number) p1).floatValue();
                properties5.getClass();
                properties5.rotation = floatValue;
                properties5.dirty = true;
                properties5.notifyChanged();
                return unit;
            case 26:
                RenderProperties properties6 = (RenderProperties) p0;
                floatValue = ((Number) p1).floatValue();
                properties6.getClass();
                properties6.translationX = floatValue;
                properties6.dirty = true;
                properties6.notifyChanged();
                return unit;
            case 27:
                RenderProperties properties7 = (RenderProperties) p0;
                floatValue = ((Number) p1).floatValue();
                properties7.getClass();
                properties7.translationY = floatValue;
                properties7.dirty = true;
                properties7.notifyChanged();
                return unit;
            case 28:
                RenderProperties properties8 = (RenderProperties) p0;
                floatValue = ((Number) p1).floatValue();
                properties8.getClass();
                properties8.translationZ = floatValue;
                properties8.dirty = true;
                properties8.notifyChanged();
                return unit;
            default:
                // Any index without its own case reaches here, which for the defined instances is
                // index 29. It replaces the children list and sets childrenChanged before
                // notifying.
                RenderProperties properties9 = (RenderProperties) p0;
                List newChildren = (List) p1;
                properties9.getClass();
                newChildren.getClass();
                properties9.children = newChildren;
                properties9.childrenChanged = true;
                properties9.notifyChanged();
                return unit;
        }
    }

    static {
        // The second argument is the switch case each constant runs, so any new constant needs a
        // matching case in invoke or it falls into the children setter.
        START_ALIGNMENT = new SemanticsMergeFunction(2, 0);
        DESCRIPTION_JOIN = new SemanticsMergeFunction(2, 1);
        SKIPPABLE_CONTENT = new SemanticsMergeFunction(2, 2);
        SKIPPABLE_CONTENT_ALT = new SemanticsMergeFunction(2, 3);
        SKIPPABLE_CONTENT_WIDE_MASK = new SemanticsMergeFunction(2, 4);
        SET_LAYOUT_DIRECTION = new SemanticsMergeFunction(2, 5);
        SET_TEXT_DIRECTION = new SemanticsMergeFunction(2, 6);
        SET_SOURCE_FACTORY = new SemanticsMergeFunction(2, 7);
        SET_MODIFIER = new SemanticsMergeFunction(2, 8);
        SET_VALUE_HOLDER = new SemanticsMergeFunction(2, 9);
        SET_LAYER_MATRIX = new SemanticsMergeFunction(2, 10);
        TAKE_CHILD_VALUE = new SemanticsMergeFunction(2, 11);
        MERGE_LISTS = new SemanticsMergeFunction(2, 12);
        KEEP_UNIT = new SemanticsMergeFunction(2, 13);
        PANE_TITLE_MERGE = new SemanticsMergeFunction(2, 14);
        ROLE_MERGE = new SemanticsMergeFunction(2, 15);
        KEEP_FIRST_STRING = new SemanticsMergeFunction(2, 16);
        CONCAT_LISTS = new SemanticsMergeFunction(2, 17);
        KEEP_FIRST_BOOLEAN = new SemanticsMergeFunction(2, 18);
        MERGE_ACTION = new SemanticsMergeFunction(2, 19);
        FIRST_NON_NULL = new SemanticsMergeFunction(2, 20);
        SET_TEXT = new SemanticsMergeFunction(2, 21);
        SET_ALPHA = new SemanticsMergeFunction(2, 22);
        SET_SCALE_X = new SemanticsMergeFunction(2, 23);
        SET_SCALE_Y = new SemanticsMergeFunction(2, 24);
        SET_ROTATION = new SemanticsMergeFunction(2, 25);
        SET_TRANSLATION_X = new SemanticsMergeFunction(2, 26);
        SET_TRANSLATION_Y = new SemanticsMergeFunction(2, 27);
        SET_TRANSLATION_Z = new SemanticsMergeFunction(2, 28);
        SET_CHILDREN = new SemanticsMergeFunction(2, 29);
    }
}
