package unnamed;

import androidx.lifecycle.MutableLiveData;

/** Holds today's water card state as live data for the screens that show it. */
public final class DrinkWaterStateHolder {
    private static final DrinkWaterStateHolder INSTANCE = new DrinkWaterStateHolder();

    public final MutableLiveData<DrinkWaterState> liveData = new MutableLiveData<>(new DrinkWaterState());

    public static DrinkWaterStateHolder getInstance() {
        return INSTANCE;
    }

    public DrinkWaterState getState() {
        return liveData.getValue();
    }

    public void setState(DrinkWaterState state) {
        liveData.setValue(state);
    }

    public void postState(DrinkWaterState state) {
        liveData.postValue(state);
    }
}
