/*
 * A Function1 that maps a number n to (n * scale + shift) * e^(rate * n) + offset and returns the
 * result boxed as a Double; the four coefficients are fixed at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ExpFunction extends LambdaBase implements Function1 {

    public final double shift;
    public final double scale;
    public final double rate;
    public final double offset;

    public ExpFunction(double shift, double scale, double rate, double offset) {
        super(1);
        this.shift = shift;
        this.scale = scale;
        this.rate = rate;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object obj) {
        double n = ((Number) obj).doubleValue();
        // For example, with scale 2, shift 1, rate 0 and offset 3, the input 1 maps to 6.
        double m = (n * scale) + shift;
        double e = Math.exp(rate * n);
        return Double.valueOf((m * e) + offset);
    }

}
