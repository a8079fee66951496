/*
 * Supplier that creates an instance through InstanceFactory.create with the stored type and
 * FactoryArgs. Every kind value makes the same call with the same arguments.
 */
package unnamed;

public final class SwitchingSupplier implements InstanceProvider {
    public final Class type;
    public final FactoryArgs provider;
    public final int kind;

    public SwitchingSupplier(Class type, FactoryArgs provider, int kind) {
        this.kind = kind;
        this.type = type;
        this.provider = provider;
    }

    @Override 
    public final Object get() {
        // All three branches are the same, so kind has no effect on the result.
        switch (this.kind) {
            case 0:
                return InstanceFactory.create(this.type, this.provider);
            case 1:
                return InstanceFactory.create(this.type, this.provider);
            default:
                return InstanceFactory.create(this.type, this.provider);
        }
    }
}
