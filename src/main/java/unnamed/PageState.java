/*
 * Holds a nullable timestamp and four flags. describe() and toValue() give text with the timestamp
 * and all four flags, while toString() gives only the timestamp. Equality and hashing rest on the
 * timestamp alone.
 */
package unnamed;

public final class PageState {
  public boolean flagOne;
  public boolean flagTwo;
  public boolean flagThree;
  public boolean flagFour;
  public Long timestamp;

  public PageState(Long timestamp) {
    this.timestamp = timestamp;
  }

  public String describe() {
    StringBuilder builder = new StringBuilder();
    builder.append(ObfuscatedStrings.decode("", ""));
    builder.append(timestamp);
    ToStringAppender.appendBoolean("", "", builder, flagOne);
    ToStringAppender.appendBoolean("", "", builder, flagTwo);
    ToStringAppender.appendBoolean("", "", builder, flagThree);
    ToStringAppender.appendBoolean("", "", builder, flagFour);
    return ToStringEnd.finish("", "", builder);
  }

  /** The text stored for this state (its describe() form). */
  public String toValue() {
    return describe();
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof PageState)) {
      return false;
    }

    PageState otherState = (PageState) other;
    // Flags are not compared: states with the same timestamp but different flag values count as
    // equal.
    return ObjectEquality.areEqual(timestamp, otherState.timestamp);
  }

  @Override
  public int hashCode() {
    // Matches equals by hashing only the timestamp; a null timestamp hashes to 0.
    return (timestamp == null) ? 0 : timestamp.hashCode();
  }

  @Override
  public String toString() {
    return ToStringEnd.finish("", "",
        new StringBuilder().append(ObfuscatedStrings.decode("", "")).append(timestamp));
  }
}
