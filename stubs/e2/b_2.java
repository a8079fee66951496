package e2;

/** Stand-in for material-dialogs' DialogAction (shrunk name): which button of the dialog was pressed. */
public enum b_2 {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
