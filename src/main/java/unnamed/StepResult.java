package unnamed;

// What the step calculator (FloatUtil.compute) works out for a number of steps over a time.
public class StepResult {
    public double distance;   // km
    public double time;       // hours
    public double speed;      // km/h
    public double calories;   // kcal

    public StepResult(double distance, double time, double speed, double calories) {
        this.distance = distance;
        this.time = time;
        this.speed = speed;
        this.calories = calories;
    }
}
