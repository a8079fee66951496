package unnamed;

import stepcounter.pedometer.stepstracker.service.RecallNotificationHelper;

// Makes the value a Lazy2 holds, by kind. Kind 12: the main-thread handler of the recall notification
// (its messages go to RecallNotificationHelper). Other kinds belong to their callers and make nothing yet.
public final class ValueSupplier2 implements Supplier2 {

    private final int kind;

    public ValueSupplier2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 11:
                // whether the water goal dialog skips its layout listener (one Android 9 maker's keyboard)
                return Boolean.valueOf(android.os.Build.VERSION.SDK_INT == 28
                        && android.os.Build.MANUFACTURER.equalsIgnoreCase(StringResolver.resolve("", "")));
            case 12:
                return new CountdownHandler(RecallNotificationHelper.INSTANCE);
            default:
                return null;
        }
    }
}
