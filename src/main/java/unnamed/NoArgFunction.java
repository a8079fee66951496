package unnamed;

/** A function of no arguments that a lazy view of a screen is made by (a Supplier2). */
public interface NoArgFunction extends Supplier2 {
}
