package unnamed;

import java.util.Random;

// A shared holder: the app's one random source (getRandomInstance) and a tagged callback carrier.
public class CallbackAdapter {
    private static CallbackAdapter randomInstance;

    public final Object mRand;
    public final Object random;
    public final Object owner;
    public final int kind;
    public final boolean flag;

    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.flag = false;
        this.mRand = null;
        this.random = null;
    }

    public CallbackAdapter(int kind, boolean flag) {
        this.owner = null;
        this.kind = kind;
        this.flag = flag;
        this.mRand = null;
        this.random = null;
    }

    private CallbackAdapter(Random rand) {
        this.owner = null;
        this.kind = -1;
        this.flag = false;
        this.mRand = rand;
        this.random = rand;
    }

    public static synchronized CallbackAdapter getRandomInstance() {
        if (randomInstance == null) {
            randomInstance = new CallbackAdapter(new Random());
        }
        return randomInstance;
    }

    // a random index in [0, bound)
    public final int nextIndex(int bound) {
        return bound <= 0 ? 0 : ((Random) mRand).nextInt(bound);
    }
}
