/*
 * Reads an applier from argument slot 0 and an anchor from slot 1, then stores the value the
 * anchor computes for that applier in the slot editor as one edit.
 */
package unnamed;

public final class AnchorFromLayout extends ComposeOperation {

    public static final AnchorFromLayout INSTANCE = new AnchorFromLayout(0, 2, 1);

    @Override
    public final void execute(OperationArgs opCodeLocationMap, StackNavigator lookup, SlotEditor fixups, CountQuery anchors) {
        AnchorNode anchor = (AnchorNode) opCodeLocationMap.getObject(1);
        NodeApplier applier = (NodeApplier) opCodeLocationMap.getObject(0);
        fixups.startEdit();
        // Throws NullPointerException if slot 0 held null, which happens after startEdit has
        // already run.
        applier.getClass();
        fixups.setValue(anchor, anchor.valueFor(applier));
        fixups.endEdit();
    }

    @Override
    public final String getParamName(int i) {
        if (i != 0) {
            if (i != 1) {
                return super.getParamName(i);
            }
            return "from";
        }
        return "anchor";
    }

    public AnchorFromLayout(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
