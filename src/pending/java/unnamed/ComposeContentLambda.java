/*
 * Serves as one two-argument function that calls composable content in one of two ways, chosen by
 * variant. Variant 0 skips to the group end when the change bits and the composer both allow it,
 * and otherwise calls the content with bits taken from $changed. Any other variant calls the
 * content again with $changed plus its lowest bit set.
 */
package unnamed;

public final class ComposeContentLambda extends LambdaBase implements TwoArgFunction {

    public final int $changed;
    public final ComposeRemember $content;
    public final int variant;

    public ComposeContentLambda(ComposeRemember composeRemember, int i, int i2) {
        super(2);
        this.variant = i2;
        this.$content = composeRemember;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        int i = this.$changed;
        ComposeRemember composeRemember = this.$content;
        switch (this.variant) {
            case 0:
                ComposeState composeState = (ComposeState) obj;
                // Masks bits 0, 1 and 3; for example, a value of 2 can skip, while 3 or 10 cannot.
                if ((((Number) obj2).intValue() & 11) == 2 && composeState.isSkipping()) {
                    composeState.skipToGroupEnd();
                } else {
                    // Shifts right 9 and keeps bits 1 to 3. For example, $changed 1536 becomes 3,
                    // which becomes 2 after the mask.
                    AtomicHelper.invokeContent(composeRemember, composeState, i >> 9 & 14);
                }
                return unit;
            default:
                ComposeState composeState2 = (ComposeState) obj;
                ((Number) obj2).intValue();
                // Sets bit 0 of $changed; for example, 4 becomes 5.
                AtomicHelper.invokeContent(composeRemember, composeState2, i | 1);
                return unit;
        }
    }
}
