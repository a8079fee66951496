/*
 * A one-argument function that takes a numeric time and returns, as a boxed Double, a value
 * computed from the three coefficients fixed at construction.
 */
package unnamed;

public final class DecayFunction extends LambdaBase implements UnaryFunction {

    public final double amplitude;

    public final double frequency;

    public final double phase;

    public DecayFunction(double amplitude, double frequency,
    double phase) {
        super(1);
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.phase = phase;
    }

    // Evaluates exp(frequency * t) * ((1 + frequency * t) * amplitude + phase * frequency).
    @Override
    public final Object invoke(Object obj) {
        // Any Number is accepted and widened to double; a non-Number argument fails the cast with
        // ClassCastException, and null fails with NullPointerException.
        double timeSeconds
 = ((Number) obj).doubleValue();
        double frequency = this.frequency;
        double exponent = timeSeconds * frequency;
        double linear = (1.0 + exponent) * this.amplitude;
        double sum = this.phase * frequency + linear;
        // Example: amplitude 2, frequency 0.5, phase 4, t 2 gives exponent 1, linear 4, sum 6,
        // result e*6 ≈ 16.31.
        return Math.exp(exponent) * sum;
    }
}
