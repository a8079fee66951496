package unnamed;

import stepcounter.pedometer.stepstracker.model.StepInfo;

// Called for each day record that falls inside a report range.
public interface StepInfoVisitor {
    void invoke(StepInfo stepInfo);
}
