/*
 * Chooses a keyframe value type from strategyType and builds it over the list passed to the
 * superclass as its delegate.
 */
package unnamed;

import java.util.List;

/** Creates a keyframe value of the stored kind over the stored list. */
public final class StrategyFactory extends TypedDelegateBase {

  public final int strategyType;

  public StrategyFactory(int strategyType, List frameData) {
    super(frameData, 0);
    this.strategyType = strategyType;
  }

  @Override
  public KeyframeValue createStrategy() {
    // Types 0, 2 and 6 give Opacity with 0, 1 and 2. Types 1, 3 and 4 give VectorValue with 0, 1
    // and 2. Type 5 gives CompositeValue, and any other type falls through to Opacity(2).
    switch (strategyType) {
      case 0:
        return new Opacity(0, (List) delegate);
      case 1:
        return new VectorValue(0, (List) delegate);
      case 2:
        return new Opacity(1, (List) delegate);
      case 3:
        return new VectorValue(1, (List) delegate);
      case 4:
        return new VectorValue(2, (List) delegate);
      case 5:
        return new CompositeValue((List) delegate);
      case 6:
      default:
        return new Opacity(2, (List) delegate);
    }
  }
}
