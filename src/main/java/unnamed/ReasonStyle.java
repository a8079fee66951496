package unnamed;

/** Backgrounds and text colours of the feedback reason chips, picked and not picked. */
public final class ReasonStyle {
    public final int background;
    public final int text;
    public final int selectedBackground;
    public final int selectedText;

    public ReasonStyle(int background, int text, int selectedBackground, int selectedText) {
        this.background = background;
        this.text = text;
        this.selectedBackground = selectedBackground;
        this.selectedText = selectedText;
    }
}
