/*
 * Defines one shared slot operation. Its execute calls the Function2 in argument 0 with the
 * CompositionHandle in argument 1, and paramName labels those two indexes while leaving all others
 * to the base class.
 */
package unnamed;

public final class AnchorCompositionOp extends SlotOperation {
    public static final AnchorCompositionOp INSTANCE = new AnchorCompositionOp(0, 2, 1);

    @Override
    public final void execute(OperationArgs args, StackNavigator navigator, SlotWriter slotWriter, CountQuery countQuery) {
        ((Function2) args.get(0)).invoke((CompositionHandle) args.get(1));
    }

    @Override
    public final String paramName(int i) {
        if (i==0) {
            return "anchor";
        }
        if (i==1){
            return "composition";
        }
        return super.paramName(i);
    }

    public AnchorCompositionOp(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
