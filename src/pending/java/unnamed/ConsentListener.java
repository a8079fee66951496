package unnamed;

/**
 * Bridges two callbacks to the owning BaseItemAnimator. A reset always calls its reset(). A
 * successful enabled change applies consent info, but only when the consent manager is available
 * and AppFlags.consentReady is set. The ConsentInfo is created on first use and kept on the owner.
 */
public final class ConsentListener implements ResetListener, EnabledChangeListener {

    public final BaseItemAnimator owner;

    public ConsentListener(BaseItemAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onReset(boolean deviceOnly) {
        BaseItemAnimator owner = this.owner;
        // getClass() serves as a null check: a null owner throws NullPointerException here.
        owner.getClass();
        owner.reset();
    }

    @Override
    public void onEnabledChanged(boolean success) {
        // A failed change does nothing.
        if (success) {
            BaseItemAnimator owner = this.owner;
            if (owner.getConsentManager().isAvailable() && AppFlags.consentReady) {
                // A ConsentInfo is created only when absent, so repeated successful changes reuse
                // the same instance.
                if ((ConsentInfo) owner.consentInfo == null) {
                    ConfigRegistry registry = ConfigRegistry.getInstance();
                    // The config registry is loaded before the first ConsentInfo is created.
                    registry.ensureLoaded();
                    Object config = ((ConfigHolder) registry.holder).value;
                    owner.consentInfo = new ConsentInfo();
                }
                ConsentInfo info = (ConsentInfo) owner.consentInfo;
                info.getClass();
                owner.applyConsentInfo(info);
            }
        }
    }
}
