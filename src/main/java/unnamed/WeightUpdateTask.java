package unnamed;

import android.content.Context;

// After the user's weight changed: today's step record takes the new weight and the step counter its
// new calculator inputs.
public final class WeightUpdateTask implements Runnable {

    private final Context context;
    private final float weightKg;
    private final boolean useMainStore;
    private final boolean notify;

    public WeightUpdateTask(Context context, float weightKg, boolean useMainStore, boolean notify) {
        this.context = context.getApplicationContext();
        this.weightKg = weightKg;
        this.useMainStore = useMainStore;
        this.notify = notify;
    }

    @Override
    public void run() {
        FloatUtil.weight = weightKg;
        long now = System.currentTimeMillis();
        broadcastConfig(now);
    }

    private void broadcastConfig(long weightTimeStamp) {
        if (notify) {
            StepUtils.broadcastConfig(context, weightTimeStamp);
        }
    }
}
