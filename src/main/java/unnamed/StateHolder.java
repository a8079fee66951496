package unnamed;

public final class StateHolder {
    public final Function22 state;

    public StateHolder(Function22 function2) {
        this.state = function2;
    }
}
