package unnamed;

import kotlin.random.RandomKt;

/** A random source seeded once (Kotlin's xorwow generator, as Random(seed) makes it). */
public class SeededRandom extends RandomSource {
    private final kotlin.random.Random generator;

    public SeededRandom(long seed) {
        generator = RandomKt.Random(seed);
    }

    @Override
    public int nextBits(int bitCount) {
        return generator.nextBits(bitCount);
    }
}
