package unnamed;

/** A reached step goal as the goal screen keeps it: how often the user picked each reaction (RetentionEvents). */
public final class StepGoal {
    public Integer[] reactions;
}
