/*
 * Shared operation whose execute only skips the current group in the slot writer and ignores its
 * other arguments.
 */
package unnamed;

public final class NoOpStage extends Operation {
    public static final NoOpStage INSTANCE = new NoOpStage(0, 0, 3);

    @Override
    public final void execute(MutableRoot mutableRoot, StackNavigator stackNavigator, SlotWriter slotWriter, CountQuery countQuery) {
        slotWriter.skipGroup();
    }

    public NoOpStage(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
