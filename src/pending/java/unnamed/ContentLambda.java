/*
 * Captures the arguments of one content render call as a two-argument function. invoke passes the
 * first argument in as the ComposeState and ignores the second.
 */
package unnamed;

public final class ContentLambda extends LambdaBase implements TwoArgFunction {
    public final ValueChangeCallback onValueChange;
    public final int selectedIndex;
    public final String title;
    public final ComposeModifier colors;
    public final ComposeShapes shapes;
    public final boolean enabled;
    public final int width;
    public final int changedFlags;

    public ContentLambda(String str, ComposeModifier colors, ComposeShapes shapes, ValueChangeCallback onValueChange, int i, boolean z, int width, int changedFlags) {
        super(2);
        this.title = str;
        this.colors = colors;
        this.shapes = shapes;
        this.onValueChange = onValueChange;
        this.selectedIndex = i;
        this.enabled = z;
        this.width = width;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The stored flags are OR-ed with 1 on each call before they are passed along.
        ComposerKeys.renderContent(this.title, this.colors, this.shapes, this.onValueChange, this.selectedIndex, this.enabled, this.width, (ComposeState) obj, this.changedFlags | 1);
        return UnitValue.INSTANCE;
    }
}
