/*
 * Holds a permutation as an index array together with its inverse and its own Random. It builds
 * larger permutations from itself by inserting fresh entries at random positions.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class Permutation {
    public final int[] inverse;
    public final int[] mapping;
    public final Random random;

    /**
     * mapping is stored as given, and inverse is built so that inverse[mapping[i]] == i. Entries
     * must lie in 0..length-1; for example, {2,0,1} gives inverse {1,2,0}.
     */
    public Permutation(int[] mapping, Random random) {
        this.mapping = mapping;
        this.random = random;
        this.inverse = new int[mapping.length];
        for (int i = 0; i < this.mapping.length; i++) {
            this.inverse[this.mapping[i]] = i;
        }
    }

    public Permutation() {
        this(new Random());
    }

    // Inserts count new elements at random positions; existing non-negative entries shift up by count.
    public final Permutation insertRandomly(int count) {
        int[] positions = new int[count];
        int[] inserted = new int[count];
        int filled = 0;
        while (true) {
            int[] current = this.mapping;
            Random random = this.random;
            if (filled < count) {
                positions[filled] = random.nextInt(current.length + 1);
                // This is an inside-out shuffle, so inserted ends up as a random ordering of
                // 0..count-1.
                int swapIndex = random.nextInt(filled + 1);
                inserted[filled] = inserted[swapIndex];
                inserted[swapIndex] = filled;
                filled++;
            } else {
                Arrays.sort(positions);
                int[] result = new int[current.length + count];
                int insertIndex = 0;
                int sourceIndex = 0;
                for (int target = 0; target < current.length + count; target++) {
                    // Sorted positions are consumed in order. Equal positions insert consecutively
                    // before the same source entry, and a position equal to length appends at the
                    // end. Example: {1,0} with count 1 and position 1 gives {2,0,1}.
                    if (insertIndex < count && sourceIndex == positions[insertIndex]) {
                        result[target] = inserted[insertIndex];
                        insertIndex++;
                    } else {
                        int value = current[sourceIndex];
                        sourceIndex++;
                        result[target] = value;
                        if (value >= 0) {
                            result[target] = value + count;
                        }
                    }
                }
                // The child's Random is seeded from this one, so a fixed starting seed reproduces
                // the whole chain.
                return new Permutation(result, new Random(random.nextLong()));
            }
        }
    }

    public Permutation(Random random) {
        this(new int[0], random);
    }
}
