/*
 * Cache key wrapping any non-null object. Equality and hashing delegate to that object. Its digest
 * input is the object's toString bytes in CHARSET.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements ResourceKey2 {

  public final Object object;

  public ObjectKey(Object object) {
    Preconditions2.checkNotNull(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    // Two keys whose objects are unequal but print the same feed identical bytes to the digest.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      // Keys match when their wrapped objects are equal, even if the instances differ.
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return object.hashCode();
  }

  @Override
  public final String toString() {
    return "ObjectKey{" + "object=" + object + '}';
  }
}
