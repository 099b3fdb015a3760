// Stand-in for ExoPlayer's package-private extractor.mp4.Atom: the called member only.
package state;

public final class BaseState {
  private BaseState() {
  }

  /** The version byte of a full atom's version-and-flags int. */
  public static int parseVersion(int fullAtomInt) {
    return 0x000000FF & (fullAtomInt >> 24);
  }
}
