// Stand-in for Guava's package-private ImmutableCollection.Builder.expandedCapacity.
package collect;

public final class CapacityUtils {
  private CapacityUtils() {
  }

  /** Grows by half plus one, at least to minCapacity (rounded up to a power of two). */
  public static int expandedCapacity(int oldCapacity, int minCapacity) {
    if (minCapacity < 0) {
      throw new AssertionError("cannot store more than MAX_VALUE elements");
    }
    int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
    if (newCapacity < minCapacity) {
      newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
    }
    if (newCapacity < 0) {
      newCapacity = Integer.MAX_VALUE;
    }
    return newCapacity;
  }
}
