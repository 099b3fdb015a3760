// Stand-in for an R8-outlined float helper (not in any served library): linear interpolation.
package numeric;

public final class MathUtils {
  private MathUtils() {
  }

  /** (end - start) * fraction + base; with base == start this moves fraction of the way from start to end. */
  public static float lerp(float end, float start, float fraction, float base) {
    return (end - start) * fraction + base;
  }
}
