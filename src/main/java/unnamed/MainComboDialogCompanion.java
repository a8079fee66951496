package unnamed;

/** Base of the combo dialog's companion object (its shared keys and helpers). */
public class MainComboDialogCompanion {
}
