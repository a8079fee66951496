package unnamed;

public final class PairIterator extends ArrayIterator {

  public final int mode;

  public PairIterator(int iteratorType) {
    this.mode = iteratorType;
  }

  // Elements come in pairs; the mode picks the whole pair, its first or its second element.
  @Override
  public final Object next() {
    switch (mode) {
      case 0:
      {
        int currentIndex = index;
        index = currentIndex + 2;
        return new MapEntry(array[currentIndex], array[currentIndex + 1]);
      }
      case 1: {
        int currentIndex = index;
        index = currentIndex + 2;
        return array[currentIndex];
      }
      default: {
        int currentIndex = index;
        index = currentIndex + 2;
        return array[currentIndex + 1];
      }
    }
  }
}
