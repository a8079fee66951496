/*
 * Chains MessageFactory instances: the first factory that reports a class as supported supplies
 * its MessageInfo. A class that none supports leads to ModeDispatcher.throwUnsupported with the
 * class name.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageFactory {

    public final MessageFactory[] factories;

    public CompositeMessageFactory(MessageFactory... factories) {
        this.factories = factories;
    }

    @Override
    public final MessageInfo getMessageInfo(Class cls) {
        // Only indexes 0 and 1 are checked, so the array needs at least two factories, and any
        // factory after the second is ignored.
        for (int i = 0; i < 2; i++) {
            MessageFactory factory = this.factories[i];
            if (factory.isSupported(cls)) {
                return factory.getMessageInfo(cls);
            }
        }
        String name = cls.getName();
        ModeDispatcher.throwUnsupported(name.length() != 0 ? "No factory is available for message type: ".concat(name) : "No factory is available for message type: ");
        return null;
    }

    @Override
    public final boolean isSupported(Class cls) {
        for (int i = 0; i < 2; i++) {
            if (this.factories[i].isSupported(cls)) {
                return true;
            }
        }
        return false;
    }
}
