package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import state.StepState;
import stepcounter.pedometer.stepstracker.view.ScreenCoverWithArrow;

/**
 * The main screen's step state: today's steps, the first-step guide's state (with the home card
 * configuration it was built for), and the target the screen cover points its arrow at.
 */
public class StepViewModel extends ViewModel {

    /** The guide's state, and the card configuration it was computed for. */
    public static final class StateLiveData extends MutableLiveData<StepState> {
        private Object config;

        public Object getConfig() {
            return config;
        }

        public void setConfig(Object config) {
            this.config = config;
        }

        /** Takes a new configuration and tells the observers again. */
        public void applyConfig(Object config) {
            this.config = config;
            setValue(getValue());
        }
    }

    private final MutableLiveData<Integer> steps = new MutableLiveData<>(0);
    private final StateLiveData state = new StateLiveData();
    private final MutableLiveData<ScreenCoverWithArrow.TargetInfo> targetInfo = new MutableLiveData<>();
    private int stateCode;
    private int status;
    private int mode;

    public MutableLiveData<Integer> getSteps() {
        return steps;
    }

    public void setSteps(int value) {
        steps.setValue(value);
    }

    /** Tells the observers of the steps again (with the value given). */
    public void setValue(Integer value) {
        steps.setValue(value);
    }

    public StateLiveData getState() {
        return state;
    }

    public MutableLiveData<ScreenCoverWithArrow.TargetInfo> getTargetInfo() {
        return targetInfo;
    }

    public int getStateCode() {
        return stateCode;
    }

    public void setState(int stateCode) {
        this.stateCode = stateCode;
    }

    public void updateState(int stateCode) {
        this.stateCode = stateCode;
        state.setValue(state.getValue());
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
