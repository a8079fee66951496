package app.chart2;

import android.os.SystemClock;

import java.util.Random;

public class RandomSource {
    private static RandomSource instance;
    private java.util.Random random;

    public RandomSource() {
        random = new java.util.Random(SystemClock.elapsedRealtime());
    }

    public static synchronized RandomSource getInstance() {
        if (instance == null) {
            instance = new RandomSource();
        }
        return instance;
    }

    // Статические методы для быстрого доступа
    public static Random getRandom() {
        return getInstance().random;
    }

    public double nextDouble() {
        return random.nextDouble();
    }

    public double nextDoubleInRange(double min, double max) {
        if (min == max) return min; // Защита от min == max
        return nextDouble() * (max - min) + min;
    }

    public int nextIntBelow(int bound) {
        // Защита от bound == 0
        if (bound == 0) return 0;
        // Abs защищает от отрицательных чисел (хотя Random.nextInt(bound) требует bound > 0)
        return Math.abs(random.nextInt()) % bound;
    }
}
