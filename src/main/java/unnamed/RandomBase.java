package unnamed;

import java.util.Random;

/** A source of random numbers (the app's default one is {@link RandomProvider#DEFAULT}). */
public class RandomBase extends Random {
    public RandomBase() {
        super();
    }
}
