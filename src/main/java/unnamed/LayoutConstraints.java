package unnamed;

/** The constraints copied from a layout, to change and apply again. */
public class LayoutConstraints extends ConstraintSetEditor {
}
