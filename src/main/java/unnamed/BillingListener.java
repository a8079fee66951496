package unnamed;

public interface BillingListener {
   public abstract void onBillingServiceDisconnected();
   public abstract void onBillingSetupFinished(BillingResultInfo result);
}
