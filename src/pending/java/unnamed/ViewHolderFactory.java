/*
 * Creates an item holder of the kind fixed at construction: type 0 gives an ArrayPoolKey and any
 * other value a SecondaryViewHolder, each built with this factory.
 */
package unnamed;

public final class ViewHolderFactory extends TypedDelegateBase {
    public final int type;

    public ViewHolderFactory(int type) {
        super(1);
        this.type = type;
    }

    public final ItemHolder createViewHolder() {
        switch (this.type) {
            case 0:
                return new ArrayPoolKey(this);
            default:
                return new SecondaryViewHolder(this);
        }
    }
}
