package unnamed;

/** A view of a plan question that takes part in the entrance animation (a title, a card, or a list). */
public abstract class ViewHolderBase {
}
